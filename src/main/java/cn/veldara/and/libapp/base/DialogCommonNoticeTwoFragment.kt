/*
 * Shows a full-screen, centred notice dialog with a title, a scrollable message, optional OK and
 * cancel buttons, an optional "ignore" checkbox and an optional close view, all read from the
 * fragment's arguments bundle. The companion factories or the Builder write that bundle, and
 * initData later reads it back under the same string keys, so keys must match on both sides.
 * Button clicks report to the caller through OnClickCallBack, which is held as a plain field
 * rather than in the bundle. When showTime is positive, a CountDownTimer keeps the OK button
 * disabled until it finishes, and onDestroyView cancels that timer.
 */
package cn.veldara.and.libapp.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.FApp
import cn.veldara.and.base.base.FBaseDialogFragment
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.databinding.DialogCommonNoticeTwoBinding
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate
import cn.veldara.and.libapp.extensions.Method
import cn.veldara.and.libapp.helper.DisplayHelper

class DialogCommonNoticeTwoFragment : FBaseDialogFragment() {

    /**
     * Holds only the latest timer; startCountDown cancels any earlier one and onDestroyView clears
     * it.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * Not stored in the arguments, so it must be set on the instance; show() and build() copy the
     * Builder's value here.
     */
    var callBack: OnClickCallBack? = null

    /**
     * Overwritten from the "showCloseView" argument in initData, so a value set before the dialog
     * is shown does not survive.
     */
    var showCloseView: Boolean = false

