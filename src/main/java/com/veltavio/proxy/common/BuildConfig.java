package com.veltavio.proxy.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veltavio.proxy.common";
  public static final String BUILD_TYPE = "release";
}
