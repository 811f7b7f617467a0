/*
 * Singleton click callback that ignores the clicked view and opens the user agreement through
 * CommonServiceHelper, by way of a private extension.
 */
package com.zalmevo.module.login.ui

import android.view.View
import com.veltavio.proxy.common.helper.CommonServiceHelper

object ActLoginV2ProtocolTipsClick5 :  ( View  ) -> Unit  {
    override fun invoke (p1 : View ) {
        onSingleClick( p1 )
    }
}

private  fun    ActLoginV2ProtocolTipsClick5. onSingleClick (
 view : View
) {
     CommonServiceHelper.openUserAgreement ()
}
