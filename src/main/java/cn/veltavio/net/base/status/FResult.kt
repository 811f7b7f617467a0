package cn.veltavio.net.base.status

sealed class FResult<out T> {

    data class Success<T>(
        val data: T?,
        val code: Int,
        val msg: String?
    ) : FResult<T>()

    /**
     * Typed FResult<Nothing>, so with out T it fits any FResult<T>.
     */
    data class Error(
        val exception: Throwable,
        val code: Int,
        val msg: String?
    ) : FResult<Nothing>()

}
