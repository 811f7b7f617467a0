package com.zalmevo.module.login.helper.wx

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * The WeChat API object that WXEntryActivity creates and hands its intents to.
 */
object WxAPI {
    @JvmField
    var api: IWXAPI? = null
}
