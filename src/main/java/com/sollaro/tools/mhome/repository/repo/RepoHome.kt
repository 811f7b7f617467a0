/*
 * Home repository with two suspend network calls: deleteAccount pauses, sends params through the
 * createService API and converts the reply to an FResult on the IO dispatcher, while getToken
 * sends a GET request through FNetServer and suspends until its callback answers.
 */
package com.sollaro.tools.mhome.repository.repo

import cn.veltavio.net.base.extensions.toResult
import cn.veltavio.net.base.repository.FBaseRepository
import cn.veltavio.net.base.status.FResult
import cn.veltavio.net.netservice.FNetServer
import cn.veltavio.net.netservice.callback.NetCallback
import cn.veltavio.net.netservice.option.RequestMethod
import cn.veltavio.net.netservice.option.RequestOptions
import com.sollaro.tools.mhome.repository.api.APIHome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 描述 首页 Repository
 *
 */
class RepoHome : FBaseRepository() {

    /**
     * 注销账户
     */
    suspend fun deleteAccount(params: MutableMap<String, String>) = try {
        // Fixed 200 ms pause before the request is built.
        delay(200)

        val homeApi = createService(APIHome::class.java)
        val response = homeApi.cancelAccount(params)

        withContext(Dispatchers.IO) {
            response.toResult()
        }
    } catch (e: Exception) {
        // Any exception from the call or the conversion becomes an Error result with code 1001
        // instead of propagating.
        FResult.Error(e, 1001, e.message)
    }

    suspend fun getToken(): String? {
        val options = RequestOptions()
        withContext(Dispatchers.IO) {
            options.body = "https://api.app.example/volcano/v1/sts/token"
            options.method = RequestMethod.GET
        }
        // On success the caller gets the raw response string, which may be null; on error the
        // callback's throwable is rethrown to the caller.
        return suspendCancellableCoroutine {
            FNetServer.request(options, object : NetCallback() {
                override fun onSuccess(dataStr: String?) {
                    // A reply that arrives after cancellation is dropped.
                    if (it.isCancelled) return
                    it.resume(dataStr)
                }

                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                    it.resumeWithException(throwable)
                }

                override fun interceptRequest(options: RequestOptions): Boolean {
                    return false
                }

            })
        }
    }
}
