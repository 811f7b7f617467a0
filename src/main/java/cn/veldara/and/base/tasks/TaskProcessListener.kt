/*
 * Startup task that adds the given observer to the process-wide lifecycle from
 * ProcessLifecycleOwner.
 */
package cn.veldara.and.base.tasks

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * 编写进程监测的初始化任务
 */
class TaskProcessListener(val observer: LifecycleObserver): FAsyncTasks.FTask {
    override fun run() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
