/*
 * A ClickableSpan that ignores clicks arriving less than interval milliseconds after the last
 * accepted one. The last accepted time is stored as a tag on a private placeholder View, created
 * from the first clicked widget's context. Because of this, the throttle is kept per span and not
 * per widget.
 */
package cn.veldara.and.libapp.extensions

import android.os.SystemClock
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.util.SingleClickUtils

class SingleClickableSpan(
    private val interval: Long = SingleClickUtils.clickInterval,
    private val listener: (view: View) -> Unit,
    private val updateDrawStateAction: ((ds: TextPaint) -> Unit)? = null,
) : ClickableSpan() {
    // Placeholder view that stores the last click time as a tag
    private var clickTarget: View? = null
    override fun onClick(widget: View) {
        if (clickTarget == null) {
            clickTarget = View(widget.context)
        }
        clickTarget?.let {
            val lastClickTime =
                it.getTag(R.id.tag_single_click_tag_last_click_trigger_millis) as? Long ?: 0L
            // With an interval of 500 and a click accepted at 1000, a click at 1400 is ignored and
            // one at 1500 is accepted.
            if (SystemClock.uptimeMillis() - lastClickTime >= interval) {
                it.setTag(R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis())
                // The listener receives the placeholder view, not the widget that was clicked.
                listener(it)
            }
        }
    }

    /**
     * Without an action, no styling is applied, because the superclass link styling is not called.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        updateDrawStateAction?.invoke(textPaint)
    }
}
