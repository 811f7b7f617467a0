/*
 * Unregisters itself and cancels the job either when the view detaches from its window or when
 * invoked with any cause. Attaching to a window does nothing.
 */
package cn.veldara.and.libapp.extensions

import android.view.View
import kotlinx.coroutines.Job

internal class ViewAttachStateChangeAdapter(
    private val targetView: View,
    private val targetJob: Job
) : View.OnAttachStateChangeListener, (Throwable?) -> Unit {

    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        targetView.removeOnAttachStateChangeListener(this)
        targetJob.cancel()
    }

    override fun invoke(cause: Throwable?) {
        targetView.removeOnAttachStateChangeListener(this)
        targetJob.cancel()
    }

}
