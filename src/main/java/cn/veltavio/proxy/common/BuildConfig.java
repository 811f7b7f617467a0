package cn.veltavio.proxy.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.veltavio.proxy.common";
  public static final String BUILD_TYPE = "release";
  // The main package is built for 64-bit devices (arm64-v8a).
  public static final boolean mainPackageBitFor64 = true;
}
