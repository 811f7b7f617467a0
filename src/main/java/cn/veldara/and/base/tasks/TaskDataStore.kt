/*
 * Startup task that initializes the FDataStore singleton with the given context.
 */
package cn.veldara.and.base.tasks

import android.content.Context
import cn.veltavio.fmmkv.FDataStore

/**
 * 编写DataStore占位存储库的初始化任务
 */
class TaskDataStore(val cxt: Context) : FAsyncTasks.FTask {

    override fun run() {
        FDataStore.getInstance().init(cxt)
    }
}
