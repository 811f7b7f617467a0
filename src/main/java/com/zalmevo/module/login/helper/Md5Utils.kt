package com.zalmevo.module.login.helper

import cn.veltavio.net.edcode.FxMD5Utils

/**
 * The lower-case hex md5 that the login requests send for passwords.
 */
object Md5Utils {

    fun md5(text: String): String = FxMD5Utils.md5(text)
}
