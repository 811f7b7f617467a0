/*
 * Copies the "path" intent extra into an ActLoginV2's targetPath when ARouter calls inject. It
 * keeps the current value when the intent, its extras or that key is missing.
 */
package com.zalmevo.module.login.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActLoginV2$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null
    override fun inject(`object` : Any? ) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ActLoginV2
        target.targetPath = target.intent?.extras?. getString ("path", target.targetPath) ?: target.targetPath
    }
}
