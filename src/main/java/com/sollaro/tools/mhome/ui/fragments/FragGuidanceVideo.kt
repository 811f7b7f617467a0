/*
 * Plays a guide video in a dialog that cannot be closed by a touch dismiss, and restarts it each
 * time it finishes. The companion's show decides whether to display it: with needCheck set, it
 * refuses when guidance is disabled or a stored counter has already reached 1, and otherwise
 * raises the counter before showing. newInstance writes needCheck and showClose into arguments,
 * and onBundleExtras reads them back under the same keys. initView uses those flags to show the
 * close icon and to start a five-second timer whose end swaps which texts are visible.
 */
package com.sollaro.tools.mhome.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import cn.veltavio.fmmkv.FDataStore
import cn.veldara.and.base.base.CloudBaseDialogFragment
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate

import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.VPhoneServiceHelper
import com.sollaro.tools.mhome.databinding.FragHomeVideoPlayerBinding

/**
 * 引导视频弹窗
 */
class FragGuidanceVideo : CloudBaseDialogFragment() {
    private val vBinding by FragmentBindingDelegate { FragHomeVideoPlayerBinding.inflate(layoutInflater) }
    private var countDownTimer: CountDownTimer? = null
    /**
     * Defaults match the getBoolean defaults in onBundleExtras, so a missing key behaves like the
     * defaults of show.
     */
    private var needCheck = true  // 是否检查显示条件和显示次数
    private var showClose = false // 是否显示关闭按钮

    override fun getViewBinding(): ViewBinding? {
        return vBinding
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        vBinding.closeIcon.visibility = if (showClose) View.VISIBLE else View.GONE
        vBinding.guideVideo.setOnPreparedListener { mp ->
            mp.isLooping = false
            vBinding.guideVideo.start()
            vBinding.guideVideo.requestFocus() // 开始播放后请求焦点
        }

        // Both branches call start again, so playback repeats even though isLooping is false. In
        // checked mode, finishing the video also hides the skip text and shows the experiment
        // text.
        vBinding.guideVideo.setOnCompletionListener { // 监听视频播放完毕
            if (needCheck) {
                if (vBinding.jumpText.visibility != View.GONE) {
                    vBinding.jumpText.visibility = View.GONE
                }
                if (vBinding.experimentText.visibility != View.VISIBLE) {
                    vBinding.experimentText.visibility = View.VISIBLE
                }
                vBinding.guideVideo.start()
            } else {
                vBinding.guideVideo.start()
            }
        }
        if (needCheck) {
            startCountDownTimer()
        }
        // 视频跳过
        val jumpView = vBinding.jumpText
        // The view is made unclickable for 1000 ms so that a quick second tap cannot run the
        // handler again while the dismiss is in progress.
        jumpView.setOnClickListener {
            jumpView.isClickable = false
            dismissAllowingStateLoss()
            jumpView.postDelayed({
                jumpView.isClickable = true
            }, 1000)
        }
        // 立即体验
        val experimentView = vBinding.experimentText
        experimentView.setOnClickListener {
            experimentView.isClickable = false
            // A logged-in user has VPhone data cleared, and nothing happens if the service lookup
            // returns null. Otherwise a login toast is shown. The dialog is dismissed in both
            // cases.
            if (CommonServiceHelper.getCommonService().isLogin()) {
                VPhoneServiceHelper.getVPhoneService()?.clearVPhoneData()
            } else {
                FToast.show("快去登录体验吧~")
            }
            dismissAllowingStateLoss()
            experimentView.postDelayed({
                experimentView.isClickable = true
            }, 1000)
        }
        // 关闭按钮
        val closeView = vBinding.closeIcon
        closeView.setOnClickListener {
            closeView.isClickable = false
            dismissAllowingStateLoss()
            closeView.postDelayed({
                closeView.isClickable = true
            }, 1000)
        }
    }

    private fun startCountDownTimer() {
        // Any earlier timer is cancelled first, so calling this again never leaves two timers
        // running.
        stopCountDownTimer()
        // Runs 5000 ms with 1000 ms ticks. onTick is empty, so only onFinish has an effect.
        countDownTimer = object : CountDownTimer(5 * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
            }

            // After five seconds the close icon and tip text are hidden, the skip text is shown,
            // and the experiment text is made invisible but keeps its space.
            override fun onFinish() {
                if (vBinding.closeIcon.visibility != View.GONE) {
                    vBinding.closeIcon.visibility = View.GONE
                }
                if (vBinding.tipText.visibility != View.GONE) {
                    vBinding.tipText.visibility = View.GONE
                }
                if (vBinding.experimentText.visibility != View.INVISIBLE) {
                    vBinding.experimentText.visibility = View.INVISIBLE
                }
                if (vBinding.jumpText.visibility != View.VISIBLE) {
                    vBinding.jumpText.visibility = View.VISIBLE
                }
            }
        }.start()
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onBundleExtras(extras: Bundle) {
        super.onBundleExtras(extras)
        needCheck = extras.getBoolean("needCheck", true)
        showClose = extras.getBoolean("showClose", false)
    }

    override fun onDestroyView() {
        // The timer is cancelled before the view goes away, so onFinish cannot touch the binding
        // after the view is destroyed.
        stopCountDownTimer()
        vBinding.guideVideo.suspend() // 释放资源
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        vBinding.guideVideo.pause()
    }

    override fun onResume() {
        super.onResume()
        // Starts playback again when the fragment resumes, pairing with the pause in onPause.
        vBinding.guideVideo.start()
    }

    override fun onTouchDismiss(): Boolean {
        return false
    }

    companion object {
        /**
         * @param needCheck 是否检查显示条件和显示次数
         * @param showClose 是否显示关闭按钮
         * @return 显示的弹窗实例，返回null表示未展示
         */
        fun show(
            fragmentManager: FragmentManager,
            needCheck: Boolean = true,
            showClose: Boolean = false
        ): FragGuidanceVideo? {
            // 检查显示条件及显示次数
            if (needCheck) {
                // Example: with a stored count of 0 and guidance enabled, the check passes and the
                // count becomes 1, so the next checked call returns null. needCheck=false skips
                // both the check and the increment.
                if (!canShowGuidance()) {
                    return null
                }
                incrementShowTimes()
            }
            val guidance = newInstance(needCheck,showClose)
            guidance.show(fragmentManager, "FragGuidance")
            return guidance
        }

        fun newInstance(needCheck: Boolean, showClose: Boolean): FragGuidanceVideo {
            val args = Bundle()
            args.putBoolean("needCheck", needCheck)
            args.putBoolean("showClose", showClose)
            val fragment = FragGuidanceVideo()
            fragment.arguments = args
            return fragment
        }

        fun incrementShowTimes() {
            // Stores the current count, read with a default of 0, plus one.
            FDataStore.engine.putInt("guidanceVideoTimes", (getShowTimes() + 1))
        }

        fun getShowTimes(): Int {
            return FDataStore.engine.getInt("guidanceVideoTimes", 0)
        }

        fun canShowGuidance(): Boolean {
            // 检查显示条件及显示次数
            return !CommonServiceHelper.getCommonService().isGuidanceDisabled() && getShowTimes() < 1
        }
    }
}
