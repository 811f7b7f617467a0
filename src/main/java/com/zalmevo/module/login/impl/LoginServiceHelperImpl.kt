/*
 * Implements the common-service interface for the login module by reading and writing login,
 * user-info, config and audit records in the FDataStore key-value store, mostly under the
 * "fdata_engine_login_user" and "fdata_engine_login_common" groups. Most user-field getters look
 * in the UserInfoData record under USER_INFO_KEY first and fall back to the LoginData record under
 * USER_KEY. Login status is both persisted and published through a LiveData held in the companion
 * object, next to a second LiveData for WeChat pay status and an in-memory agreement flag, so
 * every instance shares that state. WeChat binding takes two steps: bindWechat builds a
 * WxLoginUtil and registers a pending key, and the handler added by registerWxCallback later
 * passes the returned auth code to that same util. The agreement dialogs record consent in two
 * stores before starting deferred SDK setup.
 */
package com.zalmevo.module.login.impl

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.veltavio.fmmkv.FDataStore
import cn.veltavio.fmmkv.SharedPreferenceHelper
import cn.veldara.and.base.base.FApp
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.libapp.base.LibApp
import cn.veldara.and.libapp.base.OnWxResCallBack
import cn.veldara.and.libapp.extensions.createIoScope
import cn.veldara.and.libapp.extensions.logDebug
import cn.veldara.and.libapp.helper.AgreementStateHelper
import cn.veldara.and.libapp.helper.FChannelUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.dylanc.longan.application
import com.google.gson.Gson
import com.veltavio.proxy.common.entity.LoginData
import com.veltavio.proxy.common.entity.UserInfoData
import com.veltavio.proxy.common.helper.InitSdkEnum
import com.veltavio.proxy.common.service.ICommonCallBack
import com.veltavio.proxy.common.service.ICommonService
import com.zalmevo.module.login.R
import com.zalmevo.module.login.helper.LateSdkInit
import com.zalmevo.module.login.helper.wx.WxLoginUtil
import com.zalmevo.module.login.repository.entity.BeanWxUserInfo
import com.zalmevo.module.login.repository.entity.EntityAppAudit
import com.zalmevo.module.login.repository.entity.EntityAppConfig
import com.zalmevo.module.login.repository.viewModel.ViewModelLogin
import com.zalmevo.module.login.ui.DFAgreementIntercepter
import com.zalmevo.module.login.ui.DialogBackAction
import com.zalmevo.module.login.ui.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述：
 * - 提供登录相关的服务实现。
 * - 负责管理用户登录状态、微信登录、用户信息管理、配置信息管理等功能。
 * - 处理隐私协议弹窗等相关功能。
 */
@Route(path = "/login/service")
class LoginServiceHelperImpl : ICommonService {

