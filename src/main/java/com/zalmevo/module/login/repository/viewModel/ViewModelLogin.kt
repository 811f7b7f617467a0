/*
 * Drives the login screens' network calls. Each public request method builds a parameter map with
 * buildParams, hands doRun a suspend block that calls RepoLogin, and routes the outcome to a
 * success or an error lambda. Results reach the UI only through the LiveData fields: showLoading
 * brackets most requests, loginResp carries the LoginData for every login flavor, and showMsg
 * carries user-visible text. Config, audit, remind, notice-pay and location calls leave
 * showLoading alone. Because the lambdas write with value rather than postValue, doRun's callbacks
 * must run on the main thread.
 */
package com.zalmevo.module.login.repository.viewModel

import androidx.lifecycle.MutableLiveData
import cn.veltavio.fmmkv.FDataStore
import cn.veltavio.net.base.repository.FBaseViewModel
import cn.veldara.and.libapp.extensions.buildParams
import com.veltavio.proxy.common.entity.LoginData
import com.veltavio.proxy.common.entity.UserInfoData
import com.veltavio.proxy.common.service.ICommonService
import com.zalmevo.module.login.helper.Md5Utils
import com.zalmevo.module.login.repository.entity.BeanQQUserInfo
import com.zalmevo.module.login.repository.entity.BeanWxUserInfo
import com.zalmevo.module.login.repository.entity.EntityAppAudit
import com.zalmevo.module.login.repository.entity.EntityAppConfig
import com.zalmevo.module.login.repository.repo.RepoLogin
import kotlinx.coroutines.delay

class ViewModelLogin : FBaseViewModel() {

