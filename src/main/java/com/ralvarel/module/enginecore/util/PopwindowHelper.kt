package com.ralvarel.module.enginecore.util

import android.view.View

object PopwindowHelper {
    /**
     * Where a menu (content) shows beside anchor: [x, y, 1 when the anchor sits on the right half
     * of the screen, so the menu goes to its left with the pointer on the right, else 0].
     */
    fun calculateHorizontalPosition(anchor: View, content: View): IntArray {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val screenWidth = anchor.resources.displayMetrics.widthPixels
        val isRight = location[0] + anchor.width / 2 > screenWidth / 2
        val x = if (isRight) location[0] - content.measuredWidth else location[0] + anchor.width
        val y = location[1] + (anchor.height - content.measuredHeight) / 2
        return intArrayOf(x, y, if (isRight) 1 else 0)
    }
}
