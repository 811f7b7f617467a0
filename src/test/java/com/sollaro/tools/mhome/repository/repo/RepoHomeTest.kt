package com.sollaro.tools.mhome.repository.repo

import android.app.Application
import cn.veldara.and.libapp.xupdate.AppUpdateInfo
import cn.veltavio.net.base.repository.FBaseRepository
import cn.veltavio.net.base.status.FResult
import cn.veltavio.net.netservice.FNetServer
import cn.veltavio.net.netservice.option.RequestMethod
import com.jf.top.android.dkfs.server.AppServer
import com.zalmevo.module.login.app.TaskNet
import com.zalmevo.module.login.app.TaskNetTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Account deletion (POST vphone/user/cancel) and a typed request, through the app's network setup to the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepoHomeTest {

    private val net = object : FBaseRepository() {}

    @Before
    fun startNet() {
        System.setProperty(TaskNet.SERVER_URL_SETTING, AppServer.start().baseUrl)
        TaskNet(RuntimeEnvironment.getApplication()).run()
    }

    private fun logIn(phone: String): String = runBlocking {
        net.netRequest<Any>(FNetServer.options.baseUrl + "vphone/user/send", RequestMethod.GET, mapOf("phone" to phone))
        val code = AppServer.start().log.last { it.startsWith("SMS to $phone:") }.substringAfterLast(' ')
        val login = net.createService(TaskNetTest.LoginApi::class.java).login(mapOf("phone" to phone, "code" to code))
        login.data!!["token"] as String
    }

    @Test
    fun deleteAccountDeletesTheSignedInUserOnceAndIsRefusedAfterwards() = runBlocking {
        // The user's token goes with the form, as the app's request observer adds it.
        val form = mutableMapOf("token" to logIn("13800000011"))

        val deleted = RepoHome().deleteAccount(form)
        assertTrue(deleted is FResult.Success)
        assertTrue(AppServer.start().log.last().matches(Regex("account \\d+ deleted")))

        val again = RepoHome().deleteAccount(form)
        assertTrue(again is FResult.Error)
        assertEquals(401, (again as FResult.Error).code)
    }

    /** A request for a type of the caller's own gets that type back, here the version that the update check reads. */
    @Test
    fun aRequestGetsItsDataAsTheTypeAskedFor() = runBlocking {
        val answer = net.netRequest<AppUpdateInfo>(FNetServer.options.updateUrl, RequestMethod.GET, null)

        assertEquals("1.0.0", (answer as FResult.Success).dataValue!!.versionName)
    }
}
