/*
 * Routes app-management requests for one package and user (install, uninstall, launch, stop, clear
 * data or cache, installed check) to one of two virtual engines, HackApi or BlackBoxCore. Each
 * operation first calls getPackageVersion, which records the package as the current app in
 * AppVRuning and picks bbox when TXPkgHelper recognises the package, mucore otherwise. The mucore
 * path calls HackApi directly and treats a code of 1 as success. The bbox path calls BlackBoxCore
 * and, for installs, uninstalls, installed checks and launches, retries through HackApi when
 * BlackBoxCore reports failure. Each operation that takes a callback passes its Boolean outcome to
 * it and also returns that same value.
 */
package com.ralvarel.module.enginecore.impl

import android.content.Context

import android.content.Intent
import cn.veltavio.fmmkv.FDataStore
import cn.veltavio.proxy.common.service.IEngineCommonService
import cn.veldara.and.base.base.FApp

import com.alibaba.android.arouter.facade.annotation.Route
import com.hack.base.AppVRuning
import com.hack.base.TXPkgHelper
import com.hack.opensdk.HackApi
import com.vcore.BlackBoxCore

import java.io.File

/**
 * Registered with ARouter under /core/service, so callers look it up by that path through
 * IEngineCommonService rather than constructing it.
 */
@Route(path = "/core/service")
class CoreEngine : IEngineCommonService {

    /**
     * Does nothing; no setup is needed before the other methods are called.
     */
    override fun init(context: Context?) {

    }

    /**
     * Persists the engine name in the engine_360_data_key store under app_engine_type;
     * getEngineVersion reads the same pair back.
     */
    override fun setEngine(engine: String) {
        FDataStore.i()
            .putStringIn("engine_360_data_key", "app_engine_type", engine)
    }

    /**
     * Returns the name stored by setEngine, or mucore when nothing has been stored yet.
     */
    override fun getEngineVersion(): String {
        return FDataStore.i().getStringIn(
            "engine_360_data_key",
            "app_engine_type",
            "mucore",
        )
    }

    /**
     * 清空应用所有数据
     */
    override fun clearPackageAllData(packageName: String, userId: Int, callback: ((Boolean) -> Unit)?): Boolean {
        // This dispatch on the engine name repeats in every operation below, and each one sets
        // AppVRuning's current package as a side effect of getPackageVersion.
        when (getPackageVersion(packageName)) {
            "mucore" -> {
                // HackApi reports a numeric code, and only 1 counts as success; for example, a
                // code of 0 yields false.
                val r = HackApi.deletePackageData(packageName, userId) == 1
                callback?.invoke(r)
                return r
            }
            "bbox" -> {
                // The clearPackage result is not checked, so this branch always reports true
                // unless the call throws.
                BlackBoxCore.get().clearPackage(packageName, userId)
                callback?.invoke(true)
                return true
            }
            else -> {
                callback?.invoke(false)
                return false
            }
        }
    }

    /**
     * 关闭应用
     */
    override fun stopPackage(packageName: String, userId: Int, callback: ((Boolean) -> Unit)?): Boolean {
        when (getPackageVersion(packageName)) {
            "mucore" -> {
                // The kill call's result is not inspected, so mucore stops are reported as
                // successful once the call returns.
                HackApi.killApplication(userId, packageName, "")
                callback?.invoke(true)
                return true
            }
            "bbox" -> {
                // BlackBoxCore returns a Boolean directly, and it is passed through unchanged.
                val r = BlackBoxCore.get().stopPackage(packageName, userId)
                callback?.invoke(r)
                return r
            }
            else -> {
                callback?.invoke(false)
                return false
            }
        }
    }

    /**
     * 卸载应用
     */
    override fun uninstallPackageAsUser(
        packageName: String,
        userId: Int,
        callback: ((Boolean) -> Unit)?,
    ): Boolean {
        when (getPackageVersion(packageName)) {
            "mucore" -> {
                val code = HackApi.uninstallPackage(packageName, userId)
                val r = code == 1
                callback?.invoke(r)
                return r
            }
            "bbox" -> {
                // A successful bbox uninstall reports true and returns below; only a failure goes
                // on to the HackApi retry.
                val uninstallResult = BlackBoxCore.get().uninstallPackageAsUser(packageName, userId)
                if (uninstallResult)
                    callback?.invoke(uninstallResult)
                else {
                    // getPackageVersion chose bbox only when this same check was true, so it is
                    // repeated here as the condition for the HackApi retry.
                    if (TXPkgHelper.isTxPkg(packageName)) {
                        try {
                            val code = HackApi.uninstallPackage(packageName, userId)
                            val r = code == 1
                            callback?.invoke(r)
                            return r
                        } catch (e: Throwable) {
                            callback?.invoke(uninstallResult)
                            return uninstallResult
                        }
                    } else {
                        callback?.invoke(uninstallResult)
                        return uninstallResult
                    }
                }
                // Reached only after a successful bbox uninstall, whose callback has already fired
                // above.
                return uninstallResult
            }
            else -> {
                callback?.invoke(false)
                return false
            }
        }
    }

