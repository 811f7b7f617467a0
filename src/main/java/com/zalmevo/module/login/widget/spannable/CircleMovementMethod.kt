/*
 * Marks a touched link by laying a ForegroundColorSpan in pressedColor over its text on touch
 * down. On touch up or cancel it swaps that span for one in normalColor. The click itself is left
 * to LinkMovementMethod.
 */
package com.zalmevo.module.login.widget.spannable

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that colours the pressed link with pressedColor and gives it normalColor again
 * when the touch ends.
 */
class CircleMovementMethod(private val pressedColor: Int, private val normalColor: Int) : LinkMovementMethod() {

    private var pressedSpan: ForegroundColorSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Converts view coordinates to layout coordinates: a touch at x 120, with left
                // padding 20 and no scroll, lands at x 100 in the text.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val layout = widget.layout
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val link = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
                if (link != null) {
                    val span = ForegroundColorSpan(pressedColor)
                    buffer.setSpan(span, buffer.getSpanStart(link), buffer.getSpanEnd(link), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    pressedSpan = span
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressedSpan?.let {
                    val start = buffer.getSpanStart(it)
                    val end = buffer.getSpanEnd(it)
                    buffer.removeSpan(it)
                    // A start of -1 means the span is no longer in the buffer, so no colour is set
                    // back.
                    if (start >= 0) buffer.setSpan(ForegroundColorSpan(normalColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                pressedSpan = null
            }
        }
        // The parent still handles every event, so links are clicked as usual.
        return super.onTouchEvent(widget, buffer, event)
    }
}
