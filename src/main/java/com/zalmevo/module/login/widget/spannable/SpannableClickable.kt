package com.zalmevo.module.login.widget.spannable

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable text span drawn in one colour, without underline.
 */
abstract class SpannableClickable(private val textColor: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.isUnderlineText = false
    }
}
