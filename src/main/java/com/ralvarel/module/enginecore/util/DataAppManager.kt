/*
 * Keeps lists of AppInfo in a process-wide in-memory map keyed by string. Callers store a list
 * with putApps, read it with getApps, and clearAll empties every list and then the map.
 */
package com.ralvarel.module.enginecore.util

import com.veltavio.proxy.common.entity.AppInfo

object DataAppManager {
    //数据的key
    val installedAppsKey = "localInstalledApps"
    //是否开启缓存
    val cacheEnabled = true
    //是否开启自动更新缓存
    val autoRefreshEnabled = true

    private val cache = mutableMapOf<String, ArrayList<AppInfo>>()

    /**
     * 清除所有数据
     */
    fun clearAll() {
        try {
            cache.forEach { (_, value) -> value.clear() }
            cache.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取数据
     */
    fun getApps(key: String): ArrayList<AppInfo>? {
        // Returns null when nothing has been stored under the key. putApps keeps the caller's list
        // itself, so later changes to that list show here.
        return cache[key]
    }

    /**
     * 保存数据
     */
    fun putApps(key: String, data: ArrayList<AppInfo>) {
        cache[key] = data
    }
}