    /**
     * Shared text sink. Error branches write here, and requestSmsCode also writes the server
     * message on success.
     */
    val showMsg: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    /**
     * Receives the numeric response code after an SMS code request succeeds, not the response
     * body.
     */
    val smsSuccess: MutableLiveData<Any> by lazy {
        MutableLiveData()
    }
    /**
     * Single output for all login flows. WeChat and token login failures write null here, so
     * observers must accept a null value.
     */
    val loginResp by lazy {
        MutableLiveData<LoginData>()
    }
    private val mRepoLogin: RepoLogin by lazy {
        RepoLogin()
    }
    val showLoading by lazy {
        MutableLiveData<Boolean>()
    }
    val iLoginService: ICommonService by lazy {
        ICommonService.getService()
    }
    val loginResult by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Set to true when the team password change succeeds and false on any error.
     */
    val setTeamPwLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }


    /**
     * 方法说明：闪验一键登录获取的accessToken
     */
    fun requestSYOneKeyLogin(accessToken: String, inviteId: String?) {
        // Set before doRun so the spinner shows at once; the success and error branches both clear
        // it.
        showLoading.value = true
        doRun(block = {
            val map = buildParams()
            val parentId =
                FDataStore.getInstance().getString("parent_id", "")
            if (!parentId.isNullOrEmpty()) {
                // parent_id comes from FDataStore with an empty default and is sent only when the
                // stored value is non-empty; otherwise the key is left out.
                map["parent_id"] = parentId
            }
            map["accessToken"] = accessToken
            if (!inviteId.isNullOrEmpty()) map["invite_id"] = inviteId
            mRepoLogin.oneKeyLogin(map)
        }, success = { t: LoginData?, code: Int, msg: String? ->
            loginResp.value = t
            showLoading.value = false
        }, error = { code, msg ->
            showLoading.value = false
            showMsg.value = msg
        })
    }

    /**
     * Sends the team account, the MD5 of the new password and the token under the key "code", so
     * the plain password never leaves the device. The error branch both reports false and shows
     * the message prefixed with "网络错误：".
     */
    fun setTeamPassword(teamAccount: String, newPassword: String, token: String) {
        showLoading.value = true
        doRun(block = {
            buildParams().apply {
                put("username", teamAccount)
                put("password", Md5Utils.md5(newPassword))
                put("code", token)
            }.run {
                mRepoLogin.setTeaPassword(this)
            }
        }, success = { t: Any?, code: Int, msg: String? ->
            showLoading.value = false
            setTeamPwLiveData.value = true
        }, error = { code, msg ->
            showLoading.value = false
            setTeamPwLiveData.value = false
            showMsg.value = "网络错误：$msg"
        })
    }

    /**
     * 方法说明：微信登录
     */
    fun requestWxLogin(wxUser: BeanWxUserInfo) {
        showLoading.value = true
        // The WeChat user's own login params are merged over the base map, so a key present in
        // both takes the user's value. Success goes to RequestWxLoginLambda, built with the user
        // and this view model. Error clears loading and publishes null to loginResp.
        doRun(block = {
            val params = buildParams().apply { putAll(wxUser.toLoginParams()) }
            mRepoLogin.requestWxLogin(params)
        }, success = RequestWxLoginLambda(wxUser, this), error = { code, msg ->
            showLoading.value = false
            loginResp.value = null
            showMsg.value = "微信登录出现错误：$msg"
        })
    }

    /**
     * Builds a success handler that ignores wxUser, the code and the message; it only clears
     * loading and publishes the LoginData.
     */
    private fun requestWxLoginSuccess(wxUser: BeanWxUserInfo): suspend (LoginData?, Int, String?) -> Unit =
        { t: LoginData?, code: Int, m: String? ->
            showLoading.value = false
            loginResp.value = t
        }

    /**
     * 方法说明：团购账号登录
     */
    fun requestTeamLogin(username: String, password: String, inviteId: String?) {
        // The password is hashed with Md5Utils as in setTeamPassword, and invite_id is added only
        // when non-empty. Unlike the WeChat and token flows, an error leaves loginResp unchanged.
        showLoading.value = true
        doRun(block = {
            buildParams().apply {
                put("username", username)
                put("password", Md5Utils.md5(password))
                if (!inviteId.isNullOrEmpty()) {
                    put("invite_id", inviteId)
                }
            }.run {
                mRepoLogin.requestTeamLogin(this)
            }
        }, success = { t: LoginData?, code: Int, msg: String? ->
            showLoading.value = false
            loginResp.value = t
        }, error = { code, msg ->
            showLoading.value = false
            showMsg.value = "团购登录出现错误：$msg"
        })
    }


    /**
     * 方法说明：token登录
     */
    fun requestTokenLogin() {
        // postValue may be called from any thread; it applies true later on the main thread, while
        // the callbacks below use value directly.
        showLoading.postValue(true)
        doRun(block = {
            buildParams().run {
                // Token login sends only the base map from buildParams and adds no fields of its
                // own.
                mRepoLogin.requestTokenLogin(this)
            }
        }, success = { t: LoginData?, code: Int, msg: String? ->
            showLoading.value = false
            loginResp.value = t
        }, error = { code, msg ->
            showLoading.value = false
            loginResp.value = null
            showMsg.value = "登录出现错误：$msg"
        })
    }

    /**
     * 方法说明：手机发送验证码
     * 请求参数：
     * 参数名	类型	是否必填	说明
     * phone	string	是	手机号
     */
    fun requestSmsCode(mobile: String) {
        showLoading.value = true
        // On success the loading flag clears, smsSuccess gets the Int code, and showMsg shows the
        // server message. For example, code 1 with message "sent" emits 1 and then "sent".
        doRun(block = {
            buildParams().apply {
                put("phone", mobile)
            }.run {
                mRepoLogin.getCode(this)
            }
        }, success = { t: Any?, code: Int, m: String? ->
            showLoading.value = false
            smsSuccess.value = code
            showMsg.value = m
        }, error = { code: Int, msg: String ->
            showLoading.value = false
            showMsg.value = msg
        })
    }

    /**
     * 方法说明：短信登录
     */
    fun requestSmsLogin(phone: String, code: String, sharerUserId: String?) {
        showLoading.value = true
        // The success branch suspends for 1500 ms before publishing, so the loading flag stays
        // true for about 1.5 s after the response arrives.
        doRun(block = {
            buildParams().apply {
                put("phone", phone)
                put("code", code)
            }.run {
                mRepoLogin.login(this)
            }
        }, success = { t: LoginData?, code: Int, m: String? ->
            delay(1500)
            loginResp.value = t
            showLoading.value = false
        }, error = { code: Int, msg: String ->
            showLoading.value = false
            showMsg.value = msg
        })
    }

    /**
     * 方法说明：QQ登录
     */
    fun requestQQLogin(qqUser: BeanQQUserInfo) {
        showLoading.value = true
        doRun(block = {
            buildParams().apply {
                putAll(qqUser.toLoginParams())
            }.run {
                mRepoLogin.requestQQLogin(this)
            }
        }, success = { t: LoginData?, code: Int, m: String? ->
            showLoading.value = false
            if (code == 1) {
                // Only response code 1 publishes LoginData. Any other code reaching the success
                // path, say 0 with "expired", shows "QQ登录出现错误：expired" and leaves loginResp
                // untouched.
                loginResp.value = t
            } else {
                showMsg.value = "QQ登录出现错误：$m"
            }
        }, error = { code: Int, msg: String ->
            showLoading.value = false
            showMsg.value = "QQ登录出现错误：$msg"
        })
    }

    fun requestNoticePay() {
        // Fire-and-forget: both handlers come from factories that return lambdas discarding their
        // arguments.
        doRun(block = {
            buildParams().run {
                mRepoLogin.requestNoticePay(this)
            }
        }, success = requestNoticePaySuccess(), error = requestNoticePayError())
    }

    /**
     * Each handler factory here returns a fresh no-op lambda of the type doRun expects.
     */
    private fun requestRemindCfgSuccess(): suspend (Any?, Int, String?) -> Unit {
        return { _, _, _ -> }
    }

    private fun requestNoticePayError(): suspend (Int, String) -> Unit {
        return { _, _ -> }
    }

    private fun requestNoticePaySuccess(): suspend (Any?, Int, String?) -> Unit {
        return { _, _, _ -> }
    }

    private fun locationAuthSuccess(): suspend (Any?, Int, String?) -> Unit {
        return { _, _, _ -> }
    }

    private fun locationAuthError(): suspend (Int, String) -> Unit {
        return { _, _ -> }
    }

    private fun requestRemindCfgError(): suspend (Int, String) -> Unit {
        return { _, _ -> }
    }

    fun locationAuth() {
        // Same fire-and-forget shape as requestNoticePay, with no loading flag and no message on
        // error.
        doRun(block = {
            buildParams().run {
                mRepoLogin.locationAuth(this)
            }
        }, success = locationAuthSuccess(), error = locationAuthError())
    }

    /**
     * 方法说明：获取系统设置
     */
    fun getAppConfig() {
        // The config list, possibly null, goes straight to keepConfig on success. Failure only
        // shows a prefixed message, since no loading flag was raised.
        doRun(block = {
            buildParams().run {
                mRepoLogin.getAppConfig(this)
            }
        }, success = { t: List<EntityAppConfig>?, code: Int, m: String? ->
            mRepoLogin.keepConfig(t)
        }, error = { code: Int, msg: String ->
            showMsg.value = "APP获取配置失败：$msg"
        })
    }

    /**
     * 方法说明：获取用户信息
     */
    fun getUserInfo(callBack: (Boolean) -> Unit) {
        // callBack receives false on error. On success, saveUserInfoAndNotify gets the response
        // together with callBack.
        doRun(block = {
            buildParams().run {
                mRepoLogin.getUserInfo(this)
            }
        }, success = getUserInfoSuccess(callBack), error = getUserInfoError(callBack))

    }

    fun getAppAudit() {
        doRun(block = {
            HashMap<String, Any>().run {
                mRepoLogin.getAppAudit(this)
            }
        }, success = getAppAuditSuccess(), error = getAppAuditError())
    }

    private fun getAppAuditError(): suspend (Int, String) -> Unit {
        // Errors are dropped so the user sees nothing.
        return { code, msg ->//不需要提醒用户
        }
    }

    private fun getAppAuditSuccess(): suspend (EntityAppAudit?, Int, String?) -> Unit {
        // Passes data, code and message through to saveAppAudit unchanged.
        return { d, code, msg -> saveAppAudit(d, code, msg) }
    }

    fun requestAppConfig() {
        // Plain alias that runs getAppConfig.
        getAppConfig()
    }

    private fun getUserInfoError(callBack: (Boolean) -> Unit): suspend (Int, String) -> Unit {
        return { _, _ -> callBack.invoke(false) }
    }

    private fun getUserInfoSuccess(callBack: (Boolean) -> Unit): suspend (UserInfoData?, Int, String?) -> Unit {
        return { t, code, msg -> saveUserInfoAndNotify(t, code, msg, callBack) }
    }

    /**
     * 方法说明：获取提醒配置
     */
    fun requestRemindCfg() {
        // Response and errors are both discarded by the no-op handlers above.
        doRun(block = {
            buildParams().run {
                mRepoLogin.requestRemindCfg(this)
            }
        }, success = requestRemindCfgSuccess(), error = requestRemindCfgError())
    }
}
