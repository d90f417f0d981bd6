package com.torvera;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.music.pro.torvera";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "1.21";
  public static final String CODE_PUSH_KEY = "YOUR_CODE_PUSH_KEY";
}
