package com.galravo.ca.oldmutual;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final String BUILD_TYPE = "onlinerelease";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.galravo.ca.oldmutual";
}
