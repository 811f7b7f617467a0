/*
 * Provides the IQhEngineService entry point registered at /qhengine/service, where most operations
 * do nothing. The one stored setting is an enabled flag: setEngineEnabled writes it, and
 * isEngineInstalled reads it back. A lazily created LiveData links checkEngineUpdate, which posts
 * true, to observers obtained through observeEngineState.
 */
package com.ralvarel.module.enginecore.impl

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.veltavio.fmmkv.FDataStore

import com.alibaba.android.arouter.facade.annotation.Route
import com.veltavio.proxy.common.entity.CloudApp360
import com.veltavio.proxy.common.entity.QhApp
import com.veltavio.proxy.common.service.IQhEngineService
import com.veltavio.proxy.common.table.engine360Enabled

@Route(path = "/qhengine/service")
class EngineServiceImpl : IQhEngineService {


    override fun init(context: Context?) {

    }

    /**
     * Always returns an empty string, never null, despite the nullable return type.
     */
    override fun getEngineVersion(): String? {
        return ""
    }

    override fun setEngineEnabled(enabled:Boolean){
        // The flag is both persisted and pushed to engine360Enabled, so the two stay in step.
        // isEngineInstalled reads the persisted copy and defaults to false.
        FDataStore.i().putBoolean("need_fresh_installed_app_360",enabled)
        engine360Enabled.set(enabled)
    }

    override fun isEngineInstalled(): Boolean {
        // Returns false until setEngineEnabled has stored a value.
        return  FDataStore.i().getBoolean("need_fresh_installed_app_360", false)
    }

    override fun startEngine() {

    }

    override fun initEngine() {

    }
    override fun route2FastIntent(activity: Activity, url: String,from_module:String?) {

    }

    override fun openEngineHome(fragEngine:Fragment) {

    }


    /**
     * Created on first access, so observeEngineState, getCloseUserGuideLiveData and
     * checkEngineUpdate all share one instance.
     */
    private val closeUserGuideLiveData : Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    override fun observeEngineState(
    ): LiveData<Boolean> {
        // Observers of this LiveData receive the true value posted by checkEngineUpdate.
        return getCloseUserGuideLiveData()
    }

    override fun openCloudApp(fragEngine: Fragment, cloudApp: CloudApp360) {


    }

    override fun launchInstalledApp(fragEngine: Fragment, installedApp: QhApp, position: Int) {

    }

    fun getCloseUserGuideLiveData() : MutableLiveData<Boolean>{
        return closeUserGuideLiveData.value
    }

    override fun checkEngineUpdate() {
        // postValue hands the value to the main thread, so this can be called from any thread;
        // observers see true once the post is delivered.
        getCloseUserGuideLiveData().postValue(true)
    }


    override fun manageInstalledApp(fragEngine: Fragment, installedApp: QhApp) {

    }
    override fun installApp(fragEngine: Fragment, installedApp: QhApp) {

    }


}
