/** Stand-in for XUpdate (com.xuexiang.xupdate, not served): the global settings and the start of an update run. */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;

/** Settings shared by every update run; an update run starts from {@link #newBuild(Context)}. */
public final class XUpdate {

    private static final XUpdate instance = new XUpdate();

    Application context;
    boolean debug;
    boolean isWifiOnly = true;
    boolean isGet = true;
    boolean isAutoMode;
    IUpdateHttpService httpService;
    OnUpdateFailureListener failureListener;
    String apkCacheDir = "";

    private XUpdate() {
    }

    public static XUpdate get() {
        return instance;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean isDebug) {
        debug = isDebug;
        return this;
    }

    /** Checks only while on Wi-Fi. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        isWifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        isGet = get;
        return this;
    }

    /** Downloads and installs a new version without asking. */
    public XUpdate isAutoMode(boolean autoMode) {
        isAutoMode = autoMode;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    /** New versions are downloaded to the app's (external) cache folder xupdate/. */
    public void init(Application application) {
        context = application;
        File cache = application.getExternalCacheDir() != null ? application.getExternalCacheDir() : application.getCacheDir();
        apkCacheDir = new File(cache, "xupdate").getPath();
    }
}
