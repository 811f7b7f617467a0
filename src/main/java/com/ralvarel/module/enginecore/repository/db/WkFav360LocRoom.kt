/*
 * Room database for EntityLocInfo rows at schema version 1, without schema export, built by
 * DBEngineSupportHelper.
 */
package com.ralvarel.module.enginecore.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.veltavio.proxy.common.entity.EntityLocInfo

@Database(
    entities = [EntityLocInfo::class],
    version = 1,
    exportSchema = false,
)
abstract class WkFav360LocRoom : RoomDatabase() {
    abstract fun getLocDao(): Dao360LocInfo
}
