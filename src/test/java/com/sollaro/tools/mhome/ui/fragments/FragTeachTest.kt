package com.sollaro.tools.mhome.ui.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.veldara.and.BaseTestApp
import cn.veldara.and.base.base.CommonDialogFragment
import com.sollaro.tools.mhome.R
import com.sollaro.tools.mhome.ui.HomeTestSupport
import com.sollaro.tools.mhome.ui.HomeTestSupport.view
import com.veltavio.proxy.common.helper.CommonServiceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar

/**
 * The help tab shows the guides of the app config (the ones for review hidden while the app is
 * under review), a guide opens its web page; the service row opens the service page within the
 * service hours, else the offline dialog (whose "留言" opens it too); logged out it asks for login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class FragTeachTest {

    private val serviceUrl = "https://service.example/chat"

    private fun guideConfig(beginHour: Int, endHour: Int, endMin: Int) =
        """{"guideTitle":"新手教程","serviceTime":{"beginHour":"$beginHour","beginMin":"0","endHour":"$endHour","endMin":"$endMin"},
           |"userGuides":[{"title":"如何导入应用","linkUrl":"https://guide.example/import","auditStatus":"0"},
           |{"title":"会员说明","linkUrl":"https://guide.example/vip","auditStatus":"1"}]}""".trimMargin()

    @Test
    fun guidesOpenTheirPageAndTheServiceFollowsItsHours() {
        val app = HomeTestSupport.app()
        HomeTestSupport.agreedWithServer(app)
        HomeTestSupport.logIn("13800000041")
        HomeTestSupport.keepConfig("app_user_guide" to guideConfig(0, 23, 59), "app_service_url" to serviceUrl)
        var screen = HomeTestSupport.openHome(app).get()
        screen.view<View>(R.id.action_ll_guide).performClick()
        assertEquals("新手教程", screen.view<TextView>(R.id.tv_teach_title).text.toString())
        assertEquals("在线客服（0:0-23:59）", screen.view<TextView>(R.id.tv_teach_service_time).text.toString())
        // No audit status is kept, so the app counts as under review: the review-only guide and the video icon are hidden.
        assertFalse(screen.view<View>(R.id.iv_video_guide).isShown)
        val list = screen.view<RecyclerView>(R.id.lv_teach_qa)
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = HomeTestSupport.nextStarted(app)
        assertEquals("https://guide.example/import", page.getStringExtra("web_url"))
        assertEquals("教程", page.getStringExtra("webTitle"))

        // Within the hours: the service page opens.
        screen.view<View>(R.id.rl_service_chat).performClick()
        assertServicePageOpened(app)

        // Outside the hours (the guide is read when the tab is built): the offline dialog, whose "留言" opens the page.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        HomeTestSupport.keepConfig("app_user_guide" to guideConfig((hour + 2) % 24, (hour + 3) % 24, 0))
        screen = HomeTestSupport.openHome(app).get()
        screen.view<View>(R.id.action_ll_guide).performClick()
        screen.view<View>(R.id.rl_service_chat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val offline = screen.supportFragmentManager.findFragmentByTag("serviceNotOnline") as CommonDialogFragment
        val dialog = offline.requireDialog().window!!.decorView
        assertEquals("客服人员不在线", dialog.requireViewById<TextView>(cn.veldara.and.libapp.R.id.tv_common_title).text.toString())
        assertTrue(shadowOf(app).nextStartedActivity == null)
        dialog.requireViewById<TextView>(cn.veldara.and.libapp.R.id.tv_common_disagree_view).performClick()
        assertServicePageOpened(app)

        // Logged out: the row asks for login (the row takes one click a second).
        CommonServiceHelper.getCommonService().refreshConfig()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.view<View>(R.id.rl_service_chat).performClick()
        assertTrue(HomeTestSupport.nextStarted(app).component!!.className.startsWith("com.zalmevo.module.login.ui.ActLogin"))
    }

    private fun assertServicePageOpened(app: android.app.Application) {
        val opened = HomeTestSupport.nextStarted(app)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(serviceUrl, opened.dataString)
    }
}
