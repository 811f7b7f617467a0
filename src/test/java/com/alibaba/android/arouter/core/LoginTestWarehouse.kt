package com.alibaba.android.arouter.core

import android.content.Context

/** Points ARouter, which inits once per JVM, at the current test's application. */
object LoginTestWarehouse {
    fun useContext(context: Context) {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, context)
    }
}
