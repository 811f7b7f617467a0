/*
 * Callback that passes a WeChat OpenSDK response together with an optional activity.
 */
package cn.veldara.and.libapp.base

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseResp

interface OnWxResCallBack {
  fun onWxResp(target: Activity?, baseResp: BaseResp)
}
