/*
 * Resolves the payment service through ARouter and opens the VIP center and VIP store screens by
 * route, passing the payment source, an optional extra string and screen-specific values as
 * extras.
 */
package com.veltavio.proxy.common.helper

import android.content.Context
import cn.veltavio.net.netservice.FNetServer
import cn.veldara.and.base.router.FRouterHelperBase
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavio.proxy.common.service.IPaymentService

object PaymentServiceHelper : FRouterHelperBase() {
    val paymentService: IPaymentService?
        get() = ARouter.getInstance().build("/payment/service").navigation() as? IPaymentService

    override fun findRouterServer(path: String): IPaymentService? = ARouter.getInstance().build("/payment/service").navigation() as? IPaymentService

    /**
     * 打开vip中心界面
     */
    fun openVipCenter(cxt : Context? = null, fromModule : String?, extraStr : String? = null, url : String? = FNetServer.options.baseUrl + "web/vip/index") {
        // The url default is evaluated on each call, so it uses whatever base URL the network
        // options hold at that moment.
        ARouter.getInstance().build("/payment/act/ActVipCenter")
                .withString("fromModule", fromModule)
                .withString("extraStr", extraStr)
                .withString("web_url", url)
                .navigation(cxt)
    }

    /**
     * A null podId is sent as an empty string, while a null phoneCategory or extraStr is passed to
     * withString as is.
     */
    fun openVipStore(podId : String? = null, fromModule : String, renewOrder : Boolean, phoneCategory : String? = "",
                     extraStr : String? = null) {
        ARouter.getInstance().build("/payment/act/ActVipStore")
                .withString("podId", podId ?: "")
                .withString("fromModule", fromModule)
                .withString("phoneCategory", phoneCategory)
                .withBoolean("renewOrder", renewOrder)
                .withString("extraStr", extraStr)
                .navigation()
    }
}
