package com.ralvarel.module.enginecore.task

import android.app.Application
import cn.veldara.and.base.tasks.FAsyncTasks
import com.ralvarel.module.enginecore.repository.db.DBEngineSupportHelper
import com.ralvarel.module.enginecore.repository.db.DBManagerHelper
import com.ralvarel.module.enginecore.util.PkgChangeHelper

class TaskQhEngineDb(cxt: Application) : FAsyncTasks.FTask {
    val application = cxt

    /**
     * Sets up the manager database first, then the engine support databases, with the application
     * context; then watches the host's package changes, which delete rows of the manager database.
     */
    override fun run() {
        DBManagerHelper.initDatabase(application)
        DBEngineSupportHelper.initDatabases(application)
        PkgChangeHelper.instance.start()
    }
}
