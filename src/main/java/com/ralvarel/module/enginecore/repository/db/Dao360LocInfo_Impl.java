/*
 * Stores and reads EntityLocInfo records in the app_my_locs table through the RoomDatabase given
 * to the constructor. The five columns are all text, including lat and lng, and addressId is the
 * column that the entity-based delete and update statements match on. Single-row writes run in a
 * transaction of their own through insertion and deletion/update adapters. Bulk and id deletes run
 * through reusable compiled statements that are acquired and then released. The three reads
 * rebuild each entity from its addressId plus setters, and two lookups use LIKE, so pattern
 * characters in the argument take effect.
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

import com.veltavio.proxy.common.entity.EntityLocInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the app_my_locs table, written in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Dao360LocInfo_Impl implements Dao360LocInfo {
  // The one database that every adapter and statement below compiles against and runs its
  // transactions on.
  private final RoomDatabase __db;

  // Compiles and binds INSERT OR REPLACE, so inserting a record that conflicts on a table
  // constraint overwrites the stored row.
  private final EntityInsertionAdapter<EntityLocInfo> __insertionAdapterOfEntityLocInfo;

  // Matches the row only by the entity's addressId, ignoring its coordinates and address text.
  private final EntityDeletionOrUpdateAdapter<EntityLocInfo> __deletionAdapterOfEntityLocInfo;

  // Rewrites all five columns of the row whose addressId equals the entity's.
  private final EntityDeletionOrUpdateAdapter<EntityLocInfo> __updateAdapterOfEntityLocInfo;

  // Reusable compiled statement that clears the table; each use must release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable compiled statement that deletes by exact addressId. Unlike findByAddressId, it uses
  // "=", not LIKE.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAddressId;

  public Dao360LocInfo_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityLocInfo = new EntityInsertionAdapter<EntityLocInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `app_my_locs` (`addressId`,`lat`,`lng`,`address`,`addressAlias`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final EntityLocInfo entity) {
        // bindString does not accept a null value, so each getter is checked and SQL NULL is bound
        // instead.
        if (entity.getAddressId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getAddressId());
        }
        if (entity.getLat() == null) {
          stmt.bindNull(2);
        } else {
          // lat and lng are bound as strings, so stored coordinates keep whatever text form the
          // entity holds rather than being stored as numbers.
          stmt.bindString(2, entity.getLat());
        }
        if (entity.getLng() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLng());
        }
        if (entity.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getAddress());
        }
        if (entity.getAddressAlias() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getAddressAlias());
        }
      }
    };
    this.__deletionAdapterOfEntityLocInfo = new EntityDeletionOrUpdateAdapter<EntityLocInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `app_my_locs` WHERE `addressId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final EntityLocInfo entity) {
        // A null addressId binds NULL, which "= ?" never matches, so such an entity deletes
        // nothing.
        if (entity.getAddressId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getAddressId());
        }
      }
    };
    this.__updateAdapterOfEntityLocInfo = new EntityDeletionOrUpdateAdapter<EntityLocInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE removes any other row the new values collide with on a constraint, rather
        // than failing the update.
        return "UPDATE OR REPLACE `app_my_locs` SET `addressId` = ?,`lat` = ?,`lng` = ?,`address` = ?,`addressAlias` = ? WHERE `addressId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final EntityLocInfo entity) {
        if (entity.getAddressId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getAddressId());
        }
        if (entity.getLat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getLat());
        }
        if (entity.getLng() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLng());
        }
        if (entity.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getAddress());
        }
        if (entity.getAddressAlias() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getAddressAlias());
        }
        // Parameter 6 fills the WHERE clause from the same getter as parameter 1, so the addressId
        // of a row is never changed by this update.
        if (entity.getAddressId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getAddressId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM app_my_locs";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAddressId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM app_my_locs WHERE addressId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLoc(final EntityLocInfo arg0) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only if setTransactionSuccessful was reached, so a
    // throwing insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityLocInfo.insert(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLoc(final EntityLocInfo arg0) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting a missing record gives no signal.
      __deletionAdapterOfEntityLocInfo.handle(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLoc(final EntityLocInfo arg0) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so updating an addressId that has no row does not
      // insert one.
      __updateAdapterOfEntityLocInfo.handle(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so the
    // holder gets it back even on failure.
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

  @Override
  public void deleteByAddressId(final String lat_lng) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAddressId.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, and "addressId = NULL" matches no row, so
    // deleteByAddressId(null) deletes nothing.
    if (lat_lng == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lat_lng);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByAddressId.release(_stmt);
    }
  }

  @Override
  public List<EntityLocInfo> getAllLocs() {
    final String _sql = "SELECT * FROM app_my_locs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before the loop; a missing column throws at once
      // instead of mid-read.
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "addressAlias");
      final List<EntityLocInfo> _result = new ArrayList<EntityLocInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityLocInfo _item;
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        final String _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getString(_cursorIndexOfLng);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpAddressAlias;
        if (_cursor.isNull(_cursorIndexOfAddressAlias)) {
          _tmpAddressAlias = null;
        } else {
          _tmpAddressAlias = _cursor.getString(_cursorIndexOfAddressAlias);
        }
        // The entity is created from addressId with the other four constructor arguments null, and
        // the setters that follow fill those fields.
        _item = new EntityLocInfo(_tmpAddressId, null, null, null, null);
        _item.setLat(_tmpLat);
        _item.setLng(_tmpLng);
        _item.setAddress(_tmpAddress);
        _item.setAddressAlias(_tmpAddressAlias);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EntityLocInfo findByAddressId(final String lat_lng) {
    // LIKE treats % and _ in the argument as wildcards and compares ASCII letters without regard
    // to case. So an id holding "_" can match other ids, and "%" alone matches any row.
    final String _sql = "SELECT * FROM app_my_locs WHERE addressId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lat_lng == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lat_lng);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "addressAlias");
      final EntityLocInfo _item;
      // Only the first matching row is used; if the pattern matches several rows, which one comes
      // back is not fixed.
      if (_cursor.moveToFirst()) {
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        final String _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getString(_cursorIndexOfLng);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpAddressAlias;
        if (_cursor.isNull(_cursorIndexOfAddressAlias)) {
          _tmpAddressAlias = null;
        } else {
          _tmpAddressAlias = _cursor.getString(_cursorIndexOfAddressAlias);
        }
        _item = new EntityLocInfo(_tmpAddressId, null, null, null, null);
        _item.setLat(_tmpLat);
        _item.setLng(_tmpLng);
        _item.setAddress(_tmpAddress);
        _item.setAddressAlias(_tmpAddressAlias);
      } else {
        // No matching row gives null, so callers must check for it.
        _item = null;
      }
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EntityLocInfo findByAddress(final String q_address) {
    final String _sql = "SELECT * FROM app_my_locs WHERE address LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and "LIKE NULL" matches nothing, so findByAddress(null) returns
    // null.
    if (q_address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q_address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddressAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "addressAlias");
      final EntityLocInfo _item;
      if (_cursor.moveToFirst()) {
        final String _tmpAddressId;
        if (_cursor.isNull(_cursorIndexOfAddressId)) {
          _tmpAddressId = null;
        } else {
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
        }
        final String _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getString(_cursorIndexOfLat);
        }
        final String _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getString(_cursorIndexOfLng);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpAddressAlias;
        if (_cursor.isNull(_cursorIndexOfAddressAlias)) {
          _tmpAddressAlias = null;
        } else {
          _tmpAddressAlias = _cursor.getString(_cursorIndexOfAddressAlias);
        }
        _item = new EntityLocInfo(_tmpAddressId, null, null, null, null);
        _item.setLat(_tmpLat);
        _item.setLng(_tmpLng);
        _item.setAddress(_tmpAddress);
        _item.setAddressAlias(_tmpAddressAlias);
      } else {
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
