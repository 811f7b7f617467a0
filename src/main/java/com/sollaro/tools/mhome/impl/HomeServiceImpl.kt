/*
 * Exposes home-module entry points through IHomeService and registers them with ARouter under the
 * route path. Two lifecycle hooks forward to LateInitHelper, and startWxService runs the
 * customer-service flow. That flow reads service hours from the app_user_guide config and sends
 * the user to login when needLogin is set and privacy is not accepted. Group accounts first see a
 * notice dialog. The app_service_url page then opens through OnlineCustomerServiceHelper if the
 * account is a group account or the current time is within service hours; otherwise an offline
 * dialog lets the user leave a message.
 */
package com.sollaro.tools.mhome.impl

import android.app.Application
import android.content.Context
import android.text.Html
import android.text.format.DateUtils
import android.text.format.Time
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import cn.veldara.and.base.base.CommonDialogFragment
import cn.veldara.and.libapp.base.DialogCommonNoticeFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.OnlineCustomerServiceHelper
import com.veltavio.proxy.common.service.IHomeService
import com.sollaro.tools.mhome.helper.LateInitHelper
import com.sollaro.tools.mhome.repository.entity.EntityAppGuide
import com.sollaro.tools.mhome.repository.entity.EntityServiceTime

@Route(path = "/home/service")
class HomeServiceImpl : IHomeService {
    override fun init(context: Context?) {

    }

