/*
 * Bridges the download dialog to installing: agreeing downloads the package from its remote URL
 * and installs it on success, while a failed download or declining resumes the caller with false.
 */
package com.ralvarel.module.enginecore.viewModel

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.veldara.and.base.base.CommonDialogFragment
import cn.veldara.and.libapp.base.DialogCommonDownload
import com.veltavio.proxy.common.entity.AppInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The continuation may be null; when present, the failure and decline branches resume it with
 * false, and the success branch passes it on to installRemoteApkOf.
 */
class CheckAndInstallAppCallback(private val activity: FragmentActivity, private val info: AppInfo, private val engine: VMQhEngine, private val continuation: Continuation<Boolean>?) : CommonDialogFragment.CPCallback<View> {
    override fun onAgree(t: View) {
        DialogCommonDownload.show3(activity.supportFragmentManager, info.remoteUrl, null) { succeed ->
            if (succeed) {
                //安装应用
                engine.installRemoteApkOf(info, continuation)
            } else {
                val msg = "安装失败，数据异常！"
                engine.showMsg.postValue(msg)
                continuation?.resume(false)
            }
        }
    }

    override fun onDisagree(t: View) {
        continuation?.resume(false)
    }
}
