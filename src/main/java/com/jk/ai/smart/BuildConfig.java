package com.jk.ai.smart;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jk.ai.smart";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "backup";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.6.425";
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
}
