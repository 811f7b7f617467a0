/*
 * Lists the app-store channel names and checks channels against them. The list is rebuilt on each
 * call, and matches are exact and case-sensitive.
 */
package com.ralvarel.module.enginecore.util

import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.helper.FChannelUtil

object ShopChannelTool {

    fun getChannels(): ArrayList<String> {
        val list = arrayListOf<String>()
        list.add("xiaomi")
        list.add("baidu")
        list.add("360")
        list.add("yingyongbao")
        list.add("huawei")
        list.add("honor")
        list.add("oppo")
        list.add("samsung")
        return list
    }

    /**
     * 是否为华为渠道
     */
    fun isHuawei():Boolean
    {
        // Compares the channel that FChannelUtil reports for the app with "huawei", as an exact
        // match.
        return FChannelUtil.getChannel(FApp.getApp())=="huawei"
    }

    /**
     * 是否为应用商店渠道
     */
    fun isSupportedChannel(channel: String): Boolean {
        return getChannels().contains(channel)
    }
}
