/*
 * Abstract list item exposing a title, subtitle, icon and view type; Room ignores the subtitle
 * getter.
 */
package cn.veltavio.proxy.common.entity

import android.graphics.drawable.Drawable
import androidx.room.Ignore

abstract class AppBase {

    abstract val title: String?

    @get:Ignore
    abstract val subtitle: String?

    abstract val icon: Drawable?

    abstract val viewType: String?


}
