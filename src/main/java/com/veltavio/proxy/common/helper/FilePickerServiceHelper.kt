/*
 * Looks up the file-picker service through ARouter at "/filepicker/service" and opens the
 * local-APK screen only after storage permission is granted; if permission is refused, a toast is
 * shown and nothing is opened.
 */
package com.veltavio.proxy.common.helper

import androidx.fragment.app.FragmentActivity
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.base.permission.FPermission
import cn.veldara.and.base.router.FRouterHelperBase
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavio.proxy.common.service.IFilePickerService

object FilePickerServiceHelper:FRouterHelperBase(){

    /**
     * Resolved again on every read, and null when the route yields nothing or an object that is
     * not an IFilePickerService.
     */
    val filePickerService: IFilePickerService?
        get() = ARouter.getInstance().build("/filepicker/service").navigation() as? IFilePickerService

    override fun findRouterServer(path: String): IFilePickerService? = ARouter.getInstance().build("/filepicker/service").navigation() as? IFilePickerService

    /*打开“本地安装”的界面*/
    fun route2LocalApks(activity: FragmentActivity){
        FPermission().requestStorage(activity, {
            // 20231124 is passed as ARouter's request code, so any result comes back to this
            // activity under that code.
            ARouter.getInstance().build("/filepicker/act/ActLocalApks").navigation(activity,20231124)
        }, {
            FToast.show("缺少必要饿存储权限，操作已取消！")
        })
    }

}
