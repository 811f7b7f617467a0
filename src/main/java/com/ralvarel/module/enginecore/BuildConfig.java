package com.ralvarel.module.enginecore;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvarel.module.enginecore";
  public static final String BUILD_TYPE = "release";
}
