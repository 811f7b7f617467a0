/*
 * Drives XUpdate through AppUpdateChecker and AppUpdateParser with a fake HTTP service in place of
 * a server. setUp makes every GET answer with the current answer string or fail with failure, and
 * collects each reported UpdateError. check builds the server's JSON for a version, runs an update
 * on a new activity and drains the main looper; the tests then look at the latest AlertDialog and
 * at the error codes in order.
 */
package cn.veldara.and.libapp.xupdate

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.entity.UpdateError
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The update rules of the checker and parser: a newer version (the app is versionCode 1) is
 * prompted, a forced one cannot be dismissed, the same or an older one reports "no new version".
 * The server's answer is the version info as vphone/version sends it ("version", "title", ...).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateCheckerTest {

    /**
     * Every error reported through the failure listener, in the order reported.
     */
    private val errors = mutableListOf<UpdateError>()
    private var answer = ""
    private var failure: Throwable? = null

    @Before
    fun setUp() {
        // isGet(true) routes the check to asyncGet; isWifiOnly(false) lets it run without a WiFi
        // connection.
        XUpdate.get().isWifiOnly(false).isGet(true)
            .setIUpdateHttpService(object : IUpdateHttpService {
                // onError returns Unit, which is not null, so the elvis branch runs only when
                // failure is null: a set failure always wins over the answer.
                override fun asyncGet(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) =
                    failure?.let { callBack.onError(it) } ?: callBack.onSuccess(answer)

                // A POST is answered with an error, so a check sent as POST shows up in errors.
                override fun asyncPost(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) =
                    callBack.onError(IllegalStateException("the check is a GET"))

                // No download ever starts in these tests, so both are no-ops.
                override fun download(url: String, path: String, fileName: String, callback: IUpdateHttpService.DownloadCallback) {}
                override fun cancelDownload(url: String) {}
            })
            .setOnUpdateFailureListener { errors.add(it) }
            .init(RuntimeEnvironment.getApplication())
    }

    /** Checks url, the server answering [version] (null: an empty answer). */
    private fun check(url: String, version: String?, force: Boolean, ignoreVersionEnabled: Boolean = false) {
        // trimMargin removes the leading "|" of the second line; the title is the version plus
        // ".0.0", e.g. "2" gives "2.0.0", which the prompt's title is checked for.
        answer = if (version == null) "" else """{"id":3,"version":"$version","title":"$version.0.0","description":"修复问题","force":$force,
            |"status":"1","url":"http://localhost/app.apk","fileSize":"2048","createTime":"","updateTime":""}""".trimMargin()
        // Each check gets its own new activity to show its prompt on.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        XUpdate.newBuild(activity).updateUrl(url)
            .updateChecker(AppUpdateChecker(activity, ignoreVersionEnabled, false))
            .updateParser(AppUpdateParser())
            .update()
        // Runs the posted callbacks so any prompt is shown before the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Robolectric's most recently shown AlertDialog, or null if this test showed none.
     */
    private fun prompt(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun newerVersionIsPromptedOnceAndAForcedOneCannotBeDismissed() {
        check("http://localhost/newer", "2", force = false)

        val dialog = prompt()!!
        assertTrue(dialog.isShowing)
        assertTrue(shadowOf(dialog).title.contains("2.0.0"))
        // A non-forced prompt has a negative button with text.
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).takeIf { it.text.isNotEmpty() })
        assertTrue(shadowOf(dialog).isCancelable)

        // Checking the same url while its prompt shows asks nothing and reports 2003.
        check("http://localhost/newer", "2", force = false)
        assertEquals(listOf(2003), errors.map { it.code })
        dialog.dismiss()

        // A forced version on another url opens a new prompt.
        check("http://localhost/forced", "5", force = true)
        val forced = prompt()!!
        assertTrue(forced !== dialog && forced.isShowing)
        // A forced prompt's negative button has no text.
        assertTrue(forced.getButton(DialogInterface.BUTTON_NEGATIVE).text.isNullOrEmpty())
        assertFalse(shadowOf(forced).isCancelable)
    }

    @Test
    fun sameOrOlderVersionIsNoUpdate() {
        check("http://localhost/same", "1", force = false)
        // Version 0 is older than the app's 1, and being forced doesn't make it a prompt.
        check("http://localhost/older", "0", force = true)

        assertNull(prompt())
        // One "no new version" report per check.
        assertEquals(listOf(2004, 2004), errors.map { it.code })
    }

    @Test
    fun anIgnoredVersionIsSkippedOnlyByACheckThatHonoursIgnoring() {
        check("http://localhost/ignore", "3", force = false)
        // The neutral button is the one that ignores version 3.
        prompt()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        check("http://localhost/ignore", "3", force = false, ignoreVersionEnabled = true)
        // Only the checker built with ignoreVersionEnabled skips the ignored version and reports
        // it.
        assertEquals(listOf(2007), errors.map { it.code })
        // A check that doesn't honour ignoring prompts for version 3 again.
        check("http://localhost/ignore", "3", force = false)
        assertTrue(prompt()!!.isShowing)
    }

    @Test
    fun aFailedOrEmptyAnswerIsReportedAndTheNextCheckRunsAgain() {
        failure = java.io.IOException("timeout")
        // First a failed request, then an empty answer; the third check on the same url still
        // prompts, so neither left it blocked.
        check("http://localhost/failing", "2", force = false)
        failure = null
        check("http://localhost/failing", null, force = false)
        check("http://localhost/failing", "2", force = false)

        assertEquals(listOf(2000, 2005), errors.map { it.code })
        // The failure's code carries the exception's message.
        assertTrue(errors[0].message!!.contains("timeout"))
        assertTrue(prompt()!!.isShowing)
    }
}
