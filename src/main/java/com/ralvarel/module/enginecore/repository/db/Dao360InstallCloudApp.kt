/*
 * Room DAO for the install_cloud_app_360 table, used through DBEngineSupportHelper and
 * RepoImportApps.
 */
package com.ralvarel.module.enginecore.repository.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.veltavio.proxy.common.entity.CloudApp360

@Dao
interface Dao360InstallCloudApp {
    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCloudApp(data: CloudApp360?)

    @Delete
    fun deleteCloudApp(data: CloudApp360)


    @Query("SELECT * FROM install_cloud_app_360")
    fun getAllCloudApps(): List<CloudApp360>?

    @Query("DELETE FROM install_cloud_app_360")
    fun deleteAll()

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCloudApp(app: CloudApp360?)

    /**
     * Returns null when no row has this package name, which RepoImportApps reads as not installed.
     */
    @Query("SELECT * FROM install_cloud_app_360 WHERE packageName=:pkg")
    fun findByPackage(pkg: String): CloudApp360?
}
