package cn.veltavio.net.netservice.option

import java.util.concurrent.ConcurrentHashMap

/**
 * Headers and params are ConcurrentHashMaps, so they can change from any thread while requests
 * read them.
 */
class NetOptions (
    var baseUrl: String,
    var logEnable: Boolean
) {

    // 连接超时时间
    var connectTimeout: Long = 10000;

    // 请求超时时间
    var readTimeout: Long = 15000;

    // 写入超时时间
    var writeTimeout: Long = 15000;

    // 缓存过期时间
    var cacheExpiry: Long = 60000;

    // 连接池最大连接数
    var maxConnections: Int = 200;

    // 业务成功的返回码（toResult、isSuccess 以此判断）
    var successCode: Int = 1

    // 应用更新检查地址
    var updateUrl: String = ""

    // 父级直接的请求参数
    val params: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>();

    // 父级header设置
    val headers: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>();

    /**
     * 添加请求头
     * @param key
     * @param value
     */
    fun addHeader(key: String, value: String) {
        // This replaces an earlier value for the same key, so each header holds one value.
        headers[key] = value;
    }

    /**
     * 添加请求参数
     * @param key
     * @param value
     */
    fun addParam(key: String, value: String) {
        params[key] = value;
    }

    /**
     * 添加请求头
     * @param header
     */
    fun addHeaders(header: Map<String, String>) {
        headers.putAll(header);
    }

    /**
     * 添加请求参数
     * @param params
     */
    fun addParams(params: Map<String, String>) {
        // This merges into the existing params; matching keys take the new values, and others
        // stay.
        this.params.putAll(params);
    }

}
