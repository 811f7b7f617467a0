/*
 * Turns database reads and network requests into FResult values for subclass repositories: Success
 * carries code 200 and Error carries code 1001. doDb and doNet wait dataDelay milliseconds first
 * and then turn exceptions into Error values. requestNetWithTimeOut wraps a FResult-producing
 * block and adds a time limit. netRequest builds RequestOptions, hands them to FNetServer and
 * suspends until the NetCallback resumes it with a parsed entity or an exception.
 */
package cn.veltavio.net.base.repository

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.exception.DatabaseEmptyException
import cn.veltavio.net.base.exception.ServerTimeOutException
import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.status.FResult
import cn.veltavio.net.netservice.FNetServer
import cn.veltavio.net.netservice.callback.NetCallback
import cn.veltavio.net.netservice.option.RequestMethod
import cn.veltavio.net.netservice.option.RequestOptions
import cn.veltavio.net.netservice.utils.FGsonUtil
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Description : 仓库
 */
abstract class FBaseRepository : IBaseRepository {

    /**
     * 数据库执行
     */
    suspend inline fun <T> doDb(dataDelay: Long = 200, crossinline block: () -> T?): FResult<T?> {
        // block runs on the IO dispatcher; a null result becomes an Error holding
        // DatabaseEmptyException with message "data is null".
        return try {
            delay(dataDelay)
            var data: T? = null
            withContext(Dispatchers.IO) {
                data = block()
            }
            data?.run {
                FResult.Success(this, 200, "succeed")
            } ?: DatabaseEmptyException("data is null").run {
                FResult.Error(this, 1001, message)
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * 网络请求-实体
     */
    suspend inline fun <T> doNet(dataDelay: Long = 200, block: suspend () -> FBaseEntity<T>): FResult<T?> {
        // Only the toResult conversion runs on IO; block itself runs in the caller's context, and
        // any exception from either becomes Error 1001.
        return try {
            delay(dataDelay)
            val entity = block()
            withContext(Dispatchers.IO) {
                entity.toResult()
            }
        } catch (e: Exception) {
            FResult.Error(e, 1001, e.message)
        }
    }

    /**
     * 网络请求-包含超时
     */
    suspend inline fun <T> requestNetWithTimeOut(
        dataDelay: Long = 200,
        timeMillis: Long = 10000,
        crossinline block: suspend () -> FResult<T?>
    ): FResult<T?> {
        delay(dataDelay)
        // A timeout makes withTimeoutOrNull return null, which becomes a ServerTimeOutException
        // Error. Exceptions from block are caught inside, so they become ordinary Errors rather
        // than timeouts. With timeMillis 10000, a block still running after 10 s yields the
        // timeout Error.
        return withTimeoutOrNull(timeMillis) {
            try {
                block()
            } catch (e: Exception) {
                FResult.Error(e, 1001, e.message)
            }
        } ?: ServerTimeOutException().run {
            FResult.Error(this, 1001, message)
        }
    }

    /**
     * 请求
     */
    suspend inline fun <reified T> netRequest(
        requestUrl: String,
        requestMethod: RequestMethod = RequestMethod.POST,
        requestParams: Map<String, String>?
    ): FResult<T?> {
        val options = RequestOptions()
        withContext(Dispatchers.IO) {
            // The URL is stored in the body field of the options.
            options.body = requestUrl
            options.method = requestMethod
            // Null or empty params leave queryParams untouched.
            if (!requestParams.isNullOrEmpty()) {
                options.queryParams.putAll(requestParams)
            }
        }
        // The coroutine stays suspended until a callback resumes it. Because onError and parse
        // failures resume with an exception, callers must catch them, for example by calling this
        // inside requestNetWithTimeOut.
        return suspendCancellableCoroutine<FResult<T?>> {
            FNetServer.request(
                options,
                object : NetCallback() {
                    override fun onError(throwable: Throwable) {
                        throwable.printStackTrace()
                        it.resumeWithException(throwable)
                    }

                    override fun onSuccess(dataStr: String?) {
                        // Once the coroutine is cancelled, the response is dropped without
                        // parsing.
                        if (it.isCancelled) return
                        try {
                            // The full type keeps T, so data is parsed as T and not as a map.
                            val entity = FGsonUtil.fromJson<FBaseEntity<T>>(
                                dataStr,
                                object : TypeToken<FBaseEntity<T>>() {}.type
                            )
                            it.resume(entity.toResult())
                        } catch (er: Throwable) {
                            er.printStackTrace()
                            it.resumeWithException(er)
                        }
                    }

                    override fun interceptRequest(options: RequestOptions): Boolean {
                        return false
                    }

                })
        }
    }

    /**
     * 创建接口服务
     */
    override fun <API> createService(clazz: Class<API>): API {
        return FNetServer.createService(clazz)
    }

    /**
     * IO线程
     */
    suspend inline fun <T> doIO(crossinline block: suspend () -> T?) = withContext(Dispatchers.IO) { block() }
}
