/*
 * Hooks the interceptors call to rewrite outgoing parameters and incoming bodies; a null result
 * leaves them unchanged.
 */
package cn.veltavio.net.net.interceptor

import android.content.pm.PackageManager

interface INetServerObserver {

    @Throws(PackageManager.NameNotFoundException::class)
    fun encryptParams(paramsStr: String?): String?

    fun decryptResponse(responseStr: String): String?
}
