package cn.veldara.and.libapp.base

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.liulishuo.filedownloader.services.FileDownloadService
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.BaseTestApp
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.extensions.showActivityLoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** The lib layer's dialogs as the screens show them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class LibDialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun noticeDialogShowsItsTextsAndReportsOkWithTheIgnoreBox() {
        val clicks = mutableListOf<Pair<String, Boolean>>()
        DialogCommonNoticeFragment.Builder()
            .withTitle("提示")
            .withMessage("导入完成")
            .withOkBtnMsg("好的")
            .withIgnoreMsg("不再提示")
            .withCallBack(object : DialogCommonNoticeFragment.OnClickCallBack {
                override fun onOkClick(v: View?, isIgnore: Boolean) { clicks += "ok" to isIgnore }
                override fun onCancelClick(view: View?, checked: Boolean) { clicks += "cancel" to checked }
            })
            .show(activity.supportFragmentManager)
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().single()
        val root = dialog.requireView()

        assertEquals("提示", root.requireViewById<TextView>(R.id.dialog_common_title).text.toString())
        assertEquals("导入完成", root.requireViewById<TextView>(R.id.dialog_common_message).text.toString())
        assertEquals("好的", root.requireViewById<TextView>(R.id.dialog_common_btn_ok).text.toString())
        root.requireViewById<CheckBox>(R.id.dialog_cb_ignore).isChecked = true
        root.requireViewById<TextView>(R.id.dialog_common_btn_ok).performClick()
        idle()

        assertEquals(listOf("ok" to true), clicks)
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().isEmpty())
    }

    @Test
    fun noticeDialogCountdownKeepsOkDisabledUntilTheTimeIsUp() {
        DialogCommonNoticeFragment.Builder().withMessage("m").withOkBtnMsg("确定").withShowTime(3000)
            .show(activity.supportFragmentManager)
        idle()
        val ok = (activity.supportFragmentManager.fragments.filterIsInstance<DialogCommonNoticeFragment>().single())
            .requireView().requireViewById<TextView>(R.id.dialog_common_btn_ok)
        assertFalse(ok.isEnabled)

        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)

        assertTrue(ok.isEnabled)
        assertEquals("确定", ok.text.toString())
    }

    @Test
    fun loadingDialogShowsAndIgnoresOutsideTouchAndBack() {
        val dialog = activity.showActivityLoadingDialog(activity)
        idle()

        assertNotNull(dialog)
        assertTrue(dialog!!.requireDialog().isShowing)
        assertFalse(dialog.isCancelable)
        assertNotNull(dialog.requireView().findViewById<View>(R.id.cp_loading))
    }

    @Test
    fun customDialogClosesItselfAfterTheAutoCloseDelay() {
        val content = TextView(activity).apply { id = R.id.tv_common_msg }
        val dialog = CustomDialog.Builder(activity).setContentView(content).setAutoClose(true, CustomDialog.Builder.DEFAULT_AUTO_CLOSE_DELAY).create()
        dialog.show()
        dialog.setViewText<TextView>(R.id.tv_common_msg, "稍后关闭")
        assertEquals("稍后关闭", content.text.toString())
        assertTrue(dialog.isShowing)

        ShadowLooper.idleMainLooper(CustomDialog.Builder.DEFAULT_AUTO_CLOSE_DELAY + 500, TimeUnit.MILLISECONDS)

        assertFalse(dialog.isShowing)
    }

    @Test
    fun downloadDialogCancelStopsTheDownloadReportsFalseAndCloses() {
        // FileDownloader binds its download service; Robolectric hands over the real one.
        for (service in listOf(FileDownloadService.SeparateProcessService::class.java, FileDownloadService.SharedMainProcessService::class.java)) {
            val binder = Robolectric.setupService(service).onBind(Intent(activity, service))
            shadowOf(activity.application).setComponentNameAndServiceForBindService(ComponentName(activity, service), binder)
        }
        // A local server with no such file: a download that goes on fails at once.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/aux.apk") { exchange ->
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
            start()
        }
        val results = mutableListOf<Boolean>()
        val fm = activity.supportFragmentManager
        try {
            DialogCommonDownload.show3(fm, "http://127.0.0.1:${server.address.port}/aux.apk", null) { results += it }
            // Only the dialog's transaction runs: the download service's connection is still
            // queued on the main looper when the user cancels.
            fm.executePendingTransactions()
            val dialog = fm.findFragmentByTag("mDialogCommonDownload") as DialogCommonDownload
            assertFalse(dialog.isCancelable)
            // The cancel button ignores clicks within its interval of the device's start.
            ShadowSystemClock.advanceBy(Duration.ofMillis(600))

            dialog.requireView().requireViewById<TextView>(R.id.dialog_download_cancel).performClick()
            idle()

            assertEquals(listOf(false), results)
            assertNull(fm.findFragmentByTag("mDialogCommonDownload"))
            // The service connects; the stopped download reports nothing more to the closed dialog.
            repeat(10) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
            assertEquals(listOf(false), results)
        } finally {
            server.stop(0)
        }
    }
}
