/*
 * An exception that exposes its nullable message through a msg property.
 */
package cn.veltavio.net.base.exception

class DatabaseEmptyException(msg: String?) : Exception(msg) {
    var msg: String? = msg
        get() = field
}
