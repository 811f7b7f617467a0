/*
 * Sends HTTP requests through one shared, lazily built OkHttp client, either as Retrofit service
 * interfaces or as option-driven calls run on a cached thread pool. init must run before the first
 * createService or execute, because the lazy client and Retrofit read mConfig when first touched;
 * observer must also be set by then, since interceptors are chosen only once, when the client is
 * built. Each execute queues a RequestThread. It merges global params and headers into the options
 * and builds a GET, form/JSON POST or multipart upload. The callback's prepare can stop it there;
 * otherwise it enqueues the call, retries socket timeouts, and reports the response or error to
 * the callback.
 */
package cn.veltavio.net.net.retrofit

import cn.veltavio.net.net.interceptor.INetServerObserver
import cn.veltavio.net.net.interceptor.RequestEncryptInterceptor
import cn.veltavio.net.net.interceptor.ResponseDecryptInterceptor
import cn.veltavio.net.netservice.callback.INetProgress
import cn.veltavio.net.netservice.callback.NetCallback
import cn.veltavio.net.netservice.i.INetRequest
import cn.veltavio.net.netservice.option.NetOptions
import cn.veltavio.net.netservice.option.RequestMethod
import cn.veltavio.net.netservice.option.RequestOptions
import cn.veltavio.net.netservice.utils.RequestUrlHelper
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import okio.BufferedSink
import okio.source
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitNetServer : INetRequest {
    /**
     * Reading this before init throws UninitializedPropertyAccessException, which execute's worker
     * turns into callback.onError.
     */
    lateinit var mConfig: NetOptions
        private set
    /**
     * Read only inside createOkHttpClient, so changing it after the client exists has no effect.
     */
    var observer: INetServerObserver? = null

    /**
     * Built on first use and then reused by every execute call and by the Retrofit instance.
     */
    private val okHttpClient by lazy {
        createOkHttpClient()
    }
    private val retrofit by lazy {
        createRetrofit()
    }

    override fun <API> createService(clazz: Class<API>): API = retrofit.create(clazz)

    override fun prepare(option: RequestOptions) = option

    /**
     * Returns at once; building and enqueueing happen on an executor thread, and the callback is
     * later invoked from OkHttp's dispatcher threads.
     */
    override fun execute(option: RequestOptions, callback: NetCallback?) {
        executor.execute(RequestThread(option, callback))
    }

    override fun init(netOptions: NetOptions) {
        mConfig = netOptions
    }

    /**
     * The options given to init; the interceptors compare each request's host with its baseUrl.
     */
    fun requireConfig(): NetOptions = mConfig

    private class RequestThread(val option: RequestOptions, val callback: NetCallback?) : Runnable {
        override fun run() {
            try {
                var currentRetry = 0
                val okHttpBuilder = Request.Builder()
                // This mutates the caller's maps, and on duplicate keys the global values
                // overwrite the per-request ones.
                option.queryParams.putAll(mConfig.params)
                option.headers.putAll(mConfig.headers)
                // POST and UPLOAD use option.body as the full URL; every other method is built as
                // a GET from RequestUrlHelper.
                when (option.method) {
                    RequestMethod.POST -> {
                        buildBodyRequest(okHttpBuilder, option)
                    }
                    RequestMethod.UPLOAD -> {
                        val progressCallBack = if (callback is INetProgress) callback else null
                        buildMultipartRequest(okHttpBuilder, option, progressCallBack)
                    }
                    else -> {
                        applyUrlAndHeaders(okHttpBuilder, option)
                    }
                }
                // Assigned after the request is already built, so it reaches only prepare and
                // later readers of the options.
                option.timeout = mConfig.cacheExpiry
                // A true result cancels the call, and the callback then gets no onResponse or
                // onError from here.
                if (callback?.prepare(option) == true) return
                val call = okHttpClient.newCall(okHttpBuilder.build())
                call.enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // The body is read fully before contentLength is asked. That length comes
                        // from the response and can be -1 when unknown; 0 is used only when there
                        // is no body.
                        response.use {
                            callback?.onResponse(
                                response.body?.string(),
                                response.code,
                                response.headers.toMultimap(),
                                response.body?.contentLength() ?: 0L,
                                response.body?.contentType()?.toString()
                            )
                        }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        // currentRetry is shared by every attempt because the same Callback is
                        // re-enqueued. With retryCount 2, a request makes at most 3 attempts;
                        // other IOExceptions are reported at once.
                        if (e is SocketTimeoutException && currentRetry < option.retryCount) { //需要重连
                            currentRetry++
                            okHttpClient.newCall(call.request()).enqueue(this)
                            return
                        }
                        callback?.onError(e)
                    }
                })
            } catch (e: Throwable) {
                // Catches build-time failures such as a null body or URL hitting !!, but not
                // exceptions thrown later inside the enqueued callbacks.
                callback?.onError(e)
            }
        }
    }


    /**
     * Retrofit rejects a baseUrl that does not end in "/", so init must supply one that does.
     */
    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder().client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(mConfig.baseUrl).build()
    }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(mConfig.connectTimeout, TimeUnit.MILLISECONDS)
        builder.writeTimeout(mConfig.writeTimeout, TimeUnit.MILLISECONDS)
        builder.readTimeout(mConfig.readTimeout, TimeUnit.MILLISECONDS)
        // Requests pass the interceptors in the order added and responses in reverse, so the
        // logger sees the request after the first observer interceptor and the response after the
        // last one.
        observer?.let {
            builder.addInterceptor(RequestEncryptInterceptor(it))
        }
        if (mConfig.logEnable) {
            builder.addInterceptor(createLoggingInterceptor())
        }
        observer?.let {
            builder.addInterceptor(ResponseDecryptInterceptor(it))
        }
        return builder.build()
    }

    private fun createLoggingInterceptor(): Interceptor {
        val logging = HttpLoggingInterceptor()
        // BODY logs headers and full bodies of every request and response.
        logging.level = HttpLoggingInterceptor.Level.BODY
        return logging
    }

    /**
     * option.body is the target URL. isAsync false sends queryParams form-encoded; true sends them
     * as JSON, e.g. {a=1} becomes {"a":"1"}, with option.contentType, which is dropped if
     * unparseable.
     */
    private fun buildBodyRequest(okHttpBuilder: Request.Builder, option: RequestOptions) {
        val headerBuilder = Headers.Builder()
        option.headers.map {
            headerBuilder.add(it.key, it.value)
        }
        okHttpBuilder.url(option.body!!)
        if (!option.isAsync) {
            val builder = FormBody.Builder()
            option.queryParams.forEach {
                builder.add(it.key, it.value)
            }
            okHttpBuilder.post(builder.build()).headers(headerBuilder.build())
        } else {
            val gson = Gson()//创建Gson对象
            val json = gson.toJson(option.queryParams)//将Map转换为JSON字符串
            okHttpBuilder.post(
                json.toRequestBody(option.contentType.toMediaTypeOrNull())
            ).headers(headerBuilder.build())
        }
    }

    /**
     * With no uploadInfo or a missing file, this falls back to buildBodyRequest, so the request
     * goes out without any file part.
     */
    private fun buildMultipartRequest(
        builder: Request.Builder,
        option: RequestOptions,
        progressCallBack: INetProgress?
    ) {
        option.uploadInfo?.let {
            if (!it.fileValue.exists()) {
                buildBodyRequest(builder, option)
                return
            }
            val headerBuilder = Headers.Builder()
            option.headers.map {
                headerBuilder.add(it.key, it.value)
            }
            builder.headers(headerBuilder.build())
            builder.url(option.body!!)
            //创建 MultipartBody.Builder
            val multipartBodyBuilder = MultipartBody.Builder()
            option.queryParams.forEach {
                multipartBodyBuilder.addFormDataPart(it.key, it.value)
            }
            //创建要上传到服务器的文件
            val file = it.fileValue
            //将文件添加到 MultipartBody.Builder
            multipartBodyBuilder.addFormDataPart(
                it.uploadName, file.name, createFileRequestBody(it.mediaType, file, progressCallBack)
            )
            //设置请求体
            builder.post(multipartBodyBuilder.build())
        } ?: run {
            buildBodyRequest(builder, option)
        }
    }

    /**
     * Streams the file in reads of up to 2048 bytes. After each write, progress reports bytes
     * still remaining and the total: a 5000-byte file typically reports 2952, 904 and 0 against
     * 5000.
     */
    private fun createFileRequestBody(
        mediaType: String,
        file: File,
        progressCallback: INetProgress?
    ): RequestBody {
        return object : RequestBody() {
            override fun contentType() = mediaType.toMediaTypeOrNull()

            override fun contentLength() = file.length()

            override fun writeTo(sink: BufferedSink) {
                try {
                    file.source().use { source ->
                        val buffer = Buffer()
                        // Local to writeTo, so a body written more than once reports progress
                        // again from the full length.
                        var bytesRemaining = contentLength()
                        var bytesRead: Long
                        while (source.read(buffer, 2048L).also {
                                bytesRead = it
                            } != -1L) {
                            sink.write(buffer, bytesRead)
                            progressCallback?.let {
                                bytesRemaining -= bytesRead
                                it.onProgress(bytesRemaining, contentLength())
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Non-IO exceptions are wrapped so OkHttp delivers them to onFailure as
                    // IOExceptions.
                    throw if (e is IOException) e else IOException(e)
                }
            }
        }
    }

    private fun applyUrlAndHeaders(
        okHttpBuilder: Request.Builder,
        option: RequestOptions
    ) {
        val headerBuilder = Headers.Builder()
        option.headers.map {
            headerBuilder.add(it.key, it.value)
        }
        // A null URL throws here, and RequestThread's catch reports it through onError.
        val url = RequestUrlHelper.buildUrl(option)!!
        okHttpBuilder.url(url).get().headers(headerBuilder.build())
    }

    /**
     * Threads are created on demand and reused when idle. Each task only builds and enqueues a
     * call, so the network I/O runs on OkHttp's own threads.
     */
    private val executor: ExecutorService =
        Executors.newCachedThreadPool()
}
