package com.pelvera.shangwuyb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.pelvera.shangwuyb";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "guangfang";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "3.5.9";
}
