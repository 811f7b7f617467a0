/*
 * Builds a settings screen from a lazily inflated view binding. onUiInit registers an update
 * callback, wires five rows to onClick through a debounced listener and shows the app version
 * name. onClick dispatches by view id: it copies the service phone number, starts an update check,
 * or opens the permission, account or about screens. The freshLaunch flag is shared between
 * onClick and the callback registered in onUiInit, and it decides whether that callback shows a
 * toast.
 */
package com.sollaro.tools.mhome.ui

import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import android.text.format.Time
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.FApp
import cn.veldara.and.base.base.FBaseActivity
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.extensions.hideKeyboard
import cn.veldara.and.libapp.extensions.setPageTitle
import cn.veldara.and.libapp.util.SingleClickUtils
import cn.veldara.and.libapp.xupdate.AppUpdateHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.OnlineCustomerServiceHelper
import com.sollaro.tools.mhome.databinding.ActHomeUserBinding
import com.sollaro.tools.mhome.helper.ClipboardUtil

@Route(path = "/home/act/ActUserSettings")
class ActUserSettings : FBaseActivity(),  View.OnClickListener {

    private val binding: ActHomeUserBinding by lazy { ActHomeUserBinding.inflate(layoutInflater) }
    /**
     * The update callback from onUiInit shows its toast only while this is false, either after an
     * update tap or when onUiInit ran with saved state.
     */
    private var freshLaunch = true

    /**
     * Takes both bounds on today's date and checks inclusively. If begin is not before end, the
     * range counts as crossing midnight, so equal bounds cover the whole day.
     */
    private fun isWithinTimeRange(
        beginHour: Int,
        beginMin: Int,
        endHour: Int,
        endMin: Int
    ): Boolean {
        val nowMillis = System.currentTimeMillis()

        val now = Time()
        now.set(nowMillis)

        // begin of the range
        val begin = Time()
        begin.set(nowMillis)
        begin.hour = beginHour
        begin.minute = beginMin

        // end of the range
        val end = Time()
        end.set(nowMillis)
        end.hour = endHour
        end.minute = endMin

        if (begin.before(end)) {
            // normal case
            return !(now.before(begin) || now.after(end))
        } else {
            // the time range crosses 0:00
            // two cases count:
            // now >= begin - 1 day && now <= end
            // now >= begin

            begin.set(begin.toMillis(true) - DateUtils.DAY_IN_MILLIS)
            // For example, with 22:00–06:00 at 03:00, begin has moved to yesterday 22:00, so 03:00
            // lies inside and the result is true.
            if (!(now.before(begin) || now.after(end))) {
                return true
            }
            // At 23:00 the first check fails because 23:00 is after 06:00. Begin returns to today
            // 22:00, and 23:00 is not before it, so the result is true.
            begin.set(begin.toMillis(true) + DateUtils.DAY_IN_MILLIS)
            return !(now.before(begin))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.sollaro.tools.mhome.R.id.action_my_service -> {
                // 客服热线
                ClipboardUtil.copyText(FApp.instance, binding.servicePhoneView.text.toString())
                FToast.show("客服电话已复制到剪贴板")
            }
            com.sollaro.tools.mhome.R.id.action_my_update -> {
                // 检查版本更新 检查时返回提醒，避免弹出多个toast
                freshLaunch = false
                // "当前已是最新版本" comes from the failure listener set in onUiInit (freshLaunch is false now).
                AppUpdateHelper.checkForUpdate(this, showLoading = true)
            }
            com.sollaro.tools.mhome.R.id.action_my_permission -> {
                // 应用权限
                CommonServiceHelper.openApplyPermission(this)
            }
            com.sollaro.tools.mhome.R.id.action_my_account -> {
                // 账号管理
                CommonServiceHelper.openUserManager()
            }
            com.sollaro.tools.mhome.R.id.action_my_about -> {
                // 关于
                ActAbout.start(this)
            }
        }
    }

    override fun onUiInit(savedInstanceState: Bundle?) {
        // A restored activity starts with the flag false, so the callback can toast without a new
        // tap.
        freshLaunch = savedInstanceState == null

        setPageTitle("设置")
        hideKeyboard()

        AppUpdateHelper.init(FApp.instance) {
            if (!freshLaunch) {
                FToast.show("当前已是最新版本")
            }
        }
        // Taps that come within the default interval of the last handled one are dropped, which
        // keeps a double tap from starting a second update check.
        binding.myUpdateView.setSingleClickListener(::onClick)
        binding.myPermissionView.setSingleClickListener(::onClick)
        binding.myAccountView.setSingleClickListener(::onClick)
        binding.myAboutView.setSingleClickListener(::onClick)

        binding.myServiceView.setSingleClickListener(::onClick)
        binding.versionCodeView.text = "v${AppUtils.getAppVersionName()}"
    }

    private fun openCustomerService(url: String) {
        // Does nothing when getCustomerService returns null.
        OnlineCustomerServiceHelper.getCustomerService()?.openCustomerServiceUrl(this, url)
    }

    // ignores clicks that come sooner than the default interval after the last handled one
    private fun View.setSingleClickListener(onClick: (View) -> Unit) {
        val interval = SingleClickUtils.getDefaultInterval()
        setOnClickListener { view ->
            if (view != null) {
                // Each view keeps its own last-handled time in a tag. A missing tag reads as 0, so
                // the first tap passes.
                val lastClick = view.getTag(R.id.tag_single_click_tag_last_click_trigger_millis) as? Long ?: 0L
                if (SystemClock.uptimeMillis() - lastClick >= interval) {
                    // Uptime rather than wall-clock time is used, so changing the device clock
                    // does not shift the interval.
                    view.setTag(R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis())
                    onClick(view)
                }
            }
        }
    }

    /**
     * Returns the same lazily inflated binding whose views onUiInit configures.
     */
    override fun getViewBinding(): ViewBinding? = binding
}
