/*
 * Builds the list of installed device apps that can be imported into the engine, reading packages
 * from PackageManager and wrapping each one as an AppInfoWithHeader. loadImportableApps filters
 * the packages and turns each remaining one into an AppInfo through toAppInfo. When asked, it
 * checks the installed-apps database through isPackageInstalled to mark apps already imported.
 * prependLocalHeader then puts one header row in front of the result. FApp.context must be
 * available, and DBManagerHelper must be initialized before isPackageInstalled runs.
 */
package com.ralvarel.module.enginecore.repo

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import cn.veltavio.net.base.repository.FBaseRepository
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.common.notification.ImageViewTools
import cn.veldara.and.libapp.util.CommonHelper
import com.blankj.utilcode.util.GsonUtils
import com.ralvarel.module.enginecore.repository.db.DBEngineSupportHelper
import com.ralvarel.module.enginecore.repository.db.DBManagerHelper
import com.ralvarel.module.enginecore.repository.entity.AppInfoWithHeader
import com.ralvarel.module.enginecore.repository.entity.BeanFilterCfg
import com.ralvarel.module.enginecore.repository.entity.EntityImportHeader
import com.ralvarel.module.enginecore.util.PackageUtil360
import com.veltavio.proxy.common.entity.AppInfo
import com.veltavio.proxy.common.entity.EntityCloudApp
import com.veltavio.proxy.common.helper.ChannelHelper
import com.veltavio.proxy.common.helper.CommonServiceHelper

class RepoImportApps : FBaseRepository() {

    /**
     * Returns a new list whose first element is a header row marked asHeader, followed by the
     * given items in order. The input list is left unchanged, and an empty input gives a
     * one-element list.
     */
    fun prependLocalHeader(appInfoList: List<AppInfoWithHeader>): List<AppInfoWithHeader> {
        val newDataList = ArrayList<AppInfoWithHeader>()
        val header = AppInfoWithHeader().apply {
            header = EntityImportHeader("本机应用", false)
            asHeader = true
        }

        newDataList.add(header)
        newDataList.addAll(appInfoList)
        return newDataList
    }

    /**
     * Compares the package name against every row in the installed-apps database, and a null
     * result from the database counts as not installed. Each call reads the whole table, and
     * loadImportableApps calls it once per candidate package when hiding is requested.
     */
    fun isPackageInstalled(pkg: String): Boolean {
        val installedApps = DBManagerHelper.getAllApps()
        val installedPkg =
            installedApps?.map { app -> app.packageName }?.toList() ?: return false
        return installedPkg.contains(pkg)
    }

    /**
     * Converts a PackageInfo into an AppInfo with installType "app" and the app's label, icon, APK
     * path and ApplicationInfo. Returns null for null input or when any step throws, including a
     * missing applicationInfo.
     */
    fun toAppInfo(pkg: PackageInfo?): AppInfo? {
        if (pkg == null) return null
        val info: AppInfo? = try {
            val pm = FApp.context.packageManager
            val appInfo = pkg.applicationInfo!!
            val targetSize = CommonHelper.dipToPx(50f)
            val iconDrawable = appInfo.loadIcon(pm)
            var iconBitmap = ImageViewTools.drawableToBitmapDirect(iconDrawable)
            if (iconBitmap != null) {
                // Scales the icon to a square of dipToPx(50f) pixels on each side. If the drawable
                // cannot be turned into a bitmap, the icon stays null.
                iconBitmap = Bitmap.createScaledBitmap(iconBitmap, targetSize, targetSize, true)
            }
            val appName = appInfo.loadLabel(pm).toString()
            val item = AppInfo().apply {
                installType = "app"
                packageName = appInfo.packageName
                this.appIcon = iconBitmap
                this.appName = appName
                // Uses publicSourceDir and falls back to sourceDir when it is null.
                apkPath = appInfo.publicSourceDir ?: appInfo.sourceDir
                applicationInfo = appInfo
            }
            val allowShowCloudApp = ArrayList<EntityCloudApp>()
            if (allowShowCloudApp.isNullOrEmpty()) {
                item.enableCloud = false
            } else {
                val curApp = allowShowCloudApp.filter { app -> app.packageName == pkg.packageName }
                for (app in curApp) {
                    item.enableCloud = true
                    item.fileDesc = app.appDesc
                    val haveInstalled =
                        DBEngineSupportHelper.db360CloudApp.getCloudAppDao().findByPackage(item.packageName) != null
                    item.isCloudAppInstalled = haveInstalled
                }
            }
            item
        } catch (e: Throwable) {
            null
        }
        return info
    }

    /**
     * Lists non-system arm64 apps that can be imported. It leaves out this app itself, packages
     * ChannelHelper reports as short-video packages, and packages on the configured blacklist.
     * With installedNeedHide, apps already in the installed-apps database stay in the list but get
     * enableInstall false.
     */
    fun loadImportableApps(installedNeedHide: Boolean = false): List<AppInfoWithHeader> {
        val pm: PackageManager = FApp.context.packageManager
        var appList = pm.getInstalledPackages(0)
        // If the query with flags 0 returns nothing, it is retried once with GET_ACTIVITIES.
        if (appList.isNullOrEmpty()) {
            appList = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES)
        }
        val cfgStr = CommonServiceHelper.getCommonService().getAppConfig("os_filter_cfg")
        // The os_filter_cfg value is JSON for BeanFilterCfg. A missing, empty or unparsable value
        // leaves beanCfg null.
        val beanCfg = if (!cfgStr.isNullOrEmpty()) {
            runCatching {
                GsonUtils.fromJson<BeanFilterCfg>(cfgStr, BeanFilterCfg::class.java)
            }.getOrNull()
        } else {
            null
        }
        // The blacklist applies only when the config has enable equal to 1 and a non-empty list;
        // otherwise no package is blacklisted.
        val blackAppList: List<String> = if (beanCfg != null && beanCfg.enable == 1 && !beanCfg.list.isNullOrEmpty()) {
            beanCfg.list!!
        } else {
            ArrayList()
        }
        val list = ArrayList<AppInfoWithHeader>()

        appList.forEach {
            // Each package runs in its own runCatching, so a package that fails is logged and
            // skipped and the loop continues.
            kotlin.runCatching {
                // Infix and binds tighter than >, so this tests whether the FLAG_SYSTEM bit is set
                // in the flags.
                val isSystemApp = it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM > 0
                if (!isSystemApp) {
                    if (it.packageName == FApp.context.packageName
                        || ChannelHelper.isShortVideoPackage(it.packageName)
                        || (!blackAppList.isNullOrEmpty() && blackAppList.contains(it.packageName))
                    ) return@runCatching

                    if (!PackageUtil360.isArm64App(it.applicationInfo)) {
                        return@runCatching
                    }
                    val appInfo = toAppInfo(it)
                    if (appInfo != null) {
                        if (installedNeedHide && isPackageInstalled(it.packageName)) {
                            // 已经存在虚拟应用不再导入
                            appInfo.enableInstall = false
                        }
                        val appInfoWithHeader = AppInfoWithHeader().apply {
                            this.appInfo = appInfo
                        }
                        list.add(appInfoWithHeader)
                    }
                }
            }.onFailure { e ->
                e.printStackTrace()
            }
        }
        return list
    }

}
