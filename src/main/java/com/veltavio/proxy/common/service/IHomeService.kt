/*
 * Home-module contract that extends IRouterServer: module setup from the Application, a start call
 * that takes login flags, and an onCreate hook.
 */
package com.veltavio.proxy.common.service

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.base.router.IRouterServer

/**
 * 首页
 */
interface IHomeService : IRouterServer {
    fun initHomeModule(context: Application)
    /**
     * needCheckAgain defaults to false, so only needLogin has to be given.
     */
    fun startWxService(
        context: AppCompatActivity,
        needLogin: Boolean,
        needCheckAgain: Boolean = false
    )
    fun onCreate()
}
