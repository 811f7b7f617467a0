/*
 * Exercises the session side of the common service against AppServer: SMS sign-in through
 * ViewModelLogin, user info, token renewal, app config and audit, and logout. Before each test,
 * TaskNet is pointed at AppServer and run, and ARouter and LoginTestWarehouse are given the
 * application. Every asynchronous result is awaited with waitFor, which moves the main looper's
 * clock in 100 ms steps for at most ten seconds of real time.
 */
package com.zalmevo.module.login.impl

import android.os.Looper
import cn.veldara.and.BaseTestApp
import cn.veltavio.fmmkv.FDataStore
import com.alibaba.android.arouter.core.LoginTestWarehouse
import com.alibaba.android.arouter.launcher.ARouter
import com.jf.top.android.dkfs.server.AppServer
import com.veltavio.proxy.common.entity.LoginData
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.service.ICommonService
import com.zalmevo.module.login.app.TaskNet
import com.zalmevo.module.login.repository.entity.EntityAppAudit
import com.zalmevo.module.login.repository.viewModel.ViewModelLogin
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The session services of ICommonService, found by type, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class LoginServiceHelperImplTest {

    @Before
    fun setUp() {
        System.setProperty(TaskNet.SERVER_URL_SETTING, AppServer.start().baseUrl)
        TaskNet(RuntimeEnvironment.getApplication()).run()
        ARouter.init(RuntimeEnvironment.getApplication())
        LoginTestWarehouse.useContext(RuntimeEnvironment.getApplication())
    }

    /** Signs in by SMS through the ViewModel and keeps the user as the login screen does. */
    private fun signIn(phone: String): LoginData {
        // Sign-in takes two waits. The SMS request must succeed before the code can be read from
        // AppServer's log, and the login response must arrive before it can be stored.
        val vm = ViewModelLogin()
        vm.requestSmsCode(phone)
        waitFor { vm.smsSuccess.value != null }
        val code = AppServer.start().log.last { it.startsWith("SMS to $phone:") }.substringAfterLast(' ')
        vm.requestSmsLogin(phone, code, null)
        waitFor { vm.loginResp.value != null }
        // Storing the response under this FDataStore key and name is what makes the service report
        // the user as logged in.
        FDataStore.getInstance().putParcelableIn("fdata_engine_login_user", "user", vm.loginResp.value!!)
        return vm.loginResp.value!!
    }

    @Test
    fun sessionServicesRefreshFetchKeepAndLogOut() {
        val service = CommonServiceHelper.getCommonService()
        assertFalse(service.isLogin())
        val user = signIn("13900000010")
        assertTrue(service.isLoggedIn())
        // getAppChannel returns the token of the kept user.
        assertEquals(user.token, service.getAppChannel())

        // User info comes with the held token and is kept.
        var fetched: Boolean? = null
        // The callback gets true once the info is fetched and kept, and false when the token is
        // refused, as the second test shows.
        service.updateUserinfo { fetched = it }
        waitFor { fetched != null }
        assertEquals(true, fetched)
        assertEquals("13900000010", service.getUserInfo()?.phone)
        // getRegion returns the phone of the fetched user.
        assertEquals("13900000010", service.getRegion())

        // The token refresh renews the held token, which keeps working.
        service.restartApp()
        // restartApp starts the token refresh, and the test waits for AppServer to log the renewal
        // of this user's token before fetching again with it.
        waitFor { AppServer.start().log.any { it == "token of user ${user.id} renewed" } }
        fetched = null
        service.updateUserinfo { fetched = it }
        waitFor { fetched != null }
        assertEquals(true, fetched)

        // App config and audit are fetched and kept. The audit names the channel under review, here
        // the app's own, so its status counts.
        assertEquals("", service.getAppConfig("engine_360_64"))
        // reportLaunch fetches the app config: this key reads empty before the call and as 0 once
        // the fetch has been kept.
        service.reportLaunch()
        waitFor { service.getAppConfig("engine_360_64") == "0" }
        // The call with false returns text containing the entry's own code field.
        assertTrue(service.getAppConfig("app_user_guide", false)!!.contains("\"code\":\"app_user_guide\""))
        // clearCache leads to a new audit fetch, whose result is kept in FDataStore under
        // wk_app_audit.
        service.clearCache()
        waitFor { FDataStore.getInstance().getParcelable("wk_app_audit", EntityAppAudit::class.java, null) != null }
        assertEquals("0", FDataStore.getInstance().getParcelable("wk_app_audit", EntityAppAudit::class.java, null)!!.verifyStatus)
        assertFalse(service.isTrialActive())
        // Setting audit.channel_beta to 1 and clearing again makes the next kept audit report
        // status 1. The setting is put back to 0 before isTrialActive is checked, so that check
        // reflects the kept audit, not the server's current value.
        AppServer.start().set("audit.channel_beta", "1")
        service.clearCache()
        waitFor { FDataStore.getInstance().getParcelable("wk_app_audit", EntityAppAudit::class.java, null)!!.verifyStatus == "1" }
        AppServer.start().set("audit.channel_beta", "0")
        assertTrue(service.isTrialActive())

        service.logout()
        assertFalse(service.isLogin())
        assertNull(service.getUserInfo())
    }

    @Test
    fun userInfoIsNotAskedWithoutTokenAndRefusedTokenReportsFailure() {
        val service = CommonServiceHelper.getCommonService()
        // With no user kept, updateUserinfo never calls back, which is checked over half a second.
        service.logout()
        var called = false
        service.updateUserinfo { called = true }
        idleFor(500)
        assertFalse(called)

        // A user whose token AppServer never issued: the fetch reports false and no user info is
        // kept.
        FDataStore.getInstance().putParcelableIn("fdata_engine_login_user", "user", LoginData(null, null, "1", null, null, null, null, null, null, null, null, "not-issued", "1"))
        var fetched: Boolean? = null
        service.updateUserinfo { fetched = it }
        waitFor { fetched != null }
        assertEquals(false, fetched)
        assertNull(service.getUserInfo())
        service.logout()
    }

    /**
     * Moves the main looper's clock 100 ms at a time, with a 10 ms real sleep between steps, until
     * ms of real time have passed. This lets callbacks posted to the main thread run.
     */
    private fun idleFor(ms: Long) {
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            // The repository waits 200 ms on the main dispatcher, which runs on the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Works like idleFor but returns as soon as condition holds, and throws once ten seconds of
     * real time have passed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > until) throw AssertionError("timed out")
            // The repository waits 200 ms on the main dispatcher, which runs on the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
