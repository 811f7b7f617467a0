/*
 * Forwards each loading flag, null included, to the activity's showLoading.
 */
package com.zalmevo.module.login.ui

internal class ActLoginV2LoadingRef(private val activity: ActLoginV2) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        activity.showLoading(loading)
    }
}
