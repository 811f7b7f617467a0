package com.ralvarel.module.enginecore.task

import android.app.Application
import cn.veldara.and.base.tasks.FAsyncTasks
import com.ralvarel.module.enginecore.repository.db.DBEngineSupportHelper
import com.ralvarel.module.enginecore.repository.db.DBManagerHelper

class TaskQhEngineDb(cxt: Application) : FAsyncTasks.FTask {
    val application = cxt

    /**
     * Sets up the manager database first, then the engine support databases, with the application
     * context.
     */
    override fun run() {
        DBManagerHelper.initDatabase(application)
        DBEngineSupportHelper.initDatabases(application)
    }
}
