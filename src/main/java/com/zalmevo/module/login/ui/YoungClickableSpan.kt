/*
 * Span whose click calls CommonServiceHelper.openChildrenPage, ignoring the tapped view; color
 * goes to SpannableClickable.
 */
package com.zalmevo.module.login.ui

import android.view.View
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.zalmevo.module.login.widget.spannable.SpannableClickable

class YoungClickableSpan(color: Int) : SpannableClickable(color) {

    override fun onClick(widget: View) {
        CommonServiceHelper.openChildrenPage()
    }
}
