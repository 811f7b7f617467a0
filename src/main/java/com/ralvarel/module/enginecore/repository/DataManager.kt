/*
 * Process-wide in-memory store of AppInfo lists keyed by string, plus shared key names.
 */
package com.ralvarel.module.enginecore.repository

import com.veltavio.proxy.common.entity.AppInfo

object DataManager {

    const val KEY_DATA = "data"
    const val KEY_URI_STRING = "uri_string"
    const val KEY_CALLBACK = "callback"

    /**
     * Not synchronized. putCache stores the caller's own list, so later changes made by the caller
     * show through.
     */
    val cache = mutableMapOf<String, ArrayList<AppInfo>>()

    fun clearCache() {
        try {
            // Each stored list is emptied in place before the map is cleared, so code still
            // holding one of these lists sees it empty.
            for (mutableEntry in cache) {
                mutableEntry.value.clear()
            }
            cache.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun putCache(key: String, data: ArrayList<AppInfo>) {
        cache[key] = data
    }

    fun getCache(key: String): ArrayList<AppInfo>? {
        return cache[key]
    }

}
