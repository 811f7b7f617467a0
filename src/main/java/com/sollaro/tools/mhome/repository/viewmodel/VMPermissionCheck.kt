/*
 * ViewModel that checks seven permissions on a background coroutine and publishes each result to
 * its own LiveData, with a loading flag around the run. A caller observes the LiveData and calls
 * checkPermission; loading true is posted first, then each result in turn, then loading false.
 */
package com.sollaro.tools.mhome.repository.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.veldara.and.libapp.helper.PermissionCheckUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VMPermissionCheck : ViewModel() {
    /**
     * Every LiveData here starts empty, so observers receive nothing until a check posts a value.
     */
    val loadingStateLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val notificationPermissionResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val storagePermissionResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val cameraPermissionResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val microphonePermissionResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val locationPermissionResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val floatingWindowPermissionResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val readInstalledAppListPermissionResultLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    // 检测权限
    fun checkPermission(context: Context, versionControlEnabled: Boolean) {
        // postValue is used on this line and inside the coroutine, so the method may be called
        // from any thread.
        loadingStateLiveData.postValue(true)
        // Runs on the IO dispatcher and is cancelled with viewModelScope when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            notificationPermissionResultLiveData.postValue(PermissionCheckUtils.areNotificationsEnabled2(context))
            storagePermissionResultLiveData.postValue(PermissionCheckUtils.hasStoragePermission(context))
            cameraPermissionResultLiveData.postValue(PermissionCheckUtils.hasCameraPermission(context))
            microphonePermissionResultLiveData.postValue(PermissionCheckUtils.hasRecordAudioPermission(context))
            locationPermissionResultLiveData.postValue(PermissionCheckUtils.hasLocationPermission(context))
            floatingWindowPermissionResultLiveData.postValue(PermissionCheckUtils.canDrawOverlays(context))
            readInstalledAppListPermissionResultLiveData.postValue(PermissionCheckUtils.hasAppListPermission())
            // Posted only after all seven results, so it marks the end of the run.
            loadingStateLiveData.postValue(false)

        }
    }
}
