/*
 * Checks several lib helpers under Robolectric: SystemShareUtils' image intent,
 * StatusBarCompatUtils on an activity window, the view-bound coroutine scope and launch extension,
 * and TimeoutManager's countdown without a listener. The coroutine test waits on latches with
 * timeouts because the launch extension's block runs on its own IO dispatcher, off the main looper
 * the other checks idle.
 */
package cn.veldara.and.libapp.util

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.BaseTestApp
import cn.veldara.and.libapp.extensions.getLifecycleScope
import cn.veldara.and.libapp.extensions.launch
import com.sollaro.tools.mhome.ui.widget.TimeoutManager
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A shared picture, the status bar's colour, coroutines that follow a view, and the home widgets' countdown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class LibUtilsTest {

    @Test
    fun aSharedPictureGoesAsAContentUriAndTheStatusBarTakesOpaqueWhite() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // One byte is enough: only the intent's Uri is read.
        val picture = File(activity.cacheDir, "share.png").apply { writeBytes(ByteArray(1)) }

        @Suppress("DEPRECATION")
        val stream = SystemShareUtils.createImageIntent(picture.path).getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        // The authority is the package name plus ".utilcode.fileprovider", so the picture goes out
        // through a FileProvider as a content Uri.
        assertEquals(activity.packageName + ".utilcode.fileprovider", stream.authority)

        StatusBarCompatUtils.setStatusBarColor2(activity, Color.WHITE)
        assertEquals(Color.WHITE, activity.window.statusBarColor)
    }

    @Test
    fun theViewScopeRunsOnTheMainThreadAndADetachCancelsWhatTheViewLaunched() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val view = View(activity).also { parent.addView(it) }

        // Launched from another thread, the block still runs on the main thread.
        var ranOn: Thread? = null
        // join only waits for the launching thread; the block is queued on the main looper and
        // runs at the idle below.
        thread { view.getLifecycleScope().launch { ranOn = Thread.currentThread() } }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper().thread, ranOn)

        // The helper's own IO dispatcher still leaves the coroutine tied to the view.
        val started = CountDownLatch(1)
        val cancelled = CountDownLatch(1)
        view.launch {
            try {
                started.countDown()
                awaitCancellation()
            } finally {
                cancelled.countDown()
            }
        }
        // Waits until the body is running so the removal cancels a live coroutine.
        assertTrue(started.await(5, TimeUnit.SECONDS))
        // Removing the view detaches it, which must cancel the job; the finally block then counts
        // down.
        parent.removeView(view)
        assertTrue(cancelled.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun aCountdownWithItsListenerClearedStillRunsOut() {
        val manager = TimeoutManager(0, 0, 1) { _, _, _ -> }
        // Clearing the listener must not stop the countdown.
        manager.listener = null
        // Polls every 50 ms for up to 5 s; the final assert fails if it never expired.
        val until = System.currentTimeMillis() + 5_000
        while (!manager.timeout.isExpired() && System.currentTimeMillis() < until) Thread.sleep(50)
        assertTrue(manager.timeout.isExpired())
    }
}
