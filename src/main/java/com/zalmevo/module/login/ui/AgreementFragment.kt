/*
 * Shows a consent screen that combines styled agreement text with tappable policy links and a list
 * of permission explanations, and reports the user's choice through a callback. When the UI is set
 * up, click listeners are attached first, then the adapter is created, then the text is built and
 * the list is filled. The list step relies on the adapter already existing. Back presses are
 * consumed while the fragment is attached, so the agree and disagree buttons are the only way to
 * answer.
 */
package com.zalmevo.module.login.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.FBaseFragment
import cn.veldara.and.libapp.extensions.FBinding
import cn.veldara.and.libapp.extensions.Method
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.zalmevo.module.login.R
import com.zalmevo.module.login.databinding.DialogAgreementV2Binding
import com.zalmevo.module.login.helper.NTHelper
import com.zalmevo.module.login.repository.entity.PermissionPolo
import com.zalmevo.module.login.ui.adapter.AdapterPermissions

class AgreementFragment : FBaseFragment() {

    /**
     * Assigned in initAdapter. initContent checks isInitialized before using it, because reading a
     * lateinit field too early throws.
     */
    lateinit var mAdapter: AdapterPermissions
    /**
     * Optional listener. If it is never set, both buttons still respond to taps but report
     * nothing.
     */
    var callback: OnCallback? = null

    interface OnCallback {
        fun onResult(agree: Boolean)
    }

    /**
     * Inflated through the FBinding delegate and handed to the base class by initViewBinding.
     */
    val mFBinding: DialogAgreementV2Binding by FBinding(Method.INFLATE)
    override fun initViewBinding(): ViewBinding? { return mFBinding }

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment carries no arguments.
         */
        fun newInstance(): AgreementFragment {
            val args = Bundle()
            val fragment = AgreementFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds a fresh list of seven title and description pairs, numbered 1 to 7 in their titles,
     * on every call.
     */
    private fun getPermissionItemList(): List<PermissionPolo> {
        val permissionPoloList: MutableList<PermissionPolo> = ArrayList()
        permissionPoloList.add(PermissionPolo("1、储存权限（含SD卡数据）", "用于存储应用使用过程中的缓存数据"))
        permissionPoloList.add(PermissionPolo("2、电话权限", "使用电话权限收集号信息，设备序列号、设备IP、IMEI、Android ID、OAID、IMSI、ICCID、MAC地址、应用运行中的进程信息、用于统计应用的运行状态和稳定性。"))
        permissionPoloList.add(PermissionPolo("3、软件安装列表和安装包信息", "软件安装列表和安装包信息，用于添加应用到到虚拟机。"))
        permissionPoloList.add(PermissionPolo("4、相机权限", "使用虚拟机时，虚拟机应用需要该权限以实现必要功能，如：微信聊天视频连线功能。"))
        permissionPoloList.add(PermissionPolo("5、位置信息", "使用虚拟机时，虚拟机应用需要该权限以实现必要功能，如: 微信位置共享。"))
        permissionPoloList.add(PermissionPolo("6、录音/麦克风权限", "使用虚拟机时，虚拟机应用需要该权限以实现必要功能，如：微信音频通话。"))
        permissionPoloList.add(PermissionPolo("7、粘贴板(剪贴板/剪切板)权限", "用于联系客服时复制客服电话号码到粘贴板以便联系客服。"))
        return permissionPoloList
    }

    private fun initAdapter() {
        // 授权信息
        mAdapter = AdapterPermissions()
        mFBinding.permissionRecyclerView.setAdapter(mAdapter)
        // Starts the list empty. The real items are supplied at the end of initContent.
        mAdapter.setList(ArrayList())
    }

    private fun initContent() {
        // 协议
        mFBinding.contentView.setTextColor(Color.parseColor("#000000"))
        mFBinding.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        mFBinding.contentView.setLineSpacing(0f, 1.2f)
        // Converts 10 dp to pixels and truncates to Int for the bottom padding.
        mFBinding.contentView.setPadding(0, 0, 0, NTHelper.dpToPx(10f, resources).toInt())
        mFBinding.contentView.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)

        //隐私政策
        val privacy = SpannableString("《隐私政策》")
        // Colors the whole string with the link color resource. The ClickableSpan below turns off
        // underlining, so this color is the only visual sign of the link.
        privacy.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.argeement_3DB5F4
                )
            ), 0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Spans the full string, so tapping any character opens the privacy policy.
        privacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonServiceHelper.openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Same color and click pattern as the privacy link, opening the user agreement instead.
        val protocol = SpannableString("《用户协议》")
        protocol.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.argeement_3DB5F4
                )
            ), 0, protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        protocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonServiceHelper.openUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Same pattern again, opening the children's page.
        val young = SpannableString("《儿童个人信息保护协议》")
        young.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.argeement_3DB5F4
                )
            ), 0, young.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        young.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonServiceHelper.openChildrenPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, young.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Builds the text in this order: intro, privacy link, connector, agreement link, more
        // text, a blank line, the children's text with its link and a full stop, another blank
        // line, then closing text. Each append adds after whatever text the view already holds.
        mFBinding.contentView.append(resources.getText(R.string.privacy_agreement1))
        mFBinding.contentView.append(privacy)
        mFBinding.contentView.append("和")
        mFBinding.contentView.append(protocol)
        mFBinding.contentView.append(resources.getText(R.string.privacy_agreement2))
        mFBinding.contentView.append("\n")
        mFBinding.contentView.append("\n")
        mFBinding.contentView.append(resources.getText(R.string.privacy_young_1))
        mFBinding.contentView.append(young)
        mFBinding.contentView.append("。")
        mFBinding.contentView.append("\n")
        mFBinding.contentView.append("\n")
        mFBinding.contentView.append(resources.getText(R.string.privacy_agreement3))
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        mFBinding.contentView.setMovementMethod(LinkMovementMethod.getInstance())
        // Keeps a tapped link from showing a colored highlight background.
        mFBinding.contentView.highlightColor = Color.TRANSPARENT

        // Fills the permission list only if initAdapter has already run.
        if (this::mAdapter.isInitialized) {
            mAdapter.setList(getPermissionItemList())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Consumes back presses without doing anything
        val swallowBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, swallowBackCallback)
    }

    override fun onUiInit(savedInstanceState: Bundle?) {
        // Both buttons only forward a result and never close the screen. Closing is left to
        // whoever receives the callback.
        mFBinding.agreeView.setOnClickListener(this::agreePrivacy)
        mFBinding.disagreeView.setOnClickListener(this::disagreePrivacy)
        // Must run before initContent, or the permission list stays empty.
        initAdapter()
        initContent()
    }

    private fun agreePrivacy(view: View) {
        callback?.onResult(true)
    }

    private fun disagreePrivacy(view: View) {
        callback?.onResult(false)
    }

}
