/** Stand-in for Longan (com.dylanc.longan): the status-bar height from the system dimension. */
package com.dylanc.longan

import android.content.res.Resources

val statusBarHeight: Int
    get() {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
