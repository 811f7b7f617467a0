/*
 * Integer codes naming the item kinds: none, app, folder and add.
 */
package cn.veltavio.proxy.common.entity

object AppItemType {
    const val TYPE_NONE = 0
    const val TYPE_APP = 1
    const val TYPE_FOLDER = 2
    const val TYPE_ADD = 3
}
