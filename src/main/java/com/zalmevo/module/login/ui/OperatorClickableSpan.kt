/*
 * Span that passes the operator entry's protocolUrl to CommonServiceHelper.honorSdkListUrl on
 * click, doing nothing when the URL is null.
 */
package com.zalmevo.module.login.ui

import android.view.View
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.zalmevo.module.login.repository.entity.ShanYanPolo
import com.zalmevo.module.login.widget.spannable.SpannableClickable

class OperatorClickableSpan(private val polo: ShanYanPolo, color: Int) : SpannableClickable(color) {
    override fun onClick(v: View) {
        polo.protocolUrl?.let { CommonServiceHelper.honorSdkListUrl(it) }
    }
}
