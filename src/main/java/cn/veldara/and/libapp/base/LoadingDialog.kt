/*
 * Shows a loading dialog that plays a Lottie animation from the time its view is set up until
 * onStop cancels it. show stores a for_ad flag in the arguments, and onBundleExtras copies it into
 * forAd. initDialog reads forAd to choose between a transparent, undimmed, full-width window with
 * its own animation style and the base class styling, so forAd must be set before initDialog runs.
 */
package cn.veldara.and.libapp.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.CloudBaseDialogFragment
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.databinding.DialogCpLoadingBinding
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate
import cn.veldara.and.libapp.extensions.Method

class LoadingDialog : CloudBaseDialogFragment() {
  private val method = Method.INFLATE
  // The binding's factory methods are looked up by name
  val mFBinding: DialogCpLoadingBinding by FragmentBindingDelegate {
    if (method == Method.BIND) DialogCpLoadingBinding::class.java.getMethod("bind", View::class.java)
      .invoke(null, requireView()) as DialogCpLoadingBinding else DialogCpLoadingBinding::class.java.getMethod(
      "inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DialogCpLoadingBinding
  }

  companion object {

    fun create(): LoadingDialog {
      val bundle = Bundle()
      val dialog = LoadingDialog()
      dialog.arguments = bundle
      return dialog
    }

    /**
     * Each call makes a new instance and replaces the empty Bundle from create with one that holds
     * only for_ad; every instance is shown under the same tag.
     */
    fun show(fm: FragmentManager, forad: Boolean = false): LoadingDialog {
      val dialog = create()
      val bundle = Bundle()
      bundle.putBoolean("for_ad", forad)
      dialog.arguments = bundle
      dialog.show(fm, "CPLoadingDialog")
      return dialog
    }

  }

  var forAd: Boolean = false
  override fun initDialog() {
    if (forAd) {
      dialog?.window?.let {
        // Dim amount 0 means the FLAG_DIM_BEHIND added below darkens nothing behind the window.
        it.setDimAmount(0f)
        it.setBackgroundDrawable(ColorDrawable(ResourcesCompat.getColor(resources, android.R.color.transparent, null)))
        val params = it.attributes
        params.gravity = Gravity.CENTER
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // Spans the full screen width while the height follows the content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        it.attributes = params
        it.setWindowAnimations(R.style.adDialog)
      }
    } else {
      super.initDialog()
    }
  }

  override fun initData(savedInstanceState: Bundle?) {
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
    // Defaults to false when the key is absent, as with a dialog built by create alone.
    forAd = extras.getBoolean("for_ad", false)
  }

  override fun getViewBinding(): ViewBinding = mFBinding

  /**
   * Answers false to the base class's touch-dismiss hook.
   */
  override fun onTouchDismiss(): Boolean {
    return false
  }

  override fun onStop() {
    // Any exception from reaching the binding or cancelling the animation is printed and swallowed
    // so that super.onStop still runs.
    try {
      mFBinding.cpLoading.cancelAnimation()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    super.onStop()
  }

}
