/*
 * Parses a success payload as JSON into clazz and passes the result to onData. Parse errors and
 * exceptions thrown inside onData are printed and then sent to onError.
 */
package cn.veltavio.net.net.callback

import cn.veltavio.net.netservice.callback.NetCallback
import cn.veltavio.net.netservice.utils.FGsonUtil

abstract class NetObjectCallBack<T : Any>(var clazz: Class<T>) : NetCallback() {

    override fun onSuccess(dataStr: String?) {
        try {
            onData(FGsonUtil.fromJson(dataStr, clazz))
        } catch (ex: Throwable) {
            ex.printStackTrace()
            onError(ex)
        }
    }

    abstract fun onData(data: T?)
}
