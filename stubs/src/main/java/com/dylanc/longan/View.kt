/** Stand-in for Longan (com.dylanc.longan): a click listener that drops clicks coming within the interval after the last accepted one. */
package com.dylanc.longan

import android.os.SystemClock
import android.view.View

fun View.doOnClick(clickIntervals: Long, block: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.uptimeMillis()
        if (lastClick == 0L || now - lastClick >= clickIntervals) {
            lastClick = now
            block()
        }
    }
}
