/*
 * Manages apps that run inside a separate app engine. It reads and sorts the app records kept in a
 * local database, and installs, uninstalls, stops and clears apps through the engine service.
 * After each successful engine call it brings those records into line. Engine work runs on a
 * disk-IO executor or in coroutines and reports back through callbacks or FResult. A database
 * record is written or removed only after the engine reports success. It also builds import lists
 * from the host device's packages and hot-app lists from hard-coded or stored JSON entries,
 * keeping only packages installed on the device.
 */
package com.ralvarel.module.enginecore.repo

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import cn.veltavio.fmmkv.FDataStore
import cn.veltavio.net.base.exception.DatabaseEmptyException
import cn.veltavio.net.base.repository.FBaseRepository
import cn.veltavio.net.base.status.FResult
import cn.veltavio.proxy.common.entity.AddAppButton
import cn.veltavio.proxy.common.entity.AppBase
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.common.notification.ImageViewTools
import cn.veldara.and.libapp.extensions.logInfo
import cn.veldara.and.libapp.helper.SystemHelper
import cn.veldara.and.libapp.helper.async.FxExecutors
import com.google.gson.Gson
import com.hack.base.TXPkgHelper
import com.ralvarel.module.enginecore.repository.db.DBEngineSupportHelper
import com.ralvarel.module.enginecore.repository.db.DBManagerHelper
import com.ralvarel.module.enginecore.repository.entity.AppInfoWithHeader
import com.ralvarel.module.enginecore.repository.entity.BeanFilterCfg
import com.ralvarel.module.enginecore.repository.entity.BeanRemotePackage
import com.ralvarel.module.enginecore.repository.entity.EntityImportHeader
import com.ralvarel.module.enginecore.util.GsonUtil
import com.ralvarel.module.enginecore.util.PackageUtil360
import com.ralvarel.module.enginecore.util.resultcallback.ActivityLauncher
import com.veltavio.proxy.common.entity.AppInfo
import com.veltavio.proxy.common.entity.CloudApp360
import com.veltavio.proxy.common.entity.EntityCloudApp
import com.veltavio.proxy.common.entity.HomeHotApp
import com.veltavio.proxy.common.entity.QhApp
import com.veltavio.proxy.common.helper.ChannelHelper
import com.veltavio.proxy.common.helper.CommonServiceHelper
import com.veltavio.proxy.common.helper.CoreEngineServiceHelper
import com.nams.lib.guide.guide.easyguide.EasyGuide
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RepoQhEngine : FBaseRepository() {
    private val fxExecutors by lazy { FxExecutors() }
    /**
     * Resolved once on first use; every engine operation in this class goes through this single
     * service reference.
     */
    private val coreEngineService by lazy { CoreEngineServiceHelper.getEngineService() }
    private val repoImport by lazy { RepoImportApps() }

    /**
     * Runs the DAO read on the IO dispatcher and returns null when the database helper returns
     * null. Records are sorted newest first by cacheSize, which createQhApp fills with the
     * creation time in milliseconds.
     */
    suspend fun loadInstalledApps(): List<QhApp>? {
        return withContext(Dispatchers.IO) {
            val list = DBManagerHelper.getAllApps()
                ?.toMutableList()

            list?.apply {
                if (size > 1) {
                    sortByDescending { it.cacheSize }
                }
            }
        }
    }

    /**
     * Runs the engine uninstall on the disk-IO executor, so the callback never arrives on the
     * caller's thread. True is reported only after the record is removed and 500 ms have passed.
     * False is reported for a failed uninstall or any exception.
     */
    fun uninstallPackageAsync(installedApp: QhApp, callback: ((Boolean) -> Unit)?) {
        fxExecutors.diskIO.execute {
            try {
                val uninstallResult =
                    coreEngineService.uninstallPackageAsUser(
                        installedApp.packageName ?: "",
                        installedApp.userId,
                    )
                if (uninstallResult) {
                    // The database removal finishes before the callback, so a caller reloading the
                    // list in the callback no longer sees the app.
                    GlobalScope.launch {
                        DBManagerHelper.removeApp(installedApp.userId, installedApp.packageName)
                        delay(500)
                        callback?.invoke(true)
                    }
                } else {
                    callback?.invoke(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.invoke(false)
            }
        }
    }

    /**
     * Chooses one of three engine install paths. The record is saved with saveAppInfo only when
     * the chosen path returns true, followed by a 500 ms wait before the true callback. Failures
     * and exceptions call back false straight from the executor thread.
     */
    fun installPackageAsync(appInfo: AppInfo, callback: (Boolean) -> Unit) {
        logInfo("---installPackage:$appInfo")
        fxExecutors.diskIO.execute {
            try {
                // installType "app" means the engine installs from the package already present on
                // the host device, as set by resolveInstallSource when the engine is ready. Any
                // other value installs from apkPath.
                val success = if (TextUtils.equals(
                        "app",
                        appInfo.installType,
                    )
                ) {
                    coreEngineService.installPackageAsUserByPackage(
                        appInfo.packageName,
                        appInfo.userId,
                    )
                } else {
                    val isTxApp =
                        TXPkgHelper.isTxPkg(appInfo.packageName)
                    // Packages that TXPkgHelper recognises take the File overload; all others take
                    // the plain path overload.
                    if (isTxApp) {
                        coreEngineService.installPackageAsUserByFile(
                            File(appInfo.apkPath),
                            appInfo.packageName,
                            appInfo.userId,
                        )
                    } else {
                        coreEngineService.installPackageAsUserByFile(
                            appInfo.apkPath,
                            appInfo.packageName,
                            appInfo.userId,
                        )
                    }
                }
                if (success) {
                    GlobalScope.launch {
                        DBManagerHelper.saveAppInfo(appInfo)
                        delay(500)
                        callback.invoke(true)
                    }
                } else {
                    callback.invoke(false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.invoke(false)
            }
        }
    }

    /**
     * Builds a QhApp record and inserts it synchronously on the calling thread. Several fields are
     * reused for other data: sdkVersion holds the DAO's next app id and appBit is "64" or "32"
     * from detectApkLibAbi. extra holds the install type, cacheSize holds the creation time used
     * for sorting, and flag holds the engine's version for the package.
     */
    fun createQhApp(
        packageName: String,
        userId: Int,
        appName: String,
        icon: Bitmap?,
        installType: String?,
        apkPath: String?,
        applicationInfo: ApplicationInfo?,
    ): QhApp {
        val myDao = DBManagerHelper.dbInstallApps360.getInstalledAppsDao()
        // Read before insertApp so the record carries the id the DAO reports as next.
        val apkId = myDao.nextAppId
        val iconByte = PackageUtil360.bitmapToBytes(icon)
        val appbit = if (PackageUtil360.detectApkLibAbi(applicationInfo)) "64" else "32"
        val createdAt = System.currentTimeMillis()
        val bean = QhApp(appName, userId, packageName, iconByte)
        bean.apply {
            this.apkPath = apkPath
            sdkVersion = apkId
            appBit = appbit
            extra = installType
            cacheSize = createdAt
            flag = CoreEngineServiceHelper.getEngineService().getPackageVersion(packageName)
        }
        myDao.insertApp(bean)
        return bean
    }


    /**
     * Returns (true, info) when the host device has the package. Any exception, such as an unknown
     * package name, yields (false, null), so callers only need the flag.
     */
    private fun queryPackageInfo(pkg: String): Pair<Boolean, PackageInfo?> {
        return try {
            val pmTemp =
                FApp.instance.packageManager
            val tempInfo: PackageInfo? =
                pmTemp.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES)
            return Pair(tempInfo != null, tempInfo)
        } catch (ex: Exception) {
            Pair(false, null)
        }
    }

    /**
     * Copies the app's APK into the app-specific external Downloads folder rather than fetching it
     * from the network. The target name is the app name with spaces removed, so "My App" becomes
     * "MyApp.apk". An existing file of that name is overwritten. Returns the copy's absolute path,
     * or null on any Throwable.
     */
    fun downloadApk(appInfo: AppInfo): String? {
        return try {
            val apkName = appInfo.appName.replace(" ", "") + ".apk"
            val targetFile = File(
                FApp.instance.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS,
                ),
                apkName,
            )
            // With no apkPath, the source is the installed APK, preferring publicSourceDir. This
            // value stays in appInfo even if the copy later fails.
            if (appInfo.apkPath.isNullOrEmpty()) {
                appInfo.apkPath = appInfo.applicationInfo.publicSourceDir ?: appInfo.applicationInfo.sourceDir
            }
            FileInputStream(appInfo.apkPath).use { fis ->
                FileOutputStream(targetFile).use { fos ->
                    val buffer = ByteArray(1024)
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while (true) {
                        val read = fis.read(buffer)
                        if (read == -1) {
                            break
                        }
                        fos.write(buffer, 0, read)
                    }
                }
            }
            // appInfo is updated to point at the copy only after both streams are closed by use.
            appInfo.installType = "file"
            appInfo.apkPath = targetFile.absolutePath
            try {
                appInfo.apkSize = targetFile.length()
            } catch (_: Exception) {
            }
            targetFile.absolutePath
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Decides how installPackageAsync will install. With the engine ready it uses "app",
     * installing from the host package. Otherwise it uses the APK copy in Downloads, reusing an
     * existing file with the same derived name or making one with downloadApk.
     */
    fun resolveInstallSource(appInfo: AppInfo): AppInfo {
        val engineReady = coreEngineService.isEngineReady()
        if (engineReady) {
            appInfo.installType = "app"
        } else {
            val apkName = appInfo.appName.replace(" ", "") + ".apk"
            val targetFile = File(
                FApp.instance.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS,
                ),
                apkName,
            )
            // The existence check uses the same name rule as downloadApk, so a previously copied
            // APK is reused without copying again.
            if (targetFile.exists().not()) {
                downloadApk(appInfo)
            } else {
                appInfo.installType = "file"
                appInfo.apkPath = targetFile.absolutePath
                try {
                    appInfo.apkSize = targetFile.length()
                } catch (_: Exception) {
                }
            }
            // On this branch the type ends as "file" even when downloadApk returned null. apkPath
            // then keeps whatever downloadApk or the caller left in it.
            appInfo.installType = "file"
        }
        return appInfo
    }


    /**
     * Calls back synchronously on the calling thread. An app that fails the compatibility check is
     * reported as not installed without asking the engine. getInstallUserId depends on this.
     */
    fun isAppInstalledForUser(
        packageName: String,
        userId: Int,
        appInfo: AppInfo,
        callback: (Boolean) -> Unit,
    ) {
        if (PackageUtil360.isAppCompatible(appInfo.applicationInfo)) {
            callback.invoke(
                coreEngineService.isInstalled(
                    packageName,
                    userId,
                ),
            )
        } else {
            callback.invoke(false)
        }
    }

    fun forceStopApp(installedApp: QhApp, callback: ((Boolean) -> Unit)?) {
        // The callback is passed to the engine unchanged; this class adds no database step for a
        // stop.
        coreEngineService.stopPackage(installedApp.packageName ?: "", installedApp.userId, callback)
    }

    /**
     * Finds a user id for a new install: the lowest id from 0 up to the stored count where the
     * engine reports the package as missing, or the count itself when all are taken. For example,
     * with count 3 and ids 0 and 1 installed, the result is 2. If all three are installed, the
     * result is 3, and a count of 0 gives 0. An incompatible app gets 0 because every check
     * reports false.
     */
    fun getInstallUserId(
        packageName: String,
        appInfo: AppInfo,
        callBack: (Int) -> Unit,
    ) {
        val maxUserId = DBManagerHelper.countByPackage(packageName)
        if (maxUserId == 0) {
            callBack.invoke(maxUserId)
            return
        }
        var resultId = maxUserId

        // Works because isAppInstalledForUser calls back before returning. The flag set inside the
        // callback stops the loop at the first free id, so the callback fires exactly once.
        var disposed = false
        for (index in 0..<maxUserId) {
            if (disposed) {
                break
            }
            isAppInstalledForUser(
                packageName,
                index,
                appInfo,
            ) { isInstalled ->
                if (isInstalled.not().and(disposed.not())) {
                    resultId = index
                    disposed = true
                    callBack.invoke(index)
                } else if (index == maxUserId - 1) {
                    callBack.invoke(resultId)
                }
            }
        }
    }

    /**
     * Waits 200 ms, then runs the DAO update on IO. A non-null DAO result becomes Success with
     * code 200. A null result becomes Error 1001 wrapping DatabaseEmptyException. Any exception,
     * including one thrown during the delay, also becomes Error 1001.
     */
    suspend fun updateApp(app: QhApp): FResult<Any> {
        return try {
            delay(200)
            var result: Any? = null
            withContext(Dispatchers.IO) {
                result = DBManagerHelper.dbInstallApps360.getInstalledAppsDao()
                    .updateApp(app)
            }
            val data = result
            if (data == null) {
                val error = DatabaseEmptyException("data is null")
                FResult.Error(
                    error,
                    1001,
                    error.message,
                )
            } else {
                FResult.Success(
                    data,
                    200,
                    "succeed",
                )
            }
        } catch (e: Exception) {
            FResult.Error(
                e,
                1001,
                e.message,
            )
        }
    }

    /**
     * Asks the engine to clear all of the package's data, then immediately reports result code -1
     * with no data. No outcome from the engine is checked.
     */
    fun clearAppData(
        installedApp: QhApp,
        callback: ActivityLauncher.Callback? = null,
    ) {
        coreEngineService.clearPackageAllData(installedApp.packageName ?: "", installedApp.userId)
        callback?.onResult(
            -1,
            null,
        )
    }

    /**
     * Only asks the engine to clear the package's cache data. Nothing is uninstalled and the
     * database record is left in place. The callback gets the same fixed -1 and null as
     * clearAppData.
     */
    fun uninstallAppWithCallback(
        installedApp: QhApp,
        callback: ActivityLauncher.Callback? = null,
    ) {
        coreEngineService.clearPackageCacheData(installedApp.packageName ?: "", installedApp.userId)
        callback?.onResult(
            -1,
            null,
        )
    }

    /**
     * Uses three built-in entries, all marked hot, and keeps only those whose package the host
     * device has, converting each through repoImport.toAppInfo. The result is at most five items
     * and is never null, though it may be empty.
     */
    fun getDefaultHotApps(): List<AppBase>? {
        val defaultPkgs = mutableListOf(
            BeanRemotePackage().apply {
                is_hot = 1
                title = "QQ"
                package_name = "com.tencent.mobileqq"
            },
            BeanRemotePackage().apply {
                is_hot = 1
                title = "微信"
                package_name = "com.tencent.mm"
            },
            BeanRemotePackage().apply {
                is_hot = 1
                title = "抖音"
                package_name = "com.ss.android.ugc.aweme"
            },
        )
        val result = mutableListOf<HomeHotApp>()
        defaultPkgs.forEach {
            if (it.is_hot == 1) {
                val pkg = it.package_name

                val (success, info) = queryPackageInfo(pkg)
                if (success) {
                    val app = repoImport.toAppInfo(info)
                    val item = HomeHotApp(
                        it.title,
                        app?.appIcon,
                    ).apply {
                        appInfo = app
                    }
                    result.add(item)
                }
            }
        }
        return result.take(5)
    }

    /**
     * Reads the hot-package JSON from FDataStore. A parse failure or an empty list returns null,
     * unlike getDefaultHotApps. Only hot entries installed on the host device are kept, capped at
     * five.
     */
    fun getRemoteHotApps(): List<AppBase>? {
        val pkgList = try {
            GsonUtil.fromJsonList(
                FDataStore.instance.getStringIn(
                    "engine_360_data_key",
                    "key_engine_360_remote_pkgs",
                    "",
                ),
                BeanRemotePackage::class.java,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        if (pkgList.isNullOrEmpty()) {
            return null
        }
        val result = mutableListOf<HomeHotApp>()
        for (it in pkgList) {
            if (it.is_hot == 1) {
                val pkg = it.package_name

                val (success, info) = queryPackageInfo(pkg)
                if (success) {
                    val app = repoImport.toAppInfo(info)
                    // On HarmonyOS, an installed app with enableCloud false whose entry has
                    // localInstallFirst 0 is marked as a remote APK. It takes the entry's URL,
                    // icon and version, and installType becomes "file". A version that is missing
                    // or not numeric becomes 0.
                    if (SystemHelper.isHarmonyOs() && app?.enableCloud == false && it.localInstallFirst == 0) {
                        app.isRemoteApk = true
                        app.remoteUrl = it.url
                        app.remoteVersion = it.version?.toLongOrNull() ?: 0
                        app.installType = "file"
                        app.iconNetPath = it.icon
                    } else {
                        app?.isRemoteApk = false
                    }
                    val item = HomeHotApp(
                        it.title,
                        app?.appIcon,
                    ).apply {
                        appInfo = app
                    }
                    result.add(item)
                }
            }
        }
        return result.take(5)
    }

    /**
     * Stops at the first hot entry whose package name matches, copies its icon URL into appInfo
     * and returns true. Entries that are not hot never match.
     */
    fun applyRemotePackageIcon(
        appInfo: AppInfo?,
        targetList: List<BeanRemotePackage>,
    ): Boolean {
        for (it in targetList) {
            if (it.is_hot == 1 && appInfo?.packageName == it.package_name) {
                appInfo?.iconNetPath = it.icon
                return true
            }
        }
        return false
    }

    fun listInstalledApps(): MutableList<AppInfoWithHeader> {
        val pm: PackageManager = FApp.instance.packageManager
        // 获取安装的应用列表
        var pkgs: MutableList<PackageInfo> = pm.getInstalledPackages(0)
        if (pkgs.isEmpty()) {
            pkgs = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES)
        }
        val targetSize = EasyGuide.dp2px(FApp.instance, 50f)
        val cloudDesc: MutableList<EntityCloudApp> = mutableListOf()
        // The filter list applies only when the stored config parses, has status 1 and has a
        // non-empty list. Otherwise, including on a parse error, no package is filtered by it.
        val filterCfgJson = CommonServiceHelper.getCommonService()
            .getAppConfig("os_filter_cfg")
        val filterCfg = if (!filterCfgJson.isNullOrEmpty()) {
            try {
                Gson().fromJson(
                    filterCfgJson,
                    BeanFilterCfg::class.java,
                )
            } catch (ex: Throwable) {
                null
            }
        } else {
            null
        }
        val filterList =
            if (filterCfg != null && filterCfg.status == 1 && !filterCfg.list.isNullOrEmpty()) {
                filterCfg.list!!
            } else {
                mutableListOf<String>()
            }
        // 过滤并创建 AppInfoWithHeader 对象列表
        val result = mutableListOf<AppInfoWithHeader>()
        // The header row is always added first, so the result has at least one element even when
        // no package qualifies.
        AppInfoWithHeader().apply {
            header = EntityImportHeader(
                "本机应用",
                false,
            )
            asHeader = true
            result.add(this)
        }
        // map is used only to iterate; each return@map skips one package. Skipped packages are
        // system apps, this app itself, packages matched by isShortVideoPackage and packages in
        // the filter list.
        pkgs.map {
            try {
                if ((it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) > 0) {
                    return@map
                }
                val pkgName = it.packageName
                if (pkgName == FApp.instance.packageName) {
                    return@map
                }
                if (ChannelHelper.isShortVideoPackage(pkgName)) {
                    return@map
                }
                if (filterList.isNotEmpty()) {
                    if (filterList.contains(pkgName)) {
                        return@map
                    }
                }
                val ai = it.applicationInfo!!
                // Icons are scaled to a square 50 dp converted to pixels. A null icon is left
                // null.
                var icon = ImageViewTools.drawableToBitmapDirect(ai.loadIcon(pm))
                if (icon != null) {
                    icon = Bitmap.createScaledBitmap(
                        icon,
                        targetSize,
                        targetSize,
                        true,
                    )
                }
                val name = ai.loadLabel(pm).toString()
                val info = AppInfo()
                info.apply {
                    installType = "app"
                    packageName = ai.packageName
                    appIcon = icon
                    appName = name
                    // Prefers publicSourceDir, the same order downloadApk uses when it later
                    // copies this APK.
                    apkPath = ai.publicSourceDir ?: ai.sourceDir
                    applicationInfo = ai
                }
                if (cloudDesc.isEmpty()) {
                    info.enableCloud = false
                } else {
                    cloudDesc.filter {
                        it.packageName == pkgName
                    }.forEach {
                        info.apply {
                            enableCloud = true
                            fileDesc = it.appDesc
                            isCloudAppInstalled = DBEngineSupportHelper.db360CloudApp
                                .getCloudAppDao()
                                .findByPackage(info.packageName) != null
                        }
                    }
                }
                AppInfoWithHeader().also { dto ->
                    dto.appInfo = info
                    result.add(dto)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * The same compatibility check that isAppInstalledForUser applies before asking the engine.
     */
    fun isSupportedApp(appInfo: AppInfo): Boolean {
        return PackageUtil360.isAppCompatible(appInfo.applicationInfo)
    }

    /**
     * The add button is always first. A null or empty origin gives a list holding only the button.
     */
    fun prependAddButton(origin: List<AppBase>?): MutableList<AppBase> {
        val list = ArrayList<AppBase>()

        list.add(AddAppButton("添加分身"))
        if (origin.isNullOrEmpty().not()) {
            list.addAll(origin!!)
        }
        return list
    }

    /**
     * Goes through createQhApp, so this also inserts a new database record and uses up the DAO's
     * next app id.
     */
    fun toQhApp(appInfo: AppInfo): QhApp {
        return createQhApp(
            appInfo.packageName,
            appInfo.userId,
            appInfo.appName,
            appInfo.appIcon,
            appInfo.installType,
            appInfo.apkPath,
            appInfo.applicationInfo,
        )
    }

    /**
     * Cloud apps are inserted at index 0 in their own order, ahead of the originals. For example,
     * origin [A, B] and cloud apps [C1, C2] give [C1, C2, A, B].
     */
    fun mergeSupportApps(origin: List<AppBase>?): MutableList<AppBase> {
        val list = ArrayList<AppBase>()

        if (origin.isNullOrEmpty().not()) {
            list.addAll(origin!!)
        }
        val cloudApps = DBEngineSupportHelper.getCloudApps()
        if (cloudApps.isNullOrEmpty().not()) {
            list.addAll(0, cloudApps!!)
        }

        return list
    }

    /**
     * Deletes only the cloud-app database record on the IO dispatcher; no engine call is made.
     */
    suspend fun uninstallCloudApp(cloudApp: CloudApp360) {
        return withContext(Dispatchers.IO) {
            DBEngineSupportHelper
                .db360CloudApp.getCloudAppDao()
                .deleteCloudApp(cloudApp)
        }
    }
}
