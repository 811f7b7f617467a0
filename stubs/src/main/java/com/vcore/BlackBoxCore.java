/** Stand-in for the second app-virtualisation engine, BlackBoxCore (not served): keeps, per user
 *  id, the packages installed into it; launches start the package's launch intent. */
package com.vcore;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BlackBoxCore {

    public static final class InstallResult {
        public boolean success;
    }

    private static final BlackBoxCore instance = new BlackBoxCore();
    private final Map<Integer, Set<String>> installed = new HashMap<>();
    private Context context;

    public static BlackBoxCore get() {
        return instance;
    }

    private Context context() {
        return context != null ? context : ActivityThread.currentApplication();
    }

    public void doAttachBaseContext(Context context) {
        this.context = context;
    }

    public void doCreate() {
        if (context == null) context = ActivityThread.currentApplication();
    }

    private synchronized InstallResult add(PackageInfo info, int userId) {
        InstallResult result = new InstallResult();
        if (info == null) return result;
        Set<String> apps = installed.get(userId);
        if (apps == null) installed.put(userId, apps = new HashSet<>());
        apps.add(info.packageName);
        result.success = true;
        return result;
    }

    public InstallResult installPackageAsUser(File apk, int userId) {
        return add(context().getPackageManager().getPackageArchiveInfo(apk.getPath(), 0), userId);
    }

    public InstallResult installPackageAsUser(String pkg, int userId) {
        try {
            return add(context().getPackageManager().getPackageInfo(pkg, 0), userId);
        } catch (PackageManager.NameNotFoundException e) {
            return new InstallResult();
        }
    }

    public synchronized boolean isInstalled(String pkg, int userId) {
        Set<String> apps = installed.get(userId);
        return apps != null && apps.contains(pkg);
    }

    public synchronized boolean uninstallPackageAsUser(String pkg, int userId) {
        Set<String> apps = installed.get(userId);
        return apps != null && apps.remove(pkg);
    }

    public void clearPackage(String pkg, int userId) {
    }

    public boolean stopPackage(String pkg, int userId) {
        return isInstalled(pkg, userId);
    }

    public boolean launchApk(String pkg, int userId) {
        Intent intent = isInstalled(pkg, userId) ? context().getPackageManager().getLaunchIntentForPackage(pkg) : null;
        if (intent == null) return false;
        context().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
