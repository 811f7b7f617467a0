/*
 * Filters the engine's home app list by title, ignoring case, and hands the result to the callback
 * on the main thread.
 */
package com.ralvarel.module.enginecore.viewModel

import cn.veltavio.proxy.common.entity.AppBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchAppInApps(
    filter: String?,
    engine: VMQhEngine,
    callback: ((List<AppBase>?) -> Unit)?,
) {
    // A null or empty filter returns the full list unfiltered.
    if (filter.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            callback?.invoke(engine.upDateHomeApps.value)
        }
    } else {
        val list = engine.upDateHomeApps.value?.filter {
            // Apps with no title never match.
            it.title?.lowercase()?.contains(filter.lowercase()) ?: false
        }?.toMutableList()
        withContext(Dispatchers.Main) {
            callback?.invoke(list)
        }
    }
}
