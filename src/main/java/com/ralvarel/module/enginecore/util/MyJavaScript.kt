/*
 * Exposes methods to a WebView page's JavaScript through @JavascriptInterface. The map-load and
 * map-move calls from the page are logged and then forwarded to the OnCallBack set in callBack.
 * They are dropped while callBack is null.
 */
package com.ralvarel.module.enginecore.util

import android.util.Log
import android.webkit.JavascriptInterface

class MyJavaScript {


    var callBack:OnCallBack?=null

    @JavascriptInterface
    fun show() {

    }

    /**
     * addMarker成功回调方法
     */
    @JavascriptInterface
    fun mapLoadSuccess() {
        Log.e("---dev--mapLoadSuccess-", "javascript:addMarker")
        callBack?.onLoadSuccess()
    }

    /**
     * 地图操作回调
     */
    @JavascriptInterface
    fun call(point: String?) {
    }

    /**
     * js 地图移动事件回调，获取地图中心点
     */
    @JavascriptInterface
    fun mapMoveCenter(center: String) {
        Log.e("---dev--mapMoveCenter-", "javascript:mapMoveCenter('$center')")
        callBack?.onMoveCenter(center)
    }


    interface OnCallBack{
        fun onLoadSuccess();
        fun onMoveCenter(center:String?)
    }

}