    /**
     * 安装应用
     */
    override fun installPackageAsUserByFile(
        file: File,
        packageName: String,
        userId: Int,
        callback: ((Boolean) -> Unit)?,
    ): Boolean {
        // Installs the APK at the file's absolute path into the given user; the final false
        // argument is passed the same way in every HackApi install call here.
        when (getPackageVersion(packageName)) {
            "mucore" -> {
                val code = HackApi.installApkFiles(file.absolutePath, userId, false)
                val r = code == 1
                callback?.invoke(r)
                return r
            }
            "bbox" -> {
                // The install methods all follow the same pattern. They try bbox first, fall back
                // to HackApi for recognised packages, and report false if the fallback throws.
                val installResult = BlackBoxCore.get().installPackageAsUser(file, userId)
                // On success the callback fires here and the method returns the same value at the
                // end of the branch.
                if (installResult.success) {
                    callback?.invoke(installResult.success)
                } else {
                    if (TXPkgHelper.isTxPkg(packageName)) {
                        try {
                            val code = HackApi.installApkFiles(file.absolutePath, userId, false)
                            val r = code == 1
                            callback?.invoke(r)
                            return r
                        } catch (e: Throwable) {
                            callback?.invoke(installResult.success)
                            return installResult.success
                        }
                    } else {
                        callback?.invoke(installResult.success)
                        return installResult.success
                    }
                }
                return installResult.success
            }
            else -> {
                callback?.invoke(false)
                return false
            }
        }
    }

    /**
     * Installs a package that already exists on the host into the virtual user, by name instead of
     * from an APK file.
     */
    override fun installPackageAsUserByPackage(
        packageName: String, userId: Int, callback: ((Boolean) -> Unit)?,
    ): Boolean {
        when (getPackageVersion(packageName)) {
            "mucore" -> {
                val code = HackApi.installPackageFromHost(packageName, userId, false)
                val r = code == 1
                callback?.invoke(r)
                return r
            }
            "bbox" -> {
                val installResult = BlackBoxCore.get().installPackageAsUser(packageName, userId)
                if (installResult.success) {
                    callback?.invoke(installResult.success)
                } else {
                    if (TXPkgHelper.isTxPkg(packageName)) {
                        try {
                            val code = HackApi.installPackageFromHost(packageName, userId, false)
                            val r = code == 1
                            callback?.invoke(r)
                            return r
                        } catch (e: Throwable) {
                            callback?.invoke(installResult.success)
                            return installResult.success
                        }
                    } else {
                        callback?.invoke(installResult.success)
                        return installResult.success
                    }
                }
                return installResult.success
            }
            else -> {
                callback?.invoke(false)
                return false
            }
        }
    }

    /**
     * Same flow as the File overload, except the path string is used directly and is wrapped in a
     * File only for BlackBoxCore.
     */
    override fun installPackageAsUserByFile(
        apkPath: String, packageName: String, userId: Int, callback: ((Boolean) -> Unit)?,
    ): Boolean {
        when (getPackageVersion(packageName)) {
            "mucore" -> {
                val code = HackApi.installApkFiles(apkPath, userId, false)
                val r = code == 1
                callback?.invoke(r)
                return r
            }
            "bbox" -> {
                // BlackBoxCore's install takes a File, so the path is wrapped here, while HackApi
                // gets the raw path string.
                val installResult = BlackBoxCore.get().installPackageAsUser(File(apkPath), userId)
                if (installResult.success) {
                    callback?.invoke(installResult.success)
                } else {
                    if (TXPkgHelper.isTxPkg(packageName)) {
                        try {
                            val code = HackApi.installApkFiles(apkPath, userId, false)
                            val r = code == 1
                            callback?.invoke(r)
                            return r
                        } catch (e: Throwable) {
                            callback?.invoke(installResult.success)
                            return installResult.success
                        }
                    } else {
                        callback?.invoke(installResult.success)
                        return installResult.success
                    }
                }
                return installResult.success
            }
            else -> {
                callback?.invoke(false)
                return false
            }
        }
    }

    /**
     * Records the package as the current app, then chooses the engine: bbox for packages
     * TXPkgHelper recognises, mucore for all others. For example, a recognised package goes to
     * bbox even if setEngine stored mucore.
     */
    override fun getPackageVersion(packageName: String): String {
        AppVRuning.setCurrentAppPkg(packageName)
        val isTxPkg = TXPkgHelper.isTxPkg(packageName)
        if (isTxPkg) {
            return "bbox"
        }
        return "mucore"
    }


