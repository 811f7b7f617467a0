/*
 * Copies the "path" extra of ActLogin's starting intent into targetPath. The field keeps its
 * current value when the intent has no extras or no such key.
 */
package com.zalmevo.module.login.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActLogin$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ActLogin
        target.targetPath = if (target.intent.extras == null) target.targetPath else target.intent.extras!!.getString("path", target.targetPath)
    }
}
