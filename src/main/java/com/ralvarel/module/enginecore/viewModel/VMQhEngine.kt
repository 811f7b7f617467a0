/*
 * The ViewModel manages apps inside the engine: it lists cloned and phone apps, installs APKs into
 * a user slot, and uninstalls, stops or clears clones. Each outcome goes to the UI through
 * LiveData fields, and the loading text is shown and hidden through updateLoading and
 * dismissLoading. Installs run installRemoteApkOf → doInstallApp → repoEngine.getInstallUserId →
 * DoInstallAppUserCallback. Deletes run multiUninstallApps → awaitDeleteApp → deleteApp.
 * Suspending callers get their result through a Continuation; fire-and-forget callers get it
 * through LiveData. The load and delete paths write the shared "EngineUpdateAppStatus" timestamp
 * preference, and loadInstalledApps also writes the in-memory installed-apps cache.
 */
package com.ralvarel.module.enginecore.viewModel

import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import cn.veltavio.net.base.repository.FBaseViewModel
import cn.veltavio.proxy.common.entity.AppBase
import cn.veldara.and.base.base.FApp
import cn.veldara.and.libapp.common.notification.ImageViewTools
import cn.veldara.and.libapp.extensions.logDebug
import cn.veldara.and.libapp.extensions.logWarn
import cn.veldara.and.libapp.helper.AgreementStateHelper
import cn.veldara.and.libapp.helper.FileHelper
import com.blankj.utilcode.util.CacheMemoryUtils
import com.ralvarel.module.enginecore.guide.AppGuideHelper
import com.ralvarel.module.enginecore.repo.RepoImportApps
import com.ralvarel.module.enginecore.repo.RepoQhEngine
import com.ralvarel.module.enginecore.repository.db.DBEngineSupportHelper
import com.ralvarel.module.enginecore.util.DataAppManager
import com.ralvarel.module.enginecore.util.PackageUtil360
import com.ralvarel.module.enginecore.util.resultcallback.ActivityLauncher
import com.veltavio.lib.support.storage.FContentProvider
import com.veltavio.proxy.common.entity.AppInfo
import com.veltavio.proxy.common.entity.CloudApp360
import com.veltavio.proxy.common.entity.QhApp
import com.nams.lib.guide.guide.easyguide.EasyGuide
import jonathanfinerty.once.Once
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 引擎应用管理 ViewModel：加载、安装、卸载应用
 */
class VMQhEngine : FBaseViewModel() {

    /**
     * The UI shows the text posted here, for example a failed install's data error.
     */
    val showMsg: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Posting here shows the loading state; the text may be empty or name the app being installed
     * or removed.
     */
    val updateLoading: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Posting here hides the loading state; the value is usually empty but carries the exception
     * message when an install throws.
     */
    val dismissLoading: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private val repoEngine: RepoQhEngine by lazy { RepoQhEngine() }
    private val repoImportApps: RepoImportApps by lazy { RepoImportApps() }

    /**
     * Lets other classes reach the lazily created repository; the first call creates it.
     */
    fun repoEngineOf() = repoEngine

    fun repoImportAppsOf() = repoImportApps

    val installCloudAppSuccess: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Posted only when forceStopApp reports success; a failed stop posts nothing.
     */
    val stopAppResult: MutableLiveData<QhApp> by lazy {
        MutableLiveData<QhApp>()
    }

    /**
     * Gets true when repoEngine.updateApp finishes and false when it throws, both from
     * updateAppWithParams.
     */
    val updateAppParmsResultLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Both load methods post their final list here, after the optional get callback has run.
     */
    val upDateHomeApps: MutableLiveData<List<AppBase>> by lazy {
        MutableLiveData<List<AppBase>>()
    }

    /**
     * During a batch uninstall, each app whose delete succeeded is posted here so its row can be
     * removed.
     */
    val multiUninstallOneAppResult: MutableLiveData<AppBase> by lazy {
        MutableLiveData<AppBase>()
    }

    /**
     * Posted once, when the batch loop reaches its last index.
     */
    val multiUninstallALLAppResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Posted only when deleteApp runs without a continuation.
     */
    val deleteAppResult: MutableLiveData<AppBase> by lazy {
        MutableLiveData<AppBase>()
    }

    val installAppResult: MutableLiveData<QhApp> by lazy {
        MutableLiveData<QhApp>()
    }

    // 超过此大小（300MB）的应用不采用“file”形式安装
    private val maxFileInstallSize = 314572800L

