/*
 * Engine contract that extends IRouterServer. It covers installed and version queries, init, start
 * and enable calls, and Fragment-hosted actions on a QhApp or a CloudApp360. Engine state is
 * exposed as LiveData.
 */
package com.veltavio.proxy.common.service

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import cn.veldara.and.base.router.IRouterServer
import com.veltavio.proxy.common.entity.CloudApp360
import com.veltavio.proxy.common.entity.QhApp

/**
 * 引擎组件
 */
interface IQhEngineService : IRouterServer {
    /**
     * 判断引擎是否开启
     * @return
     */
    fun isEngineInstalled(): Boolean
    fun getEngineVersion(): String?
    fun initEngine()
    fun startEngine()

    /**
     * 开启或关闭引擎
     * @param enabled
     */
    fun setEngineEnabled(enabled: Boolean)
    fun openEngineHome(fragEngine: Fragment)
    fun installApp(fragEngine: Fragment, installedApp: QhApp)
    fun launchInstalledApp(fragEngine: Fragment, installedApp: QhApp, position: Int)
    fun manageInstalledApp(fragEngine: Fragment, installedApp: QhApp)
    /**
     * Read-only LiveData, so callers can observe engine state but cannot post it.
     */
    fun observeEngineState(): LiveData<Boolean>
    fun checkEngineUpdate()
    /**
     * from_module defaults to null, so it may be left out.
     */
    fun route2FastIntent(activity: Activity, url: String, from_module: String? = null)
    fun openCloudApp(fragEngine: Fragment, cloudApp: CloudApp360)
}
