/*
 * Callback that posts the app to the engine's stopAppResult and ignores the Boolean.
 */
package com.ralvarel.module.enginecore.viewModel

import com.veltavio.proxy.common.entity.QhApp

class StopAppCallback(
    private val engine: VMQhEngine,
    private val app: QhApp,
) : ((Boolean) -> Unit) {

    override fun invoke(it: Boolean) {
        engine.stopAppResult.postValue(app) // app停止的结果
    }

}
