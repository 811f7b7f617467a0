/*
 * Supplies a new, empty MutableLiveData for deletion results each time it is invoked.
 */
package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData
import cn.veltavio.proxy.common.entity.AppBase

class DeleteAppResultFactory : () -> MutableLiveData<AppBase?> {
    override fun invoke(): MutableLiveData<AppBase?> = MutableLiveData()
}
