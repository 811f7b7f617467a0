/*
 * A home-screen view model that holds LiveData for the UI and runs account deletion through
 * RepoHome via the base class's doNetRun, posting the result to resultDeleteAccount.
 */
package com.sollaro.tools.mhome.repository.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.veltavio.net.base.repository.FBaseViewModel
import cn.veldara.and.base.common.toast.FToast
import com.veltavio.proxy.common.entity.PhoneBase
import com.sollaro.tools.mhome.repository.repo.RepoHome

class ViewModelHome : FBaseViewModel() {
    /**
     * Created on first access, so no repository exists until deleteAccount runs.
     */
    private val mRepoHome: RepoHome by lazy { RepoHome() }

    /**
     * Of these fields, only resultDeleteAccount is written in this class.
     */
    val isShowOrDismissDialog by lazy { MutableLiveData<Boolean>() }
    val showOrHideHomeBar by lazy { MutableLiveData<Boolean>() }
    val showTabIndex by lazy { MutableLiveData<Int>() }
    val tokenResult by lazy { MutableLiveData<Boolean>() }
    val userPhones by lazy { MutableLiveData<List<PhoneBase>>() }
    val resultDeleteAccount by lazy { MutableLiveData<Boolean>() }

    fun deleteAccount() {
        doNetRun({
            // An empty map is passed, so the request carries no parameters.
            val hashMap = HashMap<String, String>()
            mRepoHome.deleteAccount(hashMap)
        }, { _, _, _ ->
            resultDeleteAccount.postValue(true)
        }, { _, msg ->
            resultDeleteAccount.postValue(false)
            // The second lambda posts true, and this one posts false and also shows msg as a
            // toast.
            FToast.show(msg)
        })
    }

}
