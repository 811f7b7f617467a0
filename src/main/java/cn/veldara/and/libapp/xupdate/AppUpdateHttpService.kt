/*
 * Connects XUpdate's IUpdateHttpService to the app's network repository and to FileDownloader.
 * asyncGet and asyncPost send the version-check request, then hand XUpdate either a JSON string or
 * an exception. download gives the file to FileDownloader and forwards its listener events to
 * XUpdate's DownloadCallback. The id of the last started task is kept so that cancelDownload can
 * pause it.
 */
package cn.veldara.and.libapp.xupdate

import cn.veltavio.net.base.repository.FBaseRepository
import cn.veltavio.net.base.status.FResult
import cn.veltavio.net.netservice.option.RequestMethod
import cn.veldara.and.base.common.toast.FToast
import com.google.gson.Gson
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines from this scope run on the main thread; asyncGet and asyncPost move only the request
 * itself to the IO dispatcher.
 */
class AppUpdateHttpService : IUpdateHttpService, CoroutineScope by MainScope() {

    /**
     * Holds the id returned by start() for the most recent download and stays null until the first
     * one. A later download overwrites it, so only that task can be cancelled.
     */
    private var taskId: Int? = null

    // Asks the url XUpdate hands in (FNetServer.options.updateUrl), by the method it names.
    private val repository = object : FBaseRepository() {}

    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: IUpdateHttpService.DownloadCallback,
    ) {
        // path is the target directory, so the file is written to fileName inside it and that same
        // file is handed on as the finished file.
        taskId = FileDownloader.getImpl().create(url)
            .setPath(File(path, fileName).absolutePath)
            .setListener(object : FileDownloadListener() {
                override fun warn(task: BaseDownloadTask) {}
                // XUpdate's onStart is sent when FileDownloader queues the task as pending, before
                // any progress callback.
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    callback.onStart()
                }

                override fun completed(task: BaseDownloadTask) {
                    callback.onSuccess(File(path, fileName))
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    callback.onError(e)
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // The fraction is computed in floating point, so 512 of 2048 bytes gives 0.25,
                    // and the total is widened to Long.
                    callback.onProgress(soFarBytes / totalBytes.toFloat(), totalBytes.toLong())
                }
            }).start()
    }

    // Cancels the update download by pausing the running task
    override fun cancelDownload(url: String) {
        // If no download was started, nothing is paused but the toast is still shown.
        taskId?.let { FileDownloader.getImpl().pause(it) }
        FToast.show("已取消更新")

    }

    override fun asyncGet(
        url: String,
        params: MutableMap<String, Any?>,
        callBack: IUpdateHttpService.Callback,
    ) {
        launch {
            try {
                // Every parameter value is turned into a string by the template, so a null value
                // is sent as the text "null".
                when (val result = withContext(Dispatchers.IO) { repository.netRequest<Any>(url, RequestMethod.GET, params.mapValues { "${it.value}" }) }) {
                    is FResult.Success -> {
                        // XUpdate's callback takes a String, so the parsed data is serialized back
                        // to JSON with Gson.
                        result.dataValue.let { info ->
                            callBack.onSuccess(Gson().toJson(info))
                        }
                    }

                    is FResult.Error -> {
                        // The error is rethrown so that the catch below reports it through
                        // onError, the same way as any other exception.
                        throw result.exceptionValue
                    }
                }
            } catch (e: Exception) {
                // Because the coroutine runs in MainScope, XUpdate gets both onSuccess and onError
                // on the main thread.
                callBack.onError(e)
            }
        }
    }

    override fun asyncPost(
        url: String,
        params: MutableMap<String, Any>,
        callBack: IUpdateHttpService.Callback,
    ) {
        launch {
            try {
                // This follows the same path as asyncGet, but sends the request as POST.
                when (val result = withContext(Dispatchers.IO) { repository.netRequest<Any>(url, RequestMethod.POST, params.mapValues { "${it.value}" }) }) {
                    is FResult.Success -> {
                        result.dataValue.let { info ->
                            callBack.onSuccess(Gson().toJson(info))
                        }
                    }

                    is FResult.Error -> {
                        throw result.exceptionValue
                    }
                }
            } catch (e: Exception) {
                callBack.onError(e)
            }
        }
    }

}
