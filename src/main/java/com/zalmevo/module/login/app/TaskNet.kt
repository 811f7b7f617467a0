package com.zalmevo.module.login.app

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import cn.veldara.and.base.tasks.FAsyncTasks
import cn.veltavio.fmmkv.FDataStore
import cn.veltavio.net.base.config.FParamsCommon
import cn.veltavio.net.edcode.FxAesUtils
import cn.veltavio.net.net.interceptor.INetServerObserver
import cn.veltavio.net.net.retrofit.RetrofitNetServer
import cn.veltavio.net.netservice.FNetServer
import cn.veltavio.net.netservice.option.NetOptions
import com.veltavio.proxy.common.entity.LoginData
import com.zalmevo.module.login.BuildConfig

/**
 * 网络初始化：服务器地址取自设置 [SERVER_URL_SETTING]（the start and the tests point it at the
 * server stand-in on this machine）。
 * The observer is set before init, so the client that FNetServer builds on first use has both
 * interceptors.
 */
class TaskNet(@JvmField val application: Application) : FAsyncTasks.FTask {

    override fun run() {
        val baseUrl = checkNotNull(System.getProperty(SERVER_URL_SETTING)) { "$SERVER_URL_SETTING is not set" }
        RetrofitNetServer.observer = NetServerObserver(application)
        FNetServer.init(RetrofitNetServer, NetOptions(baseUrl, BuildConfig.DEBUG).apply {
            updateUrl = baseUrl + "vphone/version"
        })
    }

    companion object {
        /** The server's base url, ending with "/". */
        const val SERVER_URL_SETTING = "app.server.url"
    }
}

/**
 * 请求参数加密、响应解密：参数加上通用参数（版本、类型、渠道）和登录用户的token，整体AES加密为hex；
 * 响应按hex解密，不是密文时返回null，原样交给调用方。
 */
class NetServerObserver(private val context: Context) : INetServerObserver {

    @Throws(PackageManager.NameNotFoundException::class)
    override fun encryptParams(paramsStr: String?): String? {
        var params = FParamsCommon.buildQuery(context, paramsStr)
        userToken()?.let { params += "&token=$it" }
        return FxAesUtils.encryptHex(params)
    }

    override fun decryptResponse(responseStr: String): String? = FxAesUtils.decryptHex(responseStr)

    /**
     * The token of the signed-in user, which the login module keeps as LoginData in FDataStore
     * store "fdata_engine_login_user", key "user".
     */
    private fun userToken(): String? =
        FDataStore.getInstance().getParcelableIn("fdata_engine_login_user", "user", LoginData::class.java, null)?.token
}
