/*
 * Sets what each adapter list item must supply for display: a name, a remote or local icon, a sort
 * index, and MultiItemEntity's item type.
 */
package com.veltavio.proxy.common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class PhoneBase() : MultiItemEntity {
    abstract fun getShowUrlIcon(): String?
    abstract fun getShowName(): String?
    abstract fun getSortIndex(): Int
    abstract fun getShowLocalIcon(): Int?
}
