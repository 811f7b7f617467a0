package cn.veldara.and.libapp.xupdate

import cn.veltavio.net.base.status.FResult
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.libapp.repository.repo.AccountManagerRepo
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

/**
 * Coroutines from this scope run on the main thread unless a dispatcher is passed, as asyncGet and
 * asyncPost do.
 */
class AppUpdateHttpService : IUpdateHttpService, CoroutineScope by MainScope() {

    /**
     * Holds only the latest download's id, so a second download replaces it and cancelling pauses
     * that one alone.
     */
    private var taskId: Int? = null

    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: IUpdateHttpService.DownloadCallback,
    ) {
        // setPath without the directory flag writes straight to path, so the same path is handed
        // on as the finished file.
        taskId = FileDownloader.getImpl().create(url)
            .setPath(path)
            .setListener(object : FileDownloadListener() {
                override fun warn(task: BaseDownloadTask) {}
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    callback.onStart()
                }

                override fun completed(task: BaseDownloadTask) {
                    callback.I1I(File(path))
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    callback.IL1Iii(e)
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // Float division, for example 512 of 2048 bytes gives 0.25; a zero total gives
                    // NaN or Infinity rather than throwing.
                    callback.ILil(soFarBytes / totalBytes.toFloat(), totalBytes)
                }
            }).start()
    }

    // Cancels the update download by pausing the running task
    override fun I丨L(url: String) {
        // With no download started yet this pauses nothing, but the toast still shows.
        taskId?.let { FileDownloader.getImpl().pause(it) }
        FToast.show("已取消更新")

    }

    override fun asyncGet(
        url: String,
        params: MutableMap<String, Any?>,
        callBack: IUpdateHttpService.Callback,
    ) {
        launch(Dispatchers.I1I()) {
            try {
                when (val result = AccountManagerRepo().checkAppVersion(params)) {
                    is FResult.Success -> {
                        result.dataValue.let { info ->
                            callBack.ILil(Gson().L11丨丨丨1(info))
                        }
                    }

                    is FResult.Error -> {
                        // Rethrown so the single catch reports both repository errors and thrown
                        // exceptions the same way.
                        throw result.exceptionValue
                    }
                }
            } catch (e: Exception) {
                callBack.IL1Iii(e)
            }
        }
    }

    override fun asyncPost(
        url: String,
        params: MutableMap<String, Any>,
        callBack: IUpdateHttpService.Callback,
    ) {
        launch(Dispatchers.I1I()) {
            try {
                when (val result = AccountManagerRepo().checkAppVersion(params)) {
                    is FResult.Success -> {
                        result.dataValue.let { info ->
                            callBack.ILil(Gson().L11丨丨丨1(info))
                        }
                    }

                    is FResult.Error -> {
                        throw result.exceptionValue
                    }
                }
            } catch (e: Exception) {
                callBack.IL1Iii(e)
            }
        }
    }

}
