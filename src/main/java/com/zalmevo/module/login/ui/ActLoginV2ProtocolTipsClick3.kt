/*
 * Singleton click callback that ignores the clicked view and opens the children page through
 * CommonServiceHelper, by way of a private extension.
 */
package com.zalmevo.module.login.ui

import android.view.View
import com.veltavio.proxy.common.helper.CommonServiceHelper

object ActLoginV2ProtocolTipsClick3 :  ( View  ) -> Unit  {
    override fun invoke (p1 : View ) {
        onSingleClick( p1 )
    }
}

private  fun    ActLoginV2ProtocolTipsClick3. onSingleClick (
 view : View
) {
     CommonServiceHelper.openChildrenPage ()
}
