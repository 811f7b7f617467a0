/*
 * Drives ActAbout, used here as a plain VBaseActivity, through its loading and progress dialog
 * helpers; HomeTestSupport.app() runs before the activity is built. The loading test checks that a
 * second show request keeps the same fragment and that dismissLoadingDelayed closes it only once
 * its delay has passed. The progress test sets values on the view model's updateProgress LiveData
 * and reads the dialog's message view after each one.
 */
package cn.veldara.and.libapp.base

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.veldara.and.BaseTestApp
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.repository.viewModel.LibCommonViewModule
import com.sollaro.tools.mhome.ui.ActAbout
import com.sollaro.tools.mhome.ui.HomeTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The loading and progress dialogs a screen shows through VBaseActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class VBaseActivityDialogsTest {

    // The about page is a plain VBaseActivity; its router injection needs ARouter set up.
    private val screen = HomeTestSupport.app().let { Robolectric.buildActivity(ActAbout::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun loadingDialogShowsOnceAndClosesAfterTheDelay() {
        screen.showLoadingDialog()
        idle()
        val shown = screen.loadingDialog!!
        assertTrue(shown.requireDialog().isShowing)
        screen.showLoading(true)
        idle()
        // A second request while the dialog shows keeps the same instance instead of adding
        // another.
        assertSame(shown, screen.loadingDialog)

        screen.dismissLoadingDelayed(1000L)
        // At 500 ms of a 1000 ms delay the dialog is still there; the next 600 ms (1100 in all)
        // passes the delay.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertSame(shown, screen.loadingDialog)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)

        assertNull(screen.loadingDialog)
        assertNull(screen.supportFragmentManager.findFragmentByTag(shown.tag))
    }

    @Test
    fun progressDialogShowsTheReportedProgressAndCloses() {
        screen.showProgressDialog()
        idle()
        val dialog = screen.progressDialog!!
        val message = dialog.requireView().requireViewById<TextView>(R.id.cp_loading_msg)
        // ViewModelProvider with the screen as owner returns the screen's own view model, so this
        // is the LiveData the test expects the message to follow.
        val progress = ViewModelProvider(screen)[LibCommonViewModule::class.java].updateProgress

        progress.value = 42
        assertEquals("已完成 42% ", message.text.toString())
        // 101 is beyond 100, and the message falls back to the loading text instead of a
        // percentage.
        progress.value = 101
        assertEquals("加载中...", message.text.toString())

        // The 300 ms idle covers the 200 ms delay.
        screen.dismissProgressLoading(200L)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertFalse(dialog.isAdded)
    }
}
