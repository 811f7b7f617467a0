/*
 * Handles a WeChat SDK response: shows a toast for any non-success code, passes the auth code to
 * ActLoginV2's shared login util on success, then finishes the given activity.
 */
package com.zalmevo.module.login.ui

import android.app.Activity
import cn.veldara.and.base.common.toast.FToast
import cn.veldara.and.libapp.base.OnWxResCallBack
import com.zalmevo.module.login.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

class ActLoginV2CompanionInjectWxEntry1 : OnWxResCallBack {
    override fun onWxResp(ctx: Activity? , resp: BaseResp) {
        try {
            // ERR_OK maps to 0, which never reaches getString because the toast below is skipped
            // on success.
            val msgId = when (resp.errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.errcode_deny
                BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.errcode_cancel
                BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.errcode_unsupported
                BaseResp.ErrCode.ERR_OK -> 0
                else -> R.string.errcode_unknown
            }
            if (resp.errCode != BaseResp.ErrCode.ERR_OK && ctx != null) {
                FToast.show(ctx.getString(msgId))
            }

            if (ActLoginV2.getWxLoginUtil() != null) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    val code = (resp as SendAuth.Resp).code
                    ActLoginV2.getWxLoginUtil()!!.loginWithCode(code)
                }
            }
            // Runs after both success and failure. An exception thrown above goes to the empty
            // catch and skips this call.
            ctx?.finish()
        } catch (ignore : Exception) {
        }
    }
}