    override fun onCreate() {
        try {
            // Any Throwable from this late-init step is printed and swallowed, so a failure here
            // never escapes onCreate.
            LateInitHelper.initOnCreate()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun initHomeModule(context: Application) {
        try {
            // Errors are handled the same way as in onCreate, but this hook runs the init step
            // that takes the Application.
            LateInitHelper.initOnAttachBaseContext(context)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun startWxService(context: AppCompatActivity, needLogin: Boolean, isGroupAccount: Boolean) {
        val commonService = CommonServiceHelper.getCommonService()
        // Stays null when the config is absent or empty, and checkAndOpenService then falls back
        // to 10:00–18:00.
        var serviceTime: EntityServiceTime? = null
        // 客服服务时间取自应用配置中的用户指南
        val appConfig = commonService.getAppConfig("app_user_guide")
        if (!appConfig.isNullOrEmpty()) {
            val entityAppGuide = GsonUtils.fromJson(appConfig, EntityAppGuide::class.java)
            serviceTime = entityAppGuide.serviceTime
        }
        // The lambda's Boolean argument is not read; the branch below uses the captured
        // isGroupAccount.
        val startInnerService: (Boolean) -> Unit = start@{
            // The login check applies only when needLogin is true; after calling login the flow
            // stops and opens nothing.
            if (needLogin && !CommonServiceHelper.getCommonService().isPrivacyAccepted()) {
                CommonServiceHelper.login()
                return@start
            }

            // For group accounts the service opens only from the dialog's OK button; cancel does
            // nothing.
            if (isGroupAccount) {
                val span = Html.fromHtml("<br>1、单次采购<font  color='#ee3f4d'><font size=16px> <b>10台及以上</b> </font> </font>云手机，可申请团购账号特权。 <br><br>2、团购账号将获得免收手机验证码快捷登录服务特权。 <br><br>注:团购账号无法自助注销账号、销毁设备，请您务必知晓!",
                    Html.FROM_HTML_MODE_LEGACY)
                DialogCommonNoticeFragment.Builder()
                    .withTitle("团购账号开通提醒")
                    .withMessage(span)
                    .withOkBtnMsg("我要采购，立即申请")
                    .withCancelBtnMsg("我不需要，取消申请")
                    .withCallBack(object : DialogCommonNoticeFragment.OnClickCallBack {
                        override fun onOkClick(v: View?, ignore: Boolean) {
                            checkAndOpenService(context, isGroupAccount, serviceTime)
                        }

                        override fun onCancelClick(v: View?, ignore: Boolean) {

                        }
                    }).show(context.supportFragmentManager)
            } else {
                checkAndOpenService(context, false, serviceTime)
            }
        }

        startInnerService(isGroupAccount)
    }

    private fun checkAndOpenService(
        context: AppCompatActivity,
        isGroupAccount: Boolean,
        serviceTime: EntityServiceTime?,
    ) {
        // Each missing field falls back to its own default, so a partial serviceTime can mix
        // configured and default values.
        val beginHour = serviceTime?.beginHour?.toInt() ?: 10
        val beginMin = serviceTime?.beginMin?.toInt() ?: 0
        val endHour = serviceTime?.endHour?.toInt() ?: 18
        val endMin = serviceTime?.endMin?.toInt() ?: 0
        val isServiceOnline: Boolean = isInServiceHours(beginHour, beginMin, endHour, endMin)
        val url = CommonServiceHelper.getCommonService().getAppConfig("app_service_url")
        // Group accounts skip the hours check, but every path to the page directly needs a
        // non-empty URL.
        if ((isGroupAccount || isServiceOnline) && !url.isNullOrEmpty()) {
            openOnlineCustomerService(context, url)

        } else {
            // The positive button only closes the dialog; the negative button is the one that
            // opens the service URL.
            CommonDialogFragment.Builder()
                .title("客服人员不在线")
                .msg("客服在线时间为工作日10:00-18:00，建议您先查阅相关的教程文档，自行解决。如果仍然无法解决问题，可以给我们留言，我们将在收到消息后尽快为您提供帮助。")
                .positiveBtn("自行解决")
                .negativeBtn(if (url.isNullOrEmpty()) "" else "留言")
                .callBack(object : CommonDialogFragment.CPCallback<View> {
                    override fun onAgree(t: View) {

                    }

                    override fun onDisagree(t: View) {
                        // A null URL is passed on as an empty string instead of being skipped
                        // here.
                        openOnlineCustomerService(context, url ?: "")
                    }

                }).show(context.supportFragmentManager, "serviceNotOnline")
        }


    }

    private fun openOnlineCustomerService(context: AppCompatActivity, serviceUrl: String) {
        // If no customer service is available the safe call makes this a no-op.
        val onlineCustomerService = OnlineCustomerServiceHelper.getCustomerService()
        // OnlineCustomerServiceHelper answers: it opens the service page in the browser.
        onlineCustomerService?.openCustomerServiceUrl(context, serviceUrl)

    }

    private fun isInServiceHours(beginHour: Int, beginMin: Int, endHour: Int, endMin: Int): Boolean {
        val now: Long = System.currentTimeMillis()
        // The begin and end times are copied from now and keep now's seconds, so the whole end
        // minute counts: with end 18:00, 18:00:45 is online and 18:01:00 is not.
        val time = Time()
        time.set(now)

        val beginTime = Time()
        beginTime.set(now)
        beginTime.hour = beginHour
        beginTime.minute = beginMin

        val endTime = Time()
        endTime.set(now)
        endTime.hour = endHour
        endTime.minute = endMin

        // 开始时间不早于结束时间时，按跨天的服务时段处理
        return if (beginTime.before(endTime)) {
            // Both bounds are inclusive: for 10:00–18:00, 12:30 is online and 09:59 is not.
            !time.before(beginTime) && !time.after(endTime)
        } else {
            // For 22:00–06:00, begin moves back to yesterday 22:00, so 03:00 today lies between it
            // and today's 06:00 and counts as online.
            beginTime.set(beginTime.toMillis(true) - DateUtils.DAY_IN_MILLIS)
            var serviceOnline = !time.before(beginTime) && !time.after(endTime)
            val nextBeginTime = Time()
            nextBeginTime.set(beginTime.toMillis(true) + DateUtils.DAY_IN_MILLIS)
            // nextBeginTime is today's begin time, so anything from 22:00 until midnight also
            // counts as online. When begin equals end, every time of day matches.
            serviceOnline = serviceOnline || !time.before(nextBeginTime)
            serviceOnline
        }
    }
}