    /**
     * Static state lets the WeChat response handler, which runs outside any instance, reach the
     * util created by bindWechat and the LiveData objects that callers observe.
     */
    companion object {
        const val WX_NAME_KEY = "wx_name" // 微信名称的键
        const val USER_KEY = "user" // 登录数据的键
        const val USER_LOGIN_STATUS_KEY = "user_login_status" // 用户登录状态的键
        const val USER_INFO_KEY = "user_info" // 用户信息的键
        const val APP_AUDIT_KEY = "wk_app_audit"// 审核配置信息
        const val APP_CONFIG_KEY = "wk_app_config" // 应用配置信息的键
        /**
         * Replaced on every bindWechat call, so only the most recent binding request receives the
         * auth code.
         */
        private var wxLoginUtil: WxLoginUtil? = null // 微信登录工具类
        /**
         * Posted by setAdEnabled and handed out by both getLoginStatusLiveData and
         * observeLoginState.
         */
        private val loginStatusLiveData = MutableLiveData<Boolean>()
        /**
         * Posted by setAutoRefresh and handed out by both getWxPayStatusLiveData and
         * getLoginStatusData.
         */
        private val wxPayStatusLiveData = MutableLiveData<Boolean>()

        fun getWxPayStatusLiveData(): MutableLiveData<Boolean> {
            return wxPayStatusLiveData
        }

        /**
         * Kept only in memory, so it starts as false in each process; setAgreed and
         * setLoginRequired write it, while isAgreed and isAdEnabled read it.
         */
        private var agreed = false

        fun isAgreed() = agreed

        fun getLoginStatusLiveData(): MutableLiveData<Boolean> {
            return loginStatusLiveData
        }

        fun setAgreed(isAgree: Boolean) {
            agreed = isAgree
        }

        /**
         * 注册微信回调
         * @param hashMap HashMap<String, OnWxResCallBack> 微信回调表
         */
        @JvmStatic
        fun registerWxCallback(hashMap: HashMap<String, OnWxResCallBack>) {
            // This key must match the one bindWechat passes to WXEntryActivity.addPendingKey,
            // otherwise the binding response has no handler.
            hashMap["wx_binding_key_mine"] = object : OnWxResCallBack {
                override fun onWxResp(activity: Activity?, resp: BaseResp) {
                    try {
                        // ERR_OK maps to 0, so a successful response never produces a toast; any
                        // code not listed falls back to errcode_unknown.
                        val msgResId: Int = when (resp.errCode) {
                            BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.errcode_deny
                            BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.errcode_cancel
                            BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.errcode_unsupported
                            BaseResp.ErrCode.ERR_OK -> 0
                            else -> R.string.errcode_unknown
                        }
                        // For example, ERR_USER_CANCEL shows errcode_cancel, but only when an
                        // activity is present to resolve the string.
                        if (resp.errCode != BaseResp.ErrCode.ERR_OK && msgResId != 0) {
                            activity?.let {
                                FToast.show(it.getString(msgResId))
                            }
                        }
                        // The cast to SendAuth.Resp happens only on success; any exception thrown
                        // in this block is swallowed by the empty handler below, and finish is
                        // skipped in that case.
                        if (wxLoginUtil != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                            val authCode = (resp as SendAuth.Resp).code
                            wxLoginUtil?.handleAuthCode(authCode)
                        }
                        // Closes the activity that delivered the response on both the success and
                        // error paths.
                        activity?.finish()
                    }catch (exception:Exception){
                    }
                }
            }
        }
    }


    /**
     * Starts WeChat authorization for binding. The result comes back through the
     * "wx_binding_key_mine" handler, which calls handleAuthCode on the util created here.
     * onSuccess only reacts when the user info is null, by showing a failure toast.
     */
    fun bindWechat(context: Context, callback: (String) -> Unit) {
        wxLoginUtil = null
        wxLoginUtil = WxLoginUtil(context, object : WxLoginUtil.OnUserData {
            override fun onSuccess(wxUserInfo: BeanWxUserInfo?) {
                if (wxUserInfo == null) {
                    FToast.show("绑定微信失败！")
                }
            }

            override fun onError(msg: String?) {
                FToast.show(msg ?: "绑定微信失败！")
            }
        })
        // Uses the same key as registerWxCallback and registers it before login is started.
        WXEntryActivity.addPendingKey("wx_binding_key_mine", true)
        wxLoginUtil?.login()
    }

