/*
 * Inflates each listed login view binding with an AppCompat light theme wrapped around the
 * application, so layouts that use AppCompat attributes resolve. A generated binding's inflate
 * throws when a bound view id is missing from its layout, so the calls without assertions still
 * test every layout.
 */
package com.zalmevo.module.login.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.zalmevo.module.login.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each kept login binding inflates its layout from the built resources and finds every bound view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginBindingsTest {

    @Test
    fun everyLoginLayoutHoldsTheViewsItsBindingBinds() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val inflater = LayoutInflater.from(context)
        ActLoginLayoutBinding.inflate(inflater)
        ActPrivacyWebBinding.inflate(inflater)
        ActSplashBinding.inflate(inflater)
        DialogAccountProtocolTipsBinding.inflate(inflater)
        DialogAgreementAgainBinding.inflate(inflater)
        DialogAgreementInterceptorBinding.inflate(inflater)
        DialogGoBackActionBinding.inflate(inflater)
        ItemPrivacyPermissionBinding.inflate(inflater)
        val setPassword = ActSetTeamPasswordBinding.inflate(inflater)
        // The generated field teamLoginSetPw holds the view whose id is team_login_set_pw.
        assertEquals(R.id.team_login_set_pw, setPassword.teamLoginSetPw.id)
        // The layout resource resolves back to the entry name act_set_team_password, which ties
        // the binding to the built resources.
        assertEquals("act_set_team_password", context.resources.getResourceEntryName(R.layout.act_set_team_password))
    }
}
