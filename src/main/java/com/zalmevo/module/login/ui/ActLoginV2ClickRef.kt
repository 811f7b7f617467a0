/*
 * Forwards each click, null view included, to the activity's onClick.
 */
package com.zalmevo.module.login.ui

import android.view.View

internal class ActLoginV2ClickRef(private val activity: ActLoginV2) : (View?) -> Unit {
    override fun invoke(view: View?) {
        activity.onClick(view)
    }
}
