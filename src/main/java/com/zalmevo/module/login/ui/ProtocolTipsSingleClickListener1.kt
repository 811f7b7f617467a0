/*
 * Drops clicks that come too soon after the last accepted click on the same view, storing that
 * click's uptime in the view's own tag.
 */
package com.zalmevo.module.login.ui

import android.os.SystemClock
import android.view.View
import cn.veldara.and.libapp.R

/**
 * 登录页，协议提示弹窗的单击监听器
 */
class ProtocolTipsSingleClickListener1(
    private val clickInterval: Long,
    private val onClickAction: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null view is ignored and the action never runs.
        v?.let {
            // 上次点击时间记录在View的tag中
            val tagKey = R.id.tag_single_click_tag_last_click_trigger_millis
            val lastClickMillis = it.getTag(tagKey) as? Long ?: 0L
            if (SystemClock.uptimeMillis() - lastClickMillis >= clickInterval) {
                // Only accepted clicks update the tag, so the interval runs from the last accepted
                // click.
                it.setTag(tagKey, SystemClock.uptimeMillis())
                onClickAction(it)
            }
        }
    }
}
