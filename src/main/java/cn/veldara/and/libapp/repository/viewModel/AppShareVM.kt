/*
 * Exposes the network type as observable state; the LiveData is created on first access and holds
 * no value until one is set.
 */
package cn.veldara.and.libapp.repository.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.veldara.and.libapp.common.netstatus.AppNetType

class AppShareVM(application: Application): AndroidViewModel(application) {

    val appNetType: MutableLiveData<AppNetType> by lazy {
        MutableLiveData()
    }

}
