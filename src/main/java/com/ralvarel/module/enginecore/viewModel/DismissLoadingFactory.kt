/*
 * Creates a fresh MutableLiveData for loading-dismissal signals on every invocation.
 */
package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.MutableLiveData

class DismissLoadingFactory : () -> MutableLiveData<String?> {
    override fun invoke(): MutableLiveData<String?> = MutableLiveData()
}
