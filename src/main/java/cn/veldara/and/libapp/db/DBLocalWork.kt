/*
 * Room database with the single LocalWork table at schema version 1, exported for schema tracking.
 * getDatabase hands out one shared instance per process.
 */
package cn.veldara.and.libapp.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [LocalWork::class],
    version = 1,
    exportSchema = true
)
abstract class DBLocalWork : RoomDatabase() {
    abstract fun getLocalWorkDao(): DaoLocalWork
    
    companion object {
        @Volatile
        private var INSTANCE: DBLocalWork? = null
        
        @JvmStatic
        fun getDatabase(context: Context): DBLocalWork {
            // Double-checked locking: the volatile read avoids locking once built, and the second
            // check inside synchronized stops two racing threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // The application context is used, so the cached singleton keeps no Activity
                // alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    DBLocalWork::class.java,
                    "jf_word_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }
        
        @JvmStatic
        fun prepare() {
        }
    }
}
