/*
 * Builds coroutine scopes on the Default and IO dispatchers, where SupervisorJob stops one failing
 * child from cancelling its siblings.
 */
package cn.veldara.and.libapp.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun createDefaultScope(): CoroutineScope {
    return CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

fun createIoScope(): CoroutineScope {
    return CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
