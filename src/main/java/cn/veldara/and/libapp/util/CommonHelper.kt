package cn.veldara.and.libapp.util

import android.content.res.Resources
import android.util.TypedValue

object CommonHelper {

    /**
     * dp 转 px, with the system display metrics.
     */
    @JvmStatic
    fun dipToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}
