/*
 * Stores, changes and reads app records (QhApp) in the SQLite table qh_apps_360 through Room.
 * Writes go through an insertion adapter, an update adapter and three shared delete statements,
 * and each write runs in its own transaction on the single RoomDatabase. Four readers turn rows
 * back into QhApp objects column by column: four values go through the constructor and the rest
 * through setters, and several properties live in columns with other names. Several reads and one
 * delete keep only rows whose extraMsg is bbox or mucore. getNextAppId, the insert, the update and
 * the deletes by package and type or by appBit do not filter. The two observe methods hand back
 * LiveData that re-runs its query whenever the table changes.
 */
package com.ralvarel.module.enginecore.repository.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavio.proxy.common.entity.QhApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method runs its SQL on the calling thread and returns when it finishes. The exceptions are
 * observeAll and observeByUserId, whose queries run later on Room's query executor, whenever the
 * returned LiveData is active and the table is invalidated.
 */
@SuppressWarnings("unchecked")
public final class DaoQhInstalledApps_Impl implements DaoQhInstalledApps {
  /**
   * The database that owns every adapter and shared statement below; each write opens and closes
   * its transaction on it.
   */
  public final RoomDatabase __db;
  
  /**
   * Builds and caches the INSERT for one QhApp. The column list in its createQuery and the
   * parameter indexes in its bind must stay in the same order, one index per column.
   */
  public final EntityInsertionAdapter<QhApp> __insertionAdapterOfQhApp;
  
  /**
   * Only its UPDATE form is used here, by updateApp. It rewrites the row whose appId equals the
   * object's appId.
   */
  public final EntityDeletionOrUpdateAdapter<QhApp> __deletionOrUpdateAdapterOfQhApp;
  
  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands the same statement back on acquire
   * while no other caller holds it, so every acquire below is paired with a release in a finally
   * block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndPackage;
  
