/*
 * Reads the channel name stored in the installed package, falling back to defaultChannel when none
 * is found. It then compares that name with three fixed names.
 */
package cn.veldara.and.libapp.helper

import android.content.Context
import cn.veldara.and.base.base.FApp
import com.tencent.vasdolly.helper.ChannelReaderUtil

internal object FChannelUtil {
    /**
     * 默认渠道
     * 注意：
     * 1、外部不直接访问 [defaultChannel]
     */
    var defaultChannel: String = "channel_beta"

    fun getChannel(context: Context): String {
        var channel: String? = ChannelReaderUtil.getChannel(context)
        if (channel.isNullOrEmpty()) {
            channel = defaultChannel
        }
        // Here channel is never null, so toString returns it as it is.
        return channel.toString()
    }

    fun isHuawei():Boolean{
        return "vphone_huawei" == getChannel(FApp.getInstance())
    }

    fun isVivo():Boolean{
        return "vphone_vivo" == getChannel(FApp.getInstance())
    }

    fun isOppo():Boolean{
        return "vphone_oppo" == getChannel(FApp.getInstance())
    }

}
