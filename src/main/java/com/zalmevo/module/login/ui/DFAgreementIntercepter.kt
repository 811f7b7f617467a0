/*
 * Shows a full-screen, non-cancelable dialog asking the user to accept the privacy policy, user
 * agreement and children's information protection agreement, and reports the choice through
 * OnCallback. showDialog creates the fragment, attaches the optional callback and shows it.
 * initData blocks back presses and outside touches, then initContent builds text whose three
 * linked titles hand off to CommonServiceHelper. Either button sends a Boolean to the callback and
 * then dismisses the dialog.
 */
package com.zalmevo.module.login.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.CloudBaseDialogFragment
import cn.veldara.and.libapp.extensions.FBinding
import cn.veldara.and.libapp.helper.DisplayHelper
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.zalmevo.module.login.R
import com.zalmevo.module.login.databinding.DialogAgreementInterceptorBinding

/**
 * 协议弹窗
 */
class DFAgreementIntercepter : CloudBaseDialogFragment() {

    private val loginServiceHelper by lazy {
        CommonServiceHelper
    }
    val mFBinding: DialogAgreementInterceptorBinding by FBinding<DialogAgreementInterceptorBinding>()

    companion object {
        // The arguments are an empty Bundle, and this class reads nothing back from it.
        fun newInstance(): DFAgreementIntercepter {
            val args = Bundle()
            val fragment = DFAgreementIntercepter()
            fragment.arguments = args
            return fragment
        }

        // With a null onCallback the callback stays null, so either button only dismisses the
        // dialog. The tag "DFAgreement" identifies the shown fragment in the FragmentManager.
        fun showDialog(fragmentManager: FragmentManager, onCallback: OnCallback?) {
            val dialog = newInstance()
            onCallback?.let {
                dialog.callback = it
            }
            dialog.show(fragmentManager, "DFAgreement")
        }
    }

    /**
     * 同意
     */
    private fun agreePrivacy(view: View) {
        // The dialog is dismissed even with no callback, as back and outside touches are blocked.
        // The result goes to the callback before dismissAllowingStateLoss, which avoids a crash if
        // state was already saved.
        callback?.onAgreementResult(true)
        dismissAllowingStateLoss()
    }

    /**
     * 不同意
     */
    private fun disagreePrivacy(view: View) {
        // Works like agreePrivacy but passes false, so both answers close the dialog the same way.
        callback?.onAgreementResult(false)
        dismissAllowingStateLoss()
    }

    private fun initContent() {
        mFBinding.tvAgreeTopic.setTextColor(Color.parseColor("#333333"))
        mFBinding.tvAgreeTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        mFBinding.tvAgreeTopic.setLineSpacing(0f, 1.4f)// 设置行距
        // Only the bottom padding is set, as 10dp converted to pixels. This call replaces any
        // padding the layout gave on all four sides.
        mFBinding.tvAgreeTopic.setPadding(0, 0, 0, DisplayHelper.dp2px(requireContext(), 10f))
        mFBinding.tvAgreeTopic.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        val privacy = SpannableString("《隐私政策》")
        // Colour and click cover the whole title, from 0 to privacy.length, including the brackets.
        privacy.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.argeement_3DB5F4
                )
            ), 0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // updateDrawState never calls super, so the default link colour is not applied. It only
        // turns off the underline, and the ForegroundColorSpan above supplies the colour. A tap
        // asks the helper to open the privacy policy.
        privacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                loginServiceHelper.openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false//去除超链接的下划线
            }
        }, 0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val protocol = SpannableString("《用户协议》")
        protocol.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.argeement_3DB5F4
                )
            ), 0, protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Follows the same pattern as privacy, but a tap opens the user agreement.
        protocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                loginServiceHelper.openUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false//去除超链接的下划线
            }
        }, 0, protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val young = SpannableString("《儿童个人信息保护协议》")
        young.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.argeement_3DB5F4
                )
            ), 0, young.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Follows the same pattern again, and a tap opens the children's page through the helper.
        young.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                loginServiceHelper.openChildrenPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false//去除超链接的下划线
            }
        }, 0, young.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The append order fixes the visible text. young sits between the two young-user string
        // resources.
        mFBinding.tvAgreeTopic.append("您需要同意")
        mFBinding.tvAgreeTopic.append(privacy)
        mFBinding.tvAgreeTopic.append("、")
        mFBinding.tvAgreeTopic.append(protocol)
        mFBinding.tvAgreeTopic.append("内容，才能使用完整功能。")
        // Two line breaks leave one empty line between the consent sentence and the young-user
        // paragraph.
        mFBinding.tvAgreeTopic.append("\n")
        mFBinding.tvAgreeTopic.append("\n")
        mFBinding.tvAgreeTopic.append(resources.getText(R.string.privacy_young_1))
        mFBinding.tvAgreeTopic.append(young)
        mFBinding.tvAgreeTopic.append(resources.getText(R.string.privacy_young_2))
        // A single break puts the closing sentence on the next line, with no blank line before it.
        mFBinding.tvAgreeTopic.append("\n")

        mFBinding.tvAgreeTopic.append("若您不同意相关政策，很遗憾我们将只能为您提供基础服务。")

        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpans,
        // and none of the three titles would respond.
        mFBinding.tvAgreeTopic.movementMethod = LinkMovementMethod.getInstance()        // 开始响应点击事件
        mFBinding.tvAgreeTopic.highlightColor = Color.TRANSPARENT                       // 设置点击后的颜色为透明，否则会一直出现高亮
    }

    /**
     * Gives the base class the binding produced by the FBinding delegate.
     */
    override fun getViewBinding(): ViewBinding? {
        return mFBinding
    }

    /**
     * Only calls super, since the arguments from newInstance hold no extras.
     */
    override fun onBundleExtras(args: Bundle) {
        super.onBundleExtras(args)
    }

    override fun initView(bundle: Bundle?) {
        mFBinding.agreeView.setOnClickListener {
            agreePrivacy(it)
        }
        mFBinding.disagreeView.setOnClickListener {
            disagreePrivacy(it)
        }
    }

    override fun initDialog() {
        // dialog can be null, and then the window setup is skipped. A transparent background and
        // MATCH_PARENT in both directions make the window cover the screen, so the layout alone
        // draws the visible card.
        val window = dialog?.window
        if (null != window) {
            window.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setWindowAnimations(R.style.CenterInDialogAnimation)
        }
    }

    override fun initData(bundle: Bundle?) {
        // These two calls work together with the key listener below, so neither a cancel nor an
        // outside touch closes the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes both the down and up back events. Every other
        // key returns false and is handled normally.
        dialog?.setOnKeyListener { _: DialogInterface, keyCode: Int, _: KeyEvent? -> keyCode == KeyEvent.KEYCODE_BACK }

        // initContent appends to the text view instead of replacing its text, so a second call on
        // the same view would repeat the whole message.
        initContent()
    }

    /**
     * Only showDialog sets this, and it is not stored in the arguments Bundle. A fragment rebuilt
     * by the FragmentManager therefore starts with it null.
     */
    var callback: OnCallback? = null

    interface OnCallback {
        /**
         * agree is true from agreeView and false from disagreeView.
         */
        fun onAgreementResult(agree: Boolean)
    }
}
