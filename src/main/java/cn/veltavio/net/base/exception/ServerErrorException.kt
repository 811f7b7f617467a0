/*
 * An exception holding a nullable message, also readable as msg.
 */
package cn.veltavio.net.base.exception

/**
 * 操作异常
 */
class ServerErrorException(msg: String?) : Exception(msg) {
    var msg: String? = msg
        get() = field
}
