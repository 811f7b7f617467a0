/*
 * Appends text through builderAction and covers exactly that appended range with a throttled
 * clickable span.
 */
package cn.veldara.and.libapp.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import cn.veldara.and.libapp.util.SingleClickUtils

fun SpannableStringBuilder.appendClickable(
    listener: (view: View) -> Unit,
    interval: Long = SingleClickUtils.clickInterval,
    updateDrawStateAction: ((ds: TextPaint) -> Unit)? = null,
    builderAction: SpannableStringBuilder.() -> Unit,
): SpannableStringBuilder {
    val singleClickableSpan = SingleClickableSpan(interval, listener, updateDrawStateAction)
    val start = this.length
    builderAction()
    // With a length of 5 before builderAction and 4 characters appended, the span covers 5 to 9.
    // Text inserted later at 5 joins the span; text inserted at 9 does not.
    setSpan(singleClickableSpan, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