    /**
     * 显示返回操作对话框。
     * @param fragmentManager FragmentManager 用于显示对话框的 FragmentManager。
     * @param callBack ICommonCallBack<Boolean> 回调函数，用于处理用户的选择。
     * @param title String 对话框标题。
     * @param message String 对话框消息。
     * @param okBtn String 确定按钮文本。
     * @param cancleBtn String 取消按钮文本。
     * @param needInitImageAdManager Boolean 是否需要初始化图像广告管理器。
     */
    override fun showBackAction(
        fragmentManager: FragmentManager,
        callBack: ICommonCallBack<Boolean>?,
        title: String,
        message: String,
        okBtn: String,
        cancleBtn: String,
        needInitImageAdManager: Boolean
    ) {
        // The close button is shown only when needInitImageAdManager is true. If callBack is null,
        // neither button click reports a result.
        DialogBackAction.Builder()
            .setNeedInitImageAdManager(needInitImageAdManager)
            .setTitle(title)
            .setMessage(message)
            .setOkText(okBtn)
            .setCancelText(cancleBtn)
            .setShowCloseView(needInitImageAdManager)
            .setCallBack(object : DialogBackAction.OnClickCallBack {
                override fun onCancelClick(v: View?) {
                    callBack?.onResult(false)
                }

                override fun onOkClick(v: View?) {
                    callBack?.onResult(true)
                }

            })
            .show(fragmentManager)
    }

    /**
     * 获取登录令牌
     * @return String? 登录数据中的 token。
     */
    override fun getAppChannel(): String? {
        // Returns the token from the stored LoginData, or null when no login record exists.
        return FDataStore.getInstance().getParcelableIn("fdata_engine_login_user", USER_KEY, LoginData::class.java, null)?.token
    }

