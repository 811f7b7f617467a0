/*
 * Singleton click callback that ignores the clicked view and opens the privacy policy through
 * CommonServiceHelper, by way of a private extension.
 */
package com.zalmevo.module.login.ui

import android.view.View
import com.veltavio.proxy.common.helper.CommonServiceHelper

object ActLoginV2ProtocolTipsClick1 :  ( View  ) -> Unit  {
    override fun invoke (p1 : View ) {
        onSingleClick( p1 )
    }
}

private  fun    ActLoginV2ProtocolTipsClick1. onSingleClick (
 view : View
) {
     CommonServiceHelper.openPrivacyPolicy ()
}
