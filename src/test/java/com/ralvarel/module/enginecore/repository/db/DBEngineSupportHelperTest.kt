package com.ralvarel.module.enginecore.repository.db

import android.app.Application
import com.veltavio.proxy.common.entity.CloudApp360
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cloud-app table keeps one row per package: a second insert of a package replaces it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DBEngineSupportHelperTest {

    @Test
    fun aPackageSavedTwiceKeepsOneRowWithTheLatestValues() {
        DBEngineSupportHelper.initDatabases(RuntimeEnvironment.getApplication())
        var titles: List<String?> = emptyList()
        // The cloud-app database refuses main-thread queries, so the work runs on another thread.
        val worker = Thread {
            DBEngineSupportHelper.insertCloudApp(CloudApp360().apply { packageName = "com.a"; title = "A" })
            DBEngineSupportHelper.insertCloudApp(CloudApp360().apply { packageName = "com.b"; title = "B" })
            DBEngineSupportHelper.insertCloudApp(CloudApp360().apply { packageName = "com.a"; title = "A2" })
            titles = DBEngineSupportHelper.getCloudApps()!!.sortedBy { it.packageName }.map { it.title }
            // The database outlives this test: later engine-list tests must not find these rows.
            listOf("com.a", "com.b").forEach { pkg ->
                DBEngineSupportHelper.db360CloudApp.getCloudAppDao().deleteCloudApp(CloudApp360().apply { packageName = pkg })
            }
        }
        worker.start()
        worker.join()

        assertEquals(listOf("A2", "B"), titles)
    }
}
