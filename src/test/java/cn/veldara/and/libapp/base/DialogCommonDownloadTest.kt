package cn.veldara.and.libapp.base

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.BaseTestApp
import cn.veldara.and.DownloadTestSupport
import cn.veldara.and.DownloadTestSupport.url
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.helper.FileHelper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The download dialog the engine shows before it installs a component (files from a local server). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class DialogCommonDownloadTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val fm = activity.supportFragmentManager
    private val body = ByteArray(6000) { it.toByte() }
    private val results = mutableListOf<Boolean>()

    /** Serves the component at /comp.apk; anything else is not found. */
    private val server = DownloadTestSupport.fileServer(mapOf("comp.apk" to body))

    private fun dialog() = fm.findFragmentByTag("mDialogCommonDownload")

    @Before
    fun bindTheDownloadService() = DownloadTestSupport.bindDownloadService(activity.application)

    @After
    fun unbindTheDownloadService() {
        DownloadTestSupport.unbindDownloadService()
        server.stop(0)
    }

    @Test
    fun downloadSavesTheFileWhereTheEngineReadsItReportsTrueAndCloses() {
        val url = server.url("comp.apk")
        DialogCommonDownload.show3(fm, url, null) { results += it }

        repeat(100) { if (results.isEmpty()) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) } }

        assertEquals(listOf(true), results)
        assertArrayEquals(body, FileHelper.getSupportFile(url).readBytes())
        assertNull(dialog())
    }

    @Test
    fun aFailedDownloadReportsFalseOnceAndTheCancelButtonThenOnlyCloses() {
        DialogCommonDownload.show3(fm, server.url("aux.apk"), null) { results += it }
        repeat(100) { if (results.isEmpty()) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) } }
        assertEquals(listOf(false), results)
        val cancel = dialog()!!.requireView().requireViewById<TextView>(R.id.dialog_download_cancel)
        assertEquals("文件下载失败", cancel.text.toString())
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))

        cancel.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(false), results)
        assertNull(dialog())
    }

    @Test
    fun cancelBeforeTheServiceConnectsStopsTheDownloadReportsFalseAndCloses() {
        // A file the server does not have: a download that went on would fail at once.
        DialogCommonDownload.show3(fm, server.url("aux.apk"), null) { results += it }
        // Only the dialog's transaction runs: the download service's connection stays queued on the
        // main looper. The launch thread hands the task over to wait for it.
        fm.executePendingTransactions()
        repeat(50) { if (shadowOf(activity.application).boundServiceConnections.isEmpty()) Thread.sleep(20) }
        Thread.sleep(100)
        val dialog = dialog() as DialogCommonDownload
        assertFalse(dialog.isCancelable)
        // The cancel button ignores clicks within its interval of the device's start.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))

        dialog.requireView().requireViewById<TextView>(R.id.dialog_download_cancel).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(false), results)
        assertNull(dialog())
        // The service connects; the stopped download reports nothing more to the closed dialog.
        repeat(10) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertEquals(listOf(false), results)
    }
}
