/*
 * Mutable settings holder: base URL, logging flag, connect/read/write timeouts, and optional
 * shared headers and params.
 */
package cn.veltavio.net.net.retrofit

class FRetrofitConfig(var baseUrl: String, var logEnable: Boolean) {

    var connectTimeout: Long = 10 * 1000
    var readTimeout: Long = 15 * 1000
    var writeTimeout: Long = 15 * 1000
    var headers: Map<String, String>? = null
    var params: Map<String, String>? = null
}
