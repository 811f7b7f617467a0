/*
 * List entry for an add button. It carries a title given by the caller, no subtitle and view type
 * "1", and its icon is a fixed add drawable that is loaded from app resources on every read.
 */
package cn.veltavio.proxy.common.entity

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import cn.veltavio.proxy.common.R
import cn.veldara.and.base.base.FApp

class AddAppButton(override val title : String) : AppBase(){
    override val icon: Drawable? get() {
        return ResourcesCompat.getDrawable(FApp.instance.resources, R.drawable.ic_enginel_app_add,null)
    }

    override val subtitle: String? get() {
        return null
    }

    fun getButtonTitle(): String {
        return title
    }

    override val viewType: String? get() {
        return "1"
    }
}
