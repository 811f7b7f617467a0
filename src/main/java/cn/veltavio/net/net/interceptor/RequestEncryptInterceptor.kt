/*
 * Rewrites outgoing requests whose root matches the configured base url, using the observer, and
 * passes other hosts and multipart uploads through untouched. For methods other than GET and
 * DELETE, the decoded body goes to encryptParams, or null when there is no body, and the result
 * replaces the body of POST and PUT. For GET and DELETE the result replaces the query. A rewritten
 * request also gets headers from buildRequest. An exception while rewriting falls back to the
 * original request plus those headers, and a null result sends the original request as is.
 */
package cn.veltavio.net.net.interceptor

import android.text.TextUtils
import cn.veltavio.net.base.config.FParamsCommon
import cn.veltavio.net.net.retrofit.RetrofitNetServer
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class RequestEncryptInterceptor(netRequestObserver: INetServerObserver?) : Interceptor {

    var observer: INetServerObserver? = netRequestObserver

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newRequest: Request? = null
        val charset = Charset.forName("UTF-8")

        // Lowercased and trimmed so the later comparisons with "get", "delete", "post" and "put"
        // ignore case and spacing.
        var method = request.method.lowercase(Locale.ROOT).trim()
        val url = request.url
        val formatUrl =
            (url.scheme + "://" + url.host + ":" + url.port + url.encodedPath).trim()
        // scheme://host[:port]/ of the request; the port stays when it is not the scheme's default.
        val baseUrl = url.resolve("/")!!.toString().trim()

        // Substring test against the configured baseUrl, so only requests whose root contains it
        // are rewritten and all others pass through as is.
        if (!baseUrl.contains(RetrofitNetServer.requireConfig().baseUrl)) {
            return chain.proceed(request)
        }

        if (method != "get" && method != "delete") {
            if (request.body != null) {
                val requestBody = request.body!!

                var mediaType: MediaType? = null
                if (requestBody.contentType() != null) {
                    mediaType = requestBody.contentType()
                }
                // Charset from the body's content type, falling back to UTF-8 when the type is
                // missing or names none.
                val charsetRequest = if (mediaType != null) {
                    mediaType.charset(charset)
                } else {
                    charset
                }

                if (mediaType != null) {
                    val contentType = mediaType.type.lowercase(Locale.ROOT)
                    // Multipart bodies such as file uploads are forwarded without calling the
                    // observer or adding headers.
                    if (contentType.equals("multipart")) {
                        // 上传文件
                        return chain.proceed(request)
                    }
                }

                try {
                    val buffer = Buffer() // 存储到buffer
                    requestBody.writeTo(buffer) // requestBody中内容存储到buffer中，方便输出
                    // The body text is trimmed and URL-decoded before the observer sees it, so a
                    // form body a%3D1 arrives as a=1.
                    val requestContent = URLDecoder.decode(
                        buffer.readString(charsetRequest!!).trim(), "utf-8"
                    ) // 获取原始参数
                    val encryptedParams = observer?.encryptParams(requestContent)
                    // A null result, which also happens when no observer is set, sends the
                    // original request without the extra headers.
                    if (encryptedParams != null) {
                        // The rewritten body keeps the original media type.
                        val encryptRequestBody = encryptedParams.toRequestBody(mediaType)

                        val builder = buildRequest(requestContent, request)

                        // Only POST and PUT receive the new body; other methods such as PATCH keep
                        // their original body but still get the headers.
                        if (method == "post") {
                            builder.post(encryptRequestBody)
                        } else if (method == "put") {
                            builder.put(encryptRequestBody)
                        }

                        newRequest = builder.build()
                    } else {
                        newRequest = request
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // On failure the original request is sent, with headers built from null
                    // parameters instead of the body text.
                    return chain.proceed(buildRequest(null, request).build())

                }

            } else {
                try {
                    // With no body, the observer is asked for parameters from null, and its result
                    // becomes a form-urlencoded body.
                    val formBody = observer?.encryptParams(null)
                    if (formBody != null) {
                        val encryptRequestBody =
                            formBody.toRequestBody("application/x-www-form-urlencoded".toMediaType())

                        val builder = buildRequest(formBody, request)
                        if (method == "post") {
                            // post请求
                            builder.post(encryptRequestBody)
                        } else if (method == "put") {
                            // put请求
                            builder.put(encryptRequestBody)
                        }

                        newRequest = builder.build()
                    } else {
                        newRequest = request
                    }


                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return chain.proceed(buildRequest(null, request).build())
                }
            }
        }
        else {
            if (url.encodedQuery != null) {
                try {
                    // GET and DELETE carry their parameters in the query, which is decoded first,
                    // so id=1%202 reaches the observer as id=1 2.
                    val decodedQuery =
                        URLDecoder.decode(request.url.encodedQuery!!, "utf-8") // 获得字符串参数
                    val encryptedParams = observer?.encryptParams(decodedQuery)
                    if (encryptedParams != null) {
                        val newUrl = formatUrl + "?" + encryptedParams
                        val builder = buildRequest(encryptedParams, request).url(newUrl)
                        newRequest = builder.build()
                    } else {
                        newRequest = request
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return chain.proceed(buildRequest(null, request).build())

                }
            } else {
                try {
                    // With no query, the observer's result for null becomes the whole query.
                    val formBody = observer?.encryptParams(null)
                    if (formBody != null) {
                        val newUrl = formatUrl + "?" + formBody
                        val builder = buildRequest(formBody, request).url(newUrl)
                        newRequest = builder.build()
                    } else {
                        newRequest = request
                    }


                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return chain.proceed(buildRequest(null, request).build())
                }
            }
        }
        // Every branch above either assigns newRequest or returns, so it is set by this point.
        return chain.proceed(newRequest!!)
    }

    /**
     * Starts from the original request; a non-empty url is passed to url(), an empty one leaves
     * the builder as is.
     */
    private fun buildRequest(
        paramsStr: String?,
        request: Request?,
        url: String? = ""
    ): Request.Builder {
        // Header entries come from FParamsCommon.getDeviceParams for the given parameter text;
        // entries with an empty key or an empty value are skipped.
        val params = FParamsCommon.getDeviceParams(paramsStr)
        val builder = request!!.newBuilder()
        for ((key, value1) in params) {
            var value = value1
            if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                // Values are URL-encoded before being set, and header() replaces any existing
                // header of the same name.
                value = URLEncoder.encode(value, "utf-8")
                builder.header(key, value)
            }
        }
        // No caller passes url, so the default empty string applies and callers set the url on the
        // returned builder themselves.
        return if (!TextUtils.isEmpty(url)) builder.url(url!!) else builder
    }
}
