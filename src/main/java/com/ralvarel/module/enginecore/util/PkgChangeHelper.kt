/*
 * Watches package install and removal broadcasts. After a removal it waits 4000 ms, then deletes
 * that package's "app" rows through DBManagerHelper and re-enables the engine service. start
 * registers a PackageReceiver, and the receiver schedules one TimerTask per package on a shared
 * Timer. Each task is kept in pendingTasks so that a reinstall within the delay can cancel it.
 * Access to timer, timerTask and pendingTasks is synchronized on the PkgChangeHelper instance,
 * because tasks run on the Timer thread and deletions run on their own threads.
 */
package com.ralvarel.module.enginecore.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.extensions.logDebug

import com.ralvarel.module.enginecore.repository.db.DBManagerHelper
import com.veltavio.lib.support.storage.FContentProvider
import com.veltavio.proxy.common.helper.EngineService360Helper

import java.util.Timer
import java.util.TimerTask

class PkgChangeHelper {
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var packageReceiver: PackageReceiver? = null
    /**
     * Maps a package name to its scheduled deletion. HashMap accepts the null key that a broadcast
     * without a package name would give.
     */
    private val pendingTasks = HashMap<String?, TimerTask>()

    private fun init() {

    }

    companion object {
        /**
         * A single shared instance, created on first access under a lock.
         */
        private val instanceLazy: Lazy<PkgChangeHelper> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PkgChangeHelper() }
        val instance: PkgChangeHelper by instanceLazy
    }

    inner class PackageReceiver : BroadcastReceiver() {

        private var lastAddedTime: Long = 0
        private var lastRemovedTime: Long = 0
        private var lastAddedPackage: String? = null
        /**
         * Serves both as the deletion delay and as the window for pairing add and remove
         * broadcasts.
         */
        private val delayMillis = 4000
        /**
         * Holds only the latest broadcast's package. Each pending deletion keeps the package it
         * was scheduled for.
         */
        private var packageName: String? = null

        private fun startTimer() {
            try {
                val pkg = packageName
                synchronized(this@PkgChangeHelper) {
                    // Replaces any deletion already pending for this package, so a repeated
                    // removal restarts the 4000 ms wait.
                    pendingTasks.remove(pkg)?.cancel()
                    // The Timer is created on demand. cancelTimers sets it to null, because a
                    // cancelled Timer cannot schedule again.
                    if (timer == null) {
                        timer = Timer()
                    }
                    val task = object : TimerTask() {
                        // Runs on the Timer thread. The deletion gets its own thread so the timer
                        // thread stays free.
                        override fun run() {
                            synchronized(this@PkgChangeHelper) {
                                // The identity check stops a replaced task that is already running
                                // from removing the task that replaced it.
                                if (pendingTasks[pkg] === this) pendingTasks.remove(pkg)
                            }
                            Thread { removeAppByPkg(pkg) }.start()
                        }
                    }
                    // timerTask holds only the latest task and is used by cancelTimers.
                    timerTask = task
                    pendingTasks[pkg] = task
                    timer?.schedule(task, delayMillis.toLong())
                }
            } catch (unused: Exception) {
            }

        }

        override fun onReceive(context: Context, intent: Intent) {
            val data = intent.data
            if (data != null) {
                // For package: URIs, the scheme-specific part is the package name.
                packageName = data.schemeSpecificPart
                logDebug("action: ${intent.action} package: $packageName")
                if (Intent.ACTION_PACKAGE_REMOVED == intent.action) {
                    lastRemovedTime = System.currentTimeMillis()
                    // A removal within 4000 ms after an install of the same package schedules
                    // nothing. Example: add at t=0 and remove at t=3000 gives no deletion.
                    if (System.currentTimeMillis() - lastAddedTime > delayMillis || packageName != lastAddedPackage) {
                        startTimer()
                    }
                } else if (Intent.ACTION_PACKAGE_ADDED == intent.action) {
                    lastAddedTime = System.currentTimeMillis()
                    lastAddedPackage = packageName
                    //卸载后很快又安装时取消待执行的删除
                    if (System.currentTimeMillis() - lastRemovedTime <= delayMillis) {
                        cancelTimer(packageName)
                    }
                }
            }
        }
    }

    fun removeAppByPkg(packageName: String?) {
        logDebug("removeAppByPkg: $packageName")
        // Stores the current time under EngineUpdateAppStatus before the rows change.
        FContentProvider.putPrefLong(
            FApp.getApp(),
            "EngineUpdateAppStatus",
            System.currentTimeMillis()
        )
        // A null package is looked up as the empty string.
        val appsByPackage = DBManagerHelper.getAppsByPackage(packageName ?: "")
        appsByPackage?.let {
            if (it.isNotEmpty()) {
                appsByPackage.forEach { app ->
                    logDebug("removeApp: $app")
                    if ("app" == app.extra) {
                    }
                }
            }
        }
        DBManagerHelper.getDao().deleteByPackageAndType(packageName, "app")
        EngineService360Helper.getQhEngineService().setEngineEnabled(true)
        synchronized(this) {
            // The Timer is stopped once no deletion is pending, and a later removal creates a new
            // one.
            if (pendingTasks.isEmpty()) cancelTimers()
        }
    }

    private fun cancelTimer(pkg: String?) {
        synchronized(this) {
            pendingTasks.remove(pkg)?.cancel()
        }
    }

    fun cancelTimers() {
        synchronized(this) {
            timer?.let {
                timer?.cancel()
                timer = null
            }
            timerTask?.let {
                timerTask?.cancel()
                timerTask = null
            }
            pendingTasks.clear()
        }
    }

    fun registerPackageReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addDataScheme("package")
        this.packageReceiver = PackageReceiver()
        FApp.getApp().registerReceiver(this.packageReceiver, intentFilter)
    }

    fun start() {
        registerPackageReceiver()
    }
}
