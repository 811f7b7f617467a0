/*
 * Each call runs the held activity's showTeamLoginView, taking no arguments.
 */
package com.zalmevo.module.login.ui

internal class ActLoginV2ShowTeamRef(private val activity: ActLoginV2) : () -> Unit {
    override fun invoke() {
        activity.showTeamLoginView()
    }
}
