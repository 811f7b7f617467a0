package com.zalmevo.module.login.helper

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import com.blankj.utilcode.util.Utils
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.HomeServiceHelper
import com.zalmevo.module.login.repository.viewModel.ViewModelLogin

/**
 * 同意隐私协议后再做的初始化。
 */
object LateSdkInit {

    /** Loads the web engine once, so the first web page opens faster. */
    fun warmUp() {
        Handler(Looper.getMainLooper()).post {
            try {
                WebSettings.getDefaultUserAgent(Utils.getApp())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inits the home module and fetches the app config; with immediate, a logged-in user's token
     * is refreshed too.
     */
    fun initHomeService(context: Application, viewModel: ViewModelLogin? = null, immediate: Boolean = false) {
        HomeServiceHelper.homeService?.initHomeModule(context)
        val vm = viewModel ?: ViewModelLogin()
        vm.getAppConfig()
        if (immediate && CommonServiceHelper.getCommonService().isLogin()) {
            vm.requestTokenLogin()
        }
    }
}
