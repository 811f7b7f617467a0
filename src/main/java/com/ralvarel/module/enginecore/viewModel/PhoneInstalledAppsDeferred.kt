/*
 * Loads importable phone apps only when permission is ready and the stored read-permission flag is
 * set; otherwise it returns an empty list.
 */
package com.ralvarel.module.enginecore.viewModel

import cn.veltavio.fmmkv.FDataStore
import com.ralvarel.module.enginecore.repository.entity.AppInfoWithHeader

/**
 * 加载手机的App列表
 * @param permissionReady 权限是否准备好
 */
suspend fun phoneInstalledApps(
    permissionReady: Boolean,
    engine: VMQhEngine
): List<AppInfoWithHeader> {
    // A flag that was never stored reads as false.
    return if (permissionReady
        && FDataStore.get().getBooleanIn("engine_360_data_key", "Has_read_application_permission", false)
    ) {
        engine.repoImportAppsOf().loadImportableApps(true)
    } else {
        mutableListOf()
    }
}
