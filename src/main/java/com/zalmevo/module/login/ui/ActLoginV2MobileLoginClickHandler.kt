/*
 * Wraps an ActLoginV2 as a no-argument function that forwards to
 * ActLoginV2.invokeHandleMobileLogin; invokeMobileLoginHandler simply calls invoke.
 */
package com.zalmevo.module.login.ui

private class ActLoginV2MobileLoginClickHandler( private val receiver : ActLoginV2 ) :  ()  -> Unit  {
    override fun invoke () {
        ActLoginV2. invokeHandleMobileLogin ( receiver )
    }
    fun invokeMobileLoginHandler () {
        invoke ()
    }
}
