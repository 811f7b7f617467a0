/*
 * Runs its block when the queue next goes idle, then unregisters by returning false.
 */
package cn.veldara.and.libapp.extensions

import android.os.MessageQueue

class IdleTaskHandler(private val block: () -> Unit) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        block()
        return false
    }
}