    /**
     * Hard-wired to report that the engine is not ready.
     */
    override fun isEngineReady(): Boolean {
        return false
    }

    /**
     * 清空应用缓存数据
     *
     */
    override fun clearPackageCacheData(packageName: String, userId: Int, callback: ((Boolean) -> Unit)?): Boolean {

        // Only the mucore path actually deletes cache; success is a HackApi code of 1.
        when (getPackageVersion(packageName)) {
            "mucore" -> {
                val result = HackApi.deletePackageCache(packageName, userId) == 1
                callback?.invoke(result)
                return result
            }
            "bbox" -> {
                // No BlackBoxCore call is made here, yet the result is reported as true.
                callback?.invoke(true)
                return true
            }
            else -> {
                callback?.invoke(false)
                return false
            }
        }
    }

    /**
     * 判断是否安装
     *
     */
    override fun isInstalled(packageName: String, userId: Int, callback: ((Boolean) -> Unit)?): Boolean {
        // For mucore, a package counts as installed when HackApi returns non-null package info for
        // that user.
        when (getPackageVersion(packageName)) {
            "mucore" -> {
                val result = HackApi.getPackageInfo(userId, packageName) != null
                callback?.invoke(result)
                return result
            }
            "bbox" -> {
                // A false result from BlackBoxCore triggers a second lookup through HackApi before
                // the package is reported as missing.
                val result = BlackBoxCore.get().isInstalled(packageName, userId)
                if (result.not()) {
                    if (TXPkgHelper.isTxPkg(packageName)) {
                        try {
                            // If this lookup throws, the earlier BlackBoxCore result, which is
                            // false, is reported instead.
                            val packageInfo = HackApi.getPackageInfo(userId, packageName)
                            val result = packageInfo != null
                            callback?.invoke(result)
                            return result
                        } catch (e: Throwable) {
                            callback?.invoke(result)
                            return result
                        }
                    } else {
                        callback?.invoke(result)
                        return result
                    }
                } else {
                    callback?.invoke(result)
                    return result
                }
            }
            else -> {
                callback?.invoke(false)
                return false
            }
        }
    }

    /**
     * 启动应用
     *
     */
    override fun launchAPP(packageName: String, userId: Int, callback: ((Boolean) -> Unit)?): Boolean {
        // mucore launches go through startPackage, which tries several launch intents in turn.
        when (getPackageVersion(packageName)) {
            "mucore" -> {
                val result = startPackage(packageName, userId)
                callback?.invoke(result)
                return result
            }
            "bbox" -> {
                // When BlackBoxCore cannot launch the app, startPackage is tried; if that throws,
                // false is reported.
                val result = BlackBoxCore.get().launchApk(packageName, userId)
                if (result.not()) {
                    if (TXPkgHelper.isTxPkg(packageName)) {
                        try {
                            val r = startPackage(packageName, userId)
                            callback?.invoke(r)
                            return r
                        } catch (e: Throwable) {
                            callback?.invoke(result)
                            return result
                        }
                    } else {
                        callback?.invoke(result)
                        return result
                    }
                } else {
                    callback?.invoke(result)
                    return result
                }
            }
            else -> {
                callback?.invoke(false)
                return false
            }
        }
    }

    /**
     * Launches the package inside the virtual user by trying, in order, the host's launch intent,
     * HackApi's launch intent, and finally HackApi.startPackage with no intent.
     */
    fun startPackage(
        packageName: String,
        userId: Int,
    ): Boolean {
        // The host package manager is asked first, so an app also installed on the host launches
        // with the host's launch intent.
        var launchIntentForPackage = FApp.i().packageManager.getLaunchIntentForPackage(packageName)
        // The reset-task flag is added only to the host intent; the HackApi intent below is used
        // as returned.
        launchIntentForPackage?.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // Fall back to the launch intent known to the virtual engine
        if (launchIntentForPackage == null) {
            launchIntentForPackage = HackApi.getLaunchIntentForPackage(
                packageName, userId
            )

            if (launchIntentForPackage == null) {
                // With no intent from either source, HackApi.startPackage decides the outcome and
                // its Boolean is returned as is.
                return HackApi.startPackage(packageName, userId)
            } else {
                // A result of 0 counts as success, unlike the install calls where 1 means success.
                val resultCode = HackApi.startActivity(launchIntentForPackage, userId)
                return resultCode == 0
            }
        } else {
            val resultCode = HackApi.startActivity(launchIntentForPackage, userId)
            return resultCode == 0
        }


    }
}
