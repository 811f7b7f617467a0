/** Stand-in for the app-virtualisation engine SDK's HackApi (not served): keeps, per user id, the
 *  packages installed into the engine with a data and a cache folder each; launches start the
 *  package's launch intent. Result codes as the callers read them: 1 = done for install,
 *  uninstall and delete, 0 = started for startActivity. */
package com.hack.opensdk;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class HackApi {

    public interface ApplicationCallback {
        void onAttachBaseContext(Application application);

        void onCreate(Application application);

        void onInitAppContext(Object loadedApk, Context appContext);

        void onInstallProviders(Application application);
    }

    /** userId -> (package -> the package as the engine installed it). */
    private static final Map<Integer, Map<String, PackageInfo>> installed = new HashMap<>();
    private static ApplicationCallback callback;

    private HackApi() {
    }

    static Context context() {
        return HackRuntime.context != null ? HackRuntime.context : ActivityThread.currentApplication();
    }

    private static File appDir(String pkg, int userId) {
        return new File(context().getFilesDir(), "hack_space/" + userId + "/" + pkg);
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) deleteChildren(f);
            f.delete();
        }
    }

    private static synchronized int add(PackageInfo info, int userId) {
        if (info == null || info.packageName == null) return -1;
        Map<String, PackageInfo> apps = installed.get(userId);
        if (apps == null) installed.put(userId, apps = new HashMap<>());
        apps.put(info.packageName, info);
        new File(appDir(info.packageName, userId), "data").mkdirs();
        new File(appDir(info.packageName, userId), "cache").mkdirs();
        return 1;
    }

    public static void registerApplicationCallback(ApplicationCallback cb) {
        callback = cb;
    }

    public static int installApkFiles(String apkPath, int userId, boolean b) {
        PackageInfo info = context().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return add(info, userId);
    }

    public static int installPackageFromHost(String pkg, int userId, boolean b) {
        try {
            return add(context().getPackageManager().getPackageInfo(pkg, 0), userId);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static synchronized int uninstallPackage(String pkg, int userId) {
        Map<String, PackageInfo> apps = installed.get(userId);
        if (apps == null || apps.remove(pkg) == null) return -1;
        File dir = appDir(pkg, userId);
        deleteChildren(dir);
        dir.delete();
        return 1;
    }

    public static int deletePackageData(String pkg, int userId) {
        if (getPackageInfo(userId, pkg) == null) return -1;
        deleteChildren(appDir(pkg, userId));
        new File(appDir(pkg, userId), "data").mkdirs();
        new File(appDir(pkg, userId), "cache").mkdirs();
        return 1;
    }

    public static int deletePackageCache(String pkg, int userId) {
        if (getPackageInfo(userId, pkg) == null) return -1;
        deleteChildren(new File(appDir(pkg, userId), "cache"));
        return 1;
    }

    public static void killApplication(int userId, String pkg, String reason) {
    }

    public static synchronized PackageInfo getPackageInfo(int userId, String pkg) {
        Map<String, PackageInfo> apps = installed.get(userId);
        return apps == null ? null : apps.get(pkg);
    }

    public static Intent getLaunchIntentForPackage(String pkg, int userId) {
        if (getPackageInfo(userId, pkg) == null) return null;
        return context().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    public static boolean startPackage(String pkg, int userId) {
        Intent intent = getLaunchIntentForPackage(pkg, userId);
        return intent != null && startActivity(intent, userId) == 0;
    }

    public static int startActivity(Intent intent, int userId) {
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (pkg == null || getPackageInfo(userId, pkg) == null) return -1;
        context().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return 0;
    }
}
