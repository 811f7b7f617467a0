/*
 * Contract that extends IRouterServer for VPhone data and sessions. It stores a token, key-value
 * entity, config and phone count, and exposes a status LiveData. It also offers asynchronous
 * fetches that pass a nullable entity to a callback, along with init, release and open calls.
 */
package com.veltavio.proxy.common.service

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import cn.veldara.and.base.router.IRouterServer
import com.veltavio.proxy.common.entity.BaseFile
import com.veltavio.proxy.common.entity.EngineKeyValueEntity
import com.veltavio.proxy.common.entity.PhoneDescEntity
import com.veltavio.proxy.common.entity.PhoneListEntity
import com.veltavio.proxy.common.entity.PhoneTokenEntity
import com.veltavio.proxy.common.entity.UserRightVideo
import com.veltavio.proxy.common.entity.VPhoneConfig

/**
 * 云手机组件
 */
interface IVPhoneService: IRouterServer {
    fun getUserRightVideos(): List<UserRightVideo>
    fun getEngineKeyValue(): EngineKeyValueEntity
    fun saveEngineKeyValue(entity: EngineKeyValueEntity?)
    fun clearVPhoneData()
    fun getPhoneToken(): PhoneTokenEntity
    /**
     * saveToken accepts null, yet getPhoneToken is declared to return a non-null entity.
     */
    fun saveToken(entity: PhoneTokenEntity?)
    fun getPhoneCount(): Int
    fun setPhoneCount(count: Int)
    /**
     * Exposed as MutableLiveData, so any caller can post a status string as well as observe it.
     */
    fun getPhoneStatusData(): MutableLiveData<String>
    fun saveVPhoneConfig(vPhoneConfig: VPhoneConfig)
    fun pushFilesToVPhone(files: List<BaseFile>, callBack: (Boolean) -> Unit = {})
    /**
     * vodName is optional, and the returned config is non-null.
     */
    fun getVPhoneConfig(vodId: String, vodName: String? = ""): VPhoneConfig
    /**
     * The callback argument is nullable, so callers must handle a null entity.
     */
    fun fetchPhoneList(activity: FragmentActivity, callback: (PhoneListEntity?) -> Unit)
    fun fetchPhoneToken(activity: FragmentActivity, callback: (PhoneTokenEntity?) -> Unit)
    fun fetchPhoneDesc(activity: FragmentActivity, podId: String, callback: (PhoneDescEntity?) -> Unit)
    fun fetchPhoneDescByPod(activity: FragmentActivity, podId: String, callback: (PhoneDescEntity?) -> Unit)
    /**
     * The callback defaults to a no-op, so callers may ignore the outcome.
     */
    fun initVPhone(application: Application, callback: (Boolean) -> Unit = {})
    fun releaseVPhone()
    fun openVPhone(activity: FragmentActivity, vodId: String, vodName: String?, vProductId: String?)
}
