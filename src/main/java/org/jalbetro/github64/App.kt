/*
 * Sets up the process when the Android application starts. During attachBaseContext it stores a
 * static context, initializes the preference and data stores, records the engine type, and
 * initializes the BBox engine if needed. onCreate then initializes ARouter and starts the BBox
 * engine under the same check. It then launches four startup tasks through FAsyncTasks and
 * registers logging callbacks when the MuCore engine is needed. getContext depends on
 * attachBaseContext having already run.
 */
package org.jalbetro.github64

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import cn.veltavio.fmmkv.FDataStore
import cn.veltavio.fmmkv.SharedPreferenceHelper
import cn.veldara.and.base.tasks.FAsyncTasks
import cn.veldara.and.libapp.base.LibApp
import cn.veldara.and.libapp.extensions.logInfo
import cn.veldara.and.libapp.tasks.TaskUmeng

import com.alibaba.android.arouter.launcher.ARouter
import com.hack.base.AppVRuning
import com.hack.opensdk.HackApi
import com.ralvarel.module.enginecore.task.TaskQhEngineDb
import com.zalmevo.module.login.app.TaskNet
import com.sollaro.tools.mhome.helper.AppManager

class App : LibApp() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private lateinit var mContext: Context

        @JvmStatic
        fun getContext(): Context {
            return mContext
        }
    }

    override fun attachBaseContext(base: Context) {
        SharedPreferenceHelper.init(base)
        super.attachBaseContext(base)
        // Initialized after super.attachBaseContext and before the putStringIn below writes
        // through it.
        FDataStore.getInstance().init(this)
        // Stores base rather than the Application itself, so getContext returns the base context.
        mContext = base

        // 引擎类型
        FDataStore.getInstance().putStringIn(
            "engine_360_data_key",
            "app_engine_type", "mucore"
        )
        if (AppVRuning.needInitBboxEngine()) {
            // 需要时初始化BBox引擎
            AppManager.initialize(base)
        }
    }

    override fun onCreate() {
        super.onCreate()

        //所有模块化框架统一此行代码供组件调用
        ARouter.init(this)
        if (AppVRuning.needInitBboxEngine()) {
            AppManager.start()
        }
        FAsyncTasks()
            .addTask(TaskNet(this))
            .addTask(TaskQhEngineDb(this))
            .addTask(TaskUmeng(this))
            .addTask(TaskThirdSdk(this))
            .runAsyncTasks()

        if (AppVRuning.needInitMuCoreEngine()) {
            // Every callback only logs its stage and arguments, and none of them changes state.
            HackApi.registerApplicationCallback(object : HackApi.ApplicationCallback {
                override fun onInstallProviders(app: Application) {
                    logInfo(String.format("onInstallProviders %s", app))
                }

                override fun onInitAppContext(loadedApk: Any, appContext: Context) {
                    logInfo(String.format("onInitAppContext %s %s", loadedApk, appContext))
                }

                override fun onAttachBaseContext(app: Application) {
                    logInfo(String.format("onAttachBaseContext %s", app))
                }

                override fun onCreate(app: Application) {
                    logInfo(String.format("onCreate %s", app))
                }
            })
        }
    }
}
