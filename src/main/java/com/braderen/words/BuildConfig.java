package com.braderen.words;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braderen.words";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String APP_RECORD_NO = "ICP备案号：沪ICP备2021011328号-13A >";
  public static final String APP_THEME = "ABC";
}
