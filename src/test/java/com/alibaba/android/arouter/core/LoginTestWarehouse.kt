package com.alibaba.android.arouter.core

import android.content.Context
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider

/** Puts a provider instance into ARouter's Warehouse under its interface, as a providers table would. */
object LoginTestWarehouse {
    fun provide(type: Class<*>, path: String, provider: IProvider) {
        val meta = RouteMeta.build(RouteType.PROVIDER, provider.javaClass, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
        Warehouse.providersIndex[type.name] = meta
        Warehouse.routes[path] = meta
        Warehouse.providers[provider.javaClass] = provider
    }

    /** ARouter inits once per JVM; each test's application becomes the context it starts pages from. */
    fun useContext(context: Context) {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, context)
    }
}
