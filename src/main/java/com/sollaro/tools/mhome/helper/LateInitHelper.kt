package com.sollaro.tools.mhome.helper

import android.app.Application

/**
 * 首页模块的延迟初始化（HomeServiceImpl.initHomeModule / onCreate）：
 * 在 Application 的 attachBaseContext 与 onCreate 中分别接上 AppManager 的 initialize 与 start，
 * 两者都只在协议已同意后才做事。
 */
object LateInitHelper {

    fun initOnAttachBaseContext(context: Application) {
        AppManager.initialize(context)
    }

    fun initOnCreate() {
        AppManager.start()
    }
}
