/*
 * Two shared Gson instances with the same map-key, HTML-escaping, date-format and version 1.0
 * settings, differing only in null handling.
 */
package com.veltavio.lib.support.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object XpGsonUtil {
    /**
     * Omits null fields; only toJsonFilterNull uses it.
     */
    var filterNullGson: Gson = GsonBuilder().enableComplexMapKeySerialization()
        .disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
        .setVersion(1.0).create()

    /**
     * Writes null fields explicitly; toJson and fromJson both use this instance.
     */
    var nullableGson: Gson =
        GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping()
            .serializeNulls()
            .setVersion(1.0).setDateFormat("yyyy-MM-dd HH:mm:ss:SSS").create()

    fun toJson(obj: Any?): String {
        return nullableGson.toJson(obj)
    }

    fun <T> fromJson(json: String?, type: Type?): T {
        return nullableGson.fromJson(json, type)
    }

    fun toJsonFilterNull(obj: Any?): String {
        return filterNullGson.toJson(obj)
    }
}
