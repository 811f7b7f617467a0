/*
 * Checks a URL for a newer app version as a custom XUpdate IUpdateChecker. checkVersion refuses to
 * start while a download, a check of the same URL or a prompt is active. Otherwise it marks the
 * URL busy and sends a GET or POST through the proxy's http service. The response or error handler
 * clears the busy mark and calls the proxy's onAfterCheck before anything else. A response then
 * goes through the proxy's parser and on to findNewVersion, or ends in a numbered error reported
 * through _XUpdate.onUpdateError, while onBeforeCheck and onAfterCheck show and dismiss an
 * optional progress dialog.
 */
package cn.veldara.and.libapp.xupdate

import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import com.xuexiang.xupdate._XUpdate
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdateChecker
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.service.DownloadService
import com.xuexiang.xupdate.utils.UpdateUtils

/**
 * 版本更新检查类
 */
class AppUpdateChecker(
    private val context: Context,
    private val ignoreVersionEnabled: Boolean,
    private val showLoading: Boolean
) : IUpdateChecker {

    /**
     * Holds only the dialog currently on screen; dismissLoading sets it back to null.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * If any of the three checks holds, nothing is requested: the proxy's onAfterCheck() is called and
     * 2003 is reported.
     */
    override fun checkVersion(isGet: Boolean, url: String, params: Map<String, Any>, updateProxy: IUpdateProxy) {
        if (DownloadService.isRunning() || _XUpdate.getCheckUrlStatus(url) || _XUpdate.isPrompterShow(url)) {
            updateProxy.onAfterCheck()
            _XUpdate.onUpdateError(2003)
            return
        }
        // Marks this URL as being checked, so a second call for it stops at the guard above until
        // a handler clears the mark.
        _XUpdate.setCheckUrlStatus(url, true)
        // isGet picks asyncGet or asyncPost on the http service. Both callbacks lead to the same
        // handlers.
        if (isGet) {
            updateProxy.iUpdateHttpService.asyncGet(url, params, object : IUpdateHttpService.Callback {
                override fun onSuccess(json: String?) {
                    handleResponse(url, json, updateProxy)
                }

                override fun onError(error: Throwable) {
                    handleError(url, updateProxy, error)
                }
            })
        } else {
            updateProxy.iUpdateHttpService.asyncPost(url, params, object : IUpdateHttpService.Callback {
                override fun onSuccess(json: String?) {
                    handleResponse(url, json, updateProxy)
                }

                override fun onError(error: Throwable) {
                    handleError(url, updateProxy, error)
                }
            })
        }
    }

    private fun showLoadingDialog() {
        // Dismisses any earlier dialog first, so at most one is referenced.
        dismissLoading()
        progressDialog = ProgressDialog(context).apply {
            setMessage("正在检查最新版...")
            setCanceledOnTouchOutside(false)
        }
        progressDialog?.takeIf { !it.isShowing }?.show()
    }

    private fun dismissLoading() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }

    override fun onBeforeCheck() {
        if (showLoading) {
            showLoadingDialog()
        }
    }

    override fun onAfterCheck() {
        dismissLoading()
    }


    private fun handleResponse(url: String, json: String?, updateProxy: IUpdateProxy) {
        _XUpdate.setCheckUrlStatus(url, false)
        updateProxy.onAfterCheck()
        // A null or empty body ends with 2005 and is never parsed.
        if (json.isNullOrEmpty()) {
            _XUpdate.onUpdateError(2005)
            return
        }
        processCheckResult(json, updateProxy)
    }

    override fun processCheckResult(result: String, updateProxy: IUpdateProxy) {
        // Exceptions from parsing or from processUpdate are caught and reported as 2006 with their
        // message; a null entity reports 2006 with the raw json.
        try {
            val updateEntity = updateProxy.parseJson(result)
            if (updateEntity != null) {
                processUpdate(updateEntity, updateProxy)
            } else {
                _XUpdate.onUpdateError(2006, "json:$result")
            }
        } catch (e: Exception) {
            _XUpdate.onUpdateError(2006, e.message)
        }
    }

    private fun processUpdate(updateEntity: UpdateEntity, updateProxy: IUpdateProxy) {
        if (updateEntity.isHasUpdate) {
            // Both conditions are needed: with ignoreVersionEnabled false, a version the user
            // ignored is still offered.
            if (UpdateUtils.isIgnoreVersion(updateProxy.context, updateEntity.versionName)
                && ignoreVersionEnabled
            ) {
                _XUpdate.onUpdateError(2007)
            } else {
                // An entity without apkCacheDir stops with 2008 instead of reaching
                // findNewVersion.
                if (TextUtils.isEmpty(updateEntity.apkCacheDir)) {
                    _XUpdate.onUpdateError(2008)
                } else {
                    updateProxy.findNewVersion(updateEntity, updateProxy)
                }
            }
        } else {
            _XUpdate.onUpdateError(2004)
        }
    }

    /**
     * Same order as handleResponse: clear the url flag, call onAfterCheck(), then report 2000.
     */
    private fun handleError(url: String, updateProxy: IUpdateProxy, throwable: Throwable?) {
        _XUpdate.setCheckUrlStatus(url, false)
        updateProxy.onAfterCheck()
        _XUpdate.onUpdateError(2000, throwable?.message)
    }

    override fun noNewVersion(throwable: Throwable?) {
        _XUpdate.onUpdateError(2004, throwable?.message)
    }
}
