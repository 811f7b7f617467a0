package cn.veldara.and.libapp.extensions

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Job

internal class ViewCoroutineScopeInterceptor(
    private val targetView: View
) : ContinuationInterceptor {

    override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = ContinuationInterceptor

    /**
     * The continuation is returned unchanged, with no dispatch. Each interception adds another
     * listener that cancels the job on detach.
     */
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        continuation.apply {
            context[Job]?.let { job ->
                targetView.addOnAttachStateChangeListener(
                    ViewAttachStateChangeAdapter(targetView, job)
                )
            }
        }

}
