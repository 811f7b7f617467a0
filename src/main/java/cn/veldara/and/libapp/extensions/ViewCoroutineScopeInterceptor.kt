package cn.veldara.and.libapp.extensions

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Job

@PublishedApi
internal class ViewCoroutineScopeInterceptor(
    private val targetView: View,
    private val dispatcher: ContinuationInterceptor
) : ContinuationInterceptor {

    override val key: kotlin.coroutines.CoroutineContext.Key<*> get() = ContinuationInterceptor

    /**
     * The continuation is dispatched by the dispatcher that this interceptor stands in for under
     * the same key. Each interception adds another listener that cancels the job on detach.
     */
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        dispatcher.interceptContinuation(continuation.apply {
            context[Job]?.let { job ->
                targetView.addOnAttachStateChangeListener(
                    ViewAttachStateChangeAdapter(targetView, job)
                )
            }
        })

    override fun releaseInterceptedContinuation(continuation: Continuation<*>) =
        dispatcher.releaseInterceptedContinuation(continuation)

}
