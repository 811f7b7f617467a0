package com.zalmevo.module.login.ui

import android.os.SystemClock
import android.view.View
import cn.veldara.and.libapp.R

class ActLoginV2SingleClickListener(
    private val clickInterval: Long,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        view ?: return
        // time of the last accepted click is kept as a tag on the view
        val lastClickTime = view.getTag(R.id.tag_single_click_tag_last_click_trigger_millis) as? Long ?: 0L
        // Interval 500, last accepted 1000: a click at 1400 is dropped, 1500 runs.
        if (SystemClock.uptimeMillis() - lastClickTime >= clickInterval) {
            // Stamped before the action, so only accepted clicks restart the interval.
            view.setTag(R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis())
            clickAction.invoke(view)
        }
    }
}
