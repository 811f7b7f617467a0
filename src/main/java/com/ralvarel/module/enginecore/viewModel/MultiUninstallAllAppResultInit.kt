package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData

/**
 * 卸载全部App的结果
 */
val MultiUninstallAllAppResultInit: () -> MutableLiveData<Boolean> = {
    MutableLiveData()
}
