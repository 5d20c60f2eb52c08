package com.galravo.ca.sinosig;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galravo.ca.sinosig";
  public static final String BUILD_TYPE = "onlinerelease";
}
