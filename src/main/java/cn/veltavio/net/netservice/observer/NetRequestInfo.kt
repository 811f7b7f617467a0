/*
 * Mutable request record whose equality and hashCode use method and url, not tag.
 */
package cn.veltavio.net.netservice.observer

import cn.veltavio.net.netservice.option.RequestMethod

/**
 * @description JF-NEWWORK网络请求实体类
 */
data class NetRequestInfo(var method: RequestMethod, var url: String) {

    var tag: String? = null;
}
