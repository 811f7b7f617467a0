/*
 * Generic single-method callback that delivers a possibly null result of type T.
 */
package com.veltavio.proxy.common.service

interface ICommonCallBack<T> {
    fun onResult(result: T?)
}
