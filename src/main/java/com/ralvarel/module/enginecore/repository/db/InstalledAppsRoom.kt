/*
 * Room database holding only QhApp rows at schema version 1, built by
 * DBManagerHelper.initDatabase.
 */
package com.ralvarel.module.enginecore.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.veltavio.proxy.common.entity.QhApp

@Database(
    entities = [QhApp::class],
    version = 1,
    exportSchema = true,
)
abstract class InstalledAppsRoom : RoomDatabase() {
    abstract fun getInstalledAppsDao(): DaoQhInstalledApps
}
