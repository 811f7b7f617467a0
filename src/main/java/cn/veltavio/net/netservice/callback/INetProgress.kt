/*
 * Reports upload or download progress as a current count against a total.
 */
package cn.veltavio.net.netservice.callback

/**
 * @description 用于回调下载/上传的进度
 */
interface INetProgress {
    fun onProgress(current: Long, total: Long)
}
