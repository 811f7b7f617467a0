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

    private var progressDialog: ProgressDialog? = null

    /**
     * If any of the three checks holds, nothing is requested: the proxy's Ilil() is called and
     * 2003 is reported.
     */
    override fun 丨il(isGet: Boolean, url: String, params: Map<String, Any>, updateProxy: IUpdateProxy) {
        if (DownloadService.IL丨丨l() || _XUpdate.Ilil(url) || _XUpdate.lI丨lii(url)) {
            updateProxy.Ilil()
            _XUpdate.丨lL(2003)
            return
        }
        // Set to true per url here. handleResponse and handleError both reset it to false, so
        // every request path clears it.
        _XUpdate.丨丨丨1丨(url, true)
        // isGet picks IL1Iii or ILil on the http service. Both callbacks lead to the same
        // handlers.
        if (isGet) {
            updateProxy.ILL().IL1Iii(url, params, object : IUpdateHttpService.Callback {
                override fun ILil(json: String?) {
                    handleResponse(url, json, updateProxy)
                }

                override fun IL1Iii(error: Throwable) {
                    handleError(url, updateProxy, error)
                }
            })
        } else {
            updateProxy.ILL().ILil(url, params, object : IUpdateHttpService.Callback {
                override fun ILil(json: String?) {
                    handleResponse(url, json, updateProxy)
                }

                override fun IL1Iii(error: Throwable) {
                    handleError(url, updateProxy, error)
                }
            })
        }
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed first, so only one is ever held.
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

    override fun L丨1丨1丨I() {
        if (showLoading) {
            showLoadingDialog()
        }
    }

    override fun Ilil() {
        dismissLoading()
    }


    private fun handleResponse(url: String, json: String?, updateProxy: IUpdateProxy) {
        _XUpdate.丨丨丨1丨(url, false)
        updateProxy.Ilil()
        // A null or empty body reports 2005 and skips parsing.
        if (json.isNullOrEmpty()) {
            _XUpdate.丨lL(2005)
            return
        }
        ILL(json, updateProxy)
    }

    /**
     * A null entity reports 2006 with the raw json. A parse exception reports 2006 with its
     * message.
     */
    override fun ILL(result: String, updateProxy: IUpdateProxy) {
        try {
            val updateEntity = updateProxy.l丨Li1LL(result)
            if (updateEntity != null) {
                processUpdate(updateEntity, updateProxy)
            } else {
                _XUpdate.I11L(2006, "json:$result")
            }
        } catch (e: Exception) {
            _XUpdate.I11L(2006, e.message)
        }
    }

    private fun processUpdate(updateEntity: UpdateEntity, updateProxy: IUpdateProxy) {
        // Ignored versions are skipped only when ignoreVersionEnabled is set, reporting 2007. An
        // empty apkCacheDir reports 2008 instead of handing on. No update reports 2004.
        if (updateEntity.isHasUpdate) {
            if (UpdateUtils.I11L(updateProxy.context, updateEntity.versionName)
                && ignoreVersionEnabled
            ) {
                _XUpdate.丨lL(2007)
            } else {
                if (TextUtils.isEmpty(updateEntity.apkCacheDir)) {
                    _XUpdate.丨lL(2008)
                } else {
                    updateProxy.Ll丨1(updateEntity, updateProxy)
                }
            }
        } else {
            _XUpdate.丨lL(2004)
        }
    }

    /**
     * Same order as handleResponse: clear the url flag, call Ilil(), then report 2000.
     */
    private fun handleError(url: String, updateProxy: IUpdateProxy, throwable: Throwable?) {
        _XUpdate.丨丨丨1丨(url, false)
        updateProxy.Ilil()
        _XUpdate.I11L(2000, throwable?.message)
    }

    override fun I丨iL(throwable: Throwable?) {
        _XUpdate.I11L(2004, throwable?.message)
    }
}
