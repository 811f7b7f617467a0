/*
 * Extension helpers for FBaseActivity that set the title text and back-button action on views with
 * fixed ids, and hide the soft keyboard. Every view lookup uses a safe call, so a layout without
 * those ids is left unchanged.
 */
package cn.veldara.and.libapp.extensions

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import cn.veldara.and.base.base.FBaseActivity
import cn.veldara.and.libapp.R

fun FBaseActivity.setTitle(title: String) {
    findViewById<TextView>(R.id.tv_activity_title)?.text = title
}

/**
 * Same as setTitle(String), under a name Activity.setTitle(CharSequence) does not shadow.
 */
fun FBaseActivity.setPageTitle(title: String) {
    findViewById<TextView>(R.id.tv_activity_title)?.text = title
}

/**
 * Hides the keyboard of the view that has the focus.
 */
fun FBaseActivity.hideKeyboard() = hideKeyboard(currentFocus?.windowToken)

fun FBaseActivity.hideKeyboard(token: IBinder?) {
    try {
        // A null token, such as when no view has focus, hides nothing, and any exception from the
        // input method service is swallowed.
        if (null != token) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    } catch (e: Throwable) {

    }
}

/**
 * 返回按钮
 *
 */
fun FBaseActivity.setTitleBarBack(listener: View.OnClickListener? = null) {
    findViewById<View>(R.id.tv_activity_back)?.apply {
        if (listener != null) {
            this.setOnClickListener(listener)
        } else {
            // Without a listener, the button falls back to the activity's onBackPressed.
            this.setOnClickListener { onBackPressed() }
        }
    }
}
