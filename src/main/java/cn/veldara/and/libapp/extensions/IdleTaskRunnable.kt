/*
 * When run, it registers the block as a one-shot idle handler on the current thread's queue.
 */
package cn.veldara.and.libapp.extensions

import android.os.Looper

class IdleTaskRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        Looper.myQueue().addIdleHandler(IdleTaskHandler(block))
    }
}
