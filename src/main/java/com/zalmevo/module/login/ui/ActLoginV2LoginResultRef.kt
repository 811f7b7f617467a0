package com.zalmevo.module.login.ui

import com.veltavio.proxy.common.entity.LoginData

/**
 * Holds the activity strongly; a null result is passed to onLoginSuccess unchanged.
 */
internal class ActLoginV2LoginResultRef(private val activity: ActLoginV2) : (LoginData?) -> Unit {
    override fun invoke(loginData: LoginData?) {
        activity.onLoginSuccess(loginData)
    }
}
