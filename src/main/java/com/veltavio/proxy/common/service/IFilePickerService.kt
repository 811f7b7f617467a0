/*
 * File-picking contract that extends IRouterServer; its one method returns nothing, so a caller
 * learns the outcome only through other means.
 */
package com.veltavio.proxy.common.service

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import cn.veldara.and.base.router.IRouterServer
import java.util.ArrayList

/**
 * 文件选择组件
 */
interface IFilePickerService: IRouterServer {
    /**
     * The permission-notice callback defaults to null, so callers may leave it out.
     */
    fun openFiles(
        activity: FragmentActivity,
        vPodId: String,
        docPaths: ArrayList<Uri>,
        maxCount: Int,
        requestCode: Int,
        showPermissionNotice: ((Boolean) -> Unit)? = null
    )
}
