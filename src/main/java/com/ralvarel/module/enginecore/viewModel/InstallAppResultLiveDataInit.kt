package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData
import com.veltavio.proxy.common.entity.QhApp

/**
 * 安装App的结果
 */
val InstallAppResultLiveDataInit: () -> MutableLiveData<QhApp> = {
    MutableLiveData()
}
