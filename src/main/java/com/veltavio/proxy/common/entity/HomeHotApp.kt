/*
 * Adapts a title and a Bitmap to AppBase; the image is reachable only through getBitmap, because
 * the Drawable icon is always null.
 */
package com.veltavio.proxy.common.entity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import cn.veltavio.proxy.common.entity.AppBase

class HomeHotApp(override val title:String?,private val bitmap:Bitmap?) : AppBase() {


    /**
     * Starts null and is only ever set from outside this class.
     */
    var appInfo: AppInfo? = null

    override val subtitle: String? get() {
        return null
    }

    override val icon: Drawable? get() {
        return null
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    override val viewType: String? get() {
        return "1"
    }

    fun getTitle2(): String? {
        return title
    }
}
