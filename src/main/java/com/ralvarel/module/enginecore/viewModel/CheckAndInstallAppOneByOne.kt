/*
 * Picks how one app is installed: non-remote apps go straight to doInstallApp, remote apps with a
 * cached package install at once, and uncached ones first ask the user through a dialog whose
 * callback carries on.
 */
package com.ralvarel.module.enginecore.viewModel

import androidx.fragment.app.FragmentActivity
import cn.veldara.and.base.base.CommonDialogFragment
import cn.veldara.and.libapp.helper.FileHelper
import cn.veldara.and.libapp.helper.SystemHelper
import com.veltavio.proxy.common.entity.AppInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal fun VMQhEngine.checkAndInstallAppOneByOne(activity: FragmentActivity, info: AppInfo, continuation: Continuation<Boolean>?) {
    if (info.isRemoteApk) {
        // Without a URL the package cannot be fetched, so an error is shown and the caller resumes
        // with false.
        if (info.remoteUrl.isNullOrEmpty()) {
            val msg = "安装失败，数据异常！"
            showMsg.postValue(msg)
            continuation?.resume(false)
        } else {
            //判断该应用安装包是否已经缓存过
            if (FileHelper.getSupportFile(info.remoteUrl).exists()) {
                //安装应用
                installRemoteApkOf(info, continuation)
            } else {
                //未发现缓存，则弹窗提示下载安装
                val dialogMsg = if (SystemHelper.isHarmonyOs()) {
                    "引擎不支持鸿蒙应用，是否下载该应用的Android版本安装？"
                } else {
                    "本机未安装该应用，是否下载安装？"
                }
                // isRemoteApkAndLocalNotInstall wins over the HarmonyOS check, so on HarmonyOS
                // with that flag set the plain not-installed prompt is shown.
                val msg = if (info.isRemoteApkAndLocalNotInstall) {
                    "本机未安装该应用，是否下载安装？"
                } else {
                    dialogMsg
                }
                // The continuation rides in the callback, so the caller stays suspended until the
                // user answers.
                val callback = CheckAndInstallAppCallback(activity, info, this, continuation)
                CommonDialogFragment.Builder()
                    .title("安装提示")
                    .msg(msg)
                    .positiveBtn("下载安装")
                    .negativeBtn("稍后提示")
                    .callBack(callback)
                    .show(activity.supportFragmentManager, "remoteApkDialog")
            }
        }
    } else {
        doInstallApp(info, continuation)
    }
}
