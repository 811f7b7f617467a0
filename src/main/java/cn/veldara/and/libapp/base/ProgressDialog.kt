/*
 * Shows a modal loading dialog with an animated view and a text line that follows a shared
 * progress value. Callers use show, which puts the for_ad flag into the fragment arguments.
 * onBundleExtras copies that flag into forAd, and initDialog then picks either a transparent,
 * centered, full-width window or the base class's window setup. The message text is driven by
 * updateProgress on the activity-scoped view model, so any code in the same activity that posts to
 * it updates the dialog. The animation starts in initView and is cancelled in onStop.
 */
package cn.veldara.and.libapp.base

import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.CloudBaseDialogFragment
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.databinding.DialogLibProgressBinding
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate
import cn.veldara.and.libapp.extensions.Method
import cn.veldara.and.libapp.extensions.observeLiveData
import cn.veldara.and.libapp.repository.viewModel.LibCommonViewModule

class ProgressDialog : CloudBaseDialogFragment() {
    val mFBinding: DialogLibProgressBinding by FragmentBindingDelegate {
        // The when subject is fixed at Method.INFLATE, so the binding is always created by
        // inflating with layoutInflater and the BIND branch is never taken.
        when (Method.INFLATE) {
            Method.BIND -> DialogLibProgressBinding.bind(requireView())
            Method.INFLATE -> DialogLibProgressBinding.inflate(layoutInflater)
            else -> DialogLibProgressBinding.inflate(layoutInflater)
        }
    }

    /**
     * Only holds the caller's choice once onBundleExtras has copied the for_ad argument into it,
     * which must happen before initDialog reads it.
     */
    var forAd = false

    /**
     * Scoped to the host activity, so the progress value is shared with the activity and any other
     * fragment that uses the same view model.
     */
    private val vmCommon: LibCommonViewModule by activityViewModels()

    override fun initDialog() {
        if (forAd) {
            dialog?.window?.let { dialogWindow ->
                dialogWindow.setDimAmount(0f) // 完全移除背景蒙版
                dialogWindow.setBackgroundDrawable(
                    ColorDrawable(
                        ResourcesCompat.getColor(
                            resources,
                            android.R.color.transparent,
                            null
                        )
                    )
                )
                // Centers the window, spans the full screen width and wraps the content height.
                dialogWindow.attributes = dialogWindow.attributes.apply {
                    gravity = Gravity.CENTER
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                dialogWindow.setWindowAnimations(R.style.adDialog)
            }
        } else super.initDialog()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mFBinding.cpLoading.playAnimation()
        mFBinding.cpLoading.addAnimatorUpdateListener {

        }
        mFBinding.cpLoading.addLottieOnCompositionLoadedListener {

        }
    }

    override fun onBundleExtras(extras: Bundle) {
        super.onBundleExtras(extras)
        // A missing key yields false, which selects the default window setup.
        forAd = extras.getBoolean("for_ad")
    }

    override fun onStop() {
        // Exceptions from cancelling are only printed, so super.onStop still runs.
        try {
            mFBinding.cpLoading.cancelAnimation()
        } catch (e: Exception){
            e.printStackTrace()
        }

        super.onStop()
    }

    companion object {
        fun newInstance(): ProgressDialog {
            val args = Bundle()
            val fragment = ProgressDialog()
            fragment.arguments = args
            return fragment
        }

        fun show(fm: FragmentManager,forad: Boolean = false): ProgressDialog {
            val fragment = newInstance()
            val args = Bundle()
            args.putBoolean("for_ad", forad)
            // Replaces the empty Bundle that newInstance set.
            fragment.arguments = args
            fragment.show(fm, "CPLoadingDialog")
            return fragment
        }
    }

    override fun getViewBinding(): ViewBinding = mFBinding

    override fun initData(savedInstanceState: Bundle?) {
        observeLiveData(vmCommon.updateProgress) {
            // Null values are skipped, which leaves the previous text in place.
            it?.let { progress ->
                if (progress < 101) {
                    mFBinding.cpLoadingMsg.text = "已完成 ${progress}% "
                } else {
                    mFBinding.cpLoadingMsg.text = "加载中..."
                }
            }
        }
    }
}
