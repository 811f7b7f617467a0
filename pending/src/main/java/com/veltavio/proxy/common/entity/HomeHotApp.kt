package com.veltavio.proxy.common.entity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import cn.veltavio.proxy.common.entity.AppBase

class HomeHotApp(private val title:String?,private val bitmap:Bitmap?) : AppBase() {


    private var app: AppInfo? = null

    override fun getTitle(): String? {
        return title
    }

    override fun getSubtitle(): String? {
        return null
    }

    fun setAppInfo(info: AppInfo?) {
        this.app = info
    }

    /**
     * Always null here; this item's image is supplied as a Bitmap through getBitmap instead of a
     * Drawable.
     */
    override fun getIcon(): Drawable? {
        return null
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    /**
     * Fixed view type for every instance.
     */
    override fun getViewType(): String? {
        return "1"
    }

    fun getTitle2(): String? {
        return title
    }

    fun getAppInfo(): AppInfo? {
        return app
    }
}
