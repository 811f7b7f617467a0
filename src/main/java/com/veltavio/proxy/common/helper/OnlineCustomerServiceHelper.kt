package com.veltavio.proxy.common.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.veltavio.proxy.common.service.IOnlineCustomerService
import kotlin.jvm.JvmStatic

/**
 * The online customer service is the page at the configured service URL, opened in the browser;
 * this helper does that work, so it is the IOnlineCustomerService its callers get.
 */
object OnlineCustomerServiceHelper : IOnlineCustomerService {
    /**
     * 从配置获取服务界面地址，通过浏览器打开进入服务界面
     */
    fun openServiceFromConfig(context : Context){
        // Any exception is printed and swallowed, including a failed config lookup or no app that
        // handles the URL. The user then sees nothing open.
        try {
            var serviceUrl = CommonServiceHelper.getCommonService().getAppConfig("app_service_url")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(serviceUrl))
            // NEW_TASK lets a non-activity context start the browser; without it such a start
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openServiceUrl(context : Context,serviceUrl : String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(serviceUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getCustomerService(): IOnlineCustomerService? {
        return this
    }

    override fun init(context: Context?) {}

    override fun startCustomerChat(context: Context) = openCustomerService(context)

    override fun openCustomerServiceUrl(context: Context, serviceUrl: String) = openServiceUrl(context, serviceUrl)

    // A page opened in the browser has nothing to load ahead.
    override fun preloadCustomerService(context: Context) {}

    /**
     * 打开
     * 客户服务
     */
    fun openCustomerService(context: Context){
        openServiceFromConfig(context)
    }

}
