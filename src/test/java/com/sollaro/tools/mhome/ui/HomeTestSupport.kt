package com.sollaro.tools.mhome.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.core.LoginTestWarehouse
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import cn.veldara.and.libapp.helper.AgreementStateHelper
import com.jf.top.android.dkfs.server.AppServer
import com.veltavio.proxy.common.entity.LoginData
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.zalmevo.module.login.app.TaskNet
import com.zalmevo.module.login.repository.viewModel.ViewModelLogin
import cn.veltavio.fmmkv.FDataStore
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import com.xuexiang.xupdate._XUpdate
import cn.veltavio.net.netservice.FNetServer
import kotlinx.coroutines.runBlocking
import com.zalmevo.module.login.repository.entity.EntityAppConfig
import com.zalmevo.module.login.repository.repo.keepConfig
import org.robolectric.android.controller.ActivityController
import com.ralvarel.module.enginecore.task.TaskQhEngineDb

/** What the home screen tests share: ARouter set up on the test's application, waiting for work off the main thread. */
object HomeTestSupport {

    fun app(): Application = RuntimeEnvironment.getApplication().also {
        ARouter.init(it)
        LoginTestWarehouse.useContext(it)
    }

    /** Runs the main looper (its clock too) until [done] holds: work posted back from IO threads or ARouter's executor. */
    fun idleUntil(why: () -> Any? = { null }, done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached ${why() ?: ""}")
    }

    fun nextStarted(app: Application): Intent {
        var started: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    fun <T : View> Activity.view(id: Int): T = window.decorView.findViewById<T>(id)!!

    /**
     * The home page reached by its route (the engine tab's databases opened as the start does),
     * once its own update check is answered.
     */
    fun openHome(app: Application): ActivityController<ActHomePage> {
        TaskQhEngineDb(app).run()
        ARouter.getInstance().build("/home/act/ActHome").navigation()
        val started = nextStarted(app)
        check(started.component?.className == ActHomePage::class.java.name) { started }
        val asked = versionRequests()
        return Robolectric.buildActivity(ActHomePage::class.java, started).setup().also { awaitUpdateCheck(asked) }
    }

    fun versionRequests() = AppServer.start().log.count { it.startsWith("GET /vphone/version") }

    /**
     * Waits until a version request after the [asked] ones has been answered: the update checker
     * keeps the url it is checking (process-wide), and refuses another check of it until then.
     */
    fun awaitUpdateCheck(asked: Int) =
        idleUntil { versionRequests() > asked && !_XUpdate.getCheckUrlStatus(FNetServer.options.updateUrl) }

    /** The network set up against the server stand-in and the agreement accepted, as after the first start. */
    fun agreedWithServer(app: Application) {
        System.setProperty(TaskNet.SERVER_URL_SETTING, AppServer.start().baseUrl)
        TaskNet(app).run()
        AgreementStateHelper.setAgreementPassed(true)
    }

    /** Signs in by SMS code at the server; the answer is kept as the login screen keeps it (ActLoginV2.onLoginSuccess). */
    fun logIn(phone: String) = keepLogin(ViewModelLogin().apply {
        requestSmsCode(phone)
        idleUntil({ showMsg.value }) { AppServer.start().log.any { it.startsWith("SMS to $phone:") } }
        val code = AppServer.start().log.last { it.startsWith("SMS to $phone:") }.substringAfterLast(' ')
        requestSmsLogin(phone, code, null)
    })

    /** Sets the team account's password with its secret, then signs in with it. */
    fun logInTeam(account: String, secret: String) = keepLogin(ViewModelLogin().apply {
        setTeamPassword(account, "pw-$account", secret)
        idleUntil { setTeamPwLiveData.value == true }
        requestTeamLogin(account, "pw-$account", null)
    })

    /** App config entries ([code] to value) kept as the login module keeps the server's config. */
    fun keepConfig(vararg entries: Pair<String, String>) = runBlocking {
        keepConfig(entries.map { (code, value) -> EntityAppConfig(code, null, code, null, null, "1", null, value) })
    }

    private fun keepLogin(login: ViewModelLogin) {
        idleUntil { login.loginResp.value != null }
        FDataStore.getInstance().putParcelableIn("fdata_engine_login_user", "user", login.loginResp.value as LoginData)
        CommonServiceHelper.getCommonService().setLoggedIn(true)
    }
}
