/*
 * Wraps an operation's outcome: Success holds nullable data, a code and an optional message, while
 * Error holds the Throwable, a code and a message.
 */
package cn.veltavio.net.base.status

import cn.veltavio.net.netservice.FNetServer

sealed class FResult<out T> {

    /**
     * When no code is passed, code falls back to FNetServer.options.successCode, which is read
     * anew each time a Success is built.
     */
    data class Success<T>(
        val data: T?,
        val code: Int = FNetServer.options.successCode,
        val msg: String? = null
    ) : FResult<T>() {
        val dataValue: T? get() = data
        val codeValue: Int get() = code
        val msgText: String get() = msg ?: ""
    }

    data class Error(
        val exception: Throwable,
        val code: Int,
        val msg: String?
    ) : FResult<Nothing>() {
        val exceptionValue: Throwable get() = exception
    }

}
