/*
 * Builds and parses query strings from shared, process-wide parameter maps. loadCommonParams fills
 * commonParams once, with the app version, a type of 1 and a default channel. buildUrl and
 * buildQuery both start from that map and append pairs as key=value. buildUrl also overrides the
 * channel and adds the extraParams stored by putExtraParam. getDeviceParams refreshes deviceParams
 * on every call, while mapToQuery and parseParams convert between maps and "a=b&c=d" strings.
 */
package cn.veltavio.net.base.config

import android.content.Context
import android.os.Build

/**
 * 网络请求通用公参
 */
object FParamsCommon {

    /**
     * 密钥
     */
    const val secretKey = "YOUR_SECRET_KEY"

    /**
     * 通过putExtraParam添加的额外参数
     */
    @JvmField
    val extraParams: MutableMap<String, String> = mutableMapOf()

    /**
     * 版本、类型、渠道等通用参数
     */
    @JvmField
    val commonParams: MutableMap<String, String> = mutableMapOf()

    /**
     * Overwritten by getDeviceParams on each call, and callers receive this same map.
     */
    @JvmField
    val deviceParams: MutableMap<String, String> = mutableMapOf()

    /**
     * 把通用参数和额外参数追加到链接上
     */
    fun buildUrl(context: Context, link: String, channel: String): String {
        // Fills commonParams on first use; the loops below read a copy carrying the given channel.
        val params: Map<String, String> = loadCommonParams(context) + ("channel" to channel)

        val builder: StringBuilder = StringBuilder()
        builder.append(link)
        // With an existing query, every pair is joined by '&'. For example, "a?x=1" with channel c
        // gives "a?x=1&version=V&type=1&channel=c", because the channel replaces the default at
        // its original position.
        return if (link.contains("?")) {
            for ((key, value) in params) {
                builder.append("&$key=$value")
            }

            for ((key, value) in extraParams) {
                builder.append("&$key=$value")
            }

            builder.toString()
        } else {
            // Shared by both loops, so only the first pair written gets '?' and every later pair
            // gets '&'.
            var first: Boolean = true
            for ((key, value) in params) {
                if (first) {
                    builder.append("?")
                    first = false
                } else builder.append("&")
                builder.append("$key=$value")
            }

            for ((key, value) in extraParams) {
                if (first) {
                    builder.append("?")
                    first = false
                } else builder.append("&")
                builder.append("$key=$value")
            }

            builder.toString()
        }
    }

    /**
     * Appends only the loaded common params, not extraParams, and keeps the default channel. A
     * null or empty input gives a result with no leading '&'.
     */
    fun buildQuery(context: Context, oldString: String?): String {
        val params = loadCommonParams(context)

        val builder = StringBuilder()

        var i: Int = 0

        if (oldString != null && oldString.isNotEmpty()) {
            builder.append(oldString)
            for ((key, value) in params) {
                builder.append("&$key=$value")
            }
        } else {
            for ((key, value) in params) {
                if (i == 0) {
                    builder.append("$key=$value")
                } else {
                    builder.append("&$key=$value")
                }
                i++
            }
        }

        return builder.toString()
    }

    /**
     * 加载整体通用参数
     */
    fun loadCommonParams(context: Context): Map<String, String> {
        // Filled only while empty, so the package lookup runs once and any later edits to
        // commonParams persist.
        if (commonParams.isEmpty()) {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Build.VERSION_CODES.P is API 28, where longVersionCode is available; earlier
            // releases fall back to the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                commonParams["version"] = "${packageInfo.longVersionCode}"
            } else {
                commonParams["version"] = "${packageInfo.versionCode}"
            }
            //安卓的type 都是1
            commonParams["type"] = "1"
            // This default is replaced only in buildUrl's copy, never in the map itself.
            commonParams["channel"] = "jf_beta"
        }
        return commonParams
    }

    fun getDeviceParams(paramsStr: String?): Map<String, String> {
        if (paramsStr == null || paramsStr.isEmpty()) {
        } else {
        }
        // Whole seconds since the epoch, so 1700000000123 ms becomes "1700000000".
        val timestamp: String = (System.currentTimeMillis() / 1000).toString()
        deviceParams["platform"] = "android"
        deviceParams["system"] = "android ${Build.VERSION.RELEASE}"
        deviceParams["device"] = Build.MODEL
        deviceParams["timestamp"] = timestamp
        return deviceParams
    }

    /**
     * MAP转QueryString
     */
    fun mapToQuery(params: Map<String, String>?): String {
        val keyList: List<String>? = params?.keys?.toList()
        val builder = StringBuilder()
        if (keyList == null) {
        } else
            for (key in keyList) {
                // Each pair gets a trailing '&', and a null map leaves the builder empty.
                builder.append("$key=${params?.get(key)}&")
            }
        // Drops the last '&', so {a=1, b=2} becomes "a=1&b=2&" and then "a=1&b=2".
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * QueryString转MAP
     */
    fun parseParams(paramsStr: String?): Map<String, String> {
        val params: MutableMap<String, String> = mutableMapOf()
        if (paramsStr == null || paramsStr.isEmpty()) {
            return params
        }
        try {
            val paramArray: List<String> = paramsStr.split("&")
            for (pair: String in paramArray) {
                // A pair with no '=' gives -1, so the substring call throws; the catch then
                // returns the pairs parsed so far.
                val index: Int = pair.indexOf('=')
                val key: String = pair.substring(0, index)
                // Splits at the first '=' only, so "a=b=c" maps a to "b=c". A repeated key keeps
                // its last value.
                val value: String = pair.substring(index + 1)
                params[key] = value
            }
        } catch (error: Throwable) {
        }
        return params
    }

    /**
     * A stored pair is added to every later buildUrl result, and reusing a key replaces its value.
     */
    fun putExtraParam(key: String, value: String) {
        extraParams[key] = value
    }

}
