/*
 * Fills an ActPrivacyWeb's page address and title from its launching intent's extras, under the
 * keys "web_url" and "webTitle"; with no extras or a missing key, each field keeps its current
 * value.
 */
package com.zalmevo.module.login.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActPrivacyWeb$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives any other kind of object.
        val target = `object` as ActPrivacyWeb
        target.webUrl = if (target.intent.extras == null) target.webUrl else target.intent.extras!!.getString("web_url", target.webUrl)
        target.webTitle = if (target.intent.extras == null) target.webTitle else target.intent.extras!!.getString("webTitle", target.webTitle)
    }
}
