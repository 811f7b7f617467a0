/*
 * Logs a debug line tagged with name before and after handing the request on unchanged.
 */
package cn.veltavio.net.net.interceptor

import android.util.Log
import java.io.IOException
import java.net.URLDecoder
import okhttp3.Interceptor
import okhttp3.Response

class ObserverInterceptor(var name: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request.newBuilder().build()
        if (request.method == "GET") {
            val url = request.url.encodedQuery?.let { URLDecoder.decode(it, "utf-8") }
        }
        Log.d("ObserverInterceptor", "$name request")
        // 获取响应
        val response = chain.proceed(request)
        // Logged only once the rest of the chain has returned; if proceed throws, this line never
        // runs.
        Log.d("ObserverInterceptor", "$name response")
        return response
    }

}