    private val vBinding: DialogCommonNoticeTwoBinding by FragmentBindingDelegate {
        // Fixed to INFLATE, so the binding is created from layoutInflater rather than bound to an
        // existing view.
        val method = Method.INFLATE
        // The binding's static factory methods are looked up by name
        if (method == Method.BIND) {
            DialogCommonNoticeTwoBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView()) as DialogCommonNoticeTwoBinding
        } else {
            DialogCommonNoticeTwoBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as DialogCommonNoticeTwoBinding
        }
    }

    /**
     * Called from onStart, when the dialog window exists. It makes the window background
     * transparent and the layout match the parent in both directions, so the dialog's own layout
     * controls what is seen.
     */
    private fun initDialog() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
            val lp = attributes
            lp.gravity = Gravity.CENTER
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
            setWindowAnimations(R.style.CenterInDialogAnimation)
        }
    }

    /**
     * Disables OK for `time` ms and shows the seconds left in its label. Integer division
     * truncates, e.g. 2500 ms left with "OK" shows "OK(2)". onFinish re-enables the button and
     * restores the plain label.
     */
    private fun startCountDown(time: Long, okBtnMsg: String) {
        // Cancelling first stops two timers from writing the same button at once.
        if (null != mCountDownTimer) {
            mCountDownTimer!!.cancel()
        }
        vBinding.dialogCommonBtnOk.setEnabled(false)

        mCountDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                vBinding.dialogCommonBtnOk.text =
                    String.format("%s(%s)", okBtnMsg, (millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                vBinding.dialogCommonBtnOk.setEnabled(true)
                vBinding.dialogCommonBtnOk.text = okBtnMsg
            }
        }
        mCountDownTimer!!.start()
    }

    override fun getViewBinding(): ViewBinding = vBinding

    /**
     * Defaults to true both when there are no arguments and when the key is absent, which is the
     * case for the newInstance factories.
     */
    override fun onTouchDismiss(): Boolean {
        return arguments?.getBoolean("onTouchDismiss", true) ?: true
    }

    /**
     * Does nothing without arguments. Each optional piece is hidden when its text is empty, so a
     * dialog built with no okBtnMsg and no quitBtnMsg shows no buttons at all.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val arguments = arguments
        arguments?.let { args ->
            val title = args.getString("title")
            // Falls back to "" when the message is missing or null, so the TextView is never given
            // null.
            val message = args.getCharSequence("message", "")
            val okBtnMsg = args.getString("okBtnMsg")
            val quitBtnMsg = args.getString("quitBtnMsg")
            val showTime = args.getLong("showTime", 0)
            val ignoreMsg = args.getString("ignoreMsg", "")
            if (TextUtils.isEmpty(ignoreMsg)) {
                vBinding.dialogCbIgnore.visibility = View.GONE
            } else {
                vBinding.dialogCbIgnore.text = ignoreMsg
                vBinding.dialogCbIgnore.visibility = View.VISIBLE
            }
            vBinding.dialogCommonTitle.text = title
            vBinding.dialogCommonMessage.text = message
            showCloseView = args.getBoolean("showCloseView", false)
            // Builder-created dialogs always pass true here; the simple factories pass false
            // unless newInstanceWithoutIgnore asks for it.
            if (showCloseView) {
                // This click hides the close view only; it neither dismisses the dialog nor calls
                // callBack.
                vBinding.actionAddClose.setOnClickListener { v ->
                    v.isClickable = false
                    vBinding.actionAddClose.setVisibility(View.GONE)
                    v.postDelayed({ v.isClickable = true }, 1000)
                }
            } else {
                vBinding.actionAddClose.setVisibility(View.GONE)
            }


            if (!TextUtils.isEmpty(okBtnMsg)) {
                vBinding.dialogCommonBtnOk.visibility = View.VISIBLE
                vBinding.dialogCommonBtnOk.text = okBtnMsg
                // Clickability is switched off for one second to swallow double taps. The callback
                // runs before dismissal, and the ignore checkbox's state is passed even when the
                // checkbox is hidden.
                vBinding.dialogCommonBtnOk.setOnClickListener { v ->
                    v.isClickable = false
                    callBack?.onOkClick(vBinding.dialogCommonBtnOk, vBinding.dialogCbIgnore.isChecked)
                    dismissAllowingStateLoss()
                    v.postDelayed({ v.isClickable = true }, 1000)
                }
            } else {
                vBinding.dialogCommonBtnOk.visibility = View.GONE
            }
            // quitBtnMsg is written only by newInstanceFull, so dialogs from the other factories
            // never show a cancel button.
            if (!TextUtils.isEmpty(quitBtnMsg)) {
                vBinding.dialogCommonBtnCancel.visibility = View.VISIBLE
                vBinding.dialogCommonBtnCancel.text = quitBtnMsg
                vBinding.dialogCommonBtnCancel.setOnClickListener { v ->
                    v.isClickable = false
                    callBack?.onCancelClick(vBinding.dialogCommonBtnCancel, vBinding.dialogCbIgnore.isChecked)
                    dismissAllowingStateLoss()
                    v.postDelayed({ v.isClickable = true }, 1000)
                }
            } else {
                vBinding.dialogCommonBtnCancel.visibility = View.GONE
            }

            // Zero or negative skips the countdown. The label falls back to "" if okBtnMsg is
            // null, though the button is hidden in that case.
            if (showTime > 0) {
                startCountDown(showTime, okBtnMsg ?: "")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        try {
            // Caps the message at a third of the screen height and makes it scroll, e.g. a 1920 px
            // screen gives a 640 px limit. Any failure here is swallowed and the message keeps its
            // unbounded height.
            val height = DisplayHelper.getScreenHeight(FApp.getInstance().applicationContext) / 3
            if (height > 1) {
                vBinding.dialogCommonMessage.maxHeight = height
                vBinding.dialogCommonMessage.movementMethod = ScrollingMovementMethod.getInstance()
            }
        } catch (e: Throwable) {
        }
    }

    override fun onStart() {
        super.onStart()
        initDialog()
    }

    /**
     * Cancelling before the view goes away stops later ticks from writing to a binding whose view
     * is gone.
     */
    override fun onDestroyView() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        super.onDestroyView()
    }

    /**
     * Gathers settings in fields and turns them into arguments only when createFragment or build
     * runs. Changes made after that do not reach an already created fragment, apart from the
     * callback, which show() copies again.
     */
    class Builder {
        private var title: String? = null
        private var message: CharSequence? = null
        private var okBtnMsg: String? = null
        private var cancelBtnMsg: String? = null
        /**
         * Written into the arguments under "needInitImageAdManager"; this class does not read it
         * back.
         */
        private var needInitImageAdManager: Boolean = false
        private var ignoreMsg: String = ""
        private var fragment: DialogCommonNoticeTwoFragment? = null
        private var callBack: OnClickCallBack? = null
        private var showTime: Long = 0
        private var onTouchDismiss: Boolean = true

        fun withMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun withIgnoreMsg(msg: String): Builder {
            this.ignoreMsg = msg
            return this
        }

        fun withNeedInitImageAdManager(need: Boolean): Builder {
            this.needInitImageAdManager = need
            return this
        }

        fun withCallBack(callBack: OnClickCallBack?): Builder {
            this.callBack = callBack
            return this
        }

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun withCancelBtnMsg(cancelBtnMsg: String?): Builder {
            this.cancelBtnMsg = cancelBtnMsg
            return this
        }

        fun withOkBtnMsg(okBtnMsg: String?): Builder {
            this.okBtnMsg = okBtnMsg
            return this
        }

        fun withShowTime(showTime: Long): Builder {
            this.showTime = showTime
            return this
        }
        
        fun withOnTouchDismiss(onTouchDismiss: Boolean): Builder {
            this.onTouchDismiss = onTouchDismiss
            return this
        }

        /**
         * Caches a fragment for show() and always passes true for showCloseView.
         */
        fun createFragment(): Builder {
            this.fragment = newInstanceFull(
                title,
                message,
                okBtnMsg,
                cancelBtnMsg,
                showTime,
                ignoreMsg,
                needInitImageAdManager,
                true,
                onTouchDismiss
            )
            return this
        }

        /**
         * Replaces any fragment cached by createFragment with a new one on each call.
         */
        fun build(): DialogCommonNoticeTwoFragment {
            this.fragment = newInstanceFull(
                title,
                message,
                okBtnMsg,
                cancelBtnMsg,
                showTime,
                ignoreMsg,
                needInitImageAdManager,
                true,
                onTouchDismiss
            )
            // build() goes through newInstanceFull, so cancelBtnMsg and onTouchDismiss are kept.
            this.fragment?.callBack = callBack

            return fragment!!
        }

        /**
         * Reuses a fragment made by an earlier createFragment or build, so settings changed since
         * then are ignored. Only the callback is refreshed before the dialog is shown under a
         * fixed tag.
         */
        fun show(fm: FragmentManager) {
            if (null == fragment) {
                createFragment()
            }
            fragment?.callBack = callBack
            fragment?.show(fm, "dialogCommonNoticeFragment")
        }

        fun getTitle(): String? {
            return title
        }

        fun getMessage(): CharSequence? {
            return message
        }

        fun getOkBtnMsg(): String? {
            return okBtnMsg
        }

        fun getCancelBtnMsg(): String? {
            return cancelBtnMsg
        }

        fun isNeedInitImageAdManager(): Boolean {
            return needInitImageAdManager
        }

        fun getIgnoreMsg(): String {
            return ignoreMsg
        }

        fun getFragment(): DialogCommonNoticeTwoFragment? {
            return fragment
        }

        fun getCallBack(): OnClickCallBack? {
            return callBack
        }

        fun getShowTime(): Long {
            return showTime
        }
        
        fun isOnTouchDismiss(): Boolean {
            return onTouchDismiss
        }

        fun setTitle(v: String?) {
            this.title = v
        }

        fun setMessage(message: CharSequence?) {
            this.message = message
        }

        fun setOkBtnMsg(v: String?) {
            this.okBtnMsg = v
        }

        fun setCancelBtnMsg(v: String?) {
            this.cancelBtnMsg = v
        }

        fun setNeedInitImageAdManager(need: Boolean) {
            this.needInitImageAdManager = need
        }

        fun setIgnoreMsg(v: String) {
            this.ignoreMsg = v
        }

        fun setShowTime(showTime: Long) {
            this.showTime = showTime
        }

        fun setCallBack(callBack: OnClickCallBack?) {
            this.callBack = callBack
        }
        
        fun setOnTouchDismiss(onTouchDismiss: Boolean) {
            this.onTouchDismiss = onTouchDismiss
        }

        /**
         * Lets a caller supply the instance that show() will use; null makes show() create one.
         */
        fun setFragment(fragment: DialogCommonNoticeTwoFragment?) {
            this.fragment = fragment
        }
    }

    companion object {
        /**
         * Plain dialog: no ignore checkbox, no close view, no cancel button, and tap dismissal
         * left at its default of true.
         */
        fun newInstanceSimple(title: String?, message: CharSequence?, okBtnMsg: String?, showTime: Long): DialogCommonNoticeTwoFragment {
            return newInstance(title, message, okBtnMsg, showTime, "", false, false)
        }

        /**
         * No countdown, because showTime is fixed at 0.
         */
        fun newInstanceWithIgnore(title: String?, message: CharSequence?, ignoreMsg: String?, okBtnMsg: String?): DialogCommonNoticeTwoFragment {
            return newInstance(title, message, okBtnMsg, 0, ignoreMsg, false, false)
        }

        fun newInstanceWithoutIgnore(title: String?, message: CharSequence?, okBtnMsg: String?, showTime: Long, needInitImageAdManager: Boolean, showCloseView: Boolean): DialogCommonNoticeTwoFragment {
            return newInstance(title, message, okBtnMsg, showTime, "", needInitImageAdManager, showCloseView)
        }

        /**
         * Does not store quitBtnMsg or onTouchDismiss, so initData hides the cancel button and
         * onTouchDismiss falls back to true.
         */
        fun newInstance(title: String?, message: CharSequence?, okBtnMsg: String?, showTime: Long, ignoreMsg: String?, needInitImageAdManager: Boolean, showCloseView: Boolean): DialogCommonNoticeTwoFragment {
            val fragment = DialogCommonNoticeTwoFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putCharSequence("message", message)
            args.putString("okBtnMsg", okBtnMsg)
            args.putLong("showTime", showTime)
            args.putString("ignoreMsg", ignoreMsg)
            args.putBoolean("needInitImageAdManager", needInitImageAdManager)
            args.putBoolean("showCloseView", showCloseView)
            fragment.arguments = args
            return fragment
        }
        
        /**
         * The only factory that writes every key initData and onTouchDismiss read; the Builder
         * goes through it.
         */
        fun newInstanceFull(
            title: String?, message: CharSequence?, okBtnMsg: String?, quitBtnMsg: String?,
            showTime: Long, ignoreMsg: String?,
            needInitImageAdManager: Boolean, showCloseView: Boolean, onTouchDismiss: Boolean
        ): DialogCommonNoticeTwoFragment {
            val fragment = DialogCommonNoticeTwoFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putCharSequence("message", message)
            args.putString("okBtnMsg", okBtnMsg)
            args.putString("quitBtnMsg", quitBtnMsg)
            args.putLong("showTime", showTime)
            args.putString("ignoreMsg", ignoreMsg)
            args.putBoolean("needInitImageAdManager", needInitImageAdManager)
            args.putBoolean("showCloseView", showCloseView)
            args.putBoolean("onTouchDismiss", onTouchDismiss)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * isIgnore is the checked state of the ignore checkbox when the button was pressed. The close
     * view never calls either method.
     */
    interface OnClickCallBack {
        fun onOkClick(view: View?, isIgnore: Boolean)

        fun onCancelClick(view: View?, isIgnore: Boolean)
    }
}
