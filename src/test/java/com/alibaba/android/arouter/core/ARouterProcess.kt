package com.alibaba.android.arouter.core

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter keeps its tables and its "initialised" flag in statics, which live on across the tests of
 * one Robolectric sandbox: this forgets them, so the next ARouter.init loads the registered tables
 * the way a new process does.
 */
object ARouterProcess {
    fun fresh(app: Application) {
        Warehouse.clear()
        for (name in listOf("com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter")) {
            Class.forName(name).getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        ARouter.init(app)
    }
}
