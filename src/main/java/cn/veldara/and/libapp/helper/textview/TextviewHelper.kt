/*
 * Builds gradient-coloured text spans and sets a left icon on a TextView.
 */
package cn.veldara.and.libapp.helper.textview

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView

object TextviewHelper {

    fun createGradientText(string: String?, startColor: Int, endColor: Int, isLeftToRight: Boolean): SpannableStringBuilder? {
        val stringBuilder = SpannableStringBuilder(string)
        // One span covers the whole text; exclusive ends keep text inserted at either edge out of
        // the gradient.
        stringBuilder.setSpan(
            LinearGradientFontSpan(startColor, endColor, isLeftToRight),
            0,
            stringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringBuilder
    }

    fun setLeftDrawable(textView: TextView, drawable: Drawable?) {
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set first;
        // the other three sides are cleared.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(drawable, null, null, null)
    }
}
