/*
 * Shows a notice dialog whose title, message, button labels, countdown, "ignore" checkbox and
 * touch-dismiss flag all travel through the fragment's arguments Bundle. The companion factories
 * and the nested Builder write that Bundle. initData reads it back and wires the buttons, which
 * pass clicks and the checkbox state to OnClickCallBack and then dismiss. The callback sits in a
 * plain property, not in the Bundle, so it must be set on the instance, and a recreated instance
 * starts with it null. onStart sizes the window, and onDestroyView stops any running countdown.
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
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.FApp
import cn.veldara.and.base.base.FBaseDialogFragment
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.databinding.DialogCommonNoticeBinding
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate
import cn.veldara.and.libapp.extensions.Method
import cn.veldara.and.libapp.helper.DisplayHelper

/**
 * 公共警告框
 */
class DialogCommonNoticeFragment : FBaseDialogFragment() {
    // The binding is obtained reflectively from the generated bind/inflate methods
    internal val vBinding: DialogCommonNoticeBinding by FragmentBindingDelegate {
        // The method is a fixed INFLATE, so the else branch is the one taken and the binding is
        // inflated from layoutInflater; the BIND branch would need requireView(), which throws
        // until a view exists.
        val method = Method.INFLATE
        if (method == Method.BIND) {
            DialogCommonNoticeBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView()) as DialogCommonNoticeBinding
        } else {
            DialogCommonNoticeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as DialogCommonNoticeBinding
        }
    }

    /**
     * 是否显示关闭按钮
     */
    var showCloseView = false

    /**
     * Read only when a button is tapped, so it may be assigned any time before that; while null,
     * the buttons just dismiss.
     */
    var callBack: OnClickCallBack? = null

    /**
     * Holds only the latest timer, so startCountDown and onDestroyView can cancel it and stop
     * ticks from touching the binding.
     */
    private var mCountDownTimer: CountDownTimer? = null

    /**
     * 初始化Dialog窗口信息
     */
    private fun initDialog() {
        // dialog and its window are null until the dialog exists, hence the check; onStart calls
        // this once they do.
        val window = dialog?.window
        if (null != window) {
            // A transparent window background leaves all visible framing to the layout.
            window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
            val wl = window.attributes
            wl.gravity = Gravity.CENTER
            // MATCH_PARENT in both directions makes the window fill the screen, with the layout
            // drawn inside it.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT
            wl.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = wl
            window.setWindowAnimations(R.style.CenterInDialogAnimation)
        }
    }

    /**
     * Collects values, then makes the fragment in prepareFragment, build or show; each path goes
     * through newInstanceWithQuit with showCloseView passed as true.
     */
    class Builder {
        var title: String? = null
        var message: CharSequence? = null
        var okBtnMsg: String? = null
        var cancelBtnMsg: String? = null
        /**
         * Milliseconds; 0 or less means no countdown, because initData starts one only when
         * showTime > 0.
         */
        var showTime: Long = 0
        var callBack: OnClickCallBack? = null
        var fragment: DialogCommonNoticeFragment? = null
        /**
         * Left empty, initData hides the checkbox.
         */
        var ignoreMsg: String = ""
        var needInitImageAdManager = false
        var onTouchDismiss = true

        fun withOnTouchDismiss(onTouchDismiss: Boolean): Builder {
            this.onTouchDismiss = onTouchDismiss
            return this
        }

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun withMessage(msg: CharSequence?): Builder {
            message = msg
            return this
        }

        fun withOkBtnMsg(okBtnMsg: String?): Builder {
            this.okBtnMsg = okBtnMsg
            return this
        }

        fun withCancelBtnMsg(cancelBtnMsg: String?): Builder {
            this.cancelBtnMsg = cancelBtnMsg
            return this
        }

        fun withShowTime(showTime: Long): Builder {
            this.showTime = showTime
            return this
        }

        fun withCallBack(callBack: OnClickCallBack?): Builder {
            this.callBack = callBack
            return this
        }

        fun withIgnoreMsg(ignoreMsg: String): Builder {
            this.ignoreMsg = ignoreMsg
            return this
        }

        /**
         * Unlike build, this does not copy callBack; show does that before showing.
         */
        fun prepareFragment(): Builder {
            fragment = newInstanceWithQuit(
                title,
                message,
                okBtnMsg,
                cancelBtnMsg,
                showTime,
                ignoreMsg, needInitImageAdManager, true,
                onTouchDismiss
            )
            return this
        }

        /**
         * 设置是否需要初始化广告
         */
        fun withNeedInitImageAdManager(needInitImageAdManager: Boolean): Builder {
            this.needInitImageAdManager = needInitImageAdManager
            return this
        }

        /**
         * Uses newInstanceWithQuit, like prepareFragment, so the cancel text and onTouchDismiss
         * are kept.
         */
        fun build(): DialogCommonNoticeFragment {
            val dialogCommonNoticeFragment = newInstanceWithQuit(
                title,
                message,
                okBtnMsg,
                cancelBtnMsg,
                showTime,
                ignoreMsg, needInitImageAdManager, true,
                onTouchDismiss
            )
            dialogCommonNoticeFragment.callBack = callBack
            fragment = dialogCommonNoticeFragment
            return dialogCommonNoticeFragment
        }

        fun show(fm: FragmentManager) {
            // A fragment made earlier by build or prepareFragment is reused, so with* calls made
            // after that do not reach it, except callBack, which is copied again below.
            if (fragment == null) {
                prepareFragment()
            }
            fragment?.callBack = callBack
            fragment?.show(fm, "dialogCommonNoticeFragment")
        }
    }

    /**
     * 开启定时器
     */
    private fun startCountDown(
        millisInFuture: Long,
        okBtnMsg: String
    ) {
        // Cancelling first keeps two timers from relabelling the same button.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        // Both buttons stay disabled until onFinish, so the user must wait out the whole
        // countdown.
        vBinding.dialogCommonBtnOk.isEnabled = false
        vBinding.dialogCommonBtnCancel.isEnabled = false
        // Ticks every 1000 ms until millisInFuture has passed.
        mCountDownTimer = object : CountDownTimer(millisInFuture, 1000) //倒计时时长
        {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the seconds; with label "OK" and 4999 ms left, the
                // button reads "OK(4)".
                vBinding.dialogCommonBtnOk.text = String.format("%s(%s)", okBtnMsg, (millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                vBinding.dialogCommonBtnOk.isEnabled = true
                vBinding.dialogCommonBtnCancel.isEnabled = true
                // Puts back the plain label and removes the seconds suffix.
                vBinding.dialogCommonBtnOk.text = okBtnMsg
            }
        }.start()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            val title = arguments.getString("title")
            // Falls back to "" when the key is missing or holds null.
            val msg = arguments.getCharSequence("message", "")
            val okBtnMsg = arguments.getString("okBtnMsg")
            // Only newInstanceWithQuit writes "quitBtnMsg"; the other factories leave it absent,
            // so their dialogs hide the cancel button.
            val cancelBtnMsg = arguments.getString("quitBtnMsg")
            val showTime = arguments.getLong("showTime", 0)
            val ignoreMsg = arguments.getString("ignoreMsg", "")
            // TextUtils.isEmpty treats null and "" alike, so either hides the checkbox.
            if (TextUtils.isEmpty(ignoreMsg)) {
                vBinding.dialogCbIgnore.visibility = View.GONE
            } else {
                vBinding.dialogCbIgnore.text = ignoreMsg
                vBinding.dialogCbIgnore.visibility = View.VISIBLE
            }
            vBinding.dialogCommonTitle.text = title
            vBinding.dialogCommonMessage.text = msg
            // The argument overwrites whatever was assigned to the property before the dialog was
            // shown.
            showCloseView = arguments.getBoolean("showCloseView", false)
            if (showCloseView) {
                // This close button only hides itself and blocks clicks for a second; it neither
                // dismisses the dialog nor calls the callback.
                vBinding.actionAddClose.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        vBinding.actionAddClose.isClickable = false
                        vBinding.actionAddClose.visibility = View.GONE
                        vBinding.actionAddClose.postDelayed(
                            {
                                vBinding.actionAddClose.isClickable = true
                            }, 1000
                        )
                    }
                })
            } else {
                vBinding.actionAddClose.visibility = View.GONE
            }
            // The OK button is shown only when its label is non-empty.
            if (!TextUtils.isEmpty(okBtnMsg)) {
                vBinding.dialogCommonBtnOk.visibility = View.VISIBLE
                vBinding.dialogCommonBtnOk.text = okBtnMsg
                vBinding.dialogCommonBtnOk.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Made unclickable before the callback and the dismiss so a fast second
                        // tap is ignored; postDelayed makes it clickable again after 1000 ms.
                        vBinding.dialogCommonBtnOk.isClickable = false
                        if (callBack != null) {
                            // Passes the checkbox state along with the click.
                            callBack!!.onOkClick(vBinding.dialogCommonBtnOk, vBinding.dialogCbIgnore.isChecked())
                        }
                        // Unlike dismiss, this still works after the host has saved its state.
                        dismissAllowingStateLoss()
                        vBinding.dialogCommonBtnOk.postDelayed(
                            {
                                vBinding.dialogCommonBtnOk.isClickable = true
                            }, 1000
                        )
                    }
                })
            } else {
                vBinding.dialogCommonBtnOk.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(cancelBtnMsg)) {
                vBinding.dialogCommonBtnCancel.visibility = View.VISIBLE
                vBinding.dialogCommonBtnCancel.text = cancelBtnMsg
                vBinding.dialogCommonBtnCancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Same one-second double-tap guard as the OK button, but reports
                        // onCancelClick.
                        vBinding.dialogCommonBtnCancel.isClickable = false
                        if (callBack != null) {
                            callBack!!.onCancelClick(vBinding.dialogCommonBtnCancel, vBinding.dialogCbIgnore.isChecked())
                        }
                        dismissAllowingStateLoss()
                        vBinding.dialogCommonBtnCancel.postDelayed(
                            {
                                vBinding.dialogCommonBtnCancel.isClickable = true
                            }, 1000
                        )
                    }
                })
            } else {
                vBinding.dialogCommonBtnCancel.visibility = View.GONE
            }
            // When no OK label was given, the countdown runs with "" as its label.
            if (showTime > 0) {
                // Runs after the OK text and listener are set above, because the countdown then
                // relabels and disables that button until it finishes.
                startCountDown(showTime, okBtnMsg ?: "")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        try {
            // Caps the message at 5/12 of the screen height; for a 2400 px screen that is 2400 * 5
            // / 12 = 1000 px.
            val maxMessageHeight = DisplayHelper.getScreenHeight(FApp.getInstance().applicationContext) * 5 / 12
            // Skips the cap when the computed height is 0 or 1, so the message keeps its layout
            // height.
            if (maxMessageHeight > 1) {
                vBinding.dialogCommonMessage.maxHeight = maxMessageHeight
                // Text longer than the cap scrolls inside the TextView.
                vBinding.dialogCommonMessage.movementMethod = ScrollingMovementMethod.getInstance() // 超出区域滚动
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after super.onStart(), once the dialog window exists.
        initDialog()
    }

    override fun getViewBinding(): ViewBinding {
        return vBinding
    }

    override fun onDestroyView() {
        // Cancelled before super.onDestroyView so no tick reaches the binding after the view goes
        // away.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        super.onDestroyView()
    }

    /**
     * Returns true when there are no arguments or no "onTouchDismiss" key; only
     * newInstanceWithQuit writes that key.
     */
    override fun onTouchDismiss(): Boolean {
        val arguments = arguments
        return if (null != arguments) {
            arguments.getBoolean("onTouchDismiss", true)
        } else true
    }

    interface OnClickCallBack {
        /**
         * isIgnore is the ignore checkbox's checked state at the moment of the click.
         */
        fun onOkClick(v: View?, isIgnore: Boolean)
        fun onCancelClick(v: View?, isIgnore: Boolean)
    }

    companion object {
        /**
         * Writes neither "quitBtnMsg" nor "onTouchDismiss", so these dialogs have no cancel button
         * and onTouchDismiss returns true.
         */
        fun newInstance(
            title: String?, message: CharSequence?,
            okBtnMsg: String?, showTime: Long,
            ignoreMsg: String?,
            needInitImageAdManager: Boolean,
            showCloseView: Boolean
        ): DialogCommonNoticeFragment {
            val fragment = DialogCommonNoticeFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putCharSequence("message", message)
            bundle.putString("okBtnMsg", okBtnMsg)
            bundle.putLong("showTime", showTime)
            bundle.putString("ignoreMsg", ignoreMsg)
            bundle.putBoolean("needInitImageAdManager", needInitImageAdManager)
            bundle.putBoolean("showCloseView", showCloseView)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceWithQuit(
            title: String?,
            message: CharSequence?,
            okBtnMsg: String?,
            quitBtnMsg: String?, showTime: Long,
            ignoreMsg: String?,
            needInitImageAdManager: Boolean,
            showCloseView: Boolean,
            onTouchDismiss: Boolean
        ): DialogCommonNoticeFragment {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putCharSequence("message", message)
            bundle.putString("okBtnMsg", okBtnMsg)
            bundle.putString("quitBtnMsg", quitBtnMsg)
            bundle.putLong("showTime", showTime)
            bundle.putString("ignoreMsg", ignoreMsg)
            bundle.putBoolean("needInitImageAdManager", needInitImageAdManager)
            bundle.putBoolean("showCloseView", showCloseView)
            bundle.putBoolean("onTouchDismiss", onTouchDismiss)
            val fragment = DialogCommonNoticeFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Passing "" as ignoreMsg hides the checkbox.
         */
        fun newInstanceWithoutIgnore(
            title: String?,
            message: CharSequence?,
            okBtnMsg: String?,
            showTime: Long, needInitImageAdManager: Boolean, showCloseView: Boolean
        ): DialogCommonNoticeFragment {
            return newInstance(
                title,
                message,
                okBtnMsg,
                showTime,
                "",
                needInitImageAdManager,
                showCloseView
            )
        }

        /**
         * No checkbox and no close button; only title, message, OK label and countdown are set.
         */
        fun newSimpleInstance(
            title: String?,
            message: CharSequence?,
            okBtnMsg: String?,
            showTime: Long
        ): DialogCommonNoticeFragment {
            return newInstance(title, message, okBtnMsg, showTime, "", false, false)
        }

        /**
         * showTime 0 means no countdown, so the OK button is usable at once.
         */
        fun newInstanceWithIgnore(
            title: String?,
            message: CharSequence?,
            ignoreMsg: String?,
            okBtnMsg: String?
        ): DialogCommonNoticeFragment {
            return newInstance(title, message, okBtnMsg, 0, ignoreMsg, false, false)
        }
    }
}
