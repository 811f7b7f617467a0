/*
 * Keeps a location as a JSON string under a caller-chosen key through getPrefString and
 * putPrefString, and reads it back as a BeanLocInfo.
 */
package com.veltavio.lib.support.storage

import android.content.Context
import cn.veltavio.proxy.common.entity.BeanLocInfo
import com.veltavio.lib.support.util.XpGsonUtil

class LocContentProvider : FContentProvider() {
    companion object {
        fun getLocation(context: Context, key: String): BeanLocInfo? {
            val locString = getPrefString(context, key)
            // An empty string is the cleared state: clearLocation writes it, and so does
            // saveLocation when given null, so both read back as null.
            if (locString.isNullOrEmpty()) {
                return null
            }

            // Malformed JSON is logged and returns null instead of throwing.
            try {
                return XpGsonUtil.fromJson(locString, BeanLocInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        fun saveLocation(context: Context, key: String, locationJsonValue: String?) {
            putPrefString(context, key, locationJsonValue ?: "")
        }

        fun clearLocation(context: Context, key: String) {
            putPrefString(context, key, "")
        }
    }
}
