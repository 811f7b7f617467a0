/*
 * Copies the "teamAccount" extra of ActSetPassword's starting intent into teamAccount. The field
 * keeps its current value when the intent has no extras or no such key.
 */
package com.zalmevo.module.login.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActSetPassword$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ActSetPassword
        target.teamAccount = if (target.intent.extras == null) target.teamAccount else target.intent.extras!!.getString("teamAccount", target.teamAccount)
    }
}
