package com.galravo.ca.beijinglife;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galravo.ca.beijinglife";
  public static final String BUILD_TYPE = "onlinerelease";
}
