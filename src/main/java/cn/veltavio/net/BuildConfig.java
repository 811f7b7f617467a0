package cn.veltavio.net;

public final class BuildConfig {
    public static final String APPLICATION_ID = "cn.veltavio.net";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
