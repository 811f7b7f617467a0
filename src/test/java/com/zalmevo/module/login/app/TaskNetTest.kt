/*
 * Runs requests through FBaseRepository after TaskNet has set up networking with AppServer's base
 * url, and checks how the answers map onto FResult. The @Before sets the url property and runs
 * TaskNet before every test, and the tests read baseUrl and successCode from FNetServer.options
 * afterwards. Success and server-error envelopes are checked against AppServer's routes, and an
 * unreachable port against the error callback of FBaseViewModel.doRun. A second local HttpServer
 * shows how a url outside the base url is sent.
 */
package com.zalmevo.module.login.app

import android.app.Application
import android.os.Looper
import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.exception.ServerErrorException
import cn.veltavio.net.base.repository.FBaseRepository
import cn.veltavio.net.base.repository.FBaseViewModel
import cn.veltavio.net.base.status.FResult
import cn.veltavio.net.netservice.FNetServer
import cn.veltavio.net.netservice.option.RequestMethod
import com.jf.top.android.dkfs.server.AppServer
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Requests set up by TaskNet go encrypted to the server stand-in and come back as the callers' FResult. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskNetTest {

    /** A login form as the login module posts it. */
    interface LoginApi {
        /**
         * Retrofit sends the map as form fields of a POST and returns the typed envelope itself,
         * so a caller either reads isSuccess and data directly or wraps the call in doNet to get
         * an FResult.
         */
        @FormUrlEncoded
        @POST("/vphone/user/login")
        suspend fun login(@FieldMap dataMap: Map<String, String>): FBaseEntity<Map<String, Any?>>
    }

    /**
     * An anonymous subclass, used only to get an instance with FBaseRepository's request helpers;
     * it adds no behavior.
     */
    private val repo = object : FBaseRepository() {}

    @Before
    fun startNet() {
        // The property is set before TaskNet runs, so the run that follows can see AppServer's
        // url.
        System.setProperty(TaskNet.SERVER_URL_SETTING, AppServer.start().baseUrl)
        TaskNet(RuntimeEnvironment.getApplication()).run()
    }

    /**
     * Takes the latest log line starting "SMS to <phone>:" and returns the text after its last
     * space. last throws if that phone was never sent a code. The test relies on each
     * AppServer.start() call reaching the server whose log the request wrote to.
     */
    private fun codeSentTo(phone: String): String =
        AppServer.start().log.last { it.startsWith("SMS to $phone:") }.substringAfterLast(' ')

    @Test
    fun requestThroughFNetServerReachesTheServerAndComesBackAsSuccess() = runBlocking {
        // The url is built from the configured base url, so the request goes to AppServer.
        val result = repo.netRequest<Any>(
            FNetServer.options.baseUrl + "vphone/user/send", RequestMethod.GET, mapOf("app" to "jhgf", "phone" to "13800000001")
        )

        assertTrue(result is FResult.Success)
        assertEquals(FNetServer.options.successCode, (result as FResult.Success).codeValue)
        // The code AppServer logged for this phone is six characters long.
        assertEquals(6, codeSentTo("13800000001").length)
    }

    @Test
    fun errorEnvelopeIsAnErrorWithTheServersCodeAndTheRightCodeLogsIn() = runBlocking {
        // A code is sent to this phone first, so the correct login further down has a logged code
        // to use.
        repo.netRequest<Any>(FNetServer.options.baseUrl + "vphone/user/send", RequestMethod.GET, mapOf("phone" to "13800000002"))
        val api = repo.createService(LoginApi::class.java)

        // doNet turns a non-success envelope into FResult.Error, which carries a
        // ServerErrorException, the server's code and its message.
        val refused = repo.doNet { api.login(mapOf("app" to "jhgf", "phone" to "13800000002", "code" to "x")) }
        assertTrue(refused is FResult.Error)
        refused as FResult.Error
        assertTrue(refused.exceptionValue is ServerErrorException)
        assertFalse(refused.code == FNetServer.options.successCode)
        assertEquals("验证码错误", refused.msg)

        val code = codeSentTo("13800000002")
        // Called without doNet, so the raw envelope is checked.
        val entity = api.login(mapOf("app" to "jhgf", "phone" to "13800000002", "code" to code))
        assertTrue(entity.isSuccess())
        assertEquals("13800000002", entity.data!!["phone"])
        assertTrue((entity.data!!["token"] as String).isNotEmpty())
    }

    @Test
    fun unreachableServerReachesTheCallersFailureWithCode1001() {
        // Port 0 picks a free port, and closing the socket at the end of use leaves nothing
        // listening there, so the connection cannot be made.
        val closedPort = ServerSocket(0).use { it.localPort }
        val viewModel = object : FBaseViewModel() {}
        var failure: Pair<Int, String>? = null

        viewModel.doRun(block = {
            repo.netRequest<Any>("http://localhost:$closedPort/vphone/index", RequestMethod.GET, null)
        }, success = { _, _, _ -> failure = 0 to "success" }, error = { code, msg -> failure = code to msg })
        // Drains the main looper while waiting, for at most ten seconds of real time, so callbacks
        // posted there can run. A success also fills failure, with 0, which then fails the 1001
        // check instead of timing out.
        val until = System.currentTimeMillis() + 10_000
        while (failure == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The error callback receives 1001 for the connection that could not be made.
        assertEquals(1001, failure?.first)
    }

    @Test
    fun anotherPortOfTheSameHostIsNotTheBaseUrlAndGoesPlain() = runBlocking {
        var query: String? = null
        // Port 0 gives this server a free loopback port, one AppServer is not using.
        val other = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        other.createContext("/") { exchange ->
            query = exchange.requestURI.rawQuery
            // Every path gets this fixed envelope, and the handler records the raw query of the
            // request it answered.
            val body = """{"code":1,"msg":"ok","data":null}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        other.start()
        try {
            val result = repo.netRequest<Any>(
                "http://localhost:${other.address.port}/volcano/v1/sts/token", RequestMethod.GET, mapOf("app" to "jhgf")
            )

            assertTrue(result is FResult.Success)
            // The query arrives as the plain text app=jhgf, unchanged from the parameters given.
            assertEquals("app=jhgf", query)
        } finally {
            // stop(0) shuts the server down without waiting, and the finally block runs it even
            // when an assertion failed.
            other.stop(0)
        }
    }
}
