/*
 * Span whose click opens the privacy policy through CommonServiceHelper, ignoring which view was
 * tapped.
 */
package com.zalmevo.module.login.ui

import android.view.View
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.zalmevo.module.login.widget.spannable.SpannableClickable

class SecretClickableSpan(color: Int) : SpannableClickable(color) {
    override fun onClick(v: View) {
        CommonServiceHelper.openPrivacyPolicy()
    }
}
