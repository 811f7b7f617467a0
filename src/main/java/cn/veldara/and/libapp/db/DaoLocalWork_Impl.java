/*
 * Implements DaoLocalWork on the jf_local_works table. The constructor prepares four statement
 * holders tied to the given database: an insert adapter, delete and update adapters keyed on mId,
 * and a shared delete-by-title statement. Each write method first checks that it is not running
 * inside a suspending transaction. It then runs its statement in a database transaction that is
 * marked successful only if no exception escapes. getAll selects every row and maps each one back
 * into a LocalWork, keeping SQL NULL as null in nullable fields. The entity's cover path is stored
 * in and read from the cachePath column.
 */
package cn.veldara.and.libapp.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DaoLocalWork_Impl implements DaoLocalWork {
   /**
    * This is the database that every transaction, statement and query in this class runs against.
    */
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<LocalWork> __insertionAdapterOfLocalWork;
   public final EntityDeletionOrUpdateAdapter<LocalWork> __deletionAdapterOfLocalWork;
   public final EntityDeletionOrUpdateAdapter<LocalWork> __updateAdapterOfLocalWork;
   public final SharedSQLiteStatement __preparedStmtOfDeleteByTitle;

   public DaoLocalWork_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfLocalWork = new EntityInsertionAdapter<LocalWork>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns a workId of 0 into NULL, so SQLite assigns the next AUTOINCREMENT
            // id. A new LocalWork with id 0 therefore gets a fresh mId. A workId of 5 replaces row
            // 5 if that row already exists, because of OR REPLACE.
            return "INSERT OR REPLACE INTO `jf_local_works` (`mId`,`title`,`type`,`time`,`timeMillis`,`filePath`,`originPath`,`cachePath`,`fileSize`,`duration`,`mimeType`,`customData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, LocalWork value) {
            // Bind indices follow the column list in the query: 1 is mId and so on up to 12, which
            // is customData.
            stmt.bindLong(1, (long)value.getWorkId());
            if (value.getTitle() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getTitle());
            }
            // type and timeMillis are primitives bound without a null check, which matches their
            // NOT NULL columns.
            stmt.bindLong(3, (long)value.getWorkType());
            if (value.getTime() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getTime());
            }
            stmt.bindLong(5, value.getTimeMillis());
            if (value.getFilePath() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getFilePath());
            }
            if (value.getOriginPath() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getOriginPath());
            }
            // getCoverPath feeds index 8, which is the cachePath column.
            if (value.getCoverPath() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getCoverPath());
            }
            // fileSize is a boxed Long. A null value binds SQL NULL, and any other value is
            // unboxed to a long.
            if (value.getFileSize() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindLong(9, value.getFileSize());
            }
            if (value.getDuration() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindLong(10, value.getDuration());
            }
            if (value.getMimeType() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getMimeType());
            }
            if (value.getCustomData() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.getCustomData());
            }
         }
      };
      this.__deletionAdapterOfLocalWork = new EntityDeletionOrUpdateAdapter<LocalWork>(__db) {
         @Override
         public String createQuery() {
            // Only the primary key is used, so the entity's other fields have no effect. A workId
            // with no matching row deletes nothing and raises no error.
            return "DELETE FROM `jf_local_works` WHERE `mId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, LocalWork value) {
            stmt.bindLong(1, (long)value.getWorkId());
         }
      };
      this.__updateAdapterOfLocalWork = new EntityDeletionOrUpdateAdapter<LocalWork>(__db) {
         @Override
         public String createQuery() {
            // Every column is rewritten, mId included. Because mId is set from the same workId
            // used in the WHERE clause, the row keeps its id.
            return "UPDATE OR REPLACE `jf_local_works` SET `mId` = ?,`title` = ?,`type` = ?,`time` = ?,`timeMillis` = ?,`filePath` = ?,`originPath` = ?,`cachePath` = ?,`fileSize` = ?,`duration` = ?,`mimeType` = ?,`customData` = ? WHERE `mId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, LocalWork value) {
            stmt.bindLong(1, (long)value.getWorkId());
            if (value.getTitle() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getTitle());
            }
            stmt.bindLong(3, (long)value.getWorkType());
            if (value.getTime() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getTime());
            }
            stmt.bindLong(5, value.getTimeMillis());
            if (value.getFilePath() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getFilePath());
            }
            if (value.getOriginPath() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getOriginPath());
            }
            if (value.getCoverPath() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getCoverPath());
            }
            if (value.getFileSize() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindLong(9, value.getFileSize());
            }
            if (value.getDuration() == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindLong(10, value.getDuration());
            }
            if (value.getMimeType() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getMimeType());
            }
            if (value.getCustomData() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.getCustomData());
            }
            // Index 13 feeds the WHERE clause. A workId with no row updates nothing.
            stmt.bindLong(13, (long)value.getWorkId());
         }
      };
      this.__preparedStmtOfDeleteByTitle = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // title = ? never matches a NULL parameter in SQL, so deleteByTitle(null) removes no
            // rows, not even rows whose title is NULL.
            return "DELETE FROM jf_local_works WHERE title = ?";
         }
      };
   }

   @Override
   public void updateWork(final LocalWork word) {
      // The adapter binds every field of word and runs the UPDATE. If the transaction is not
      // marked successful because of an exception, endTransaction rolls it back.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfLocalWork.handle(word);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void insertWork(final LocalWork word) {
      // The insert runs inside its own transaction, so a failure while binding or executing rolls
      // it back.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfLocalWork.insert(word);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void deleteWork(final LocalWork word) {
      // Delete by mId inside a transaction, in the same pattern as updateWork.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfLocalWork.handle(word);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void deleteByTitle(final String title) {
      this.__db.assertNotSuspendingTransaction();
      // The shared statement is acquired before binding and is released only in the finally block
      // after endTransaction, so other callers can reuse it even when the delete throws.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTitle.acquire();
      if (title == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, title);
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteByTitle.release(_stmt);
      }

   }

   @Override
   public List<LocalWork> getAll() {
      String _sql = "SELECT * FROM jf_local_works";
      // This query takes no bind arguments. The RoomSQLiteQuery comes from a pool and is returned
      // by release() in the finally block.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         // Columns are looked up by name because SELECT * does not fix their order in code. A
         // missing column throws here, before any row is read.
         int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
         int _cursorIndexOfTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMillis");
         int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
         int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originPath");
         int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
         int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
         int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "customData");
         // The list is sized to the cursor's row count, so adding rows does not grow it.
         List<LocalWork> _result = new ArrayList<LocalWork>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            LocalWork _item = new LocalWork();
            // mId, type and timeMillis are read without an isNull check, which matches their NOT
            // NULL columns.
            _item.setWorkId(_cursor.getInt(_cursorIndexOfMId));
            String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            _item.setWorkType(_cursor.getInt(_cursorIndexOfWorkType));
            String _tmpTime;
            if (_cursor.isNull(_cursorIndexOfTime)) {
               _tmpTime = null;
            } else {
               _tmpTime = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            _item.setTimeMillis(_cursor.getLong(_cursorIndexOfTimeMillis));
            String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
               _tmpFilePath = null;
            } else {
               _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item.setFilePath(_tmpFilePath);
            String _tmpOriginPath;
            if (_cursor.isNull(_cursorIndexOfOriginPath)) {
               _tmpOriginPath = null;
            } else {
               _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
            }
            _item.setOriginPath(_tmpOriginPath);
            String _tmpCoverPath;
            if (_cursor.isNull(_cursorIndexOfCoverPath)) {
               _tmpCoverPath = null;
            } else {
               _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
            }
            _item.setCoverPath(_tmpCoverPath);
            // fileSize and duration check isNull first so that a NULL column stays a null Long
            // instead of being read as a number.
            Long _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
               _tmpFileSize = null;
            } else {
               _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            }
            _item.setFileSize(_tmpFileSize);
            Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmpDuration = null;
            } else {
               _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
               _tmpMimeType = null;
            } else {
               _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item.setMimeType(_tmpMimeType);
            String _tmpCustomData;
            if (_cursor.isNull(_cursorIndexOfCustomData)) {
               _tmpCustomData = null;
            } else {
               _tmpCustomData = _cursor.getString(_cursorIndexOfCustomData);
            }
            _item.setCustomData(_tmpCustomData);
            _result.add(_item);
         }

         List<LocalWork> _works = _result;
         return _works;
      } finally {
         // The cursor is closed and the query is returned to its pool even when mapping a row
         // throws.
         _cursor.close();
         _statement.release();
      }
   }

   public static List<Class<?>> getRequiredConverters() {
      // The empty list is what DBLocalWork_Impl.getRequiredTypeConverters records for this DAO.
      return Collections.emptyList();
   }
}
