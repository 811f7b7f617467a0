/*
 * Each invoke call creates a fresh MutableLiveData for AppBase lists, not shared between callers.
 */
package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData
import cn.veltavio.proxy.common.entity.AppBase

internal object UpDateHomeAppsLiveData : () -> MutableLiveData<List<AppBase>> {
    override fun invoke(): MutableLiveData<List<AppBase>> = MutableLiveData()
}
