/*
 * Wraps BaseQuickAdapter item and item-child click listeners so that a click on a view is
 * forwarded only when at least interval milliseconds have passed since the last forwarded click on
 * that same view. Each wrapper keeps the last forwarded time as a tag on the clicked view, so
 * throttling is per view. Each call replaces the adapter's existing listener of that kind.
 */
package cn.veldara.and.libapp.extensions

import android.os.SystemClock
import android.view.View
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.util.SingleClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 设置Item子View点击防抖监听器([OnItemChildClickListener])。
 *
 * @param interval 防抖时间间隔，单位为毫秒。默认为[SingleClickUtils.getClickInterval]。
 * @param listener 子View点击监听器。
 */
fun <T : BaseQuickAdapter<*, *>> T.setSingleItemChildClick(
    interval: Long = SingleClickUtils.clickInterval,
    listener: OnItemChildClickListener
) {
    this.setOnItemChildClickListener(object : OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val key = R.id.tag_single_click_tag_last_click_trigger_millis
            // With no tag yet, or a tag of another type, the last time reads as 0, so the first
            // click passes as soon as uptime reaches interval.
            val lastClickTriggerMillis = view.getTag(key) as? Long ?: 0
            // uptimeMillis is monotonic, so a wall-clock change cannot shift the window.
            val currentTriggerMillis = SystemClock.uptimeMillis()
            if (currentTriggerMillis - lastClickTriggerMillis >= interval) {
                // The time is stored before listener runs, and dropped clicks do not move the
                // window: with interval 500, clicks at 1000, 1300 and 1600 forward only 1000 and
                // 1600.
                view.setTag(key, currentTriggerMillis)
                listener.onItemChildClick(adapter, view, position)
            }
        }
    })
}

/**
 * 设置Item点击防抖监听器([OnItemClickListener])
 *
 * @param interval 防抖时间间隔，单位为毫秒。默认为 [SingleClickUtils.getClickInterval]
 * @param listener Item点击监听器。
 */
fun <T : BaseQuickAdapter<*, *>> T.setSingleItemClick(
    interval: Long = SingleClickUtils.clickInterval,
    listener: OnItemClickListener
) {
    // Same throttling as the child variant, applied to whole-item clicks with the same tag key.
    this.setOnItemClickListener(object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val key = R.id.tag_single_click_tag_last_click_trigger_millis
            val lastClickTriggerMillis = view.getTag(key) as? Long ?: 0
            val currentTriggerMillis = SystemClock.uptimeMillis()
            if (currentTriggerMillis - lastClickTriggerMillis >= interval) {
                view.setTag(key, currentTriggerMillis)
                listener.onItemClick(adapter, view, position)
            }
        }
    })
}
