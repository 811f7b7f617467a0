/*
 * Startup task that initializes ARouter with the application.
 */
package cn.veldara.and.base.tasks

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 编写ARouter库的初始化任务
 */
class TaskARouter(val cxt: Application, var debugable: Boolean) : FAsyncTasks.FTask {

    override fun run() {
        // Logging and debug mode are switched on before init, only when debugable is set.
        if (debugable) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(cxt)
    }
}
