/*
 * Calls LoginInterceptorImpl and PricyInterceptorImpl directly with a postcard built by ARouter
 * and a callback that records each outcome as a string. Each test then checks that list and any
 * activity that was started. Before every test ARouterProcess.fresh runs with the test's
 * application and the user is logged out, and after every test the user is logged out again. The
 * server url property is set once for the class.
 */
package com.zalmevo.module.login.helper

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import cn.veldara.and.libapp.helper.AgreementStateHelper
import cn.veltavio.fmmkv.FDataStore
import com.alibaba.android.arouter.core.ARouterProcess
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.jf.top.android.dkfs.server.AppServer
import com.veltavio.proxy.common.entity.LoginData
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.zalmevo.module.login.app.TaskNet
import com.zalmevo.module.login.ui.ActLoginV2
import com.zalmevo.module.login.ui.DFAgreementIntercepter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The kept interceptor table's two interceptors with the real App, its route tables and the login
 * module's common service: login redirect and privacy gate.
 */
@RunWith(RobolectricTestRunner::class)
class RouteInterceptorsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Runs in @BeforeClass, so the url is already set before any test's setup runs.
            System.setProperty(TaskNet.SERVER_URL_SETTING, AppServer.start().baseUrl)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Gains one entry per callback call, in order, so a test can assert both which paths went on
     * and how often the chain was interrupted.
     */
    private val outcome = mutableListOf<String>()

    /**
     * onContinue records the postcard's path, while onInterrupt records only the word and leaves
     * the exception unchecked.
     */
    private val callback = object : InterceptorCallback {
        override fun onContinue(postcard: Postcard) { outcome += "continue ${postcard.path}" }
        override fun onInterrupt(exception: Throwable?) { outcome += "interrupt" }
    }

    @Before
    fun setUp() {
        // Each test starts logged out, whatever user an earlier test kept.
        ARouterProcess.fresh(app)
        CommonServiceHelper.getCommonService().logout()
    }

    @After
    fun signOut() = CommonServiceHelper.getCommonService().logout()

    // ARouter hands the interceptors the postcard with the navigating context set.
    private fun postcard(path: String) = ARouter.getInstance().build(path).apply { context = app }

    @Test
    fun loggedOutUserGoingHomeIsSentToLoginWithTheTargetPathAndItsExtras() {
        // The vPodId extra set on the postcard must reappear on the login intent beside the path
        // extra.
        LoginInterceptorImpl().process(postcard("/home/act/ActHome").withString("vPodId", "p1"), callback)

        assertEquals(listOf("interrupt"), outcome)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ActLoginV2::class.java.name, started.component?.className)
        assertEquals("/home/act/ActHome", started.getStringExtra("path"))
        assertEquals("p1", started.getStringExtra("vPodId"))
    }

    @Test
    fun loginIsOnlyRequiredForProtectedPagesWhileLoggedOut() {
        // ActAbout goes on while logged out. ActUserManager goes on once a LoginData with a token
        // is stored under the FDataStore key written next.
        LoginInterceptorImpl().process(postcard("/home/act/ActAbout"), callback)
        val user = LoginData(null, null, "7", null, null, null, null, null, null, null, null, "token-7", "1")
        FDataStore.getInstance().putParcelableIn("fdata_engine_login_user", "user", user)
        LoginInterceptorImpl().process(postcard("/home/act/ActUserManager"), callback)

        assertEquals(listOf("continue /home/act/ActAbout", "continue /home/act/ActUserManager"), outcome)
        // Neither call started the login screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun privacyGateShowsTheAgreementAndContinuesOnlyOnAgree() {
        // The agreement starts out not accepted, so the gate has to ask.
        AgreementStateHelper.setAgreementPassed(false)
        // utilcode tracks the screens of the first application it met; this test's is a new process.
        Utils.init(app)
        // A resumed activity for the dialog to attach to, and the gate's dialog is looked up in
        // this activity's fragment manager.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Runs the privacy interceptor and lets the main looper show any dialog. It returns the
        // fragment added under the tag DFAgreement, or null if there is none.
        fun gate(path: String): DFAgreementIntercepter? {
            PricyInterceptorImpl().process(postcard(path), callback)
            shadowOf(Looper.getMainLooper()).idle()
            return screen.supportFragmentManager.findFragmentByTag("DFAgreement") as DFAgreementIntercepter?
        }

        // The privacy web page goes on at once without a dialog.
        assertNull(gate("/login/act/ActPrivacyWeb"))
        val asked = gate("/home/act/ActMoreSetting")!!.mFBinding
        // Heading, text, then 同意 above 不同意.
        assertTrue(listOf(asked.tvAgreeWelcome, asked.tvAgreeTopic, asked.agreeView, asked.disagreeView).zipWithNext().all { (a, b) -> a.top < b.top })
        // Disagreeing interrupts the navigation and leaves the agreement not accepted.
        asked.disagreeView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AgreementStateHelper.isAgreementPassed())
        // A new navigation asks again, and agreeing continues to ActAbout and marks the agreement
        // passed.
        gate("/home/act/ActAbout")!!.mFBinding.agreeView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AgreementStateHelper.isAgreementPassed())
        // Once agreed, the gate lets pages through without asking.
        assertNull(gate("/home/act/ActUserManager"))

        // In order: the privacy page went on, ActMoreSetting was interrupted by the refusal,
        // ActAbout went on after agreeing, and ActUserManager passed without a dialog.
        assertEquals(listOf("continue /login/act/ActPrivacyWeb", "interrupt", "continue /home/act/ActAbout", "continue /home/act/ActUserManager"), outcome)
    }
}
