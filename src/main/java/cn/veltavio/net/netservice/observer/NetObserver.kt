/*
 * Receives a request's URL and its headers, which may be null.
 */
package cn.veltavio.net.netservice.observer

/**
 * @description JF-BASE网络观察者
 */
interface NetObserver {

    fun onRequest(url: String, header: Map<String, List<String>>?);
}
