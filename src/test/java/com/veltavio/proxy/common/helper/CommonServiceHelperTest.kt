package com.veltavio.proxy.common.helper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import cn.veltavio.net.netservice.FNetServer
import cn.veltavio.net.netservice.option.NetOptions
import com.alibaba.android.arouter.core.LoginTestWarehouse
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J4: the agreement links open the web page route with the page's url (under the server's base
 * url) and title, and other modules' openWebPage(url, title) keeps that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonServiceHelperTest {

    @Test
    fun agreementAndWebPagesOpenThePrivacyWebRouteWithUrlAndTitle() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        LoginTestWarehouse.useContext(app)
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/login/act/ActPrivacyWeb"] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, "/login/act/actprivacyweb", "login", null, -1, Int.MIN_VALUE)
        }
        FNetServer.config = NetOptions("http://localhost:8090/", false)

        CommonServiceHelper.openPrivacyPolicy()
        CommonServiceHelper.openWebPage("http://localhost:8090/help", null)

        // The route interceptors run on ARouter's executor; each page starts on the main thread after.
        val started = (1..2).map { startedActivity(app) }.associateBy { it.getStringExtra("web_url") }
        val page = started.getValue("http://localhost:8090/help")
        assertNull(page.getStringExtra("webTitle"))
        val policy = started.getValue("http://localhost:8090/web/privacy/index")
        assertEquals("隐私政策", policy.getStringExtra("webTitle"))
    }

    private fun startedActivity(app: Application): Intent {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no page started")
    }
}
