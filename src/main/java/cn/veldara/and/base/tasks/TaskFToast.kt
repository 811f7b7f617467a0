/*
 * Startup task that creates an FToast and initializes it with the application.
 */
package cn.veldara.and.base.tasks

import android.app.Application
import cn.veldara.and.base.common.toast.FToast

/**
 * 编写Toast的初始化任务
 */
class TaskFToast(val cxt: Application) : FAsyncTasks.FTask {

    override fun run() {
        FToast().init(cxt)
    }
}
