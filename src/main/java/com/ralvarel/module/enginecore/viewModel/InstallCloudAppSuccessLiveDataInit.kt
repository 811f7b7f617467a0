package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData

/**
 * 是否成功安装了 云端的APP
 */
val InstallCloudAppSuccessLiveDataInit: () -> MutableLiveData<Boolean> = {
    MutableLiveData()
}
