/*
 * Holds every navigation outside freePaths until the common service's privacy dialog answers.
 * Agreement lets the navigation go on, and refusal ends it with an IllegalStateException naming
 * the path. The splash and the agreement pages pass at once.
 */
package com.zalmevo.module.login.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.table.homePrivacyWebActivity
import com.veltavio.proxy.common.table.privacyWebActivity
import com.veltavio.proxy.common.table.splashActivity

/**
 * 隐私拦截：隐私协议未同意时先弹隐私协议，同意后继续跳转，不同意则中断。
 */
@Interceptor(priority = 11, name = "privacy")
class PricyInterceptorImpl : IInterceptor {

    /** Pages that open before the agreement is accepted: the splash and the agreement pages. */
    private val freePaths = setOf(splashActivity, privacyWebActivity, homePrivacyWebActivity)

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        if (postcard.path in freePaths) {
            callback.onContinue(postcard)
            // Returning here keeps the dialog from being posted and answering the same callback a
            // second time.
            return
        }
        // Interceptors run on ARouter's pool; the dialog is shown on the main thread.
        Handler(Looper.getMainLooper()).post {
            // The dialog's answer completes the interceptor callback, and each branch calls
            // exactly one of onContinue and onInterrupt.
            CommonServiceHelper.getCommonService().showPricyDialog { agreed ->
                if (agreed) {
                    callback.onContinue(postcard)
                } else {
                    callback.onInterrupt(IllegalStateException("privacy agreement not accepted: ${postcard.path}"))
                }
            }
        }
    }

    override fun init(context: Context?) {
    }
}
