/** Stand-in for the app-virtualisation engine SDK's AppVRuning (not served): the package an engine
 *  call is about, and whether the host process starts the engines (it does, both). */
package com.hack.base;

public final class AppVRuning {
    private static String currentAppPkg;

    private AppVRuning() {
    }

    public static void setCurrentAppPkg(String pkg) {
        currentAppPkg = pkg;
    }

    public static boolean needInitBboxEngine() {
        return true;
    }

    public static boolean needInitMuCoreEngine() {
        return true;
    }
}
