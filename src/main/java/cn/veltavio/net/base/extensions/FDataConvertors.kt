/*
 * Turns a response entity into an FResult. It gives Success with the data, code and msg when the
 * code equals the configured success code, and otherwise gives Error wrapping msg in a
 * ServerErrorException.
 */
package cn.veltavio.net.base.extensions

import cn.veltavio.net.base.entity.FBaseEntity
import cn.veltavio.net.base.exception.ServerErrorException
import cn.veltavio.net.base.status.FResult
import cn.veltavio.net.netservice.FNetServer

fun <T> FBaseEntity<T>.toResult(): FResult<T> {
    return if (code == FNetServer.options.successCode)
        FResult.Success(data, code, msg)
    else
        FResult.Error(ServerErrorException(msg), code, msg)

}
