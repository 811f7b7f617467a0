package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData
import com.veltavio.proxy.common.entity.QhApp

/**
 * 停止App中的结果
 */
val StopAppResultLiveDataInit: () -> MutableLiveData<QhApp> = {
    MutableLiveData()
}
