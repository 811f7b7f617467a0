/*
 * Top-level properties read the running app's package metadata through the application instance in
 * FApp.mInstance, and give view models a fixed request parameter map.
 */
@file:JvmName("ApplicationExtKt")

package cn.veldara.and.base.common.extensions

import android.content.pm.PackageInfo

import androidx.core.content.pm.PackageInfoCompat

import cn.veltavio.net.base.repository.FBaseViewModel
import cn.veldara.and.base.base.FApp

import java.util.HashMap

val packageInfo: PackageInfo
    get() =
        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)

/**
 * Queries the package manager on every read; PackageInfoCompat also supplies the long code on
 * older API levels.
 */
val versionCode: Long
    get() = PackageInfoCompat.getLongVersionCode(
        FApp.mInstance.packageManager.getPackageInfo(FApp.mInstance.packageName, 0)
    )

val appId: String get() = FApp.mInstance.packageName

val FBaseViewModel.buildAppParams: HashMap<String, Any>
    get() {
        val map = HashMap<String, Any>()
        map["app"] = "jhgf"
        return map
    }
