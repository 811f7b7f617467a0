/*
 * Gives each View a single coroutine scope: the first call builds it with a SupervisorJob and a
 * view-bound interceptor on the main dispatcher, and caches it in a view tag.
 */
package cn.veldara.and.libapp.extensions

import android.view.View
import cn.veldara.and.libapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun View.getLifecycleScope(): CoroutineScope {
    return if (getTag(R.id.tag_view_lifecycle_scope) is CoroutineScope) {
        getTag(R.id.tag_view_lifecycle_scope) as CoroutineScope
    } else {
        // SupervisorJob 当子协程发生异常时，不影响父协程和其他子协程
        val scope = CoroutineScope(
            SupervisorJob() + ViewCoroutineScopeInterceptor(this, Dispatchers.Main)
        )
        // Storing the scope in the tag makes every later call return this same instance.
        setTag(R.id.tag_view_lifecycle_scope, scope)
        scope
    }
}
