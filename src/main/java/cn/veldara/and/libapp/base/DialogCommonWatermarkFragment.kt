/*
 * Shows a dialog with an optional title, close icon, message and one or two buttons, all built
 * from a Bundle of arguments. create packs the texts under fixed keys, and initView reads the same
 * keys back from extras, which onBundleExtras stores. If extras is still null, initView sets no
 * texts and only attaches the click listeners. Builder collects the values, builds the fragment
 * once and hands the callback to it before showing. Each of the three clickable views dismisses
 * the dialog, and the two buttons first report the clicked view to mCallBack when one is set.
 */
package cn.veldara.and.libapp.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Dimension
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.CloudBaseDialogFragment
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.databinding.DialogCommonWatermarkBinding
import cn.veldara.and.base.common.extensions.FragmentBindingDelegate
import cn.veldara.and.libapp.extensions.Method

class DialogCommonWatermarkFragment : CloudBaseDialogFragment(), View.OnClickListener {
  private val method = Method.INFLATE
  // The binding's factory methods are looked up by name
  val mFBinding: DialogCommonWatermarkBinding by FragmentBindingDelegate {
    // method is always INFLATE here, so only the "inflate" lookup with layoutInflater runs. The BIND
    // branch would need requireView(), which exists only after the view is created.
    if (method == Method.BIND) DialogCommonWatermarkBinding::class.java.getMethod("bind", View::class.java)
      .invoke(null, requireView()) as DialogCommonWatermarkBinding else DialogCommonWatermarkBinding::class.java.getMethod(
      "inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DialogCommonWatermarkBinding
  }
  /**
   * Stays null until onBundleExtras runs, and initView skips all text and visibility setup while
   * it is null.
   */
  var extras: Bundle? = null
  /**
   * Not written to the Bundle, so it lives only on this instance and is lost if the fragment is
   * recreated from its arguments.
   */
  var mCallBack: CPCallback<View?>? = null

  companion object {
    /**
     * A null msg or negativeBtn is stored as an empty string while title stays null; either kind
     * of empty value later hides its view.
     */
    fun create(showClose: Boolean = false, title: String? = null, msg: String? = null, positiveBtn: String, negativeBtn: String? = null): DialogCommonWatermarkFragment {
      val bundle = Bundle().also {
        it.putBoolean("showClose", showClose)
        it.putString("title", title)
        it.putString("msg", msg ?: "")
        it.putString("positiveBtn", positiveBtn)
        it.putString("negativeBtn", negativeBtn ?: "")
      }
      return DialogCommonWatermarkFragment().also {
        it.arguments = bundle
      }
    }

    class Builder {
      /**
       * Cached after the first show, so later changes to the builder's fields do not reach an
       * already built fragment.
       */
      var fragment: DialogCommonWatermarkFragment? = null
      var showClose: Boolean = false
      var title: String? = null
      var msg: String? = null
      /**
       * Positive label used when positiveBtn is never called.
       */
      var positiveBtn: String = "知道了"
      var negativeBtn: String? = null
      var callback: CPCallback<View?>? = null

      /**
       * The callback is copied only when non-null, so passing null keeps any callback already on a
       * cached fragment.
       */
      fun show(fm: FragmentManager, tag: String? = "commonDialog") {
        if (fragment == null) {
          fragment = build()
        }
        callback?.let {
          fragment?.mCallBack = it
        }
        fragment?.show(fm, tag)
      }

      fun build(): DialogCommonWatermarkFragment {
        return DialogCommonWatermarkFragment.create(showClose, title, msg, positiveBtn, negativeBtn)
      }

      fun setTitle(b: String?): Builder {
        this.title = b
        return this
      }

      fun callback(b: CPCallback<View?>?): Builder {
        this.callback = b
        return this
      }

      fun negativeBtn(b: String?): Builder {
        this.negativeBtn = b
        return this
      }

      fun positiveBtn(b: String): Builder {
        this.positiveBtn = b
        return this
      }

      fun msg(b: String?): Builder {
        this.msg = b
        return this
      }

      fun showClose(b: Boolean): Builder {
        this.showClose = b
        return this
      }
    }
  }

  /**
   * With a display density of 2.0, dp = 2 gives 4.0f pixels.
   */
  fun dpToPx(context: Context, @Dimension(unit = Dimension.DP) dp: Int): Float {
    val r = context.resources
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics)
  }

  override fun initView(savedInstanceState: Bundle?) {
    extras?.let {
      // INVISIBLE keeps the icon's space in the layout, whereas a missing negative button uses
      // GONE and frees its space.
      mFBinding.ivCommonClose.visibility = if (it.getBoolean("showClose", false)) View.VISIBLE else View.INVISIBLE
      val title = it.getString("title")
      if (!TextUtils.isEmpty(title)) {
        mFBinding.tvCommonTitle.text = title
        mFBinding.tvCommonTitle.visibility = View.VISIBLE
      } else {
        mFBinding.tvCommonTitle.visibility = View.INVISIBLE
        // Without a title, the message gets a 2 dp top padding; at density 3.0 that is 6 px after
        // toInt().
        mFBinding.tvCommonMsg.setPadding(0, dpToPx(requireContext(), 2).toInt(), 0, 0)
      }
      // A missing key falls back to "", but create always stores a string here.
      mFBinding.tvCommonMsg.text = it.getString("msg", "")
      mFBinding.tvCommonAgreeView.text = it.getString("positiveBtn")
      val negative = it.getString("negativeBtn")
      if (!TextUtils.isEmpty(negative)) {
        mFBinding.tvCommonDisagreeView.text = negative
        mFBinding.tvCommonDisagreeView.visibility = View.VISIBLE
      } else {
        mFBinding.tvCommonDisagreeView.visibility = View.GONE
      }
    }
    mFBinding.ivCommonClose.setOnClickListener(this)
    mFBinding.tvCommonAgreeView.setOnClickListener(this)
    mFBinding.tvCommonDisagreeView.setOnClickListener(this)
  }

  override fun initData(savedInstanceState: Bundle?) {
  }

  override fun onBundleExtras(extras: Bundle) {
    super.onBundleExtras(extras)
    this.extras = extras
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.iv_common_close -> {
        dismissAllowingStateLoss()
      }

      // The callback runs before the dismiss; without a callback the button only dismisses.
      R.id.tv_common_agree_view -> {
        mCallBack?.let {
          it.onPositive(v)
          dismissAllowingStateLoss()
        } ?: dismissAllowingStateLoss()
      }

      R.id.tv_common_disagree_view -> {
        mCallBack?.let {
          it.onNegative(v)
          dismissAllowingStateLoss()
        } ?: dismissAllowingStateLoss()
      }
    }
  }

  override fun getViewBinding(): ViewBinding? = mFBinding

  /**
   * Both methods receive the clicked view.
   */
  interface CPCallback<T> {
    fun onPositive(t: T)
    fun onNegative(t: T)
  }
}
