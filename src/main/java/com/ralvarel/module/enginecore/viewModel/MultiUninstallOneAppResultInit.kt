package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData
import cn.veltavio.proxy.common.entity.AppBase

/**
 * 卸载一个App的结果
 */
val MultiUninstallOneAppResultInit: () -> MutableLiveData<AppBase> = {
    MutableLiveData()
}
