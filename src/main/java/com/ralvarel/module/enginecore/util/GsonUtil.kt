package com.ralvarel.module.enginecore.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GsonUtil {
    /**
     * A JSON array of clazz items; an empty string gives null.
     */
    fun <T> fromJsonList(json: String, clazz: Class<T>): List<T>? {
        return Gson().fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type)
    }
}
