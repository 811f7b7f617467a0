/*
 * Factory that creates an empty MutableLiveData<Boolean> with no initial value, so value starts
 * null.
 */
package com.zalmevo.module.login.repository.viewModel

import androidx.lifecycle.MutableLiveData

/** 显示加载 */
private class ShowLoadingLambda : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
