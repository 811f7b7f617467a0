/*
 * Each read of createLoginResp builds a fresh MutableLiveData of LoginData that holds no value
 * yet.
 */
package com.zalmevo.module.login.repository.viewModel

import androidx.lifecycle.MutableLiveData
import com.veltavio.proxy.common.entity.LoginData

internal val createLoginResp: MutableLiveData<LoginData> get() = MutableLiveData<LoginData>();
