/*
 * Shows a help screen with a configurable guide title, a list of guide entries that open web
 * pages, and an online customer-service entry. On UI init it reads the "app_user_guide" config
 * JSON and from it fills the title, the service-hours label and the guide list. It keeps the
 * parsed service time for the chat click handler. A tap on the chat row checks privacy acceptance,
 * then the service hours and a configured service URL. It either opens the chat, shows an offline
 * dialog, or starts login.
 */
package com.sollaro.tools.mhome.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import android.text.format.Time
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.CommonDialogFragment
import cn.veldara.and.libapp.base.VBaseFragment
import cn.veldara.and.libapp.common.decoration.RecyclerViewSpaceItemDecoration
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate
import cn.veldara.and.libapp.extensions.Method
import cn.veldara.and.libapp.helper.DisplayHelper
import cn.veldara.and.libapp.util.SingleClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.OnlineCustomerServiceHelper
import com.sollaro.tools.mhome.R
import com.sollaro.tools.mhome.databinding.FragHomeTeachBinding
import com.sollaro.tools.mhome.repository.entity.EntityAppGuide
import com.sollaro.tools.mhome.repository.entity.EntityServiceTime
import com.sollaro.tools.mhome.repository.entity.EntityUserGuide

class FragTeach : VBaseFragment() {

