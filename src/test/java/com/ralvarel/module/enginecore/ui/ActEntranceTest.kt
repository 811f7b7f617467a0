/*
 * Drives the path from the engine's open call to the launch screen and on to the cloned app, in
 * Robolectric. A sample package is installed on the device with a launcher activity registered, so
 * a main intent can resolve to it, and is also installed into the engine as user 2.
 * EngineService360Helper is then asked to open the entrance, and the intent it starts is caught.
 * ActEntrance is built from that intent, and the test polls until the app's main component has
 * been started and the entrance is finishing.
 */
package com.ralvarel.module.enginecore.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.BaseTestApp
import cn.veltavio.fmmkv.FDataStore
import com.ralvarel.module.enginecore.EngineTestKit
import com.veltavio.proxy.common.entity.QhApp
import com.veltavio.proxy.common.helper.CoreEngineServiceHelper
import com.veltavio.proxy.common.helper.EngineService360Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Tapping an imported app opens the launch screen, which starts the app through the engine and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class ActEntranceTest {

    @Test
    fun launchesTheCloneThroughTheEngineThenCloses() {
        val app = RuntimeEnvironment.getApplication()
        EngineTestKit.start(app)
        FDataStore.getInstance().putBoolean("cp_agreement_pass", true)
        val pkg = "com.veldara.sample.open"
        EngineTestKit.installOnDevice(app, pkg, "Open", null)
        val main = ComponentName(pkg, "$pkg.Main")
        // Without an activity that has a MAIN/LAUNCHER filter, the package manager has no launch
        // intent for the package, so the entrance would have nothing to start.
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // The engine install uses user id 2, the same id the QhApp below carries.
        assertTrue(CoreEngineServiceHelper.getEngineService().installPackageAsUserByPackage(pkg, 2, null))

        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EngineService360Helper.openEntranceWithApp(home, QhApp("Open", 2, pkg, null))
        var entranceIntent: Intent? = null
        EngineTestKit.idleUntil("the launch screen") {
            // The start may be recorded on the application or on the home activity, depending on
            // which context starts it, so both are checked.
            entranceIntent = shadowOf(app).nextStartedActivity ?: shadowOf(home).nextStartedActivity
            entranceIntent != null
        }
        assertEquals(ActEntrance::class.java.name, entranceIntent!!.component!!.className)

        val entrance = Robolectric.buildActivity(ActEntrance::class.java, entranceIntent).setup().get()
        var launched: Intent? = null
        // Polls for up to 100 rounds. Each round advances the main looper by 100 ms and sleeps 10
        // ms so background threads can run, giving about 10 s of looper time in all. The first
        // started intent is kept once seen. When it exists and the entrance is finishing, the
        // remaining rounds return at once.
        repeat(100) {
            if (launched == null) launched = shadowOf(app).nextStartedActivity
            if (launched != null && entrance.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // The started intent must target the main activity registered above, not some other
        // component.
        assertEquals(main, launched!!.component)
        assertTrue(entrance.isFinishing)
    }
}
