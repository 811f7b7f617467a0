/*
 * Holds the two Room databases for saved locations and installed cloud apps, and gives short
 * access to the cloud-app DAO. initDatabases must run before any other member is used, because
 * both fields are lateinit and throw until they are assigned.
 */
package com.ralvarel.module.enginecore.repository.db

import android.app.Application
import androidx.room.Room
import com.veltavio.proxy.common.entity.CloudApp360

object DBEngineSupportHelper {

    lateinit var dbLoc: WkFav360LocRoom
    lateinit var db360CloudApp: Install360CloudAppRoom

    const val LOC_DB_NAME = "app_fav_loc_db"
    const val CLOUD_APP_DB_NAME = "app_cloud_app_db"

    /**
     * Neither builder allows main-thread queries, so Room throws if these databases are queried on
     * the main thread.
     */
    fun initDatabases(context: Application) {
        dbLoc = Room.databaseBuilder(
            context,
            WkFav360LocRoom::class.java, LOC_DB_NAME
        ).build()

        db360CloudApp = Room.databaseBuilder(
            context,
            Install360CloudAppRoom::class.java, CLOUD_APP_DB_NAME
        ).build()
    }

    fun getCloudApps(): List<CloudApp360>? {
        val daoCloudApp = db360CloudApp.getCloudAppDao()
        return daoCloudApp.getAllCloudApps()
    }

    fun insertCloudApp(cloudApp: CloudApp360) {
        val daoCloudApp = db360CloudApp.getCloudAppDao()
        daoCloudApp.insertCloudApp(cloudApp)
    }

}
