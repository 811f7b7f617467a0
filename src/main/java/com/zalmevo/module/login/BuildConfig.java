package com.zalmevo.module.login;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zalmevo.module.login";
    public static final String buildType = "release";
    public static final String appId = "YOUR_QQ_APP_ID";
    public static final boolean IS_TEST_ENV = false;
    public static final String secretKey = "YOUR_SECRET_KEY";
    public static final String corpId = "YOUR_CORP_ID";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String wechatShareAppId = "YOUR_WECHAT_APP_ID";
}
