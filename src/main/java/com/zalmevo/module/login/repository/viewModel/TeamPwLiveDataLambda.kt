/*
 * Factory creating a new MutableLiveData<Boolean> per call, holding no value until one is set.
 */
package com.zalmevo.module.login.repository.viewModel

import androidx.lifecycle.MutableLiveData

/** 团队密码 */
private class TeamPwLiveDataLambda : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
