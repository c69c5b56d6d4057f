package com.weldanor.icd10;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.weldanor.icd10";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 256;
  public static final String VERSION_NAME = "2.5.6";
}