    /**
     * Delegates to the top-level searchAppInApps inside an IO coroutine; a null result reaches the
     * callback as an empty list.
     */
    fun searchAppInApps(search: String?, callback: ((List<AppBase>) -> Unit)?) {
        launchIO {
            searchAppInApps(search, this@VMQhEngine) { apps ->
                callback?.invoke(apps ?: listOf())
            }
        }
    }

    /**
     * The result reaches con as false when no user slot is found or the install throws; the
     * success path is handled inside DoInstallAppUserCallback.
     */
    fun doInstallApp(appInfo: AppInfo, con: Continuation<Boolean>?) {
        val limitInstall = "file" == "file"
        appInfo.installType = "file"

        // 超大应用不采用“file”形式安装
        if (!limitInstall || appInfo.apkSize > maxFileInstallSize) {
            // Only apkSize decides the mode: a 400 MB APK (about 419,430,400 bytes) exceeds
            // 314572800 and gets "app", while a 100 MB APK keeps "file".
            appInfo.installType = "app"
        }

        updateLoading.postValue("正在安装${appInfo.appName}...")

        // A negative userId means no install slot was available, so the loading state is hidden
        // and the caller is told false.
        repoEngine.getInstallUserId(appInfo.packageName, appInfo) { userId ->
            if (userId < 0) {
                dismissLoading.postValue("")
                con?.resume(false)
            } else {
                // The install runs in an IO coroutine; any Throwable is turned into a
                // dismissLoading message and a false result.
                launchIO {
                    try {
                        // Installs into userId; DoInstallAppCallback posts the new row to
                        // installAppResult and resumes con.
                        DoInstallAppUserCallback(appInfo, this@VMQhEngine, con).invoke(userId)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                        dismissLoading.postValue(error.message)
                        con?.resume(false)
                    }
                }
            }
        }
    }

    /**
     * Works only on an APK already downloaded for remoteUrl; a missing file or an unparsable
     * archive posts the same error and resumes false.
     */
    fun installRemoteApkOf(appInfo: AppInfo, continuation: Continuation<Boolean>?) {
        val file = FileHelper.getDownloadFile(appInfo.remoteUrl)
        if (file.exists()) {
            val absolutePath = file.absolutePath
            appInfo.apkPath = absolutePath
            val packageArchiveInfo = FApp.getInstance().packageManager
                .getPackageArchiveInfo(absolutePath, PackageManager.GET_PERMISSIONS)
            if (packageArchiveInfo == null) {
                showMsg.postValue("安装失败，数据异常！")
                continuation?.resume(false)
            } else {
                // The icon is scaled to a 50dp square, converted to pixels for this device.
                val iconSize = EasyGuide.dip2px(FApp.getInstance(), 50.0f)
                val applicationInfo = packageArchiveInfo.applicationInfo!!
                // Setting both source paths to the APK lets loadIcon and loadLabel read resources
                // from a package that is not installed.
                applicationInfo.sourceDir = absolutePath
                applicationInfo.publicSourceDir = absolutePath
                val bitmap = ImageViewTools.drawableToBitmap(
                    applicationInfo.loadIcon(FApp.getInstance().packageManager)
                )
                val scaledIcon = bitmap?.let { Bitmap.createScaledBitmap(it, iconSize, iconSize, true) }
                appInfo.installType = "file"
                appInfo.appIcon = scaledIcon
                appInfo.packageName = applicationInfo.packageName
                // A name supplied by the caller is kept; the APK's label is used only when the
                // name is null or empty.
                if (appInfo.appName.isNullOrEmpty()) {
                    appInfo.appName = applicationInfo.loadLabel(FApp.getInstance().packageManager).toString()
                }
                appInfo.applicationInfo = applicationInfo
                doInstallApp(appInfo, continuation)
            }
        } else {
            showMsg.postValue("安装失败，数据异常！")
            continuation?.resume(false)
        }
    }

    /**
     * Has no continuation, so the outcome is visible only through the LiveData fields.
     */
    fun installApp(appInfo: AppInfo) {
        launchIO {
            updateLoading.postValue("正在安装${appInfo.appName}...")
            doInstallApp(appInfo, null)
        }
    }

    /**
     * Suspends until deleteApp resumes the continuation with its uninstall result.
     */
    suspend fun awaitDeleteApp(itemData: AppBase): Boolean {
        return suspendCoroutine<Boolean> { con ->
            deleteApp(itemData, con)
        }
    }

