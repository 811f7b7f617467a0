/*
 * Walks an app list, saving cloud-enabled apps to the cloud database and installing the rest one
 * by one, then signals completion at the last counted item.
 */
package com.ralvarel.module.enginecore.viewModel

import androidx.fragment.app.FragmentActivity
import com.ralvarel.module.enginecore.util.DataAppManager
import com.veltavio.proxy.common.entity.AppInfo

/**
 * 逐个安装列表中的应用
 */
internal suspend fun VMQhEngine.checkAndInstallAppsLoop(activity: FragmentActivity, list: ArrayList<AppInfo>, count: Int) {
    var enableCloud = false
    list.forEachIndexed { index, info ->
        if (info.enableCloud) {
            //是否拷贝为云端应用
            enableCloud = true
            saveAppToCloudDb(info)
        } else {
            //安装应用
            checkAndInstallAppOneByOne(activity, info)
        }
        dismissLoading.postValue("")
        // Runs only at index count - 1; with count 3, after the third item it posts cloud success
        // if any item was cloud-enabled, otherwise clears DataAppManager.
        if (index == count - 1) {
            if (enableCloud) {
                installCloudAppSuccess.postValue(true)
            } else DataAppManager.clearAll()
        }
    }
}
