/*
 * Wraps the installed-apps Room database and its DaoQhInstalledApps. It turns app details into
 * QhApp rows and offers queries, live observation, deletes and updates. initDatabase must be
 * called first, because every other method goes through the lateinit dbInstallApps360 via getDao.
 */
package com.ralvarel.module.enginecore.repository.db

import android.app.Application
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.ralvarel.module.enginecore.util.PackageUtil360
import com.veltavio.proxy.common.entity.AppInfo
import com.veltavio.proxy.common.entity.QhApp
import com.veltavio.proxy.common.helper.CoreEngineServiceHelper

object DBManagerHelper {

    lateinit var dbInstallApps360: InstalledAppsRoom

    const val DB_NAME = "db_vapps_360"

    fun initDatabase(application: Application) {
        // Main-thread queries are allowed, so these calls block whichever thread calls them,
        // including the UI thread.
        dbInstallApps360 = Room.databaseBuilder(
            application,
            InstalledAppsRoom::class.java, DB_NAME
        ).allowMainThreadQueries().build()
    }

    fun getDao(): DaoQhInstalledApps {
        return dbInstallApps360.getInstalledAppsDao()
    }

    fun getAllApps(): List<QhApp>? {
        return getDao().getAll()
    }

    fun getUserIds(): List<Int>? {
        return getDao().getUsers()
    }

    /**
     * Builds one QhApp, inserts it and returns it. sdkVersion gets the DAO's next app id, appBit
     * is "64" or "32" depending on detectApkLibAbi, extra stores installType, cacheSize stores the
     * current time in milliseconds, and flag stores the engine service's version for the package.
     */
    fun saveApp(
        packageName: String,
        userId: Int,
        appName: String,
        icon: Bitmap?,
        installType: String?,
        apkPath: String?,
        applicationInfo: ApplicationInfo?
    ): QhApp {
        val dao = getDao()
        val sdk = dao.getNextAppId()
        val appIcon = PackageUtil360.bitmapToBytes(icon)
        val appBit = if (PackageUtil360.detectApkLibAbi(applicationInfo)) {
            "64"
        } else {
            "32"
        }
        val cacheSize = System.currentTimeMillis()
        val bean = QhApp(appName, userId, packageName, appIcon).apply {
            this.apkPath = apkPath
            this.sdkVersion = sdk
            this.appBit = appBit
            this.extra = installType
            this.cacheSize = cacheSize
            this.flag = (CoreEngineServiceHelper.getEngineService().getPackageVersion(packageName))
        }
        dao.insertApp(bean)
        return bean
    }

    fun getInstalledAppsLive(userId: Int?): LiveData<List<QhApp>> {
        // A null userId observes every row; otherwise only the rows for that user are observed.
        return if (userId == null) {
            getDao().observeAll()
        } else {
            getDao().observeByUserId(userId)
        }
    }

    fun getAppsByPackage(packageName: String?): List<QhApp>? {
        return getDao().getByPackageName(packageName)
    }

    fun removeApp(userId: Int, packageName: String?) {
        getDao().deleteByUserAndPackage(userId, packageName)
    }

    fun deleteByAppBit(appBit: String?) {
        getDao().deleteByAppBit(appBit)
    }

    /**
     * Returns the DAO's maximum user id, not a count of rows.
     */
    fun getAppCount(): Int {
        return getDao().getMaxUserId()
    }

    /**
     * Returns the DAO's next user id for the package rather than a plain row count.
     */
    fun countByPackage(packageName: String?): Int {
        return getDao().getNextUserId(packageName)
    }

    fun saveAppInfo(appInfo: AppInfo): QhApp {
        return saveApp(
            appInfo.packageName,
            appInfo.userId,
            appInfo.appName,
            appInfo.appIcon,
            appInfo.installType,
            appInfo.apkPath,
            appInfo.applicationInfo
        )
    }

    fun updateInstallType(packageName: String?, installType: String?) {
        // Sets the extra field to the new install type on every row with this package and updates
        // the rows one at a time. With no matching rows, nothing changes.
        getDao().getByPackageName(packageName).forEach { getDao().updateApp(it.apply { extra = installType }) }
    }

}
