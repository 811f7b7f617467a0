package com.veltavio.proxy.common.helper

import cn.veldara.and.base.base.FApp
import cn.veldara.and.base.common.helper.FChannelHelper

/**
 * Channel checks for the screens of other modules.
 */
object ChannelHelper {

    /** 是否是荣耀渠道 */
    fun isHonorChannel(): Boolean {
        return "honor" == FChannelHelper.resolveChannel(FApp.context)
    }
}
