/*
 * Customer-chat contract that extends IRouterServer; each call takes a Context and returns
 * nothing.
 */
package com.veltavio.proxy.common.service

import android.content.Context
import cn.veldara.and.base.router.IRouterServer

/**
 * 在线客服组件
 */
interface IOnlineCustomerService : IRouterServer {
    fun startCustomerChat(context: Context)
    /**
     * Unlike the other two calls, this one takes its URL from the caller.
     */
    fun openCustomerServiceUrl(context: Context, serviceUrl: String)
    fun preloadCustomerService(context: Context)
}
