/*
 * Builds a query string with the app's version code and resolved channel, adds the user id and an
 * auth parameter once privacy consent is accepted, and appends it to a URL. Both methods get the
 * consent flag and user values from the common service returned by CommonServiceHelper. They read
 * the version code from the package info of the app instance held by FApp, and pick '?' or '&' by
 * whether the URL already contains '?'. Neither method keeps state between calls.
 */
package com.veltavio.proxy.common.helper

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import cn.veldara.and.base.base.FApp
import cn.veldara.and.base.common.helper.FChannelHelper

object UrlFormatHelper {

    /**
     * 构造正规化的url
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun buildAppUrl(context: Context): String {
        val cloudCommonService = CommonServiceHelper.getCommonService()
        // The base URL is a fixed literal rather than a parameter, so the result depends only on
        // consent state, version code, channel and user values.
        var newUrl = "e"
        // With consent, uid and user_auth_code are added; without it only version and channel go
        // into the URL, so no user identifiers appear before consent.
        if (cloudCommonService.isPrivacyAccepted()) {
            if (newUrl.contains("?")) {
                newUrl += String.format("&version=%s&type=%s&channel=%s&uid=%s&user_auth_code=%s",
                    PackageInfoCompat.getLongVersionCode(
                        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)),
                    FChannelHelper.resolveChannel(context.applicationContext),
                    cloudCommonService.getUid(),
                    cloudCommonService.getAppChannel()
                )
            } else {
                newUrl += String.format("?version=%s&channel=%s&uid=%s&user_auth_code=%s",
                    PackageInfoCompat.getLongVersionCode(
                        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)),
                    FChannelHelper.resolveChannel(context.applicationContext),
                    cloudCommonService.getUid(),
                    cloudCommonService.getAppChannel()
                )
            }
        } else {
            if (newUrl.contains("?")) {
                newUrl += String.format("&version=%s&channel=%s",
                    PackageInfoCompat.getLongVersionCode(
                        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)),
                    FChannelHelper.resolveChannel(context.applicationContext))
            }
            else {
                newUrl += String.format("?version=%s&channel=%s",
                    PackageInfoCompat.getLongVersionCode(
                        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)),
                    FChannelHelper.resolveChannel(context.applicationContext))
            }
        }
        return newUrl
    }

    /**
     * NameNotFoundException from getPackageInfo propagates to the caller, which must catch it.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun appendAppParams(context: Context, url: String): String {
        // An empty URL returns an empty string, so a bare query string is never produced on its
        // own.
        if (url.isEmpty()) {
            return ""
        }
        val cloudCommonService = CommonServiceHelper.getCommonService()
        var newUrl = url
        // After consent the query also carries uid, and user_auth_code is filled from
        // getAppChannel; type is always the constant "1" in this method.
        if (cloudCommonService.isPrivacyAccepted()) {
            if (newUrl.contains("?")) {
                newUrl += String.format("&version=%s&type=%s&channel=%s&uid=%s&user_auth_code=%s",
                    PackageInfoCompat.getLongVersionCode(
                        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)),
                    "1",
                    FChannelHelper.resolveChannel(context.applicationContext),
                    cloudCommonService.getUid(),
                    cloudCommonService.getAppChannel()
                )
            } else {
                newUrl += String.format("?version=%s&type=%s&channel=%s&uid=%s&user_auth_code=%s",
                    PackageInfoCompat.getLongVersionCode(
                        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)),
                    "1",
                    FChannelHelper.resolveChannel(context.applicationContext),
                    cloudCommonService.getUid(),
                    cloudCommonService.getAppChannel()
                )
            }
        } else {
            // An existing query means the parameters are joined with '&'. For example, with
            // version code 42 and channel abc and no consent, "/p?a=1" becomes
            // "/p?a=1&version=42&type=1&channel=abc", while "/p" becomes
            // "/p?version=42&type=1&channel=abc".
            if (newUrl.contains("?")) {
                newUrl += String.format("&version=%s&type=%s&channel=%s",
                    PackageInfoCompat.getLongVersionCode(
                        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)),
                    "1",
                    FChannelHelper.resolveChannel(context.applicationContext))
            }
            else {
                newUrl += String.format("?version=%s&type=%s&channel=%s",
                    PackageInfoCompat.getLongVersionCode(
                        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)),
                    "1",
                    FChannelHelper.resolveChannel(context.applicationContext))
            }
        }
        return newUrl
    }
}
