package com.zalmevo.module.login.ui

/**
 * Holds the activity strongly; any message, null included, goes straight to showToastMessage.
 */
internal class ActLoginV2MessageRef(private val activity: ActLoginV2) : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        activity.showToastMessage(msg)
    }
}
