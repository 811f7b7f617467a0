package com.ralvarel.module.enginecore.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.veltavio.net.base.repository.FBaseViewModel
import com.blankj.utilcode.util.CacheMemoryUtils
import com.ralvarel.module.enginecore.repo.RepoImportApps
import com.ralvarel.module.enginecore.repository.entity.AppInfoWithHeader

/**
 * 导入应用 ViewModel：本机可导入的应用列表及搜索
 */
class VMImportApps : FBaseViewModel() {

    val updateLoading: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val dismissLoading: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private val repoImportApps: RepoImportApps by lazy { RepoImportApps() }

    private val localInstalledApps: MutableLiveData<List<AppInfoWithHeader>> by lazy {
        MutableLiveData<List<AppInfoWithHeader>>()
    }

    fun getLocalInstalledApps(): LiveData<List<AppInfoWithHeader>> = localInstalledApps

    /**
     * The list the engine home cached under key is used unless ignoreCache is set or nothing is
     * cached; otherwise the device is scanned again, and the new list cached when cacheEnabled.
     */
    fun loadApps(cacheEnabled: Boolean, key: String, ignoreCache: Boolean) {
        launchIO {
            updateLoading.postValue("")
            val cached: List<AppInfoWithHeader>? =
                if (ignoreCache) null else CacheMemoryUtils.getInstance().get(key)
            val list = cached
                ?: repoImportApps.prependLocalHeader(repoImportApps.loadImportableApps(true)).also {
                    if (cacheEnabled) CacheMemoryUtils.getInstance().put(key, it)
                }
            localInstalledApps.postValue(list)
            dismissLoading.postValue("")
        }
    }

    /**
     * The rows of the loaded list whose app name contains text, in any case; an empty text gives
     * the whole list back.
     */
    fun searchApps(text: String?, callback: (List<AppInfoWithHeader>?) -> Unit) {
        val all = localInstalledApps.value
        if (text.isNullOrEmpty()) {
            callback(all)
        } else {
            callback(all?.filter { !it.isHeader && it.appInfo?.appName?.contains(text, true) == true })
        }
    }
}
