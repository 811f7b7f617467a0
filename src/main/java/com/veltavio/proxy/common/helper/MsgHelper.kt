/*
 * Five string message keys as compile-time constants; each value is its name in lowercase.
 */
package com.veltavio.proxy.common.helper

object MsgHelper {
    const val SHOW_MSG = "show_msg"
    const val OPEN_MSG = "open_msg"
    const val INIT_PHONE_MSG = "init_phone_msg"
    const val UPLOAD_APP = "upload_app"
    const val OPEN_FILE = "open_file"

}
