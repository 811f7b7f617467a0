/*
 * Runs a suspend block on the main dispatcher.
 */
package cn.veldara.and.libapp.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在主线程执行[block]，忽略其抛出的异常
 */
suspend inline fun launchOnUi(noinline block: suspend () -> Unit) {
    withContext(Dispatchers.Main) {
        // Every Exception from block is swallowed, CancellationException included; Errors still
        // propagate.
        try {
            block.invoke()
        } catch (e: Exception) {
        }
    }
}
