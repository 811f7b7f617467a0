package cn.veldara.and.libapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.veldara.and.libapp";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_TOKEN = "YOUR_APP_KEY";
}
