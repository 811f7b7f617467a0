/*
 * Declares the Room queries on the qh_apps_360 table of QhApp records. Most reads filter to rows
 * whose extraMsg is "bbox" or "mucore", while the id-based deletes and getNextAppId look at every
 * row. Two of the reads return LiveData, which is refreshed when the table changes.
 */
package com.ralvarel.module.enginecore.repository.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.veltavio.proxy.common.entity.QhApp;

import java.util.List;

/**
 * The apps installed into the engine (table qh_apps_360). Only rows whose flag (column extraMsg) is
 * "bbox" or "mucore" are read.
 */
@Dao
public interface DaoQhInstalledApps {
    /**
     * Uses Room's default ABORT conflict strategy, so inserting a row that breaks a constraint
     * throws instead of replacing.
     */
    @Insert
    void insertApp(QhApp bean);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateApp(QhApp installedApp);

    @Query("delete from qh_apps_360 where userId = :userId and packageName = :packageName AND (extraMsg =\"bbox\" OR extraMsg =\"mucore\")")
    void deleteByUserAndPackage(int userId, String packageName);

    /**
     * Unlike deleteByUserAndPackage, this ignores extraMsg and removes matching rows of any flag.
     */
    @Query("delete from qh_apps_360 where packageName = :packageName and installType= :type")
    void deleteByPackageAndType(String packageName, String type);

    @Query("delete from qh_apps_360 where appBit = :appBit")
    void deleteByAppBit(String appBit);

    @Query("SELECT * FROM qh_apps_360 WHERE extraMsg =\"bbox\" OR extraMsg =\"mucore\" ")
    List<QhApp> getAll();

    @Query("SELECT * FROM qh_apps_360 WHERE extraMsg =\"bbox\" OR extraMsg =\"mucore\"")
    LiveData<List<QhApp>> observeAll();

    @Query("SELECT * FROM qh_apps_360 where userId = :userId AND (extraMsg =\"bbox\" OR extraMsg =\"mucore\")")
    LiveData<List<QhApp>> observeByUserId(int userId);

    @Query("SELECT * FROM qh_apps_360 where packageName = :packageName AND (extraMsg =\"bbox\" OR extraMsg =\"mucore\")")
    List<QhApp> getByPackageName(String packageName);

    /**
     * Looks across all rows, whatever their extraMsg, so the next id is one past the largest appId
     * stored in the table.
     */
    @Query("SELECT MAX(appId) + 1 FROM qh_apps_360")
    int getNextAppId();

    /**
     * Counts only rows of this package with either flag; for example, userIds 0 and 2 give 3.
     */
    @Query("SELECT MAX(userId) + 1 FROM qh_apps_360 where packageName = :packageName AND (extraMsg =\"bbox\" OR extraMsg =\"mucore\")")
    int getNextUserId(String packageName);

    @Query("SELECT MAX(userId) FROM qh_apps_360 WHERE extraMsg =\"bbox\" OR extraMsg =\"mucore\"")
    int getMaxUserId();

    /**
     * GROUP BY yields each distinct userId once, taken over the flagged rows only.
     */
    @Query("SELECT userId FROM qh_apps_360 WHERE extraMsg =\"bbox\" OR extraMsg =\"mucore\" GROUP BY userId")
    List<Integer> getUsers();

    /**
     * Runs whatever SQL the caller builds, so none of the extraMsg filtering above applies to it.
     */
    @RawQuery
    List<Object> rawQuery(SupportSQLiteQuery sql);
}
