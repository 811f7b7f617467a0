/*
 * Holds two shared Gson instances whose settings differ only in whether null fields are written.
 * toJson and fromJson use the null-writing instance, while toJsonFilterNull uses the one that
 * drops null fields.
 */
package cn.veltavio.net.netservice.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object FGsonUtil {

    /**
     * 不包含null的解析器
     */
    @JvmField
    var filterNullGson: Gson = GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping()
        .setDateFormat("yyyy-MM-dd HH:mm:ss:SSS").setVersion(1.0)
        .create()

    /**
     * 包含null的解析器
     */
    @JvmField
    var nullableGson: Gson = GsonBuilder().enableComplexMapKeySerialization().disableHtmlEscaping().serializeNulls()
        .setVersion(1.0).setDateFormat("yyyy-MM-dd HH:mm:ss:SSS").create()

    /**
     * 转为json字符串
     */
    fun toJson(obj: Any?): String {
        return nullableGson.toJson(obj)
    }

    /**
     * Json字符串解析为对象模型
     * @param json Json字符串
     * @param type 模型类型
     */
    fun <T> fromJson(json: String?, type: Type?): T {
        // T is not checked against type, so a mismatch shows up as a cast failure at the caller; a
        // null json yields null.
        return nullableGson.fromJson(json, type)
    }

    /**
     * 对象转Json字符串，剔除为null的字段
     */
    fun toJsonFilterNull(obj: Any?): String {
        return filterNullGson.toJson(obj)
    }

}
