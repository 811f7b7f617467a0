/*
 * Renders the "mine" tab: a user header, a message badge, a version label and a set of menu
 * entries that all go through one click handler. onUiInit binds every clickable view to onClick
 * through setSingleClick. It fills the header once, then fills it again each time the login-state
 * LiveData emits. setUserVisibleHint also refills the header when the tab becomes visible with a
 * blank name. Header content depends on commonService.isPrivacyAccepted(), and tab switching goes
 * through the activity-scoped ViewModelHome.
 */
package com.sollaro.tools.mhome.ui.fragments

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.libapp.base.VBaseFragment
import cn.veldara.and.libapp.extensions.FBinding
import cn.veldara.and.libapp.extensions.observeLiveData
import cn.veldara.and.libapp.util.StringHelper
import cn.veldara.and.libapp.extensions.setSingleClick
import cn.veldara.and.libapp.xupdate.AppUpdateHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.veltavio.proxy.common.entity.UserInfoData
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.PaymentServiceHelper
import com.veltavio.proxy.common.helper.VPhoneServiceHelper
import com.veltavio.proxy.common.service.ICommonService
import com.sollaro.tools.mhome.R
import com.sollaro.tools.mhome.databinding.FragHomeMineBinding
import com.sollaro.tools.mhome.repository.viewmodel.ViewModelHome
import com.sollaro.tools.mhome.ui.ActAbout

class FragMine : VBaseFragment(), View.OnClickListener {

    companion object {
        /**
         * The fragment is always created with an empty arguments Bundle.
         */
        fun newInstance() = FragMine().apply { arguments = Bundle() }
    }

    private val vBinding by FBinding<FragHomeMineBinding>()

    /**
     * The lookup is lazy, so it runs on first use from onUiInit, onClick or setUserVisibleHint.
     */
    private val commonService: ICommonService by lazy { CommonServiceHelper.getCommonService() }
    /**
     * The view model is scoped to the host activity, so values posted here reach the activity's
     * observers.
     */
    private val vmHome by activityViewModels<ViewModelHome>()

    /**
     * A null, zero or negative count clears the text and hides both badge views. INVISIBLE keeps
     * their layout space. For example, 3 shows "3" with the icon.
     */
    private fun dealUserMsg(msgNum: Int?) {
        if (msgNum != null && msgNum > 0) {
            vBinding.userNumText.text = msgNum.toString()
            vBinding.userMsgIcon.visibility = View.VISIBLE
            vBinding.userNumText.visibility = View.VISIBLE
        } else {
            vBinding.userNumText.text = ""
            vBinding.userMsgIcon.visibility = View.INVISIBLE
            vBinding.userNumText.visibility = View.INVISIBLE
        }
    }

    /**
     * With privacy accepted, it shows the masked nickname and user code, or the masked device id
     * and session key when there is no user info. Otherwise it hides the id row and puts an
     * underlined prompt in the name field.
     */
    private fun updateUserStatus(userInfo: UserInfoData?) {
        if (commonService.isPrivacyAccepted()) {
            if (userInfo != null) {
                vBinding.userNameText.text = StringHelper.maskPhoneNumber(userInfo.nickname)
                vBinding.userIdText.text = StringHelper.maskPhoneNumber(userInfo.userCode)
            } else {
                vBinding.userNameText.text = StringHelper.maskPhoneNumber(commonService.getDeviceId())
                vBinding.userIdText.text = StringHelper.maskPhoneNumber(commonService.getSessionKey())
            }
            vBinding.deviceStatusIcon.visibility = View.VISIBLE
            vBinding.userIdKeyText.visibility = View.VISIBLE
            vBinding.userIdText.visibility = View.VISIBLE
        } else {
            vBinding.deviceStatusIcon.visibility = View.INVISIBLE
            vBinding.userIdKeyText.visibility = View.INVISIBLE
            vBinding.userIdText.visibility = View.INVISIBLE
            // Underlined "click to log in" prompt
            val builder = SpannableStringBuilder()
            // The builder is new, so start is 0 and the span covers exactly the appended text.
            val start = builder.length
            builder.append("点击登录")
            builder.setSpan(UnderlineSpan(), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            vBinding.userNameText.text = SpannedString(builder)
        }
    }

    /**
     * Dispatches by view id for the views wired in onUiInit.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.action_home_user_msg, R.id.action_home_user_num -> {}
            R.id.action_my_permission -> {
                CommonServiceHelper.openApplyPermission(requireActivity())
            }
            R.id.action_mine_vphone_buy -> {
                PaymentServiceHelper.openVipStore(fromModule = "我的_购买云机", renewOrder = false)
            }
            R.id.action_my_update -> {
                // The trailing lambda only shows a toast; when it runs is decided inside
                // AppUpdateHelper.
                AppUpdateHelper.checkUpdateIfAgreed(requireContext(), showLoading = true) {
                    showToast("当前已是最新版本")
                }
            }
            R.id.action_my_service -> {
                // Index 2 asks the activity to switch tabs; postValue delivers the value later on
                // the main thread.
                vmHome.showTabIndex.postValue(2)
            }
            R.id.action_my_setting -> {
                CommonServiceHelper.openMoreSettings()
            }
            R.id.action_my_vphones -> {
                VPhoneServiceHelper.doNothing()
            }
            R.id.action_my_account -> {
                CommonServiceHelper.openUserManager()
            }
            R.id.action_my_about -> {
                ActAbout.start(requireContext())
            }
            R.id.tv_home_user_name -> {
                // Login is offered only in the state where updateUserStatus shows the login
                // prompt.
                if (!commonService.isPrivacyAccepted()) {
                    CommonServiceHelper.login()
                }
            }
            R.id.tv_home_user_id -> {
                // Copies the text as displayed, so the masked value is what lands on the
                // clipboard.
                ClipboardUtils.copyText(vBinding.userIdText.text.toString())
                FToast.show("已复制到剪切板！")
            }
        }
    }

    override fun onUiInit(savedInstanceState: Bundle?) {
        vBinding.vphoneBuyLayout.setSingleClick { onClick(it) }
        vBinding.updateLayout.setSingleClick { onClick(it) }
        vBinding.permissionLayout.setSingleClick { onClick(it) }
        vBinding.serviceText.setSingleClick { onClick(it) }
        vBinding.settingText.setSingleClick { onClick(it) }
        vBinding.vphonesLayout.setSingleClick { onClick(it) }
        vBinding.userMsgIcon.setSingleClick { onClick(it) }
        vBinding.userNumText.setSingleClick { onClick(it) }
        vBinding.accountLayout.setSingleClick { onClick(it) }
        vBinding.aboutLayout.setSingleClick { onClick(it) }
        vBinding.userNameText.setSingleClick { onClick(it) }
        vBinding.userIdText.setSingleClick { onClick(it) }

        // The version name gets a "v" prefix, so 1.2.0 becomes "v1.2.0".
        vBinding.versionCodeText.text = "v${AppUtils.getAppVersionName()}"

        updateUserStatus(commonService.getUserInfo())

        // The emitted value is ignored; each emission re-reads getUserInfo and redraws the header.
        observeLiveData(commonService.observeLoginState()) {
            updateUserStatus(commonService.getUserInfo())
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            // A blank name means the header was never filled, and only then is it refreshed.
            val username = vBinding.userNameText.text.toString().trim()
            if (isVisibleToUser && username.isEmpty()) {
                updateUserStatus(commonService.getUserInfo())
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Hands the delegated binding to the base fragment.
     */
    override fun initViewBinding(): ViewBinding? = vBinding
}
