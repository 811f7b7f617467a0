/*
 * Wraps an ActLoginV2 as a no-argument function that forwards to ActLoginV2.invokeRequestSmsCode;
 * invokeSmsCodeHandler simply calls invoke.
 */
package com.zalmevo.module.login.ui

private class ActLoginV2SmsCodeClickHandler( private val receiver : ActLoginV2 ) :  ()  -> Unit  {
    override fun invoke () {
        ActLoginV2. invokeRequestSmsCode ( receiver )
    }
    fun invokeSmsCodeHandler () {
        invoke ()
    }
}
