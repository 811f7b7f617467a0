/*
 * Resolves the home-module service through ARouter and wraps an intent for the home screen in a
 * PendingIntent, optionally carrying a phone's ids and name as extras; it also opens the
 * user-settings screen by route.
 */
package com.veltavio.proxy.common.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import cn.veldara.and.base.router.FRouterHelperBase
import cn.veldara.and.base.router.IRouterServer
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavio.proxy.common.entity.VPhoneInitData
import com.veltavio.proxy.common.service.IHomeService

object HomeServiceHelper : FRouterHelperBase() {
    val homeService: IHomeService?
        get() = ARouter.getInstance().build("/home/service").navigation() as? IHomeService

    override fun findRouterServer(path: String): IRouterServer? = ARouter.getInstance().build("/home/service").navigation() as? IHomeService

    fun createHomePendingIntent(context: Context, vPhoneInitData: VPhoneInitData?): PendingIntent {
        // 补全路由信息以取得目标Activity
        val postcard = ARouter.getInstance().build("/home/act/ActHome")
        // The postcard's destination class is filled in only by completion, and the explicit
        // Intent below needs that class.
        LogisticsCenter.completion(postcard)
        val mainIntent = Intent(context, postcard.destination)
        // With null data the intent opens the home screen with no extras.
        if (vPhoneInitData != null) {
            mainIntent.putExtra("vPodId", vPhoneInitData.vodId)
            mainIntent.putExtra("vProductId", vPhoneInitData.vProductId)
            mainIntent.putExtra("vPodName", vPhoneInitData.vodName)
        }
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so
        // the newest extras are the ones delivered.
        return PendingIntent.getActivity(
            context,0,mainIntent, PendingIntent.FLAG_CANCEL_CURRENT
        )
    }

    fun openUserSettings() {
        ARouter.getInstance().build("/home/act/ActUserSettings").navigation()
    }
}
