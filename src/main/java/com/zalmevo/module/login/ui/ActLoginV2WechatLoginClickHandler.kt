/*
 * Wraps an ActLoginV2 as a no-argument function that forwards to ActLoginV2.invokeWechatLogin;
 * invokeWechatLoginHandler simply calls invoke.
 */
package com.zalmevo.module.login.ui

private class ActLoginV2WechatLoginClickHandler( private val receiver : ActLoginV2 ) :  ()  -> Unit  {
    override fun invoke () {
        ActLoginV2. invokeWechatLogin ( receiver )
    }
    fun invokeWechatLoginHandler () {
        invoke ()
    }
}
