/*
 * Runs work in coroutines tied to the ViewModel's lifetime and turns the outcomes into callbacks.
 * doDbRun and doNetRun call a block that returns an FResult: Success goes to success, while Error
 * rethrows its exception into the shared catch, which maps exception types to failure text.
 * complete runs in finally in both. doAsyncRun runs startBlock on Main and ioBlock on IO. doRun
 * and launchRequest only forward to doNetRun and doDbRun.
 */
package cn.veltavio.net.base.repository

import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.veltavio.net.base.exception.DatabaseEmptyException
import cn.veltavio.net.base.exception.ServerErrorException
import cn.veltavio.net.base.exception.ServerTimeOutException
import cn.veltavio.net.base.status.FResult
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class FBaseViewModel : ViewModel() {

    /**
     * 代码运行在viewModelScope中
     * 注意：如果有非挂起函数耗时，需要在调用io处调用withContext(Dispatchers.IO)，保证耗时函数也在子线程
     */
    fun <T> doDbRun(
        block: suspend () -> FResult<T>,
        @UiThread success: suspend (T?) -> Unit = {},//数据库成功方法
        @UiThread failed: suspend (String) -> Unit = {},//数据库失败方法
        @UiThread complete: suspend () -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                when (val res = block()) {
                    is FResult.Success -> {
                        // dataValue is passed as is, so success must accept a null payload.
                        success(res.dataValue)
                    }
                    is FResult.Error -> {
                        // An empty-database error counts as success with no data, the same as the
                        // catch branch for DatabaseEmptyException thrown directly, so callers see
                        // "no rows" as empty data rather than failure.
                        if (res.exceptionValue is DatabaseEmptyException)
                            success(null)
                        else
                            throw res.exceptionValue
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // CancellationException is rethrown so that cancelling viewModelScope is not
                // reported through failed; ServerErrorException prefers its own msg and falls back
                // to fixed text when msg is null.
                when (e) {
                    is CancellationException -> throw e
                    is ServerErrorException -> failed(e.msg ?: "连接服务器异常")//服务器异常
                    is ServerTimeOutException -> failed("连接服务器超时")//服务器超时异常
                    is DatabaseEmptyException -> success(null)//数据库为空异常
                    else -> failed(e.message ?: "未知错误")//未知异常
                }
            } finally {
                // complete runs after success or failed and also when the coroutine is cancelled,
                // because it sits in finally.
                complete()
            }
        }
    }

    /**
     * 代码运行在调用的线程
     * 注意：如果有非挂起函数耗时，需要在调用处调用withContext(Dispatchers.IO)，保证耗时函数也在子线程
     */
    fun <T> doAsyncRun(
        @UiThread startBlock: suspend () -> Unit = {},//开始方法
        @WorkerThread ioBlock: suspend () -> T,//执行方法
        @UiThread resultBlock: suspend (T) -> Unit = {},//成功方法
        @UiThread errorBlock: suspend (Exception) -> Unit = {},//失败方法
        @UiThread complete: suspend (T) -> Unit = {}//最后方法
    ) {
        viewModelScope.launch {
            // startBlock finishes on Main before any IO work starts, so UI set-up such as showing
            // progress comes first.
            withContext(Dispatchers.Main) { startBlock() }
            // If ioBlock throws, result stays null, and that null is what complete receives.
            var result: T? = null
            try {
                result = withContext(Dispatchers.IO) {
                    ioBlock()
                }
                // resultBlock runs back on viewModelScope's dispatcher, Main.immediate, after the
                // IO switch returns; an exception thrown inside resultBlock is also caught and
                // passed to errorBlock.
                resultBlock(result)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                errorBlock(e)
            } finally {
                // 执行失败时结果为null
                @Suppress("UNCHECKED_CAST")
                complete(result as T)
            }
        }
    }

    /**
     * 代运行在调用的线程
     * 注意：如果有非挂起函数耗时，需要在调用处调用withContext(Dispatchers.IO)，保证耗时函数也在子线程
     */
    fun <T> doNetRun(
        block: suspend () -> FResult<T>,
        @UiThread success: suspend (T?, Int, String) -> Unit = { _, _, _ ->

        },//成功方法
        @UiThread failed: suspend (Int, String) -> Unit = { _, _ -> },//失败方法
        @UiThread complete: suspend () -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                when (val res = block()) {
                    is FResult.Success -> {
                        // success gets the payload plus the code and message carried by the
                        // FResult.
                        success(res.dataValue, res.codeValue, res.msgText)
                    }
                    is FResult.Error -> throw res.exceptionValue
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Every failure is reported with code 1001. A host lookup failure gets the
                // server-error text, and a plain TimeoutException is treated like a server
                // timeout. Any other exception passes its own message, or a default text when that
                // is null.
                when {
                    e is CancellationException -> throw e
                    e is ServerErrorException -> failed(1001, e.msg ?: "连接服务器异常")//服务器异常
                    e is ServerTimeOutException || e is TimeoutException -> failed(1001, "连接服务器超时")//连接服务器超时
                    e is UnknownHostException -> failed(1001, "连接服务器异常")
                    else -> failed(1001, e.message ?: "未知错误")//未知异常
                }
            } finally {
                // As in doDbRun, complete always runs last, whether the outcome is success,
                // failure or cancellation.
                complete()
            }
        }
    }

    /**
     * 网络请求：与doNetRun相同，失败回调名为error
     */
    fun <T> doRun(
        block: suspend () -> FResult<T>,
        @UiThread success: suspend (T?, Int, String) -> Unit = { _, _, _ -> },
        @UiThread error: suspend (Int, String) -> Unit = { _, _ -> },
        @UiThread complete: suspend () -> Unit = {}
    ) = doNetRun(block, success, error, complete)

    /**
     * 数据库请求：与doDbRun相同
     */
    fun <T> launchRequest(
        block: suspend () -> FResult<T>,
        @UiThread success: suspend (T?) -> Unit = {},
        @UiThread failed: suspend (String) -> Unit = {},
        @UiThread complete: suspend () -> Unit = {}
    ) = doDbRun(block, success, failed, complete)

    /**
     * UI线程运行协程
     */
    fun launchMain(block: suspend CoroutineScope.() -> Unit) {
        // The block runs on Main and is cancelled together with the ViewModel.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                block()
            }
        }
    }

    /**
     * IO子线程运行协程
     */
    fun launchIO(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            // The block runs on the IO pool but is still cancelled when the ViewModel is cleared.
            withContext(Dispatchers.IO) {
                block()
            }
        }
    }
}
