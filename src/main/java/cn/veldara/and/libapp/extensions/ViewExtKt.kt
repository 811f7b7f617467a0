package cn.veldara.and.libapp.extensions

import android.os.SystemClock
import android.view.View
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.util.SingleClickUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * View跟随生命周期
 * 不需要设置为成员变量，可以在多处使用launch协程
 * tag挂载的是跟随View的生命周期协程范围
 */
inline fun <T : View> T.launch(
    context: CoroutineContext = Dispatchers.IO,
    crossinline block: suspend () -> Unit
) {
    // Every exception from block, cancellation included, is caught and dropped here, so none
    // reaches the scope. The dispatcher goes inside a view interceptor, as both take the same
    // key, so the coroutine is still cancelled when the view detaches.
    val interceptor = ViewCoroutineScopeInterceptor(this, context[ContinuationInterceptor] ?: Dispatchers.Main)
    getLifecycleScope().launch(context = context + interceptor) {
        try {
            block()
        } catch (e: Exception) {

        }
    }
}

fun <T : View> T.setInvisible() {
    if (visibility != View.INVISIBLE) {
        this.visibility = View.INVISIBLE
    }
}

fun <T : View> T.setGone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun <T : View> T.setVisible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun <T : View> T.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun <T : View> T.isGone(): Boolean {
    return this.visibility == View.GONE
}

fun <T : View> T.isInvisible(): Boolean {
    return this.visibility == View.INVISIBLE
}


/**
 * 给 View 设置点击事件，默认有防抖
 *
 * @param interval 防抖的时间
 *
 */

inline fun <T : View> T.setSingleClick(
    interval: Long = SingleClickUtils.clickInterval,
    crossinline block: (View?) -> Unit
) {
    this.setOnClickListener {
        if (it == null) return@setOnClickListener
        // The last trigger time is kept on the clicked view; with none stored it counts as 0, so
        // the first click passes. With interval 500, a click at 1400 after one at 1000 is ignored.
        if (SystemClock.uptimeMillis() - (it.getTag(R.id.tag_single_click_tag_last_click_trigger_millis) as? Long
                ?: 0L) >= interval
        ) {
            it.setTag(R.id.tag_single_click_tag_last_click_trigger_millis, SystemClock.uptimeMillis())
            block.invoke(it)
        }
    }
}
