/*
 * Sets up the HackRuntime engine for this process. attachBaseContext chooses the context to
 * install the runtime against, installs it, and sends command 2 through Cmd with this object and
 * the original base context. doOnCreate sends command 3 and registers an ApplicationCallback whose
 * four hooks only log the Application, LoadedApk and context they receive.
 */
package com.ralvarel.module.enginecore.base

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils
import cn.veldara.and.libapp.extensions.logDebug
import cn.veldara.and.libapp.extensions.logInfo
import com.hack.opensdk.Cmd
import com.hack.opensdk.HackApi
import com.hack.opensdk.HackRuntime

object AppBBoxEngineInit {

    fun attachBaseContext(base: Context) {
        logInfo("attachBaseContext start")

        // Inside the master package's uid the runtime is installed against the master package context
        val hackedContext: Context = if (TextUtils.equals(base.packageName, "com.jf.top.android.dkfs")) {
            // Inside the master package itself, the assist package name is stored under
            // sp.assist.pkg in the hack preferences, and commit() writes it synchronously before
            // install runs.
            base.getSharedPreferences("hack", Context.MODE_PRIVATE).edit().putString("sp.assist.pkg", "com.jf.top.android.dkfs.support").commit();
            base
        } else {
            try {
                val packageInfo = base.packageManager.getPackageInfo("com.jf.top.android.dkfs", 0)
                // The master package's context is used only when this process shares its uid. If
                // the package is not installed, getPackageInfo throws NameNotFoundException and
                // base is used instead.
                if (packageInfo.applicationInfo!!.uid == Process.myUid()) {
                    base.createPackageContext("com.jf.top.android.dkfs", 0)
                } else {
                    base
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // master package not install
                e.printStackTrace()
                logDebug("master package not install ")
                base
            }
        }
        HackRuntime.install(hackedContext, "version", true)
        // The original base context is passed here, even when the runtime was installed against
        // the master package context.
        Cmd.INSTANCE().exec(2, this, base)
        logInfo("attachBaseContext end")
    }

    fun doOnCreate() {
        Cmd.INSTANCE().exec(3)
        HackApi.registerApplicationCallback(object : HackApi.ApplicationCallback {
            override fun onAttachBaseContext(app: Application) {
                logInfo(java.lang.String.format("onAttachBaseContext %s", app))
            }

            override fun onCreate(app: Application) {
                logInfo(java.lang.String.format("onCreate %s", app))
            }

            override fun onInitAppContext(loadedApk: Any, appContext: Context) {
                logInfo(java.lang.String.format("onInitAppContext %s %s", loadedApk, appContext))
            }

            override fun onInstallProviders(app: Application) {
                logInfo(java.lang.String.format("onInstallProviders %s", app))
            }
        });
    }


}
