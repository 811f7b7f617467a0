package com.sollaro.tools.mhome.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import cn.veldara.and.BaseTestApp
import com.sollaro.tools.mhome.R
import com.sollaro.tools.mhome.ui.HomeTestSupport.view
import com.sollaro.tools.mhome.ui.fragments.FragMine
import com.sollaro.tools.mhome.ui.fragments.FragTeach
import com.zalmevo.module.login.ui.DialogBackAction
import com.ralvarel.module.enginecore.ui.BBoxEngineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import android.content.DialogInterface
import com.jf.top.android.dkfs.server.AppServer
import java.time.Duration

/** J11: the home page reached by its route while logged in: tabs, the VIP tab, the tab kept on recreate, back twice → exit prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class ActHomePageTest {

    private fun ActHomePage.shown(): Fragment? =
        supportFragmentManager.fragments
            .filter { it is BBoxEngineFragment || it is FragTeach || it is FragMine }.singleOrNull { it.isAdded && !it.isHidden }

    @Test
    fun tabsSwitchTheTabIsKeptOnRecreateAndTwoBacksPromptExit() {
        val app = HomeTestSupport.app()
        HomeTestSupport.agreedWithServer(app)
        HomeTestSupport.logIn("13800000031")
        val controller = HomeTestSupport.openHome(app)
        var screen = controller.get()

        assertTrue(screen.shown() is BBoxEngineFragment)
        screen.view<View>(R.id.action_ll_guide).performClick()
        assertTrue(screen.shown() is FragTeach)
        idleClickInterval()
        screen.view<View>(R.id.action_ll_my).performClick()
        assertTrue(screen.shown() is FragMine)
        idleClickInterval()
        screen.view<View>(R.id.action_ll_home).performClick()
        assertTrue(screen.shown() is BBoxEngineFragment)
        idleClickInterval()
        screen.view<View>(R.id.action_ll_my).performClick()
        idleClickInterval()

        // The VIP tab only asks for the store page (no payment module answers its route); the shown tab stays.
        screen.view<View>(R.id.action_ll_vip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.shown() is FragMine)

        val asked = HomeTestSupport.versionRequests()
        controller.recreate()
        screen = controller.get()
        assertTrue(screen.shown() is FragMine)
        HomeTestSupport.awaitUpdateCheck(asked)

        // The presses are timed by the wall clock: one alone does not prompt, a second within 2 s does.
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.supportFragmentManager.fragments.firstOrNull { it is DialogBackAction })
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is DialogBackAction })
        assertFalse(screen.isFinishing)
    }

    /** J19: once the agreement is passed the home page asks the server for the version by itself, and offers a newer one. */
    @Test
    fun afterTheAgreementTheHomePageOffersANewerVersion() {
        val app = HomeTestSupport.app()
        HomeTestSupport.agreedWithServer(app)
        HomeTestSupport.logIn("13800000032")
        val server = AppServer.start()
        try {
            server.set("version.code", "2")
            server.set("version.name", "2.0.0")
            HomeTestSupport.openHome(app)
            HomeTestSupport.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
            val prompt = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("是否升级到2.0.0版本？", shadowOf(prompt).title.toString())
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(prompt.isShowing)
        } finally {
            server.set("version.code", "1")
            server.set("version.name", "1.0.0")
        }
    }

    private fun idleClickInterval() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

}
