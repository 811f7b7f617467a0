/*
 * Sends each successful response whose root matches the configured base url through
 * decryptResponse and swaps in the returned text as the body. Unsuccessful responses, other hosts,
 * a null result, or an exception while reading or decoding leave the response unchanged.
 */
package cn.veltavio.net.net.interceptor

import cn.veltavio.net.net.retrofit.RetrofitNetServer
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseDecryptInterceptor(responseObserver: INetServerObserver?) : Interceptor {

    var observer = responseObserver

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val url = request.url
        // scheme://host[:port]/ of the request; the port stays when it is not the scheme's default.
        val baseUrl = url.resolve("/")!!.toString().trim()

        // Same root-url test as the request side, applied after the response has already arrived.
        if (!baseUrl.contains(RetrofitNetServer.requireConfig().baseUrl)) {
            return response
        }

        //处理返回数据
        val decryptResponse: String?
        if (response.isSuccessful) {
            response.body?.apply {
                try {

                    val source = this.source()
                    // Buffers the whole body; reading from a clone leaves the original bytes in
                    // place, so the untouched response can still be returned and read later.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    var charset = Charset.forName("UTF-8")
                    // 获取响应类型
                    val type = this.contentType() //ResponseBody
                    charset = type?.charset(charset) ?: charset

                    val responseContent = buffer.clone().readString(charset)

                    decryptResponse = observer?.decryptResponse(responseContent)

                    if (decryptResponse != null) {
                        // The trimmed result keeps the original content type.
                        val responseBody = decryptResponse.trim().toResponseBody(type)
                        return response.newBuilder().body(responseBody).build()
                    }

                } catch (ex: Exception) {

                }
            }

        }

        return response
    }
}
