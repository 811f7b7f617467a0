/*
 * Each invoke call returns a new MutableLiveData holding a Boolean.
 */
package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData

internal object UpdateAppParmsResultLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
