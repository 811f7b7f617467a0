/*
 * Runs sign-in in three steps. login sends an auth request through the SDK, and the code that
 * comes back goes to handleAuthCode or loginWithCode, which trade it for an access token.
 * getUserInfo then fetches the profile with that token. Both HTTP steps run on the IO dispatcher
 * and are parsed with Gson, and every result or error reaches onUserData on the main thread, so
 * any failed or unparsable reply counts as failure. After clearCallback, later results are
 * dropped.
 */
package com.zalmevo.module.login.helper.wx

import android.content.Context
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalmevo.module.login.BuildConfig
import com.zalmevo.module.login.app.TaskNet
import com.zalmevo.module.login.repository.entity.BeanWxAccessToken
import com.zalmevo.module.login.repository.entity.BeanWxUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 微信登录：发起授权，授权码换 access_token，再取用户信息交给 [OnUserData]。
 */
class WxLoginUtil(private val context: Context, private var onUserData: OnUserData?) {

    interface OnUserData {
        fun onSuccess(wxUserInfo: BeanWxUserInfo?)
        fun onError(msg: String?)
    }

    companion object {
        /** The WeChat sign-in server: the setting [WX_URL_SETTING], else the app's server setting (its stand-in serves sns/ too). */
        @JvmStatic
        val apiBaseUrl: String
            get() = System.getProperty(WX_URL_SETTING) ?: System.getProperty(TaskNet.SERVER_URL_SETTING).orEmpty()

        const val WX_URL_SETTING = "login.wx.baseUrl"

        /**
         * A single lazily built OkHttpClient in the companion serves every instance and both
         * requests.
         */
        private val client by lazy { OkHttpClient() }
    }

    /** 发起微信授权，结果经 WXEntryActivity 回到登记的回调 */
    fun login() {
        val api = WXAPIFactory.createWXAPI(context, BuildConfig.wechatAppId, true)
        api.registerApp(BuildConfig.wechatAppId)
        // Without the app installed, no request is sent and the error goes straight to the
        // listener.
        if (!api.isWXAppInstalled) {
            onUserData?.onError("请先安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state "wx_login" is sent along with the request.
        req.state = "wx_login"
        api.sendReq(req)
    }

    fun handleAuthCode(code: String) = loginWithCode(code)

    /** 授权码换 access_token */
    fun loginWithCode(code: String) {
        val url = (apiBaseUrl + "sns/oauth2/access_token").toHttpUrl().newBuilder()
            .addQueryParameter("appid", BuildConfig.wechatAppId)
            .addQueryParameter("secret", BuildConfig.secretKey)
            .addQueryParameter("code", code)
            .addQueryParameter("grant_type", "authorization_code")
            .build()
        CoroutineScope(Dispatchers.IO).launch {
            val token = request(url.toString(), BeanWxAccessToken::class.java)
            // A null reply and an empty access_token both count as failure, which is reported on
            // the main thread.
            if (token?.access_token.isNullOrEmpty()) {
                withContext(Dispatchers.Main) { onUserData?.onError("微信登录失败！") }
            } else {
                // token cannot be null here because isNullOrEmpty was false; getUserInfo then
                // starts its own IO coroutine.
                getUserInfo(token!!)
            }
        }
    }

    /** 用 access_token 取微信用户信息 */
    fun getUserInfo(token: BeanWxAccessToken) {
        val url = (apiBaseUrl + "sns/userinfo").toHttpUrl().newBuilder()
            .addQueryParameter("access_token", token.access_token)
            .addQueryParameter("openid", token.openid)
            .build()
        CoroutineScope(Dispatchers.IO).launch {
            val userInfo = request(url.toString(), BeanWxUserInfo::class.java)
            withContext(Dispatchers.Main) {
                // Success needs a non-empty openid. Nothing is delivered if clearCallback has run.
                if (userInfo?.openid.isNullOrEmpty()) onUserData?.onError("微信登录失败！") else onUserData?.onSuccess(userInfo)
            }
        }
    }

    fun clearCallback() {
        onUserData = null
    }

    /**
     * Returns null on an exception, a non-2xx status or an empty body, so callers need only a null
     * check.
     */
    private fun <T> request(url: String, clazz: Class<T>): T? = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) Gson().fromJson(response.body?.string(), clazz) else null
        }
    } catch (e: Exception) {
        null
    }
}
