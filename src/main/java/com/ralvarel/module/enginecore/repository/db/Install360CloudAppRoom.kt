/*
 * Room database holding only the CloudApp360 table at schema version 1, built by
 * DBEngineSupportHelper.initDatabases.
 */
package com.ralvarel.module.enginecore.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.veltavio.proxy.common.entity.CloudApp360

@Database(
    entities = [CloudApp360::class],
    version = 1,
    exportSchema = true,
)
abstract class Install360CloudAppRoom : RoomDatabase() {
    abstract fun getCloudAppDao(): Dao360InstallCloudApp
}
