/*
 * Factory returning a new empty MutableLiveData<String> on each call; its value starts null.
 */
package com.zalmevo.module.login.repository.viewModel

import androidx.lifecycle.MutableLiveData

/** 显示消息内容 */
private class ShowMsgLambda : Function0<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
