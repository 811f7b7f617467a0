/*
 * Adds a click listener that disables the view for a delay after each click, dropping rapid repeat
 * taps.
 */
@file:JvmName("CommonViewExtKt")

package cn.veldara.and.base.common.extensions

import android.view.View

fun View.setOnSingleClickListener(
    delayMillis: Long = 1000L,
    onClick: (View) -> Unit,
) {
    setOnClickListener { view ->
        // 点击后暂时禁用，延时后恢复，防止重复点击
        isClickable = false
        onClick(view)
        postDelayed({ isClickable = true }, delayMillis)
    }
}
