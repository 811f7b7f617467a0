package com.veltavio.proxy.common.helper

import cn.veltavio.proxy.common.service.IEngineCommonService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The engine operations (install, launch, uninstall, clear) of the provider at "/core/service".
 */
object CoreEngineServiceHelper {
    fun getEngineService(): IEngineCommonService =
        ARouter.getInstance().build("/core/service").navigation() as IEngineCommonService
}
