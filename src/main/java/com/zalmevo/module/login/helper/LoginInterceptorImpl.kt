/*
 * Lets a navigation to either page in loginPaths through only for a logged-in user. For a guest it
 * starts the login page instead, carrying the original extras and the target path, and ends the
 * original navigation. Every other navigation continues unchanged.
 */
package com.zalmevo.module.login.helper

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.table.homeActivity
import com.veltavio.proxy.common.table.loginV2Activity
import com.veltavio.proxy.common.table.userManagerActivity

/**
 * 登录拦截：未登录时打开登录页，目标路径放在 "path"，目标的参数一并带上；登录页返回时再打开首页。
 */
@Interceptor(priority = 10, name = "login")
class LoginInterceptorImpl : IInterceptor {

    /** Pages that need a logged-in user. */
    private val loginPaths = setOf(homeActivity, userManagerActivity)

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // Both parts must hold, so a page outside loginPaths goes on even for a guest.
        if (postcard.path in loginPaths && !CommonServiceHelper.getCommonService().isLogin()) {
            // The login page itself goes on the green channel, so no interceptor holds it.
            ARouter.getInstance().build(loginV2Activity)
                .with(postcard.extras)
                .withString("path", postcard.path)
                .greenChannel()
                .navigation(postcard.context)
            // Ends the original navigation so the protected page does not open; the login page is
            // already on its way.
            callback.onInterrupt(IllegalStateException("login required: ${postcard.path}"))
        } else {
            callback.onContinue(postcard)
        }
    }

    override fun init(context: Context?) {
    }
}
