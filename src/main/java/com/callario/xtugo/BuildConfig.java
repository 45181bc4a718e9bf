package com.callario.xtugo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.callario.xtugo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "XTUGO";
  public static final int VERSION_CODE = 138;
  public static final String VERSION_NAME = "6.0.36-2025-03-27_138";
  public static final Boolean isDebuggable = false;
  public static final String BuglyId = "BUGLY_APP_ID";
  public static final int CURRENT_APP_TYPE = 0;
}
