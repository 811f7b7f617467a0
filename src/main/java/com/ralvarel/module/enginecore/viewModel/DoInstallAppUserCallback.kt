/*
 * Callback run once a user id is known: it records the id on the AppInfo, clears that
 * package-and-user install location, then installs asynchronously and passes the outcome to
 * DoInstallAppCallback.
 */
package com.ralvarel.module.enginecore.viewModel

import com.veltavio.proxy.common.entity.AppInfo
import kotlin.coroutines.Continuation

class DoInstallAppUserCallback(
    private val appInfo: AppInfo,
    private val engine: VMQhEngine,
    private val continuation: Continuation<Boolean>?
) : ((Int) -> Unit) {
    override fun invoke(userId: Int) {
        appInfo.userId = userId
        // 清空安装位置的文件
        engine.deleteVAppLocation("${appInfo.packageName}_${userId}")
        // 开始安装
        engine.repoEngineOf().installPackageAsync(
            appInfo
        ) { DoInstallAppCallback(engine, appInfo, continuation).invoke(it) }
    }

}
