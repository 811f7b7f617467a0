/*
 * Room DAO for the jf_local_works table. Every call runs synchronously on the calling thread.
 */
package cn.veldara.and.libapp.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DaoLocalWork {
    /**
     * REPLACE overwrites any row with the same workId. A workId of 0 lets Room generate a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWork(work: LocalWork)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateWork(work: LocalWork)

    @Delete
    fun deleteWork(work: LocalWork)

    @Query("SELECT * FROM jf_local_works")
    fun getAll(): List<LocalWork>?

    @Query("DELETE FROM jf_local_works WHERE title = :title")
    fun deleteByTitle(title: String)
}