  /**
   * Deletes every row with the given package and installType, whatever its extraMsg.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByPackageAndType;
  
  /**
   * Deletes every row whose appBit matches, across all users and packages, with no extraMsg
   * filter.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByAppBit;
  
  /**
   * Only builds the adapters and shared statements. Room calls createQuery when a statement is
   * first compiled, so no SQL runs in the constructor.
   */
  public DaoQhInstalledApps_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQhApp = new EntityInsertionAdapter<QhApp>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a clash with an existing key or unique value throws and undoes
        // this statement, and insertApp then rolls back its transaction. The fifth parameter is
        // wrapped in nullif, so an appId of 0 is stored as NULL, and any other appId is stored as
        // given. If appId is the integer primary key, SQLite picks the next rowid for that NULL.
        return "INSERT OR ABORT INTO `qh_apps_360` (`name`,`userId`,`packageName`,`icon`,`appId`,`fakeName`,`address`,`sort`,`fakeIcon`,`msgCount`,`apkLength`,`versionCode`,`nextOrderId`,`versionName`,`apkPath`,`installTime`,`appBit`,`installType`,`appOrder`,`enableCloud`,`extraMsg`,`runDevice`,`position`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QhApp value) {
        // Every nullable reference property follows this pattern: null binds SQL NULL, and any
        // other value binds as text, or as a blob for the icon. Primitive getters bind directly
        // with bindLong.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // userId is a primitive int, so the inserted row never gets a NULL userId from this
        // binder.
        stmt.bindLong(2, value.getUserId());
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
        // The icon is held as raw bytes and stored unchanged as a blob in the icon column.
        if (value.getIconBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getIconBytes());
        }
        // The appId bound here passes through the nullif in the SQL, so 0 becomes NULL and 5 stays
        // 5.
        stmt.bindLong(5, value.getAppId());
        if (value.getFakeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFakeName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        stmt.bindLong(8, value.getSort());
        if (value.getFakeIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFakeIcon());
        }
        stmt.bindLong(10, value.getMsgCount());
        stmt.bindLong(11, value.getApkLength());
        stmt.bindLong(12, value.getVersionCode());
        // Parameter 13 fills the nextOrderId column, so the value of getSdkVersion is stored
        // there. The readers below map nextOrderId back into setSdkVersion, which keeps the round
        // trip consistent.
        stmt.bindLong(13, value.getSdkVersion());
        if (value.getVersionName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVersionName());
        }
        if (value.getApkPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getApkPath());
        }
        // getCacheSize is written into installTime as a long, and the readers put installTime back
        // through setCacheSize with getLong.
        stmt.bindLong(16, value.getCacheSize());
        if (value.getAppBit() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppBit());
        }
        // The names differ again from here on: getExtra goes to installType, getUniqueKey to
        // appOrder, getFlag to extraMsg, and getInstallResult (parameter 23) to position. extraMsg
        // is the column the filtered queries test, so an object appears in getAll only if its flag
        // is bbox or mucore.
        if (value.getExtra() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtra());
        }
        if (value.getUniqueKey() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUniqueKey());
        }
        // SQLite has no boolean type, so enableCloud is written as 1 for true and 0 for false. The
        // readers turn any nonzero value back into true.
        final int _tmp = value.isEnableCloud() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        if (value.getFlag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFlag());
        }
        if (value.getRunDevice() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRunDevice());
        }
        // This is the last parameter. The 23 binds must match the 23 placeholders in the INSERT,
        // or SQLite reports a bind index out of range.
        stmt.bindLong(23, value.getInstallResult());
      }
    };
    this.__deletionOrUpdateAdapterOfQhApp = new EntityDeletionOrUpdateAdapter<QhApp>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, new values that clash with a unique value held by another row
        // make SQLite delete that other row and finish the update instead of failing. The row to
        // change is chosen by appId in the WHERE clause.
        return "UPDATE OR REPLACE `qh_apps_360` SET `name` = ?,`userId` = ?,`packageName` = ?,`icon` = ?,`appId` = ?,`fakeName` = ?,`address` = ?,`sort` = ?,`fakeIcon` = ?,`msgCount` = ?,`apkLength` = ?,`versionCode` = ?,`nextOrderId` = ?,`versionName` = ?,`apkPath` = ?,`installTime` = ?,`appBit` = ?,`installType` = ?,`appOrder` = ?,`enableCloud` = ?,`extraMsg` = ?,`runDevice` = ?,`position` = ? WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QhApp value) {
        // Parameters 1 to 23 are bound exactly as in the insertion adapter, so the two bind bodies
        // must change together whenever a column is added or moved.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.getUserId());
        if (value.getPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPackageName());
        }
        if (value.getIconBytes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getIconBytes());
        }
        // The UPDATE has no nullif around appId, so an appId of 0 is written as 0 here.
        stmt.bindLong(5, value.getAppId());
        if (value.getFakeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFakeName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        stmt.bindLong(8, value.getSort());
        if (value.getFakeIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFakeIcon());
        }
        stmt.bindLong(10, value.getMsgCount());
        stmt.bindLong(11, value.getApkLength());
        stmt.bindLong(12, value.getVersionCode());
        stmt.bindLong(13, value.getSdkVersion());
        if (value.getVersionName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVersionName());
        }
        if (value.getApkPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getApkPath());
        }
        stmt.bindLong(16, value.getCacheSize());
        if (value.getAppBit() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppBit());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtra());
        }
        if (value.getUniqueKey() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUniqueKey());
        }
        final int _tmp = value.isEnableCloud() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        if (value.getFlag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFlag());
        }
        if (value.getRunDevice() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRunDevice());
        }
        stmt.bindLong(23, value.getInstallResult());
        // The 24th parameter feeds WHERE appId = ?. It comes from the same object as parameter 5,
        // so the key is rewritten with its own value. An object whose appId matches no row changes
        // nothing and raises no error.
        stmt.bindLong(24, value.getAppId());
      }
    };
    this.__preparedStmtOfDeleteByUserAndPackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the rows for this user and package whose extraMsg is bbox or mucore. Rows
        // with the same user and package but another extraMsg stay.
        final String _query = "delete from qh_apps_360 where userId = ? and packageName = ? AND (extraMsg =\"bbox\" OR extraMsg =\"mucore\")";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPackageAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // installType holds the value written from getExtra, so type is compared against that
        // property, as text.
        final String _query = "delete from qh_apps_360 where packageName = ? and installType= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAppBit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // appBit is compared as text. A row whose appBit is NULL never matches, even when null is
        // passed in.
        final String _query = "delete from qh_apps_360 where appBit = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one app in its own transaction. If the adapter throws, setTransactionSuccessful is
   * skipped, endTransaction in the finally rolls the insert back, and the exception reaches the
   * caller. Inside an outer transaction this one nests and commits only with the outer one.
   */
  @Override
  public void insertApp(QhApp bean) {
    // Room's guard that throws when a blocking DAO call is made from inside a suspending
    // transaction. It runs before any statement is touched.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the object through bind above, executes
      // it and releases the statement.
      __insertionAdapterOfQhApp.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that has installedApp's appId, in one transaction. handle returns the
   * number of affected rows, but this method drops it, so to the caller an update that matched no
   * row looks the same as one that did.
   */
  @Override
  public void updateApp(QhApp installedApp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionOrUpdateAdapterOfQhApp.handle(installedApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Both arguments are bound before the transaction opens. The release sits in the same finally as
   * endTransaction, so the shared statement is handed back even when the delete throws.
   */
  @Override
  public void deleteByUserAndPackage(int userId, String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndPackage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    // packageName = NULL is never true in SQL, so a null package deletes no rows at all, not the
    // rows that have a NULL package.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. Deleting a user and package with no rows is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserAndPackage.release(_stmt);
    }
  }

  /**
   * Works like deleteByUserAndPackage with two text arguments but no extraMsg filter, so it also
   * removes rows whose extraMsg is neither bbox nor mucore.
   */
  @Override
  public void deleteByPackageAndType(String packageName, String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageAndType.acquire();
    int _argIndex = 1;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    // A null type matches nothing, just as a null packageName does, so either null makes the call
    // remove no rows.
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPackageAndType.release(_stmt);
    }
  }

  /**
   * Removes every row sharing one appBit value in a single statement, within its own transaction.
   */
  @Override
  public void deleteByAppBit(String appBit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAppBit.acquire();
    int _argIndex = 1;
    if (appBit == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appBit);
    }
    __db.beginTransaction();
    try {
      // All matching rows go in one statement, so the transaction removes either all of them or
      // none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAppBit.release(_stmt);
    }
  }

  /**
   * Loads every row whose extraMsg is bbox or mucore as a new QhApp. The order is whatever SQLite
   * returns, since the query has no ORDER BY. A table with no such rows gives an empty list, not
   * null.
   */
  @Override
  public List<QhApp> getAll() {
    final String _sql = "SELECT * FROM qh_apps_360 WHERE extraMsg =\"bbox\" OR extraMsg =\"mucore\" ";
    // Takes a pooled RoomSQLiteQuery sized for zero arguments. The release in the finally returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments turn off cursor copying and cancellation, so the cursor reads
    // straight from the database and must be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is absent, so renaming a table column without changing it here fails on the
      // first read instead of leaving fields empty.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfFakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfFakeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeIcon");
      final int _cursorIndexOfMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "msgCount");
      final int _cursorIndexOfApkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "apkLength");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      // This mapping mirrors the writers: nextOrderId feeds sdkVersion, installTime feeds
      // cacheSize, installType feeds extra, appOrder feeds uniqueKey, extraMsg feeds flag and
      // position feeds installResult.
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nextOrderId");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfApkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkPath");
      final int _cursorIndexOfCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfAppBit = CursorUtil.getColumnIndexOrThrow(_cursor, "appBit");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "installType");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appOrder");
      final int _cursorIndexOfEnableCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCloud");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMsg");
      final int _cursorIndexOfRunDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "runDevice");
      final int _cursorIndexOfInstallResult = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // getCount sizes the list up front. moveToNext starts before the first row, so the loop
      // visits each row exactly once.
      final List<QhApp> _result = new ArrayList<QhApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final byte[] _tmpIconBytes;
        if (_cursor.isNull(_cursorIndexOfIconBytes)) {
          _tmpIconBytes = null;
        } else {
          _tmpIconBytes = _cursor.getBlob(_cursorIndexOfIconBytes);
        }
        // Only name, userId, packageName and the icon bytes go through the constructor, and every
        // other field is set through its setter below.
        final QhApp _item = new QhApp(
            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
            _cursor.getInt(_cursorIndexOfUserId), _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName),
            _tmpIconBytes);
        // appId and the other numeric columns are read with no null check, unlike the text and
        // blob columns.
        _item.setAppId(_cursor.getInt(_cursorIndexOfAppId));
        final String _tmpFakeName;
        if (_cursor.isNull(_cursorIndexOfFakeName)) {
          _tmpFakeName = null;
        } else {
          _tmpFakeName = _cursor.getString(_cursorIndexOfFakeName);
        }
        _item.setFakeName(_tmpFakeName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        final String _tmpFakeIcon;
        if (_cursor.isNull(_cursorIndexOfFakeIcon)) {
          _tmpFakeIcon = null;
        } else {
          _tmpFakeIcon = _cursor.getString(_cursorIndexOfFakeIcon);
        }
        _item.setFakeIcon(_tmpFakeIcon);
        _item.setMsgCount(_cursor.getInt(_cursorIndexOfMsgCount));
        // apkLength and installTime are read with getLong, matching the long bound on write. The
        // int properties use getInt.
        _item.setApkLength(_cursor.getLong(_cursorIndexOfApkLength));
        _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _item.setSdkVersion(_cursor.getInt(_cursorIndexOfSdkVersion));
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final String _tmpApkPath;
        if (_cursor.isNull(_cursorIndexOfApkPath)) {
          _tmpApkPath = null;
        } else {
          _tmpApkPath = _cursor.getString(_cursorIndexOfApkPath);
        }
        _item.setApkPath(_tmpApkPath);
        _item.setCacheSize(_cursor.getLong(_cursorIndexOfCacheSize));
        final String _tmpAppBit;
        if (_cursor.isNull(_cursorIndexOfAppBit)) {
          _tmpAppBit = null;
        } else {
          _tmpAppBit = _cursor.getString(_cursorIndexOfAppBit);
        }
        _item.setAppBit(_tmpAppBit);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpUniqueKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
          _tmpUniqueKey = null;
        } else {
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        }
        _item.setUniqueKey(_tmpUniqueKey);
        final boolean _tmpEnableCloud;
        final int _tmp;
        // For example, a stored 1, or any other nonzero number, becomes true, and 0 becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfEnableCloud);
        _tmpEnableCloud = _tmp != 0;
        _item.setEnableCloud(_tmpEnableCloud);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpRunDevice;
        if (_cursor.isNull(_cursorIndexOfRunDevice)) {
          _tmpRunDevice = null;
        } else {
          _tmpRunDevice = _cursor.getString(_cursorIndexOfRunDevice);
        }
        _item.setRunDevice(_tmpRunDevice);
        _item.setInstallResult(_cursor.getInt(_cursorIndexOfInstallResult));
        _result.add(_item);
      }
      // The finally below closes the cursor and releases the pooled query even if mapping a row
      // throws.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that re-runs the bbox and mucore query whenever Room's invalidation tracker
   * reports a write to qh_apps_360 while the LiveData has active observers. The call itself runs
   * no query and returns at once.
   */
  @Override
  public LiveData<List<QhApp>> observeAll() {
    final String _sql = "SELECT * FROM qh_apps_360 WHERE extraMsg =\"bbox\" OR extraMsg =\"mucore\"";
    // This query object is reused by every re-run, so it is not released after each query.
    // finalize releases it below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the tracker which writes trigger a reload, so writes to other tables
    // never refresh this list. The false argument means the callable is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"qh_apps_360"}, false, new Callable<List<QhApp>>() {
      @Override
      public List<QhApp> call() throws Exception {
        // Runs on Room's query executor each time the data is invalidated, and opens a fresh
        // cursor every time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same column mapping as getAll. The four row readers in this class duplicate it, so
          // a change to one must be made in all four.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfFakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfFakeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeIcon");
          final int _cursorIndexOfMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "msgCount");
          final int _cursorIndexOfApkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "apkLength");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nextOrderId");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfApkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkPath");
          final int _cursorIndexOfCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
          final int _cursorIndexOfAppBit = CursorUtil.getColumnIndexOrThrow(_cursor, "appBit");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "installType");
          final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appOrder");
          final int _cursorIndexOfEnableCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCloud");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMsg");
          final int _cursorIndexOfRunDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "runDevice");
          final int _cursorIndexOfInstallResult = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final List<QhApp> _result = new ArrayList<QhApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final byte[] _tmpIconBytes;
            if (_cursor.isNull(_cursorIndexOfIconBytes)) {
              _tmpIconBytes = null;
            } else {
              _tmpIconBytes = _cursor.getBlob(_cursorIndexOfIconBytes);
            }
            final QhApp _item = new QhApp(
                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                _cursor.getInt(_cursorIndexOfUserId), _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName),
                _tmpIconBytes);
            _item.setAppId(_cursor.getInt(_cursorIndexOfAppId));
            final String _tmpFakeName;
            if (_cursor.isNull(_cursorIndexOfFakeName)) {
              _tmpFakeName = null;
            } else {
              _tmpFakeName = _cursor.getString(_cursorIndexOfFakeName);
            }
            _item.setFakeName(_tmpFakeName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            _item.setSort(_cursor.getInt(_cursorIndexOfSort));
            final String _tmpFakeIcon;
            if (_cursor.isNull(_cursorIndexOfFakeIcon)) {
              _tmpFakeIcon = null;
            } else {
              _tmpFakeIcon = _cursor.getString(_cursorIndexOfFakeIcon);
            }
            _item.setFakeIcon(_tmpFakeIcon);
            _item.setMsgCount(_cursor.getInt(_cursorIndexOfMsgCount));
            _item.setApkLength(_cursor.getLong(_cursorIndexOfApkLength));
            _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
            _item.setSdkVersion(_cursor.getInt(_cursorIndexOfSdkVersion));
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            _item.setVersionName(_tmpVersionName);
            final String _tmpApkPath;
            if (_cursor.isNull(_cursorIndexOfApkPath)) {
              _tmpApkPath = null;
            } else {
              _tmpApkPath = _cursor.getString(_cursorIndexOfApkPath);
            }
            _item.setApkPath(_tmpApkPath);
            _item.setCacheSize(_cursor.getLong(_cursorIndexOfCacheSize));
            final String _tmpAppBit;
            if (_cursor.isNull(_cursorIndexOfAppBit)) {
              _tmpAppBit = null;
            } else {
              _tmpAppBit = _cursor.getString(_cursorIndexOfAppBit);
            }
            _item.setAppBit(_tmpAppBit);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item.setExtra(_tmpExtra);
            final String _tmpUniqueKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
              _tmpUniqueKey = null;
            } else {
              _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            }
            _item.setUniqueKey(_tmpUniqueKey);
            final boolean _tmpEnableCloud;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnableCloud);
            _tmpEnableCloud = _tmp != 0;
            _item.setEnableCloud(_tmpEnableCloud);
            final String _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            _item.setFlag(_tmpFlag);
            final String _tmpRunDevice;
            if (_cursor.isNull(_cursorIndexOfRunDevice)) {
              _tmpRunDevice = null;
            } else {
              _tmpRunDevice = _cursor.getString(_cursorIndexOfRunDevice);
            }
            _item.setRunDevice(_tmpRunDevice);
            _item.setInstallResult(_cursor.getInt(_cursorIndexOfInstallResult));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the query object must stay bound for the next
          // re-run.
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is garbage collected, which can only happen
      // once the LiveData holding it is no longer referenced.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes one user's bbox and mucore rows. userId is bound once, when the LiveData is built, so
   * watching another user needs a new call.
   */
  @Override
  public LiveData<List<QhApp>> observeByUserId(int userId) {
    // The parentheses make the user filter apply to both flag values. Without them AND binds
    // tighter than OR, and every mucore row of every user would match.
    final String _sql = "SELECT * FROM qh_apps_360 where userId = ? AND (extraMsg =\"bbox\" OR extraMsg =\"mucore\")";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"qh_apps_360"}, false, new Callable<List<QhApp>>() {
      @Override
      public List<QhApp> call() throws Exception {
        // Each re-run reuses the same bound userId, because the query object is never rebound
        // after creation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfFakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfFakeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeIcon");
          final int _cursorIndexOfMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "msgCount");
          final int _cursorIndexOfApkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "apkLength");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nextOrderId");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfApkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkPath");
          final int _cursorIndexOfCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
          final int _cursorIndexOfAppBit = CursorUtil.getColumnIndexOrThrow(_cursor, "appBit");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "installType");
          final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appOrder");
          final int _cursorIndexOfEnableCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCloud");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMsg");
          final int _cursorIndexOfRunDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "runDevice");
          final int _cursorIndexOfInstallResult = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final List<QhApp> _result = new ArrayList<QhApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final byte[] _tmpIconBytes;
            if (_cursor.isNull(_cursorIndexOfIconBytes)) {
              _tmpIconBytes = null;
            } else {
              _tmpIconBytes = _cursor.getBlob(_cursorIndexOfIconBytes);
            }
            final QhApp _item = new QhApp(
                _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                _cursor.getInt(_cursorIndexOfUserId), _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName),
                _tmpIconBytes);
            _item.setAppId(_cursor.getInt(_cursorIndexOfAppId));
            final String _tmpFakeName;
            if (_cursor.isNull(_cursorIndexOfFakeName)) {
              _tmpFakeName = null;
            } else {
              _tmpFakeName = _cursor.getString(_cursorIndexOfFakeName);
            }
            _item.setFakeName(_tmpFakeName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            _item.setSort(_cursor.getInt(_cursorIndexOfSort));
            final String _tmpFakeIcon;
            if (_cursor.isNull(_cursorIndexOfFakeIcon)) {
              _tmpFakeIcon = null;
            } else {
              _tmpFakeIcon = _cursor.getString(_cursorIndexOfFakeIcon);
            }
            _item.setFakeIcon(_tmpFakeIcon);
            _item.setMsgCount(_cursor.getInt(_cursorIndexOfMsgCount));
            _item.setApkLength(_cursor.getLong(_cursorIndexOfApkLength));
            _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
            _item.setSdkVersion(_cursor.getInt(_cursorIndexOfSdkVersion));
            final String _tmpVersionName;
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _tmpVersionName = null;
            } else {
              _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
            }
            _item.setVersionName(_tmpVersionName);
            final String _tmpApkPath;
            if (_cursor.isNull(_cursorIndexOfApkPath)) {
              _tmpApkPath = null;
            } else {
              _tmpApkPath = _cursor.getString(_cursorIndexOfApkPath);
            }
            _item.setApkPath(_tmpApkPath);
            _item.setCacheSize(_cursor.getLong(_cursorIndexOfCacheSize));
            final String _tmpAppBit;
            if (_cursor.isNull(_cursorIndexOfAppBit)) {
              _tmpAppBit = null;
            } else {
              _tmpAppBit = _cursor.getString(_cursorIndexOfAppBit);
            }
            _item.setAppBit(_tmpAppBit);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item.setExtra(_tmpExtra);
            final String _tmpUniqueKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
              _tmpUniqueKey = null;
            } else {
              _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
            }
            _item.setUniqueKey(_tmpUniqueKey);
            final boolean _tmpEnableCloud;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnableCloud);
            _tmpEnableCloud = _tmp != 0;
            _item.setEnableCloud(_tmpEnableCloud);
            final String _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            }
            _item.setFlag(_tmpFlag);
            final String _tmpRunDevice;
            if (_cursor.isNull(_cursorIndexOfRunDevice)) {
              _tmpRunDevice = null;
            } else {
              _tmpRunDevice = _cursor.getString(_cursorIndexOfRunDevice);
            }
            _item.setRunDevice(_tmpRunDevice);
            _item.setInstallResult(_cursor.getInt(_cursorIndexOfInstallResult));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query object stays bound with userId for later runs and is freed only in finalize.
          _cursor.close();
        }
      }

      // Releases the bound query when the callable is collected, as in observeAll.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the bbox and mucore rows of one package across all users, read at once on the calling
   * thread. A null or unknown package gives an empty list.
   */
  @Override
  public List<QhApp> getByPackageName(String packageName) {
    final String _sql = "SELECT * FROM qh_apps_360 where packageName = ? AND (extraMsg =\"bbox\" OR extraMsg =\"mucore\")";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package binds NULL, and packageName = NULL matches no row.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfFakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfFakeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeIcon");
      final int _cursorIndexOfMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "msgCount");
      final int _cursorIndexOfApkLength = CursorUtil.getColumnIndexOrThrow(_cursor, "apkLength");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nextOrderId");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfApkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkPath");
      final int _cursorIndexOfCacheSize = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
      final int _cursorIndexOfAppBit = CursorUtil.getColumnIndexOrThrow(_cursor, "appBit");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "installType");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appOrder");
      final int _cursorIndexOfEnableCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCloud");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMsg");
      final int _cursorIndexOfRunDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "runDevice");
      final int _cursorIndexOfInstallResult = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final List<QhApp> _result = new ArrayList<QhApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final byte[] _tmpIconBytes;
        if (_cursor.isNull(_cursorIndexOfIconBytes)) {
          _tmpIconBytes = null;
        } else {
          // The blob is read into a byte array per row, only when the icon column is not NULL.
          _tmpIconBytes = _cursor.getBlob(_cursorIndexOfIconBytes);
        }
        final QhApp _item = new QhApp(
            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
            _cursor.getInt(_cursorIndexOfUserId), _cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName),
            _tmpIconBytes);
        _item.setAppId(_cursor.getInt(_cursorIndexOfAppId));
        final String _tmpFakeName;
        if (_cursor.isNull(_cursorIndexOfFakeName)) {
          _tmpFakeName = null;
        } else {
          _tmpFakeName = _cursor.getString(_cursorIndexOfFakeName);
        }
        _item.setFakeName(_tmpFakeName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        final String _tmpFakeIcon;
        if (_cursor.isNull(_cursorIndexOfFakeIcon)) {
          _tmpFakeIcon = null;
        } else {
          _tmpFakeIcon = _cursor.getString(_cursorIndexOfFakeIcon);
        }
        _item.setFakeIcon(_tmpFakeIcon);
        _item.setMsgCount(_cursor.getInt(_cursorIndexOfMsgCount));
        _item.setApkLength(_cursor.getLong(_cursorIndexOfApkLength));
        _item.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
        _item.setSdkVersion(_cursor.getInt(_cursorIndexOfSdkVersion));
        final String _tmpVersionName;
        if (_cursor.isNull(_cursorIndexOfVersionName)) {
          _tmpVersionName = null;
        } else {
          _tmpVersionName = _cursor.getString(_cursorIndexOfVersionName);
        }
        _item.setVersionName(_tmpVersionName);
        final String _tmpApkPath;
        if (_cursor.isNull(_cursorIndexOfApkPath)) {
          _tmpApkPath = null;
        } else {
          _tmpApkPath = _cursor.getString(_cursorIndexOfApkPath);
        }
        _item.setApkPath(_tmpApkPath);
        _item.setCacheSize(_cursor.getLong(_cursorIndexOfCacheSize));
        final String _tmpAppBit;
        if (_cursor.isNull(_cursorIndexOfAppBit)) {
          _tmpAppBit = null;
        } else {
          _tmpAppBit = _cursor.getString(_cursorIndexOfAppBit);
        }
        _item.setAppBit(_tmpAppBit);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        final String _tmpUniqueKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
          _tmpUniqueKey = null;
        } else {
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        }
        _item.setUniqueKey(_tmpUniqueKey);
        final boolean _tmpEnableCloud;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableCloud);
        _tmpEnableCloud = _tmp != 0;
        _item.setEnableCloud(_tmpEnableCloud);
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpRunDevice;
        if (_cursor.isNull(_cursorIndexOfRunDevice)) {
          _tmpRunDevice = null;
        } else {
          _tmpRunDevice = _cursor.getString(_cursorIndexOfRunDevice);
        }
        _item.setRunDevice(_tmpRunDevice);
        _item.setInstallResult(_cursor.getInt(_cursorIndexOfInstallResult));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query was bound for this single read, so it goes back to the pool right after the
      // cursor closes.
      _statement.release();
    }
  }

  /**
   * Returns one more than the largest appId in the whole table, bbox and mucore rows or not. For
   * example, appIds 3 and 7 give 8. Gaps left by deleted rows are not reused.
   */
  @Override
  public int getNextAppId() {
    final String _sql = "SELECT MAX(appId) + 1 FROM qh_apps_360";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate with no GROUP BY always returns exactly one row, so the else branch only runs
      // if the cursor is empty. On an empty table MAX is NULL, NULL + 1 stays NULL, and getInt on
      // a NULL field of Android's SQLite cursor gives 0, so the result is 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one more than the largest userId among one package's bbox and mucore rows. For
   * example, userIds 0 and 2 give 3, and a package with no such rows gives 0 by the same NULL-to-0
   * read as getNextAppId.
   */
  @Override
  public int getNextUserId(String packageName) {
    final String _sql = "SELECT MAX(userId) + 1 FROM qh_apps_360 where packageName = ? AND (extraMsg =\"bbox\" OR extraMsg =\"mucore\")";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package matches no row, so MAX is NULL and the method returns 0.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest userId among the bbox and mucore rows. With no such rows MAX is NULL and
   * getInt reads 0, so an empty result cannot be told apart from a largest id of 0.
   */
  @Override
  public int getMaxUserId() {
    final String _sql = "SELECT MAX(userId) FROM qh_apps_360 WHERE extraMsg =\"bbox\" OR extraMsg =\"mucore\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each distinct userId that has at least one bbox or mucore row. GROUP BY yields one row
   * per value, and the query sets no order.
   */
  @Override
  public List<Integer> getUsers() {
    final String _sql = "SELECT userId FROM qh_apps_360 WHERE extraMsg =\"bbox\" OR extraMsg =\"mucore\" GROUP BY userId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A row with a NULL userId adds a null element instead of 0, since the list holds boxed
        // Integers.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs a query the caller builds. Only the first column of each row is read, as an int turned
   * into a Boolean, so every element is a Boolean even though the list type is Object. The
   * caller's query object is not released here.
   */
  @Override
  public List<Object> rawQuery(SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<Object> _result = new ArrayList<Object>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Object _item;
        final boolean _tmp;
        final int _tmp_1;
        // For example, a first column of 5 gives true, and 0 gives false. A NULL reads as 0
        // through getInt and also gives false.
        _tmp_1 = _cursor.getInt(0);
        _tmp = _tmp_1 != 0;
        _item = _tmp;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list, because every column here binds directly as a long, a String or a byte
   * array, with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
