/*
 * Converts density-independent pixels to pixels using the display metrics of the given resources.
 */
package com.zalmevo.module.login.helper

import android.content.res.Resources
import android.util.TypedValue

object NTHelper {

    fun dpToPx(dp: Float, resources: Resources): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
}
