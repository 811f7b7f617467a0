/*
 * Reports an install outcome: success posts an install record carrying flag and install type,
 * failure posts null, and a waiting coroutine is resumed with the result.
 */
package com.ralvarel.module.enginecore.viewModel

import com.ralvarel.module.enginecore.util.DataAppManager
import com.veltavio.proxy.common.entity.AppInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DoInstallAppCallback(private val engine: VMQhEngine, private val info: AppInfo, private val continuation: Continuation<Boolean>?) : (Boolean) -> Unit? {
    /**
     * Yields null when continuation is null, since resume runs through a safe call.
     */
    override fun invoke(succeed: Boolean): Unit? {
        return if (succeed) {
            engine.installAppResult.postValue(info.toInstallBean().also {
                it.flag = "1"
                it.extra = info.installType
            })
            // On success DataAppManager is cleared and loading dismissed only without a
            // continuation; the failure branch always dismisses it.
            if (continuation == null) {
                DataAppManager.clearAll()
                engine.dismissLoading.postValue("")
            }
            continuation?.resume(true)
        } else {
            engine.installAppResult.postValue(null)
            engine.dismissLoading.postValue("")
            continuation?.resume(false)
        }
    }
}