    // The binding is created through its static factory, looked up by name
    private val vBinding: FragHomeTeachBinding by FragmentBindingDelegate {
        val method = Method.INFLATE
        if (method == Method.BIND) {
            FragHomeTeachBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView()) as FragHomeTeachBinding
        } else {
            FragHomeTeachBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as FragHomeTeachBinding
        }
    }
    /**
     * Created in initGuideAdapter, which onUiInit calls before it reads the config, so the
     * isInitialized check below holds on that path.
     */
    private lateinit var guideAdapter: BaseQuickAdapter<EntityUserGuide, BaseViewHolder>
    /**
     * Resolved on first use; onUiInit reads it for both the video icon and the guide filter.
     */
    private val loginService by lazy {
        CommonServiceHelper.getCommonService()
    }

    override fun initViewBinding(): ViewBinding? {
        return vBinding
    }

    private fun initGuideAdapter() {
        guideAdapter = object : BaseQuickAdapter<EntityUserGuide, BaseViewHolder>(
            R.layout.item_user_guide, arrayListOf()
        ) {
            override fun convert(holder: BaseViewHolder, item: EntityUserGuide) {
                holder.setText(R.id.item_user_guide_title, item.title)
                // The interval is read again each time a row is bound, so each row's listener uses
                // the value current at bind time.
                val clickInterval = SingleClickUtils.getDefaultInterval()
                holder.getView<View>(R.id.item_user_guide).setOnClickListener { view ->
                    if (view != null) {
                        // Ignore clicks that come sooner than the interval after the last accepted one
                        val tagId = cn.veldara.and.libapp.R.id.tag_single_click_tag_last_click_trigger_millis
                        // The last accepted click time is stored as a view tag. A view with no tag
                        // reads as 0, so its first click always passes.
                        val lastClickMillis = view.getTag(tagId) as? Long ?: 0L
                        if (SystemClock.uptimeMillis() - lastClickMillis >= clickInterval) {
                            view.setTag(tagId, SystemClock.uptimeMillis())
                            CommonServiceHelper.openWebPage(item.linkUrl, "教程")
                        }
                    }
                }
            }
        }
        vBinding.qaList.adapter = guideAdapter
        vBinding.qaList.addItemDecoration(
            RecyclerViewSpaceItemDecoration.Builder(requireContext())
                .setMarginTop(
                    DisplayHelper.dp2px(requireContext(), 1f)
                ).setPaddingStart(
                    DisplayHelper.dp2px(requireContext(), 20f)
                ).setPaddingEnd(
                    DisplayHelper.dp2px(requireContext(), 20f)
                ).setColor(Color.parseColor("#F3F5F9")).build()
        )
    }

    /**
     * Set only when the guide config parses; while it stays null the chat handler falls back to
     * 10:00–18:00.
     */
    private var serviceTime: EntityServiceTime? = null;

    override fun onUiInit(savedInstanceState: Bundle?) {
        // The video guide icon is hidden while a trial is active.
        vBinding.videoGuideIcon.isVisible = (!loginService.isTrialActive())
        initGuideAdapter()
        val appConfigService = CommonServiceHelper.getCommonService()
        val guideStr = appConfigService.getAppConfig("app_user_guide")
        // When "app_user_guide" is absent, the title, hours label and list keep their layout
        // defaults.
        val entityAppConfig = if (guideStr == null) {
            null;
        } else {
            GsonUtils.fromJson(guideStr, EntityAppGuide::class.java)
        }
        if (entityAppConfig != null) {
            vBinding.titleText.text = entityAppConfig.guideTitle
            serviceTime = entityAppConfig.serviceTime;
            vBinding.serviceTimeText.text = "在线客服（${entityAppConfig.serviceTime.beginHour}:${entityAppConfig.serviceTime.beginMin}-${entityAppConfig.serviceTime.endHour}:${entityAppConfig.serviceTime.endMin}）"
            if (::guideAdapter.isInitialized) {
                // During a trial, guides whose auditStatus is "1" are dropped. Otherwise only
                // guides with an empty title are dropped.
                guideAdapter.setList(entityAppConfig.userGuides.filter {
                    if (loginService.isTrialActive()) {
                        it.auditStatus != "1"
                    } else {
                        it.title.isNotEmpty();
                    }
                })
            }
        }

        val rlServiceChat = vBinding.serviceChatLayout
        rlServiceChat.setOnClickListener {
            // The row stays unclickable for 1000 ms after a tap, which blocks repeat taps that
            // would open several dialogs or chats.
            rlServiceChat.isClickable = false
            if (CommonServiceHelper.getCommonService().isPrivacyAccepted()) {
                // Each missing hour or minute falls back on its own, so a config with only
                // beginHour 9 gives the window 9:00–18:00.
                val currentInTimeScope = isCurrentInTimeScope(
                    serviceTime?.beginHour?.toInt() ?: 10,
                    serviceTime?.beginMin?.toInt() ?: 0,
                    serviceTime?.endHour?.toInt() ?: 18,
                    serviceTime?.endMin?.toInt() ?: 0
                )
                val serviceUrl = CommonServiceHelper.getCommonService().getAppConfig("app_service_url")
                // The chat opens only inside the hours and with a non-empty "app_service_url".
                // Otherwise the offline dialog is shown.
                if (currentInTimeScope && !serviceUrl.isNullOrEmpty()) {
                    openServiceChat(serviceUrl)
                } else {
                    CommonDialogFragment.Builder()
                        .title("客服人员不在线")
                        .msg("客服在线时间为工作日10:00-18:00，建议您先查阅相关的教程文档，自行解决。如果仍然无法解决问题，可以给我们留言，我们将在收到消息后尽快为您提供帮助。")
                        .positiveBtn("自行解决")
                        .negativeBtn(if (serviceUrl.isNullOrEmpty()) "" else "留言")
                        .callBack(object : CommonDialogFragment.CPCallback<View> {
                            override fun onAgree(t: View) {

                            }

                            override fun onDisagree(t: View) {
                                // The dialog's negative button leads to openServiceChat. A null
                                // URL is passed on as an empty string.
                                openServiceChat(serviceUrl ?: "");
                            }
                        })
                        .show(parentFragmentManager, "serviceNotOnline")
                }
            } else {
                // Without privacy acceptance, no hours check is made and login is started.
                CommonServiceHelper.login()
            }
            // Re-enables the row on every path, including the dialog and login branches.
            rlServiceChat.postDelayed({
                rlServiceChat.isClickable = true
            }, 1000)
        }
    }

    /**
     * Does nothing when no customer service instance is returned.
     */
    private fun openServiceChat(serviceUrl: String) {
        OnlineCustomerServiceHelper.getCustomerService()
            ?.openCustomerServiceUrl(requireContext(), serviceUrl)
    }

    /**
     * Builds begin and end times on today's date from the given hour and minute, then compares
     * them with the current local time. Both bounds are inclusive.
     */
    private fun isCurrentInTimeScope(
        beginHour: Int, beginMin: Int, endHour: Int, endMin: Int
    ): Boolean {
        var result = false;
        val nowMillis = (System.currentTimeMillis())
        val now = Time()
        now.set(nowMillis);

        val beginTime = Time()
        beginTime.set(nowMillis)
        beginTime.hour = beginHour
        beginTime.minute = beginMin

        val endTime = Time()
        endTime.set(nowMillis)
        endTime.hour = endHour
        endTime.minute = endMin
        // When the begin time is before the end time, the window lies within one day. For example,
        // 10:00–18:00 at 18:00 counts as inside.
        if (beginTime.before(endTime)) {
            //普通情况
            result = !now.before(beginTime) && !now.after(endTime)
        } else {
            //跨天
            val yesterdayBeginTime = Time()
            // Equal begin and end times also reach this branch. For a window of 22:00–06:00, this
            // check covers last night's 22:00 up to today's 06:00, so 03:00 returns true.
            yesterdayBeginTime.set(beginTime.toMillis(true) - DateUtils.DAY_IN_MILLIS)
            if (!now.before(yesterdayBeginTime) && !now.after(endTime)) {
                return true
            }
            val tomorrowBeginTime = Time()
            tomorrowBeginTime.set(beginTime.toMillis(true) + DateUtils.DAY_IN_MILLIS)
            if (!now.before(beginTime) && !now.after(tomorrowBeginTime)) {
                return true
            }
            return false
        }
        return result
    }

    companion object {
        /**
         * The arguments bundle is empty, and this fragment reads no arguments.
         */
        fun newInstance(): FragTeach {
            val args = Bundle()

            val fragment = FragTeach()
            fragment.arguments = args
            return fragment
        }
    }

}
