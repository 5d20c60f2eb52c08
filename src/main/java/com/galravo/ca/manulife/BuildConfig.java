package com.galravo.ca.manulife;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galravo.ca.manulife";
  public static final String BUILD_TYPE = "onlinerelease";
}
