package cn.veltavio.fmmkv;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.veltavio.fmmkv";
  public static final String BUILD_TYPE = "release";
}
