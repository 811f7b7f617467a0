/*
 * Checks startWxService on the home service against a service-hours window built around the
 * current hour. HomeTestSupport sets up the application and the stored config, and hours() builds
 * the guide config JSON with begin and end hours and zero minutes. The service is asked four
 * times: logged out, then logged in within hours, then outside hours, then outside hours as a
 * team-account applicant. Each outcome is read from the next started activity or from a dialog
 * fragment found by its tag.
 */
package com.sollaro.tools.mhome.impl

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import cn.veldara.and.BaseTestApp
import cn.veldara.and.libapp.R
import com.sollaro.tools.mhome.ui.HomeTestSupport
import com.veltavio.proxy.common.helper.HomeServiceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * Customer service through the home service as the login screens call it: within the service
 * hours the service page opens, else the offline dialog; a team-account applicant gets the notice
 * and then the page whatever the hour; a caller that needs login is sent to login first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class HomeServiceImplTest {

    private val serviceUrl = "https://service.example/chat"

    /**
     * The hours go in as strings and the minutes are always 0. At hour 23 the test calls hours(23,
     * 0), because the end wraps through % 24, so the window crosses midnight.
     */
    private fun hours(begin: Int, end: Int) =
        """{"guideTitle":"","serviceTime":{"beginHour":"$begin","beginMin":"0","endHour":"$end","endMin":"0"},"userGuides":[]}"""

    @Test
    fun serviceOpensWithinItsHoursForTeamApplicantsAnytimeAndAsksForLogin() {
        val app = HomeTestSupport.app()
        HomeTestSupport.agreedWithServer(app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = HomeServiceHelper.homeService!!
        // Uses the current hour so the first window covers the moment the test runs.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        HomeTestSupport.keepConfig("app_user_guide" to hours(hour, (hour + 1) % 24), "app_service_url" to serviceUrl)

        // With true as the second argument and nobody logged in, the login screen opens instead of
        // the service.
        home.startWxService(activity, true)
        assertTrue(HomeTestSupport.nextStarted(app).component!!.className.startsWith("com.zalmevo.module.login.ui.ActLogin"))

        HomeTestSupport.logIn("13800000071")
        home.startWxService(activity, true)
        assertServicePageOpened(app)

        // Moves the window two to three hours ahead, wrapped by % 24, so the current hour falls
        // outside it.
        HomeTestSupport.keepConfig("app_user_guide" to hours((hour + 2) % 24, (hour + 3) % 24))
        home.startWxService(activity, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("serviceNotOnline") != null)
        // Outside the hours only the offline dialog shows, and no activity is started.
        assertNull(shadowOf(app).nextStartedActivity)

        // The third argument marks a team-account applicant, who gets the notice even outside the
        // hours. Its OK button then opens the page.
        home.startWxService(activity, false, true)
        shadowOf(Looper.getMainLooper()).idle()
        val notice = (activity.supportFragmentManager.findFragmentByTag("dialogCommonNoticeFragment") as DialogFragment).requireView()
        assertEquals("团购账号开通提醒", notice.findViewById<TextView>(R.id.dialog_common_title)!!.text.toString())
        notice.findViewById<TextView>(R.id.dialog_common_btn_ok)!!.performClick()
        assertServicePageOpened(app)
    }

    /**
     * The service page is opened as an ACTION_VIEW intent whose data is the configured service
     * URL.
     */
    private fun assertServicePageOpened(app: android.app.Application) {
        val opened = HomeTestSupport.nextStarted(app)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(serviceUrl, opened.dataString)
    }
}
