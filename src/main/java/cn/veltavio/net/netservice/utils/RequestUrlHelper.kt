package cn.veltavio.net.netservice.utils

import cn.veltavio.net.netservice.option.RequestOptions
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Builds the GET url of a request: the url held in body with queryParams added as its query.
 */
object RequestUrlHelper {

    /**
     * Null when body is not an http(s) url.
     */
    fun buildUrl(option: RequestOptions): String? {
        val builder = option.body?.toHttpUrlOrNull()?.newBuilder() ?: return null
        option.queryParams.forEach {
            builder.addQueryParameter(it.key, it.value)
        }
        return builder.build().toString()
    }
}