    /**
     * The package-qualified call inside selects the top-level function; an unqualified name would
     * resolve to this member and call it again.
     */
    fun deleteVAppLocation(key: String) {
        launchIO {
            // The clone's saved location is cleared. Every call then stores the current time under
            // "EngineUpdateAppStatus".
            com.ralvarel.module.enginecore.viewModel.deleteVAppLocation(key)
            FContentProvider.putPrefLong(
                FApp.getInstance(), "EngineUpdateAppStatus",
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Reads the clone list and the phone's app list at the same time. A non-empty phone list is
     * cached under DataAppManager.installedAppsKey, with a header prepended when caching is
     * enabled. An empty phone list leaves the cache as it was. With withLoading false, the raw
     * clone list is returned unchanged.
     */
    fun loadInstalledApps(
        withLoading: Boolean = true,
        needConfigApp: Boolean = false,
        importPhoneApp: Boolean = true,
        get: ((List<AppBase>) -> Unit)? = null
    ) {
        updateLoading.postValue("")
        FContentProvider.putPrefLong(
            FApp.getInstance(),
            "EngineUpdateAppStatus",
            System.currentTimeMillis()
        )

        launchIO {
            // Both async blocks start before either await, so the two queries overlap instead of
            // running one after the other.
            val deferredList = async { localInstalledVApps(this@VMQhEngine) }
            val phoneApps = async { phoneInstalledApps(importPhoneApp, this@VMQhEngine) }

            val localApps = deferredList.await()
            val installList = phoneApps.await()

            if (installList.isNotEmpty()) {
                // 写入缓存
                if (DataAppManager.cacheEnabled) {
                    val list = repoImportApps.prependLocalHeader(installList)
                    CacheMemoryUtils.getInstance()
                        .put(DataAppManager.installedAppsKey, list)
                } else {
                    CacheMemoryUtils.getInstance()
                        .put(DataAppManager.installedAppsKey, installList)
                }
            }

            // This is what callers get when withLoading is false: the clone list, or an empty list
            // if it is null.
            var result: List<AppBase> = localApps ?: listOf()

            if (withLoading) {
                val apps = repoEngine.mergeSupportApps(localApps)
                // 默认预置HotApps
                if (needConfigApp && apps.isEmpty()) {
                    // With no apps and needConfigApp set, accepting the agreement yields the
                    // default hot apps and turns the guide on; otherwise the list holds only the
                    // add button.
                    if (AgreementStateHelper.isAgreementPassed()) {
                        logWarn("------------1")
                        AppGuideHelper.setAppGuideNeeded(true)
                        AppGuideHelper.getInstance().setGuideSuppressed(false)
                        result = repoEngine.prependAddButton(repoEngine.getDefaultHotApps())
                    } else {
                        logWarn("------------2")
                        result = repoEngine.prependAddButton(apps)
                    }
                } else {
                    logWarn("------------3")
                    // The guide stays suppressed until the Once tag "okey_home_app_show" has been
                    // marked done.
                    if (!Once.beenDone("okey_home_app_show")) {
                        AppGuideHelper.getInstance().setGuideSuppressed(true)
                    }
                    AppGuideHelper.setAppGuideNeeded(false)
                    result = repoEngine.prependAddButton(apps)
                }
            }
            // The callback runs in the IO coroutine, before the LiveData posts.
            get?.invoke(result)
            upDateHomeApps.postValue(result)
            dismissLoading.postValue("")
        }
    }

    /**
     * A variant that reads only repoEngine.loadInstalledApps. It does not fetch phone apps, write
     * the memory cache or change the guide's suppression. Its hot-apps branch also leaves the
     * guide flag unchanged.
     */
    fun loadInstalledAppsBack(
        withLoading: Boolean = true,
        needConfigApp: Boolean = false,
        get: ((List<AppBase>) -> Unit)? = null
    ) {
        launchIO {
            updateLoading.postValue("")
            FContentProvider.putPrefLong(
                FApp.getInstance(),
                "EngineUpdateAppStatus",
                System.currentTimeMillis()
            )

            val list = repoEngine.loadInstalledApps()

            var result: List<AppBase> = list ?: listOf()

            if (withLoading) {
                val apps = repoEngine.mergeSupportApps(list)

                logDebug("--------localList:${apps.size}")

                // 默认预置HotApps
                if (needConfigApp && apps.isEmpty()) {
                    if (AgreementStateHelper.isAgreementPassed()) {
                        result = repoEngine.prependAddButton(repoEngine.getDefaultHotApps())
                    } else {
                        result = repoEngine.prependAddButton(apps)
                    }
                } else {
                    AppGuideHelper.setAppGuideNeeded(false)
                    result = repoEngine.prependAddButton(apps)
                }
            }
            get?.invoke(result)
            upDateHomeApps.postValue(result)
            dismissLoading.postValue("")
        }
    }


    /**
     * Stopping is asynchronous; only a successful stop is reported.
     */
    fun stopApp(installedApp: QhApp) {
        launchIO {
            repoEngine.forceStopApp(installedApp) { succ ->
                if (succ) {
                    // 发送状态
                    stopAppResult.postValue(installedApp)
                }
            }
        }
    }

    /**
     * Runs on the main coroutine. When con is given, the result goes only to con; without it, the
     * method hides the loading state and posts deleteAppResult.
     */
    fun deleteApp(itemData: AppBase, con: Continuation<Boolean>?) {
        launchMain {
            updateLoading.postValue("正在卸载${itemData.title}")

            if (itemData is QhApp) {
                repoEngine.uninstallPackageAsync(itemData) { succ ->
                    if (con == null) {
                        dismissLoading.postValue("")
                        deleteAppResult.postValue(itemData)
                    }
                    con?.resume(succ)
                }
            } else {
                // 删除 cloud Apk
                if (itemData is CloudApp360) {
                    // uninstallCloudApp returns nothing here, so the caller always gets true; the
                    // 500 ms delay applies only to the UI path.
                    repoEngine.uninstallCloudApp(itemData)

                    if (con == null) {
                        delay(500)
                        dismissLoading.postValue("")
                        deleteAppResult.postValue(itemData)
                    }
                    con?.resume(true)
                }
            }
        }
    }

    /**
     * Deletes run one at a time, because awaitDeleteApp suspends until each uninstall finishes.
     * For 3 apps, the completion post comes after index 2, whether or not that delete succeeded.
     * An empty list posts neither dismissLoading nor multiUninstallALLAppResult.
     */
    fun multiUninstallApps(apps: ArrayList<AppBase>) {
        launchIO {
            updateLoading.postValue("")
            val size = apps.size
            apps.forEachIndexed { index, item ->
                if (awaitDeleteApp(item)) {
                    // 刷新界面
                    multiUninstallOneAppResult.postValue(item)
                    // Successful deletes are spaced 500 ms apart, so each row update is posted
                    // separately.
                    delay(500)
                }
                if (index == size - 1) {
                    logDebug("-----index:$index----")
                    dismissLoading.postValue("")
                    multiUninstallALLAppResult.postValue(true)
                }
            }
        }
    }

    /**
     * Passes the optional callback to repoEngine.uninstallAppWithCallback inside an IO coroutine.
     */
    fun clearAppCache(app: QhApp, callback: ActivityLauncher.Callback? = null) {
        launchIO {
            repoEngine.uninstallAppWithCallback(app, callback)
        }
    }

    fun clearAppData(app: QhApp, callback: ActivityLauncher.Callback? = null) {
        launchIO {
            repoEngine.clearAppData(app, callback)
        }
    }

    /**
     * doAsyncRun runs the update in ioBlock, then chooses resultBlock or errorBlock according to
     * whether it threw.
     */
    fun updateAppWithParams(app: QhApp) {
        doAsyncRun(ioBlock = {
            repoEngine.updateApp(app)
        }, resultBlock = {
            updateAppParmsResultLiveData.setValue(true)
        }, errorBlock = {
            updateAppParmsResultLiveData.setValue(false)
        })
    }


    /**
     * Any Throwable, including a null packageName hitting !!, resumes false. The icon bytes are
     * stored only when a bitmap exists; iconPath is copied either way.
     */
    suspend fun saveAppToCloudDb(item: AppInfo): Boolean {
        return suspendCoroutine<Boolean> { con ->
            try {
                val app = CloudApp360()
                app.packageName = item.packageName!!
                app.title = item.appName
                app.iconPath = item.iconNetPath
                val appIcon = item.appIcon
                if (appIcon != null) {
                    app.iconArray = PackageUtil360.bitmapToBytes(appIcon)
                }
                // The suspendCoroutine block runs on the caller's thread, so this insert does too.
                DBEngineSupportHelper.insertCloudApp(app)
                con.resume(true)
            } catch (ex: Throwable) {
                con.resume(false)
            }
        }
    }

    /**
     * Suspends until the three-argument top-level checkAndInstallAppOneByOne, started in an IO
     * coroutine, resumes con.
     */
    suspend fun checkAndInstallAppOneByOne(activity: FragmentActivity, app: AppInfo): Boolean {
        return suspendCoroutine<Boolean> { con ->
            launchIO {
                checkAndInstallAppOneByOne(activity, app, con)
            }
        }
    }

    /**
     * Each call suspends until the previous app is handled, so the apps are checked and installed
     * strictly in list order.
     */
    fun checkAndInstallApps(activity: FragmentActivity, apps: ArrayList<AppInfo>) {
        val size = apps.size

        launchIO {
            for (index in 0 until size) {
                checkAndInstallAppOneByOne(activity, apps[index])
            }
        }
    }
}
