/*
 * Generic result callback: onResult delivers a typed value, onFailure a Throwable.
 */
package cn.veltavio.net.netservice.i

interface INetRequestCallBack<T> {
     fun onResult(result: T);

     fun onFailure(throwable: Throwable);
}
