/*
 * Engine contract behind FNetServer: init takes the global NetOptions, prepare returns adjusted
 * RequestOptions, execute reports to an optional NetCallback, createService returns an API for a
 * class.
 */
package cn.veltavio.net.netservice.i

import cn.veltavio.net.netservice.callback.NetCallback
import cn.veltavio.net.netservice.option.NetOptions
import cn.veltavio.net.netservice.option.RequestOptions

interface INetRequest {
    // 初始化
    fun init(netOptions: NetOptions)

    // 请求参数预处理
    fun prepare(option: RequestOptions): RequestOptions

    // 执行请求
    fun execute(option: RequestOptions, callback: NetCallback?)

    // 创建请求Service
    fun <API> createService(clazz: Class<API>): API
}
