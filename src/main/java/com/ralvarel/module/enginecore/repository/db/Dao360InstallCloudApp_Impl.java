/*
 * Stores and reads CloudApp360 records in the install_cloud_app_360 table through the RoomDatabase
 * given to the constructor. The constructor builds one statement holder for each write: insert,
 * delete by packageName, update by packageName, and delete every row. Each write method runs its
 * statement inside a transaction of its own. The two read methods turn every cursor row back into
 * a new CloudApp360, field by field. The delete and update statements find rows by packageName
 * alone, so the other ten columns are only payload. Every method first asserts that it is not
 * running inside a suspending transaction, which makes all of them blocking calls.
 */
package com.ralvarel.module.enginecore.repository.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavio.proxy.common.entity.CloudApp360;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the install_cloud_app_360 table, written in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Dao360InstallCloudApp_Impl implements Dao360InstallCloudApp {
  // The one database that every adapter and query below uses, both for its transactions and for
  // compiling its statements.
  private final RoomDatabase __db;

  // Compiles and binds the INSERT OR REPLACE statement, so a conflict on a table constraint
  // replaces the existing row instead of failing.
  private final EntityInsertionAdapter<CloudApp360> __insertionAdapterOfCloudApp360;

  // Only the packageName of the passed entity is bound, so its other fields play no part in
  // choosing the row to delete.
  private final EntityDeletionOrUpdateAdapter<CloudApp360> __deletionAdapterOfCloudApp360;

  // Rewrites all eleven columns of the row whose packageName equals the entity's.
  private final EntityDeletionOrUpdateAdapter<CloudApp360> __updateAdapterOfCloudApp360;

  // A compiled "delete every row" statement that later calls reuse, which is why each acquire is
  // paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public Dao360InstallCloudApp_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The eleven placeholders are bound by position in the same order as the column list, so
    // reordering one without the other would write values into the wrong columns.
    this.__insertionAdapterOfCloudApp360 = new EntityInsertionAdapter<CloudApp360>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `install_cloud_app_360` (`packageName`,`extras`,`iconPath`,`title`,`address`,`fakeName`,`fakeIcon`,`userId`,`mark`,`other`,`iconArray`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final CloudApp360 entity) {
        // bindString does not accept a null value, so each nullable getter is checked first and
        // SQL NULL is bound in its place.
        if (entity.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getPackageName());
        }
        if (entity.getExtras() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getExtras());
        }
        if (entity.getIconPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getIconPath());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTitle());
        }
        if (entity.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getAddress());
        }
        if (entity.getFakeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getFakeName());
        }
        if (entity.getFakeIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getFakeIcon());
        }
        if (entity.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUserId());
        }
        if (entity.getMark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getMark());
        }
        if (entity.getOther() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getOther());
        }
        if (entity.getIconArray() == null) {
          stmt.bindNull(11);
        } else {
          // iconArray is the only column bound as a BLOB; the other ten are bound as text.
          stmt.bindBlob(11, entity.getIconArray());
        }
      }
    };
    this.__deletionAdapterOfCloudApp360 = new EntityDeletionOrUpdateAdapter<CloudApp360>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `install_cloud_app_360` WHERE `packageName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final CloudApp360 entity) {
        // A null packageName binds NULL, and "= NULL" never matches in SQL, so such an entity
        // deletes nothing.
        if (entity.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getPackageName());
        }
      }
    };
    this.__updateAdapterOfCloudApp360 = new EntityDeletionOrUpdateAdapter<CloudApp360>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With UPDATE OR REPLACE, a row that the new values collide with on a constraint is
        // removed instead of the update failing.
        return "UPDATE OR REPLACE `install_cloud_app_360` SET `packageName` = ?,`extras` = ?,`iconPath` = ?,`title` = ?,`address` = ?,`fakeName` = ?,`fakeIcon` = ?,`userId` = ?,`mark` = ?,`other` = ?,`iconArray` = ? WHERE `packageName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final CloudApp360 entity) {
        if (entity.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getPackageName());
        }
        if (entity.getExtras() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getExtras());
        }
        if (entity.getIconPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getIconPath());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTitle());
        }
        if (entity.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getAddress());
        }
        if (entity.getFakeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getFakeName());
        }
        if (entity.getFakeIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getFakeIcon());
        }
        if (entity.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUserId());
        }
        if (entity.getMark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getMark());
        }
        if (entity.getOther() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getOther());
        }
        if (entity.getIconArray() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, entity.getIconArray());
        }
        // Parameter 12 feeds the WHERE clause from the same getter as parameter 1, so the key
        // stays unchanged. For example, packageName "a" with title "T" binds 1="a", 4="T" and
        // 12="a", which rewrites the row keyed "a" in place.
        if (entity.getPackageName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getPackageName());
        }
      }
    };
    // No parameters are bound here, so the compiled statement can run again as it is after each
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM install_cloud_app_360";
        return _query;
      }
    };
  }

  // setTransactionSuccessful is reached only if insert does not throw, so endTransaction in the
  // finally block commits on success and rolls back otherwise.
  @Override
  public void insertCloudApp(final CloudApp360 arg0) {
    // Throws if called from a coroutine-suspending transaction, where blocking calls are not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCloudApp360.insert(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCloudApp(final CloudApp360 arg0) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded, so deleting an entity that has
      // no row passes silently.
      __deletionAdapterOfCloudApp360.handle(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCloudApp(final CloudApp360 arg0) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded, so updating a packageName that has no row is a
      // silent no-op and does not insert it.
      __updateAdapterOfCloudApp360.handle(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared holder even when executing or committing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row in no set order, since the query has no ORDER BY. An empty table gives an
  // empty list, not null.
  @Override
  public List<CloudApp360> getAllCloudApps() {
    final String _sql = "SELECT * FROM install_cloud_app_360";
    // Pooled query object with zero arguments; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, which is why the finally block must close
    // it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop. getColumnIndexOrThrow fails
      // at once if the table lacks a column the entity expects.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfFakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeName");
      final int _cursorIndexOfFakeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeIcon");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfIconArray = CursorUtil.getColumnIndexOrThrow(_cursor, "iconArray");
      // Sized from the row count so the list does not grow while the cursor is read.
      final List<CloudApp360> _result = new ArrayList<CloudApp360>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CloudApp360 _item;
        final String _tmpPackageName;
        // Each column is checked with isNull first, so SQL NULL comes back as a null field,
        // matching how the binders above store null fields.
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpExtras;
        if (_cursor.isNull(_cursorIndexOfExtras)) {
          _tmpExtras = null;
        } else {
          _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
        }
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpFakeName;
        if (_cursor.isNull(_cursorIndexOfFakeName)) {
          _tmpFakeName = null;
        } else {
          _tmpFakeName = _cursor.getString(_cursorIndexOfFakeName);
        }
        final String _tmpFakeIcon;
        if (_cursor.isNull(_cursorIndexOfFakeIcon)) {
          _tmpFakeIcon = null;
        } else {
          _tmpFakeIcon = _cursor.getString(_cursorIndexOfFakeIcon);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpMark;
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _tmpMark = null;
        } else {
          _tmpMark = _cursor.getString(_cursorIndexOfMark);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final byte[] _tmpIconArray;
        if (_cursor.isNull(_cursorIndexOfIconArray)) {
          _tmpIconArray = null;
        } else {
          _tmpIconArray = _cursor.getBlob(_cursorIndexOfIconArray);
        }
        // Built with the no-argument constructor and then filled through setters, one for each
        // column.
        _item = new CloudApp360();
        _item.setPackageName(_tmpPackageName);
        _item.setExtras(_tmpExtras);
        _item.setIconPath(_tmpIconPath);
        _item.setTitle(_tmpTitle);
        _item.setAddress(_tmpAddress);
        _item.setFakeName(_tmpFakeName);
        _item.setFakeIcon(_tmpFakeIcon);
        _item.setUserId(_tmpUserId);
        _item.setMark(_tmpMark);
        _item.setOther(_tmpOther);
        _item.setIconArray(_tmpIconArray);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CloudApp360 findByPackage(final String pkg) {
    final String _sql = "SELECT * FROM install_cloud_app_360 WHERE packageName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkg binds NULL, and "packageName=NULL" matches nothing, so findByPackage(null)
    // returns null.
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfFakeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeName");
      final int _cursorIndexOfFakeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeIcon");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMark = CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfIconArray = CursorUtil.getColumnIndexOrThrow(_cursor, "iconArray");
      final CloudApp360 _item;
      // Only the first row is read, so if several rows share the package name the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpExtras;
        if (_cursor.isNull(_cursorIndexOfExtras)) {
          _tmpExtras = null;
        } else {
          _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
        }
        final String _tmpIconPath;
        if (_cursor.isNull(_cursorIndexOfIconPath)) {
          _tmpIconPath = null;
        } else {
          _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpFakeName;
        if (_cursor.isNull(_cursorIndexOfFakeName)) {
          _tmpFakeName = null;
        } else {
          _tmpFakeName = _cursor.getString(_cursorIndexOfFakeName);
        }
        final String _tmpFakeIcon;
        if (_cursor.isNull(_cursorIndexOfFakeIcon)) {
          _tmpFakeIcon = null;
        } else {
          _tmpFakeIcon = _cursor.getString(_cursorIndexOfFakeIcon);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpMark;
        if (_cursor.isNull(_cursorIndexOfMark)) {
          _tmpMark = null;
        } else {
          _tmpMark = _cursor.getString(_cursorIndexOfMark);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final byte[] _tmpIconArray;
        if (_cursor.isNull(_cursorIndexOfIconArray)) {
          _tmpIconArray = null;
        } else {
          _tmpIconArray = _cursor.getBlob(_cursorIndexOfIconArray);
        }
        _item = new CloudApp360();
        _item.setPackageName(_tmpPackageName);
        _item.setExtras(_tmpExtras);
        _item.setIconPath(_tmpIconPath);
        _item.setTitle(_tmpTitle);
        _item.setAddress(_tmpAddress);
        _item.setFakeName(_tmpFakeName);
        _item.setFakeIcon(_tmpFakeIcon);
        _item.setUserId(_tmpUserId);
        _item.setMark(_tmpMark);
        _item.setOther(_tmpOther);
        _item.setIconArray(_tmpIconArray);
      } else {
        // With no matching row the method returns null, so callers must check for it.
        _item = null;
      }
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
