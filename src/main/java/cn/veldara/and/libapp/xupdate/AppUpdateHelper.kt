/*
 * Wires XUpdate into the app: init sets the global options, and checkForUpdate then runs a check
 * against FNetServer.options.updateUrl with AppUpdateChecker and AppUpdateParser. The other two
 * functions gate this on AgreementStateHelper.isAgreementPassed, and initAndCheck also performs
 * init itself.
 */
package cn.veldara.and.libapp.xupdate

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import cn.veltavio.net.netservice.FNetServer
import cn.veldara.and.libapp.R
import cn.veldara.and.libapp.helper.AgreementStateHelper
import com.liulishuo.filedownloader.FileDownloader
import com.xuexiang.xupdate.XUpdate

/**
 * App 版本更新
 */
object AppUpdateHelper {

    @JvmStatic
    @JvmOverloads
    fun checkForUpdate(
        context: Context,
        ignoreVersionEnabled: Boolean = false,
        showLoading: Boolean = true
    ) {
        XUpdate.newBuild(context).updateUrl(FNetServer.options.updateUrl) //设置更新请求的url
            .promptThemeColor(ContextCompat.getColor(context, R.color.color_home_FFFBE74F)) //主题色
            .updateChecker(
                AppUpdateChecker(
                    context,
                    ignoreVersionEnabled,
                    showLoading
                )
            ) // 自定义检查流程
            .updateParser(AppUpdateParser()) // json解析方法
            .supportBackgroundUpdate(true)
            .update()
    }

    /**
     * 初始化 xupdate 配置；
     * 需要调用 checkForUpdate 进行实际上的版本检查
     */
    @JvmStatic
    @JvmOverloads
    fun init(application: Application, onError: ((String?) -> Unit)? = null) {
        FileDownloader.setup(application)

        // Failures reported by XUpdate reach the failure listener set here, which forwards only
        // the exception message to onError.
        XUpdate.get().debug(false)
            .isWifiOnly(false)
            .isGet(true)
            .isAutoMode(false)
            .setIUpdateHttpService(AppUpdateHttpService())
            .setOnUpdateFailureListener { e -> onError?.invoke(e?.message) }.init(application)
    }

    /**
     * When the agreement is not passed, no request is made and onError receives a fixed message;
     * errors from an actual check go to the listener registered in init instead. With no JvmStatic
     * or JvmOverloads, Java callers reach it through INSTANCE with all four arguments.
     */
    fun checkUpdateIfAgreed(
        context: Context,
        ignoreVersionEnabled: Boolean = false,
        showLoading: Boolean = true,
        onError: ((String?) -> Unit)? = null
    ) {
        if (AgreementStateHelper.isAgreementPassed()) {
            checkForUpdate(context, ignoreVersionEnabled, showLoading)
        } else {
            onError?.invoke("当前已是最新版本")
        }
    }

    fun initAndCheck(
        application: Application,
        context: Context,
        showLoading: Boolean = true,
        onError: ((String?) -> Unit)? = null
    ) {
        // Without agreement nothing runs and onError is not called.
        if (AgreementStateHelper.isAgreementPassed()) {
            init(application, onError)
            checkForUpdate(context, false, showLoading)
        }
    }
}
