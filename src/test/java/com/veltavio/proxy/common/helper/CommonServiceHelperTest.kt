/*
 * Drives CommonServiceHelper's two page-opening calls through ARouter and checks the intents they
 * start. It then builds ActPrivacyWeb from the policy intent to see what the page loads and shows.
 * ARouter.init, the LoginTestWarehouse context and FNetServer.config are all set before either
 * call, and the policy url checked later starts with the base url given here.
 */
package com.veltavio.proxy.common.helper

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import cn.veldara.and.BaseTestApp
import cn.veldara.and.libapp.R
import cn.veltavio.net.netservice.FNetServer
import cn.veltavio.net.netservice.option.NetOptions
import com.alibaba.android.arouter.core.LoginTestWarehouse
import com.alibaba.android.arouter.launcher.ARouter
import com.zalmevo.module.login.ui.ActPrivacyWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An agreement link opens ActPrivacyWeb, which loads the page's url (under the server's base
 * url) in its WebView under the title from the extras; other modules' openWebPage(url, title)
 * keeps that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class CommonServiceHelperTest {

    @Test
    fun agreementLinkOpensThePageInTheWebViewWithItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        LoginTestWarehouse.useContext(app)
        // The expected policy url below is this base url followed by web/privacy/index.
        FNetServer.config = NetOptions("http://localhost:8090/", false)

        CommonServiceHelper.openPrivacyPolicy()
        CommonServiceHelper.openWebPage("http://localhost:8090/help", null)

        // The route interceptors run on ARouter's executor; each page starts on the main thread after.
        val started = (1..2).map { startedActivity(app) }.associateBy { it.getStringExtra("web_url") }
        // openWebPage was given a null title, so its intent carries no webTitle extra.
        assertNull(started.getValue("http://localhost:8090/help").getStringExtra("webTitle"))
        val policy = started.getValue("http://localhost:8090/web/privacy/index")
        assertEquals(ActPrivacyWeb::class.java.name, policy.component?.className)

        // setup() takes the activity through create, start and resume, and the idle that follows
        // lets posted work run before the WebView's last loaded url is read.
        val page = Robolectric.buildActivity(ActPrivacyWeb::class.java, policy).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://localhost:8090/web/privacy/index", shadowOf(page.binding.webView).lastLoadedUrl)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tv_activity_title)!!.text.toString())
    }

    /**
     * Polls for up to 250 rounds with a 20 ms sleep each, about five seconds, draining the main
     * looper every round so work posted back from ARouter's executor can run. It returns the next
     * intent Robolectric recorded as started, consuming it, and fails if none appears.
     */
    private fun startedActivity(app: Application): Intent {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no page started")
    }
}
