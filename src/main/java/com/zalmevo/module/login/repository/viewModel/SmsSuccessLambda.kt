/*
 * Factory returning a new MutableLiveData<Any> per call, holding null until something is set.
 */
package com.zalmevo.module.login.repository.viewModel

import androidx.lifecycle.MutableLiveData

/** 短信发送成功 */
private class SmsSuccessLambda : Function0<MutableLiveData<Any>> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
