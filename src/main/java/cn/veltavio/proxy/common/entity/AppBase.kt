package cn.veltavio.proxy.common.entity

import android.graphics.drawable.Drawable
import androidx.room.Ignore

/**
 * View type is a String here, not one of the Int constants in AppItemType.
 */
abstract class AppBase {

    abstract fun getTitle(): String?

    @Ignore
    abstract fun getSubtitle(): String?

    abstract fun getIcon(): Drawable?

    abstract fun getViewType(): String?


}
