package com.ralvarel.module.enginecore.util

import android.content.Intent
import android.net.Uri
import android.os.Looper
import cn.veldara.and.BaseTestApp
import com.ralvarel.module.enginecore.EngineTestKit
import com.ralvarel.module.enginecore.repository.db.DBManagerHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The engine's start watches the host's packages: an imported app removed from the device, and not
 * added back within 4 s, loses its clones installed from the host ("app"); one added back in time
 * keeps them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class PkgChangeHelperTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun broadcast(action: String, pkg: String) {
        app.sendBroadcast(Intent(action, Uri.parse("package:$pkg")))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun types(pkg: String) = DBManagerHelper.getAppsByPackage(pkg)!!.mapNotNull { it.extra }.sorted()

    @Test
    fun aRemovedPackageLosesItsHostClonesAfterTheDelayUnlessAddedBackInTime() {
        EngineTestKit.start(app)
        val gone = "com.veldara.sample.gone"
        val back = "com.veldara.sample.back"
        val alsoGone = "com.veldara.sample.alsogone"
        DBManagerHelper.saveApp(gone, 0, "Gone", null, "app", null, null)
        DBManagerHelper.saveApp(gone, 1, "Gone", null, "file", null, null)
        DBManagerHelper.saveApp(back, 0, "Back", null, "app", null, null)
        DBManagerHelper.saveApp(alsoGone, 0, "AlsoGone", null, "app", null, null)

        // Removed and added back at once (an update): its clone stays past the delay.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, back)
        broadcast(Intent.ACTION_PACKAGE_ADDED, back)
        Thread.sleep(4500)
        assertEquals(listOf("app"), types(back))

        // Two removed for good, back to back and past the 4 s after that add: nothing at once, each
        // one's host clone goes after 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        broadcast(Intent.ACTION_PACKAGE_REMOVED, gone)
        broadcast(Intent.ACTION_PACKAGE_REMOVED, alsoGone)
        assertEquals(listOf("app", "file"), types(gone))
        EngineTestKit.idleUntil("the host clones removed") { types(gone) == listOf("file") && types(alsoGone).isEmpty() }

        DBManagerHelper.getDao().deleteByPackageAndType(gone, "file")
        DBManagerHelper.getDao().deleteByPackageAndType(back, "app")
    }
}
