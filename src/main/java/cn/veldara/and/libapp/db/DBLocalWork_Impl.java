/*
 * Defines the Room database that holds the single table jf_local_works. createOpenHelper wraps a
 * RoomOpenHelper delegate, which creates, drops, validates and opens the schema, in the SQLite
 * helper built by the configured factory. onOpen stores the opened database and starts the
 * invalidation tracker, which createInvalidationTracker sets up to watch jf_local_works.
 * getLocalWorkDao lazily builds one DaoLocalWork_Impl that all callers share. clearAllTables
 * empties the table inside a transaction. The schema is version 1, and no auto-migrations,
 * migration specs or type converters are declared.
 */
package cn.veldara.and.libapp.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DBLocalWork_Impl extends DBLocalWork {
   /**
    * Read without a lock on the fast path of getLocalWorkDao. Being volatile makes an instance
    * assigned inside the synchronized block visible to other threads.
    */
   public volatile DaoLocalWork daoLocalWork;

   public DBLocalWork_Impl() {
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The delegate is built for schema version 1. The first hash passed after it is the same
      // value that createAllTables writes into room_master_table, and RoomOpenHelper checks the
      // stored value against it when the database opens.
      RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // mId is an AUTOINCREMENT key, type and timeMillis are NOT NULL, and every other
            // column may hold NULL.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `jf_local_works` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `type` INTEGER NOT NULL, `time` TEXT, `timeMillis` INTEGER NOT NULL, `filePath` TEXT, `originPath` TEXT, `cachePath` TEXT, `fileSize` INTEGER, `duration` INTEGER, `mimeType` TEXT, `customData` TEXT)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on a fixed id keeps room_master_table at one row, so running this
            // again overwrites the hash instead of adding a row.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39a17d1e3ed18bfcc96151a6adec9146')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `jf_local_works`");
            // The table is dropped first, then each registered callback hears of the destructive
            // migration. When no callbacks were registered, mCallbacks is null and the loop is
            // skipped.
            if (DBLocalWork_Impl.this.mCallbacks != null) {
               int _size = DBLocalWork_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((Callback)DBLocalWork_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            if (DBLocalWork_Impl.this.mCallbacks != null) {
               int _size = DBLocalWork_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((Callback)DBLocalWork_Impl.this.mCallbacks.get(_i)).onCreate(_db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // The database is stored before the invalidation tracker starts and before any
            // callback runs, so both work against the database that was just opened.
            DBLocalWork_Impl.this.mDatabase = _db;
            DBLocalWork_Impl.this.internalInitInvalidationTracker(_db);
            if (DBLocalWork_Impl.this.mCallbacks != null) {
               int _size = DBLocalWork_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((Callback)DBLocalWork_Impl.this.mCallbacks.get(_i)).onOpen(_db);
               }
            }

         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            // FTS sync triggers are removed before any migration step runs.
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // This map describes the expected columns. The fourth Column argument is the
            // primary-key position: 1 for mId and 0 for all other columns. The boolean marks NOT
            // NULL, and it matches the CREATE TABLE statement.
            HashMap _columnsJfLocalWorks = new HashMap(12);
            _columnsJfLocalWorks.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, (String)null, 1));
            _columnsJfLocalWorks.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String)null, 1));
            _columnsJfLocalWorks.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String)null, 1));
            _columnsJfLocalWorks.put("time", new TableInfo.Column("time", "TEXT", false, 0, (String)null, 1));
            _columnsJfLocalWorks.put("timeMillis", new TableInfo.Column("timeMillis", "INTEGER", true, 0, (String)null, 1));
            _columnsJfLocalWorks.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, (String)null, 1));
            _columnsJfLocalWorks.put("originPath", new TableInfo.Column("originPath", "TEXT", false, 0, (String)null, 1));
            _columnsJfLocalWorks.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0, (String)null, 1));
            _columnsJfLocalWorks.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, (String)null, 1));
            _columnsJfLocalWorks.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, (String)null, 1));
            _columnsJfLocalWorks.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, (String)null, 1));
            _columnsJfLocalWorks.put("customData", new TableInfo.Column("customData", "TEXT", false, 0, (String)null, 1));
            HashSet _foreignKeysJfLocalWorks = new HashSet(0);
            HashSet _indicesJfLocalWorks = new HashSet(0);
            TableInfo _infoJfLocalWorks = new TableInfo("jf_local_works", _columnsJfLocalWorks, _foreignKeysJfLocalWorks, _indicesJfLocalWorks);
            // The live table is read back and compared with the expected description. If a
            // device's table lacked customData, for example, equals fails, and the message shows
            // both layouts side by side.
            TableInfo _existingJfLocalWorks = TableInfo.read(_db, "jf_local_works");
            if (!_infoJfLocalWorks.equals(_existingJfLocalWorks)) {
               return new RoomOpenHelper.ValidationResult(false, "jf_local_works(cn.veldara.and.libapp.db.LocalWork).\n Expected:\n" + _infoJfLocalWorks + "\n Found:\n" + _existingJfLocalWorks);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "39a17d1e3ed18bfcc96151a6adec9146", "3d9552a85dcf2997be05fc373fb72a86");
      // The database file name comes from config, and _openHelper is set as the callback, so the
      // create/open/validate steps above run whenever the factory's helper opens the file.
      SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper);
      return config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // There are no shadow tables or views, so jf_local_works is the only table the tracker
      // watches for change notifications.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "jf_local_works");
   }

   @Override
   public void clearAllTables() {
      // Calls on the main thread are rejected, because the delete and the VACUUM below block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `jf_local_works`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // This runs in finally, so it happens even when the delete throws. VACUUM runs only when
         // no outer transaction is still open, because SQLite refuses VACUUM inside a transaction.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      // The DAO needs no converters, so this entry maps to an empty list.
      _typeConvertersMap.put(DaoLocalWork.class, DaoLocalWork_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public DaoLocalWork getLocalWorkDao() {
      // Double-checked locking: the unlocked read avoids synchronizing once the DAO exists, and
      // the second check under the lock stops two threads from each building one.
      if (this.daoLocalWork != null) {
         return this.daoLocalWork;
      } else {
         synchronized(this) {
            if (this.daoLocalWork == null) {
               this.daoLocalWork = new DaoLocalWork_Impl(this);
            }

            return this.daoLocalWork;
         }
      }
   }

   @Override
   public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
      // An empty list means Room has no automatic schema migrations to apply.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No AutoMigrationSpec classes are needed, which matches the empty list above.
      return new HashSet<Class<? extends AutoMigrationSpec>>();
   }
}
