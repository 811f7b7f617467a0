/*
 * Room DAO for the app_my_locs table of saved locations, reached through WkFav360LocRoom.
 */
package com.ralvarel.module.enginecore.repository.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.veltavio.proxy.common.entity.EntityLocInfo

@Dao
interface Dao360LocInfo {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLoc(one: EntityLocInfo?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateLoc(loc: EntityLocInfo?)

    @Delete
    fun deleteLoc(loc: EntityLocInfo)

    @Query("SELECT * FROM app_my_locs")
    fun getAllLocs(): List<EntityLocInfo?>?

    @Query("DELETE FROM app_my_locs")
    fun deleteAll()

    /**
     * With LIKE, % and _ in the argument act as wildcards, and SQLite compares ASCII letters
     * without regard to case. When several rows match, only one is returned. deleteByAddressId
     * below matches with = instead of LIKE.
     */
    @Query("SELECT * FROM app_my_locs WHERE addressId LIKE :lat_lng")
    fun findByAddressId(lat_lng: String): EntityLocInfo?

    @Query("SELECT * FROM app_my_locs WHERE address LIKE :q_address")
    fun findByAddress(q_address: String): EntityLocInfo?

    @Query("DELETE FROM app_my_locs WHERE addressId = :lat_lng")
    fun deleteByAddressId(lat_lng: String)
}
