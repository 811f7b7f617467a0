/*
 * Throttles clicks per view: the uptime of the last accepted click lives in that view's tag, so
 * one listener shared by several views throttles each separately.
 */
package com.zalmevo.module.login.ui

import android.os.SystemClock
import android.view.View
import cn.veldara.and.libapp.R

/**
 * 登录页的单击监听器，每个View各自记录上次点击时间
 */
class LoginSingleClickListener9(
    private val clickInterval: Long,
    private val onClickAction: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.let {
            // 上次点击时间记录在View的tag中
            val tagKey = R.id.tag_single_click_tag_last_click_trigger_millis
            // A missing or non-Long tag counts as 0.
            val lastClickMillis = it.getTag(tagKey) as? Long ?: 0L
            // With clickInterval 500 and last click 1000, a click at 1400 is dropped; 1500 passes.
            if (SystemClock.uptimeMillis() - lastClickMillis >= clickInterval) {
                it.setTag(tagKey, SystemClock.uptimeMillis())
                onClickAction(it)
            }
        }
    }
}
