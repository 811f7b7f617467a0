/*
 * Each read of createLoginResult builds a fresh, empty MutableLiveData of Boolean.
 */
package com.zalmevo.module.login.repository.viewModel

import androidx.lifecycle.MutableLiveData

internal val createLoginResult: MutableLiveData<Boolean> get() = MutableLiveData<Boolean>();
