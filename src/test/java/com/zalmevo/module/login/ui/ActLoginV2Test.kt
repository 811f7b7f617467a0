package com.zalmevo.module.login.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import cn.veldara.and.BaseTestApp
import com.jf.top.android.dkfs.server.AppServer
import com.ralvarel.module.enginecore.task.TaskQhEngineDb
import com.sollaro.tools.mhome.ui.ActHomePage
import com.sollaro.tools.mhome.ui.HomeTestSupport
import com.sollaro.tools.mhome.ui.HomeTestSupport.idleUntil
import com.sollaro.tools.mhome.ui.HomeTestSupport.nextStarted
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.zalmevo.module.login.R
import com.zalmevo.module.login.helper.Md5Utils
import com.zalmevo.module.login.repository.viewModel.ViewModelLogin
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The login screen ActLoginV2 through its ViewModel and the network to the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class ActLoginV2Test {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        HomeTestSupport.agreedWithServer(HomeTestSupport.app())
        CommonServiceHelper.getCommonService().logout()
    }

    /** The phone is checked, the agreement asked for, the code comes with a 60 s countdown, the login is kept, back to the path, user info fetched. */
    @Test
    fun smsLoginChecksThePhoneCountsDownLogsInAndGoesBackToThePath() {
        val intent = Intent(app, ActLoginV2::class.java).putExtra("path", "/home/act/ActHome")
        val screen = Robolectric.buildActivity(ActLoginV2::class.java, intent).setup().get()
        val b = screen.binding
        // SMS mode: the phone and code fields, the code button, login, the protocol row and the platform switches.
        assertShown(true, b.mobileNumberEditView, b.smsVerificationCodeEditView, b.resetSmsVerificationCodeView,
            b.mobileNumberLoginBtn, b.protocolAgreeFrame, b.teamPlatformLoginView, b.wechatPlatformLoginView)
        assertShown(false, b.teamLoginAccountEditView, b.teamLoginPasswordEditView, b.teamLoginBtn, b.teamForgetPassword,
            b.oneKeyLoginBtn, b.oneKeyLoginSwitchingNumberBtn, b.phonePlatformLoginView)
        // The protocol links draw in opaque black.
        val links = (b.protocolAgreeMessage.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }
        assertEquals(3, links.size)
        links.forEach { assertEquals(0xFF000000.toInt(), android.text.TextPaint().apply { it.updateDrawState(this) }.color) }

        click(b.resetSmsVerificationCodeView)
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast())
        b.mobileNumberEditView.setText("1390000")
        click(b.resetSmsVerificationCodeView)
        assertEquals("请输入有效的手机号码！", ShadowToast.getTextOfLatestToast())

        b.mobileNumberEditView.setText("13900000020")
        // The agreement box is not ticked: the tips sheet asks first, its agree ticks the box and sends.
        click(b.resetSmsVerificationCodeView)
        assertFalse(b.protocolAgreeCheck.isChecked)
        val sheetFlags = ShadowDialog.getLatestDialog().window!!.attributes.flags
        assertTrue(sheetFlags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
        click(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.agree_btn)!!)
        assertTrue(b.protocolAgreeCheck.isChecked)
        idleUntil { b.resetSmsVerificationCodeView.text.toString().matches(Regex("\\d+s")) }
        assertFalse(ShadowToast.showedToast(""))
        assertFalse(b.resetSmsVerificationCodeView.isClickable)
        idle(Duration.ofSeconds(61))
        assertEquals("重新获取", b.resetSmsVerificationCodeView.text.toString())
        assertTrue(b.resetSmsVerificationCodeView.isClickable)

        val code = AppServer.start().log.last { it.startsWith("SMS to 13900000020:") }.substringAfterLast(' ')
        b.smsVerificationCodeEditView.setText(code)
        click(b.mobileNumberLoginBtn)
        idleUntil { screen.isFinishing }

        val service = CommonServiceHelper.getCommonService()
        assertTrue(service.isLogin())
        assertTrue(service.isDebugMode())
        assertEquals("13900000020", service.getRegion())
        val home = shadowOf(app).nextStartedActivity
        assertEquals("com.sollaro.tools.mhome.ui.ActHomePage", home.component?.className)
        assertEquals("/home/act/ActHome", home.getStringExtra("path"))

        // The home page it goes back to fetches the user's info, which the service keeps.
        assertNull(service.getUserInfo())
        TaskQhEngineDb(app).run() // the start task the home page's engine tab reads
        Robolectric.buildActivity(ActHomePage::class.java, home).setup()
        idleUntil { service.getUserInfo() != null }
        assertEquals("13900000020", service.getUserInfo()!!.phone)
    }

    /** The team account logs in with its password sent as md5; forget password opens ActSetPassword. */
    @Test
    fun teamAccountLogsInAndForgetPasswordOpensSetPassword() {
        val vm = ViewModelLogin()
        vm.setTeamPassword("team001", "pw-123456", "TK-7Q2M9")
        idleUntil { vm.setTeamPwLiveData.value == true }
        val screen = Robolectric.buildActivity(ActLoginV2::class.java).setup().get()
        val b = screen.binding
        assertShown(true, b.protocolAgreeFrame, b.teamPlatformLoginView)
        click(b.protocolAgreeFrame)
        click(b.teamPlatformLoginView)
        assertShown(true, b.teamLoginAccountEditView, b.teamLoginPasswordEditView, b.teamLoginBtn, b.teamForgetPassword, b.phonePlatformLoginView)
        assertShown(false, b.mobileNumberEditView, b.smsVerificationCodeEditView, b.teamPlatformLoginView)
        click(b.phonePlatformLoginView)
        assertShown(true, b.mobileNumberEditView, b.teamPlatformLoginView)
        assertShown(false, b.teamLoginAccountEditView, b.phonePlatformLoginView)
        click(b.teamPlatformLoginView)
        assertTrue(b.teamLoginLayout.isShown)

        b.teamLoginAccountEditView.setText("team001")
        click(b.teamForgetPassword)
        val reset = nextStarted(app)
        assertEquals(ActSetPassword::class.java.name, reset.component?.className)
        assertEquals("team001", reset.getStringExtra("teamAccount"))

        b.teamLoginPasswordEditView.setText("pw-123456")
        // Unticked again in team mode: the tips sheet asks first, its agree ticks the box and logs in.
        click(b.protocolAgreeFrame)
        click(b.teamLoginBtn)
        assertFalse(b.protocolAgreeCheck.isChecked)
        click(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.agree_btn)!!)
        idleUntil { screen.isFinishing }
        assertTrue(AppServer.start().log.any { it.contains("password=${Md5Utils.md5("pw-123456")}") })
        val service = CommonServiceHelper.getCommonService()
        assertTrue(service.isLogin())
        assertEquals("team001", service.getUserAccount())
        assertTrue(service.isOfflineMode())
    }

    /** WeChat's auth result comes to WXEntryActivity as the SDK sends it; the code leads to a login. */
    @Test
    fun weChatAuthResultThroughWXEntryActivityLogsIn() {
        val screen = Robolectric.buildActivity(ActLoginV2::class.java).setup().get()
        click(screen.binding.protocolAgreeFrame)
        click(screen.binding.wechatPlatformLoginView)
        // No WeChat app on this device: the request itself is refused, the result may still come.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())

        // What the WeChat app sends back after the user allows the sign-in.
        val resp = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "wx-auth-code-1"
            state = "wx_login"
        }
        val delivered = sentByWeChat(resp)
        val entry = app.packageManager.resolveActivity(delivered, 0)!!.activityInfo
        assertEquals(WXEntryActivity::class.java.name, entry.targetActivity)
        val wxEntry = Robolectric.buildActivity(WXEntryActivity::class.java, delivered).setup().get()
        assertTrue(wxEntry.isFinishing)

        idleUntil { screen.isFinishing }
        val service = CommonServiceHelper.getCommonService()
        assertTrue(service.isLogin())
        val openId = service.getChannelCode()!!
        assertEquals("微信用户" + openId.takeLast(4), service.getDeviceId())
    }

    /** A pay result reaches WXEntryActivity too, which tells of a failure and closes. */
    @Test
    fun weChatPayResultClosesWXEntryActivity() {
        val delivered = sentByWeChat(PayResp().apply { errCode = BaseResp.ErrCode.ERR_COMM })
        val wxEntry = Robolectric.buildActivity(WXEntryActivity::class.java, delivered).setup().get()
        assertEquals("支付失败，请重试！", ShadowToast.getTextOfLatestToast())
        assertTrue(wxEntry.isFinishing)
    }

    /** The intent that reaches the app when the WeChat app sends [resp] back. */
    private fun sentByWeChat(resp: BaseResp): Intent {
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also {
                resp.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        return nextStarted(app)
    }

    /** Shown (with a size after layout, so a user can tap it), or not shown. */
    private fun assertShown(shown: Boolean, vararg views: android.view.View) = views.forEach {
        assertEquals(it.resources.getResourceEntryName(it.id), shown, it.isShown && it.width > 0 && it.height > 0)
    }

    private fun click(view: android.view.View) {
        // Clicks are throttled by time: each one comes a second after the last.
        idle(Duration.ofSeconds(1))
        view.performClick()
        idle(Duration.ofMillis(300))
    }

    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)
}
