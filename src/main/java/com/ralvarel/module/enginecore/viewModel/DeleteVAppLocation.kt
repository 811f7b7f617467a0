/*
 * Clears the stored install location for the given path through the application-wide content
 * provider.
 */
package com.ralvarel.module.enginecore.viewModel

import cn.veldara.and.base.base.FApp
import com.veltavio.lib.support.storage.LocContentProvider

/**
 * 删除安装位置
 */
internal suspend fun deleteVAppLocation(path: String) {
    LocContentProvider.clearLocation(FApp.instance, path)
}
