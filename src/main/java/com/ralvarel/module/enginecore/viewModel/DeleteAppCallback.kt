/*
 * Finishes an app deletion by marking the app, then reports the outcome by resuming a waiting
 * coroutine or, when there is none, through the engine's LiveData.
 */
package com.ralvarel.module.enginecore.viewModel

import cn.veltavio.proxy.common.entity.AppBase
import com.veltavio.proxy.common.entity.QhApp
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeleteAppCallback(private val base: AppBase, private val continuation: Continuation<Boolean>?, private val engine: VMQhEngine) : (Boolean) -> Unit {
    override fun invoke(remove: Boolean) {
        (base as QhApp).flag = "2"
        if (remove) {
            if (continuation == null) {
                engine.deleteAppResult.postValue(base)
                engine.dismissLoading.postValue("")
            }
            continuation?.resume(true)
        } else {
            if (continuation == null) {
                engine.deleteAppResult.postValue(null)
                engine.dismissLoading.postValue("")
            }
            continuation?.resume(false)
        }
    }
}
