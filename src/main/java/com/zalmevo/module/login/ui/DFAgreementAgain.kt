/*
 * Shows a dialog that cannot be cancelled and asks the user again to accept three agreements
 * before service continues. show stores the OnCallback on a new instance and attaches it under the
 * tag "DFAgreement". initData locks the dialog open and builds a single text block with three
 * clickable link spans, each opening its page through CommonServiceHelper. initView wires the two
 * buttons, and each reports true or false through the callback before dismissing.
 */
package com.zalmevo.module.login.ui

import android.content.DialogInterface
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
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import cn.veldara.and.base.base.CloudBaseDialogFragment
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate
import cn.veldara.and.libapp.extensions.Method

import com.zalmevo.module.login.R
import com.zalmevo.module.login.databinding.DialogAgreementAgainBinding
import com.zalmevo.module.login.helper.NTHelper
import com.veltavio.proxy.common.helper.CommonServiceHelper

class DFAgreementAgain : CloudBaseDialogFragment() {

    companion object {
        fun newInstance(): DFAgreementAgain {
            val bundle = Bundle()
            val dfAgreement = DFAgreementAgain()
            dfAgreement.arguments = bundle
            return dfAgreement
        }

        /**
         * The callback is kept only in the instance field, not in the arguments bundle, so a
         * fragment that the system recreates from its saved state starts with callback null.
         */
        fun show(fragmentManager: FragmentManager, onCallback: OnCallback?) {
            val fragment = newInstance()
            fragment.callback = onCallback

            fragment.show(fragmentManager, "DFAgreement")
        }
    }

    var callback: OnCallback? = null;
    interface OnCallback {
        fun onAgreementResult(agree: Boolean)
    }

    // The binding is created reflectively through the generated binding's static bind or inflate factory
    val mFBinding: DialogAgreementAgainBinding by FragmentBindingDelegate {
        // method is always INFLATE, so the inflate branch runs with this fragment's
        // layoutInflater, and the bind branch, which would need an existing view from
        // requireView(), is never taken.
        val method = Method.INFLATE
        if (method == Method.BIND) {
            DialogAgreementAgainBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView()) as DialogAgreementAgainBinding
        } else {
            DialogAgreementAgainBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as DialogAgreementAgainBinding
        }
    }

    override fun getViewBinding(): ViewBinding? {
        return mFBinding
    }

    override fun onBundleExtras(extras: Bundle) {
        super.onBundleExtras(extras)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Together with the key listener below, this leaves the two buttons as the only way to
        // close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for KEYCODE_BACK consumes both the down and the up event, so back never
        // dismisses. Every other key returns false and gets the default handling.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            return@OnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        })

        initContent()
    }

    private fun initContent() {
        // Text is added with append, which adds after whatever text the view already holds, so
        // each run of this method adds the whole block again.
        mFBinding.tvAgreeTopic.setTextColor(Color.parseColor("#333333"))
        mFBinding.tvAgreeTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)  //设置字体大小
        mFBinding.tvAgreeTopic.setLineSpacing(0f, 1.4f)
        // 10dp is converted to pixels and truncated to Int, for example 10dp at density 3.0 gives
        // 30px of bottom padding.
        mFBinding.tvAgreeTopic.setPadding(0, 0, 0, NTHelper.dpToPx(10f, resources).toInt())
        mFBinding.tvAgreeTopic.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        val privacy = SpannableString("《隐私政策》")
        // Both spans cover the whole string from 0 to length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // that is later appended at either edge from taking on the colour or the click.
        privacy.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.argeement_3DB5F4)),
            0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonServiceHelper.openPrivacyPolicy()
            }

            // Not calling super skips ClickableSpan's default link colour and underline. As a
            // result the ForegroundColorSpan colour is kept and only the underline is removed.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val protocol = SpannableString("《用户协议》")
        protocol.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.argeement_3DB5F4)),
            0, protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocol.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonServiceHelper.openUserAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val young = SpannableString("《儿童个人信息保护协议》")
        young.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.argeement_3DB5F4)),
            0, young.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        young.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonServiceHelper.openChildrenPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, young.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The block reads: lead text, privacy link, separator, agreement link, a string resource,
        // a blank line, a resource, the children link, a resource, a blank line, then the closing
        // sentence. getText keeps any styling in the resources.
        mFBinding.tvAgreeTopic.append("非常抱歉！您需要同意")
        mFBinding.tvAgreeTopic.append(privacy)
        mFBinding.tvAgreeTopic.append("、")
        mFBinding.tvAgreeTopic.append(protocol)
        mFBinding.tvAgreeTopic.append(resources.getText(R.string.privacy_agreement2))
        mFBinding.tvAgreeTopic.append("\n")
        mFBinding.tvAgreeTopic.append("\n")
        mFBinding.tvAgreeTopic.append(resources.getText(R.string.privacy_young_1))
        mFBinding.tvAgreeTopic.append(young)
        mFBinding.tvAgreeTopic.append(resources.getText(R.string.privacy_young_2))
        mFBinding.tvAgreeTopic.append("\n")
        mFBinding.tvAgreeTopic.append("\n")
        mFBinding.tvAgreeTopic.append("若您不同意相关政策，很遗憾我们将无法为您提供服务！")

        //设置部分文字点击事件
        mFBinding.tvAgreeTopic.movementMethod = LinkMovementMethod.getInstance()

        //去除背景色
        mFBinding.tvAgreeTopic.highlightColor = Color.TRANSPARENT
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each handler passes the tapped view, which neither handler reads.
        mFBinding.agreeView.setOnClickListener {
            agreePrivacy(it)
        }
        mFBinding.disagreeView.setOnClickListener {
            disagreePrivacy(it)
        }
    }

    /**
     * The dialog is dismissed on tap even while callback is null; the result, if a callback is
     * set, is delivered before the dialog is dismissed.
     */
    private fun agreePrivacy(view: View) {
        callback?.onAgreementResult(true)
        dismissAllowingStateLoss()
    }

    private fun disagreePrivacy(view: View) {
        // As with agreeing, false is reported before the dialog is dismissed. The dialog is
        // dismissed even when callback is null.
        callback?.onAgreementResult(false)
        dismissAllowingStateLoss()
    }

}
