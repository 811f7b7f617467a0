package com.veltavio.proxy.common.service

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.veldara.and.base.router.IRouterServer
import com.veltavio.proxy.common.entity.UserInfoData
import com.veltavio.proxy.common.helper.InitSdkEnum

interface ICommonService : IRouterServer {
    /**
     * Exposed as MutableLiveData, so any holder of the service can post login state, not just
     * observe it.
     */
    val loginStatusData: MutableLiveData<Boolean>
    val sdkVersion: String
    val appName: String
    val channelCode: String?
    val userInfo: UserInfoData?
    val appChannel: String?
    val observeLoginState: LiveData<Boolean>
    val userToken: String?
    val accountName: String?
    val uid: String?
    val sessionKey: String?
    val region: String?
    val lastSyncTime: Long?
    val serverTime: Long
    val deviceId: String?
    val isVipUser: Boolean
    val isPodOnline: Boolean
    val isTrialActive: Boolean
    val isRealNameVerified: Boolean
    val isPrivacyAccepted: Boolean
    val isOfflineMode: Boolean
    val isFirstLaunch: Boolean
    val isDebugMode: Boolean
    val isNightMode: Boolean
    fun setAutoRefresh(status: Boolean)
    val isTeenagerMode: Boolean
    val isAdEnabled: Boolean
    fun initSdk(initSdkEnum: InitSdkEnum)
    fun reportLaunch()
    fun setLoginRequired(b: Boolean)
    fun setAdEnabled(b: Boolean)
    fun refreshConfig()
    fun clearCache()

    /**
     * 隐私协议弹窗
     *
     * @param callback
     */
    fun showPricyDialog(callback: (Boolean) -> Unit = {})

    /**
     * 退出弹窗
     *
     * @param fragmentManager
     * @param callBack
     * @param title
     * @param message
     * @param okBtn
     * @param cancleBtn
     */
    fun showBackAction(
        fragmentManager: FragmentManager,
        callBack: ICommonCallBack<Boolean>? = null,
        title: String = "确定要退出吗？",
        message: String = "确定要退出吗？",
        okBtn: String = "确定",
        cancleBtn: String = "取消",
        needInitImageAdManager: Boolean = true
    )

    /**
     * block is required here, unlike the defaulted callbacks of updateUserinfo and
     * showPricyDialog.
     */
    fun showSplashAd(fragmentManager: FragmentManager, splashShowEnabled: Boolean, block: (Boolean) -> Unit)
    /**
     * The callback defaults to a no-op, so callers may omit it.
     */
    fun updateUserinfo(callBack: (Boolean) -> Unit = {})
    fun logout()
    fun restartApp()
    /**
     * forOnlyValue defaults to true; the return is nullable, so callers must handle null.
     */
    fun getAppConfig(configKey: String, forOnlyValue: Boolean = true): String?
}
