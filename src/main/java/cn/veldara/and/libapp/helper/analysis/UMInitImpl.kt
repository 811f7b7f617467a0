/*
 * Starts the analytics SDK only after the agreement has passed. initSdk reports the outcome
 * through a callback, and gives false when the agreement is missing, while preInit silently skips.
 */
package cn.veldara.and.libapp.helper.analysis

import android.content.Context

import cn.veldara.and.libapp.helper.AgreementStateHelper

import kotlin.jvm.JvmStatic

object UMInitImpl {

    /**
     * 初始化SDK（仅在用户已同意隐私协议时执行，否则回调 false）
     */
    @JvmStatic
    fun initSdk(context: Context, block: (isSucceed: Boolean) -> Unit = {}) {
        if (AgreementStateHelper.isAgreementPassed()) {
            initUmeng(context, block)
        } else {
            block.invoke(false)
        }
    }

    /**
     * 预初始化（仅在用户已同意隐私协议时执行）
     */
    @JvmStatic
    fun preInit(context: Context) {
        if (AgreementStateHelper.isAgreementPassed()) {
            preInitSdk(context)
        }
    }

    fun initUmeng(context: Context, block: (Boolean) -> Unit = {}) {
        // If the callback throws when given true, it is invoked again with false, so a caller can
        // receive both values.
        try {
            block.invoke(true)
        } catch (e: Throwable) {
            block.invoke(false)
        }
    }

    fun preInitSdk(context: Context) {
    }

}
