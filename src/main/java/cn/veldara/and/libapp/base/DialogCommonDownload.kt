/*
 * Shows a dialog that downloads one file with FileDownloader, displays percent progress and
 * reports the outcome through an optional Boolean callback. newInstance puts the URL and the
 * optional target path into the arguments and keeps the callback on the instance. onBundleExtras
 * reads the URL and path back. initData then starts the download and wires the cancel button.
 * Listener updates are posted to the activity's UI thread. Completion passes true and closes the
 * dialog, cancel passes false and closes it, and an error passes false but leaves it open.
 */
package cn.veldara.and.libapp.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.veldara.and.base.base.CloudBaseDialogFragment
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.databinding.DialogDownloadProgressLayoutBinding
import cn.veldara.and.libapp.extensions.FBinding
import cn.veldara.and.libapp.extensions.setSingleClick
import cn.veldara.and.libapp.helper.FileHelper
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

/**
 * 通用文件下载的弹窗
 */
class DialogCommonDownload : CloudBaseDialogFragment() {

    /**
     * View binding that getViewBinding returns; the listener and the cancel handler reach the
     * views through it.
     */
    private val mVBinding: DialogDownloadProgressLayoutBinding by FBinding()

    /**
     * 组件下载地址
     */
    private var downloadUrl = ""

    /**
     * 缓存文件存储地址
     */
    private var filePath: String? = null

    /**
     * 本弹窗的下载任务
     */
    private var downloadTask: BaseDownloadTask? = null

    override fun onTouchDismiss(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Pausing here stops this dialog's download when the fragment is destroyed.
        downloadTask?.pause()
        super.onDestroy()
    }

    /**
     * Held only on this instance, not in the arguments. error clears it, so a later cancel click
     * reports nothing more.
     */
    private var callback: ((Boolean) -> Unit)? = null


    override fun onBundleExtras(extras: Bundle) {
        super.onBundleExtras(extras)
        // Reads the keys that newInstance writes. A missing filePath stays null and a missing
        // downloadUrl becomes empty.
        this.filePath = extras.getString("filePath", null)
        this.downloadUrl = extras.getString("downloadUrl", "")
    }

    override fun getViewBinding(): ViewBinding? {
        return mVBinding
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        startDownload()

        // Cancel pauses the task and clears the library's task data only when its service is
        // connected. It then reports false and closes. If any step throws, the remaining steps,
        // dismissal included, are skipped and the stack trace is printed.
        mVBinding.dialogDownloadCancel.setSingleClick {
            try {
                //停止下载任务
                val fileDownloader = FileDownloader.getImpl()
                // The dialog's own task is paused in whatever state it is, also while it still
                // waits for the download service, so no late answer reaches the closed dialog.
                downloadTask?.pause()
                if (fileDownloader.isServiceConnected) {
                    fileDownloader.clearAllTaskData()
                }
                callback?.invoke(false)
                dismissAllowingStateLoss()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 开启下载
     */
    private fun startDownload() {
        // With no given path, one is derived from the URL through FileHelper.
        if (filePath.isNullOrEmpty()) {
            filePath = FileHelper.getSupportFile(downloadUrl).absolutePath
        }

        // setup runs before getImpl each time a download starts.
        FileDownloader.setup(FApp.getContext())

        val task = FileDownloader.getImpl().create(downloadUrl)
        downloadTask = task
        if (!filePath.isNullOrEmpty()) {
            task.setPath(filePath)
        }
        // Asks for up to 300 progress callbacks, a speed refresh at most every 400 ms and up to 3
        // automatic retries.
        task.setCallbackProgressTimes(300)
            .setMinIntervalUpdateSpeed(400)
            .setAutoRetryTimes(3)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun warn(task: BaseDownloadTask?) {
                }

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    if (soFarBytes > 0 && totalBytes > 0) {
                        // Float division keeps the fraction: 150 of 600 bytes gives 0.25 * 100 =
                        // 25, where integer division would give 0. Zero totals are skipped, which
                        // avoids a division by zero.
                        var progress: Int = (soFarBytes.toFloat() / totalBytes * 100).toInt()

                        // If the fragment has no activity, the update is dropped.
                        activity?.runOnUiThread {
                            mVBinding.progressDownload.progress = progress
                            mVBinding.dialogDownloadContent.text = "正在下载组件 ${progress}%，请稍后..."
                        }
                    }
                }

                override fun completed(task: BaseDownloadTask?) {
                    activity?.runOnUiThread {
                        mVBinding.dialogDownloadContent.text = "下载组件完成"
                        callback?.invoke(true)
                        dismissAllowingStateLoss()
                    }
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    // On error the dialog stays open, and only the cancel button's text changes.
                    activity?.runOnUiThread {
                        mVBinding.dialogDownloadCancel.text = "文件下载失败"
                        callback?.invoke(false)
                        callback = null
                    }
                }

            }).start()
    }

    companion object {

        fun newInstance(
            downloadUrl: String,
            filePath: String? = null,
            callback: ((Boolean) -> Unit)? = null
        ): DialogCommonDownload {
            val args = Bundle()
            args.putString("filePath", filePath)
            args.putString("downloadUrl", downloadUrl)
            val fragment = DialogCommonDownload()
            fragment.callback = callback
            fragment.arguments = args
            return fragment
        }

        fun show3(
            fragmentManager: FragmentManager,
            downloadUrl: String,
            filePath: String? = null,
            callback: ((Boolean) -> Unit)? = null
        ) {
            // Shown under the tag mDialogCommonDownload.
            newInstance(downloadUrl, filePath, callback).show(
                fragmentManager,
                "mDialogCommonDownload"
            )
        }
    }
}