    /**
     * 检查是否已有登录令牌。
     * @return Boolean 登录数据存在且 token 不为空时返回 true；否则返回 false。
     */
    override fun isPrivacyAccepted(): Boolean {
        val loginData = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_KEY,
            LoginData::class.java,
            null
        )
        // A record whose token is null or empty counts as having no token.
        return loginData != null && !TextUtils.isEmpty(loginData.token)
    }

    /**
     * 初始化 SDK。
     * @param initSdkEnum InitSdkEnum 初始化类型。
     */
    override fun initSdk(initSdkEnum: InitSdkEnum) {
        // Only SDK_X5 does any work; every other value is ignored.
        when (initSdkEnum) {
            InitSdkEnum.SDK_X5 -> {
                LateSdkInit.warmUp()
            }

            else -> {
            }
        }
    }

    /**
     * 获取服务状态码。
     * @return String? 服务状态码，无数据时返回 "0"。
     */
    override fun getUserToken(): String? {
        // Reads the "wk_services_status" record in the common group; yields "0" when the record or
        // its code is missing.
        return FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_common",
            "wk_services_status",
            EntityAppConfig::class.java,
            null
        )?.code ?: "0"
    }

    /**
     * 获取用户昵称，都没有时返回保存的微信名称，默认为应用名称。
     * @return String? 用户昵称。
     */
    override fun getDeviceId(): String? {
        val userInfoData = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_INFO_KEY,
            UserInfoData::class.java,
            null
        )
        val loginData = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_KEY,
            LoginData::class.java,
            null
        )
        // Lookup order: user-info nickname, then login nickname, then the stored WeChat name. The
        // application label is the last default when none of these is stored.
        return userInfoData?.nickname ?: loginData?.nickname
        ?: FDataStore.getInstance().getStringIn(
            "fdata_engine_login_user",
            WX_NAME_KEY,
            application.applicationInfo.loadLabel(application.packageManager).toString()
        )
    }

    /**
     * 脱敏显示手机号码。
     * @param phone String? 原始手机号码。
     * @return String? 脱敏后的手机号码。
     */
    fun maskPhone(phone: String?): String? {
        // Null, empty and shorter-than-11 inputs come back unchanged.
        if (phone == null || phone.isEmpty() || phone.length < 11) {
            return phone
        }
        // Example: "13812345678" becomes "138****5678". The middle four of the eleven digits are
        // hidden.
        return phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
    }

    /**
     * 检查审核状态。
     * @return Boolean 当前渠道与审核配置的渠道一致时返回 verifyStatus 是否为 "1"；否则返回 true。
     */
    override fun isTrialActive(): Boolean {
        // Reads from the store's default space (getParcelable), not from a named group, so
        // clearing the login group does not affect it.
        val entityAppAudit = FDataStore.getInstance()
            .getParcelable(APP_AUDIT_KEY, EntityAppAudit::class.java, null)
        val channel = FChannelUtil.getChannel(FApp.getInstance())
        // If no audit record exists, or the record is for another channel, this returns true. On a
        // matching channel it is true only when verifyStatus is "1".
        return if (entityAppAudit != null && channel == entityAppAudit.channel) {
            entityAppAudit.verifyStatus == "1"
        } else {
            true
        }
    }

    /**
     * 清除登录数据并把登录状态置为 false。
     */
    override fun refreshConfig() {
        // Stored data is cleared first, then false is persisted and posted to observers.
        logout()
        setAdEnabled(false)
    }

    /**
     * 获取用户ID。
     * @return String 用户ID。
     */
    override fun getUid(): String? {
        return FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user", USER_KEY, LoginData::class.java, null
        )?.id
    }

    // 当前固定返回空字符串
    override fun getAccountName(): String? {
        val userInfo = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_INFO_KEY,
            UserInfoData::class.java,
            null
        )
        return ""
    }

    /**
     * 获取手机号。
     * @return String? 手机号。
     */
    override fun getRegion(): String? {
        return FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_INFO_KEY,
            UserInfoData::class.java,
            null
        )?.phone
            ?: FDataStore.getInstance().getParcelableIn(
                "fdata_engine_login_user", USER_KEY, LoginData::class.java, null
            )?.mobile
    }

    // 获取应用配置，forOnlyValue 为 true 时只返回值，否则返回整个配置的 JSON
    override fun getAppConfig(configKey: String, forOnlyValue: Boolean): String? {
        // The key gets an "app_" prefix; for example getAppConfig("global_dialog_ad_switch") reads
        // "app_global_dialog_ad_switch".
        val appConfig = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_common",
            "app_$configKey",
            EntityAppConfig::class.java,
            null
        )
        // A missing record yields "" rather than null.
        if (appConfig == null) return ""
        return if (forOnlyValue) {
            appConfig.value
        } else {
            Gson().toJson(appConfig)
        }
    }


    // 保存登录状态并通知观察者
    override fun setAdEnabled(enable: Boolean) {
        // Persists the same flag that isDebugMode reads back.
        FDataStore.getInstance().putBooleanIn(
            "fdata_engine_login_user",
            USER_LOGIN_STATUS_KEY,
            enable
        )
        // The LibApp flag is the inverse of enable. For true it becomes false after a 3000 ms
        // delay on an IO coroutine; for false it becomes true at once.
        if (enable) {
            createIoScope().launch {
                // 延迟3秒后再更新状态
                delay(3000)
                LibApp.getInstance().setInitialized(false)
            }
        } else {
            LibApp.getInstance().setInitialized(true)
        }
        // postValue lets this run from any thread; observers receive the value on the main thread.
        loginStatusLiveData?.postValue(enable)
    }

    // 未登录时返回 false，登录后当前也固定返回 false
    override fun isTeenagerMode(): Boolean {
        if (!isPrivacyAccepted()) {
            return false
        }
        val userInfo = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_INFO_KEY,
            UserInfoData::class.java,
            null
        )
        return false
    }

    // 更新用户信息
    override fun updateUserinfo(callBack: (Boolean) -> Unit) {
        // Without a token nothing is requested and callBack is never invoked.
        if (isPrivacyAccepted()) {
            ViewModelLogin().getUserInfo {
                callBack.invoke(it)
            }
        }
    }

    // 发送微信支付状态
    override fun setAutoRefresh(status: Boolean) {
        logDebug("---postWxPayStatus:${status}")
        // postValue, so this may be called off the main thread.
        wxPayStatusLiveData.postValue(status)
    }


    // 判断用户信息或登录数据的 identityType 是否为 "0"
    override fun isOfflineMode(): Boolean {
        val userInfo = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_INFO_KEY,
            UserInfoData::class.java,
            null
        )
        val loginData = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_KEY,
            LoginData::class.java,
            null
        )
        // Returns true if either record has identityType "0"; false when both records are missing.
        return userInfo?.identityType == "0" || loginData?.identityType == "0"
    }

    // 获取用户编码
    override fun getSessionKey(): String? {
        // The user-info userCode wins; the login record's userCode is only used when the first is
        // absent.
        return FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_INFO_KEY,
            UserInfoData::class.java,
            null
        )?.userCode
            ?: FDataStore.getInstance().getParcelableIn(
                "fdata_engine_login_user",
                USER_KEY,
                LoginData::class.java,
                null
            )?.userCode
    }

    override fun getLoginStatusData(): MutableLiveData<Boolean> {
        logDebug("---getWXPayStatus:")
        // Returns the WeChat pay-status LiveData, the same object as getWxPayStatusLiveData; login
        // status is exposed by observeLoginState.
        return wxPayStatusLiveData
    }


    // 获取微信 openId
    override fun getChannelCode(): String? {
        // The two records spell the field differently: openId in UserInfoData, openid in
        // LoginData.
        return FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_INFO_KEY,
            UserInfoData::class.java,
            null
        )?.openId
            ?: FDataStore.getInstance().getParcelableIn(
                "fdata_engine_login_user",
                USER_KEY,
                LoginData::class.java,
                null
            )?.openid
    }

    // 当前固定返回空字符串
    fun getUserExtra(): String? {
        val userInfo = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_INFO_KEY,
            UserInfoData::class.java,
            null
        )
        val loginData = FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_KEY,
            LoginData::class.java,
            null
        )
        return ""
    }

    override fun logout() {
        // Wipes the whole login-user group, including token, user info, WeChat name and the
        // login-status flag.
        FDataStore.getInstance().clearIn("fdata_engine_login_user")
        try {
            // Builds today's key, such as "now_cs_" followed by yyyy-MM-dd in the device locale.
            // Only today's key is removed from the default store; any error is ignored.
            val date =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
            FDataStore.getInstance().remove("now_cs_${date}")
        } catch (exception: Throwable) {
        }

    }


    // 已有登录令牌时发起令牌登录
    override fun restartApp() {
        // getAppChannel returns the stored token, so token login is requested only when one
        // exists.
        if (!getAppChannel().isNullOrEmpty()) {
            ViewModelLogin().requestTokenLogin()
        }
    }

    override fun showPricyDialog(callback: (Boolean) -> Unit) {
        // If consent was already given, the callback gets true at once and no dialog appears.
        if (AgreementStateHelper.isAgreementPassed()) {
            callback.invoke(true)
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            // When the top activity is missing or not an AppCompatActivity, no dialog is shown and
            // the callback is never invoked.
            if (topActivity is AppCompatActivity) {
                DFAgreementIntercepter.showDialog(topActivity.supportFragmentManager,
                    object : DFAgreementIntercepter.OnCallback {
                        override fun onAgreementResult(isAgree: Boolean) {
                            if (isAgree) {
                                AgreementStateHelper.setAgreementPassed(isAgree)
                                // Consent is saved both in AgreementStateHelper and under
                                // "cp_agreement_pass" in SharedPreferenceHelper.
                                SharedPreferenceHelper.getInstance().put(
                                    "cp_agreement_pass",
                                    true
                                )
                                // 同意后初始化 sdk
                                LateSdkInit.initHomeService(FApp.getInstance(), ViewModelLogin())
                                // The callback runs only after SDK initialization has been
                                // started.
                                callback.invoke(true)
                            } else {
                                callback.invoke(false)
                            }
                        }
                    })
            }
        }
    }

    override fun showSplashAd(
        fragmentManager: FragmentManager,
        splashShowEnabled: Boolean,
        block: (Boolean) -> Unit
    ) {
        // Unlike showPricyDialog, this always shows the dialog, even if consent was recorded
        // earlier.
        DFAgreementIntercepter.showDialog(
            fragmentManager,
            object : DFAgreementIntercepter.OnCallback {
                override fun onAgreementResult(isAgree: Boolean) {
                    if (isAgree) {
                        AgreementStateHelper.setAgreementPassed(isAgree)
                        SharedPreferenceHelper.getInstance().put(
                            "cp_agreement_pass",
                            true
                        )
                        // 同意后初始化 sdk
                        LateSdkInit.initHomeService(FApp.getInstance(), ViewModelLogin())
                    }
                    // Runs for both answers; only agreement is persisted.
                    block.invoke(isAgree)
                }
            })
    }

    override fun init(context: Context?) {

    }

    override fun isAdEnabled(): Boolean {
        // Returns the in-memory flag shared with setAgreed and setLoginRequired.
        return agreed
    }

    override fun observeLoginState(): LiveData<Boolean> {
        return loginStatusLiveData
    }

    override fun isDebugMode(): Boolean {
        // Reads the flag persisted by setAdEnabled; false once logout has cleared the group.
        return FDataStore.getInstance().getBooleanIn(
            "fdata_engine_login_user",
            USER_LOGIN_STATUS_KEY,
            false
        )
    }

    override fun isVipUser(): Boolean {
        return true
    }

    override fun getLastSyncTime(): Long? {
        return 0
    }

    override fun setLoginRequired(isRequired: Boolean) {
        // Writes the same flag as setAgreed.
        agreed = isRequired
    }

    override fun getServerTime(): Long {
        // When the config is missing, getAppConfig gives "" and non-numeric text also fails
        // toLongOrNull, so both cases yield 0.
        return getAppConfig("app_upload_file_max_lenth")?.toLongOrNull() ?: 0L
    }

    override fun isFirstLaunch(): Boolean {
        // Both conditions are needed: consent recorded and the config value exactly "1".
        return AgreementStateHelper.isAgreementPassed() && "1" == getAppConfig("global_dialog_ad_switch")
    }

    override fun reportLaunch() {
        // Starts a config fetch through a new ViewModelLogin each call.
        ViewModelLogin().getAppConfig()
    }
    
    override fun getUserInfo(): UserInfoData? {
        return FDataStore.getInstance().getParcelableIn(
            "fdata_engine_login_user",
            USER_INFO_KEY,
            UserInfoData::class.java,
            null
        )
    }

    override fun isPodOnline(): Boolean {
        return true
    }

    override fun clearCache() {
        // Starts an audit fetch through a new ViewModelLogin.
        ViewModelLogin().getAppAudit()
    }

    // 读取预览 Wi-Fi 开关，默认 true
    override fun isRealNameVerified(): Boolean {
        // Read from the default store space; true when the key is unset.
        return FDataStore.getInstance().getBoolean("key_switch_preview_wifi", true)
    }

    // 检查是否有 openId
    fun hasOpenId(): Boolean {
        // Reuses getChannelCode's two-record lookup; null and "" both count as absent.
        val openId = getChannelCode()
        return !openId.isNullOrEmpty()
    }

    // 检查是否有手机号码
    fun hasPhone(): Boolean {
        // Reuses getRegion: user-info phone first, then login mobile.
        val phone = getRegion()
        return !phone.isNullOrEmpty()
    }

    override fun isNightMode(): Boolean {
        // An unset key yields -1, so only a stored value of exactly 1 returns true.
        return FDataStore.getInstance().getInt("app_net_type", -1) == 1
    }

    override fun getAppName(): String {
        return "YOUR_WECHAT_APP_ID"
    }

    override fun getSdkVersion(): String {
        return "YOUR_WECOM_CORP_ID"
    }
}
