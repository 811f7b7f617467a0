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
import org.junit.Assert.assertArrayEquals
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
import android.content.Intent
import cn.veldara.and.DownloadTestSupport
import cn.veldara.and.DownloadTestSupport.url
import com.jf.top.android.dkfs.server.AppServer
import java.io.File
import java.time.Duration

/** The home page reached by its route while logged in: tabs, the VIP tab, the tab kept on recreate, back twice → exit prompt. */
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

        // The VIP tab opens the store page (the payment module's stand-in); the shown tab stays.
        screen.view<View>(R.id.action_ll_vip).performClick()
        val store = HomeTestSupport.nextStarted(app)
        assertEquals("com.veltavio.payment.ActVipStore", store.component?.className)
        assertEquals("首页_Tab_会员", store.getStringExtra("fromModule"))
        assertTrue(screen.shown() is FragMine)

        val asked = HomeTestSupport.versionRequests()
        controller.recreate()
        screen = controller.get()
        assertTrue(screen.shown() is FragMine)
        // The old page goes without opening the customer service.
        assertNull(shadowOf(app).nextStartedActivity)
        HomeTestSupport.awaitUpdateCheck(asked)

        // The presses are timed by the wall clock: one alone does not prompt, a second within 2 s does.
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.supportFragmentManager.fragments.firstOrNull { it is DialogBackAction })
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val prompt = screen.supportFragmentManager.fragments.filterIsInstance<DialogBackAction>().single()
        // Title, message, then 确定 above 取消.
        assertTrue(listOf(prompt.titlelView, prompt.msgView, prompt.okView, prompt.cancelView).zipWithNext().all { (a, b) -> a.top < b.top })
        assertFalse(screen.isFinishing)
    }

    /**
     * Once the agreement is passed the home page asks the server for the version by itself and
     * offers a newer one; its update button downloads the APK through the app's http service and
     * opens the installer on it.
     */
    @Test
    fun afterTheAgreementTheHomePageOffersANewerVersionDownloadsItAndOpensTheInstaller() {
        val app = HomeTestSupport.app()
        HomeTestSupport.agreedWithServer(app)
        HomeTestSupport.logIn("13800000032")
        val server = AppServer.start()
        val apk = ByteArray(5000) { it.toByte() }
        val files = DownloadTestSupport.fileServer(mapOf("app-2.0.0.apk" to apk))
        DownloadTestSupport.bindDownloadService(app)
        try {
            server.set("version.code", "2")
            server.set("version.name", "2.0.0")
            server.set("version.url", files.url("app-2.0.0.apk"))
            HomeTestSupport.openHome(app)
            HomeTestSupport.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
            val prompt = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("是否升级到2.0.0版本？", shadowOf(prompt).title.toString())

            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val installer = HomeTestSupport.nextStarted(app)

            assertFalse(prompt.isShowing)
            assertEquals(Intent.ACTION_VIEW, installer.action)
            assertEquals("application/vnd.android.package-archive", installer.type)
            // The provider's name for the file the update checker downloads to (the app's external cache, xupdate/).
            assertEquals("content://${app.packageName}.updateFileProvider/xupdate_external/app-2.0.0.apk", installer.dataString)
            assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            assertArrayEquals(apk, File(app.externalCacheDir, "xupdate/app-2.0.0.apk").readBytes())
        } finally {
            DownloadTestSupport.unbindDownloadService()
            files.stop(0)
            server.set("version.code", "1")
            server.set("version.name", "1.0.0")
            server.set("version.url", "")
        }
    }

    private fun idleClickInterval() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

}
