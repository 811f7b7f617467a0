package com.zalmevo.module.login.helper

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.alibaba.android.arouter.core.LoginTestWarehouse
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavio.proxy.common.service.ICommonService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * The kept interceptor table's two interceptors, with the common service found by its type the
 * way CommonServiceHelper finds it: login redirect (J9) and privacy gate (J3).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteInterceptorsTest {

    private var loggedIn = false
    private var privacyAnswer = true
    private val privacyAsked = mutableListOf<Boolean>()
    private val outcome = mutableListOf<String>()

    private val callback = object : InterceptorCallback {
        override fun onContinue(postcard: Postcard) { outcome += "continue ${postcard.path}" }
        override fun onInterrupt(exception: Throwable?) { outcome += "interrupt" }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        LoginTestWarehouse.useContext(app)
        // Only the members the interceptors reach are answered; the interface's own joins
        // (isLogin -> isPrivacyAccepted ...) run as written.
        val handler = InvocationHandler { proxy, method, args ->
            when (method.name) {
                "isPrivacyAccepted" -> loggedIn
                "showPricyDialog" -> {
                    privacyAsked += true
                    @Suppress("UNCHECKED_CAST")
                    (args[0] as (Boolean) -> Unit).invoke(privacyAnswer)
                }
                "init" -> null
                else -> if (method.isDefault) InvocationHandler.invokeDefault(proxy, method, *args.orEmpty()) else error(method.name)
            }
        }
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICommonService::class.java), handler) as ICommonService
        LoginTestWarehouse.provide(ICommonService::class.java, "/login/service", service)
        ARouter.getInstance().addRouteGroup { atlas ->
            atlas["/login/act/ActLoginV2"] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, "/login/act/actloginv2", "login", null, -1, Int.MIN_VALUE)
        }
    }

    // ARouter hands the interceptors the postcard with the navigating context set.
    private fun postcard(path: String) = ARouter.getInstance().build(path).apply { context = RuntimeEnvironment.getApplication() }

    @Test
    fun loggedOutUserGoingHomeIsSentToLoginWithTheTargetPathAndItsExtras() {
        LoginInterceptorImpl().process(postcard("/home/act/ActHome").withString("vPodId", "p1"), callback)

        assertEquals(listOf("interrupt"), outcome)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Activity::class.java.name, started.component?.className)
        assertEquals("/home/act/ActHome", started.getStringExtra("path"))
        assertEquals("p1", started.getStringExtra("vPodId"))
    }

    @Test
    fun loginIsOnlyRequiredForProtectedPagesWhileLoggedOut() {
        LoginInterceptorImpl().process(postcard("/home/act/ActAbout"), callback)
        loggedIn = true
        LoginInterceptorImpl().process(postcard("/home/act/ActUserManager"), callback)

        assertEquals(listOf("continue /home/act/ActAbout", "continue /home/act/ActUserManager"), outcome)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun privacyGateAsksOnceForOtherPagesAndContinuesOnlyOnAgree() {
        PricyInterceptorImpl().process(postcard("/login/act/ActPrivacyWeb"), callback)
        PricyInterceptorImpl().process(postcard("/home/act/ActMoreSetting"), callback)
        shadowOf(Looper.getMainLooper()).idle()
        privacyAnswer = false
        PricyInterceptorImpl().process(postcard("/login/act/ActLoginV2"), callback)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, privacyAsked.size)
        assertEquals(listOf("continue /login/act/ActPrivacyWeb", "continue /home/act/ActMoreSetting", "interrupt"), outcome)
    }
}
