package cn.veldara.and.libapp.tasks

import android.app.Application
import cn.veldara.and.base.tasks.FAsyncTasks
import cn.veldara.and.libapp.helper.analysis.UMInitImpl

/**
 * 统计初始化任务: pre-initialises analytics once the agreement has been accepted.
 */
class TaskUmeng(private val app: Application) : FAsyncTasks.FTask {

    override fun run() {
        UMInitImpl.preInit(app)
    }
}
