/*
 * Factory that builds a fresh MutableLiveData for messages on every call.
 */
package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData

val ShowMsgLiveDataInit: () -> MutableLiveData<String> = { MutableLiveData() }
