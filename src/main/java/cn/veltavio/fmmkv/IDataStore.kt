/*
 * Declares a typed key-value store contract in which every operation comes in two forms: one
 * acting on a default engine, and an In form that names the engine. Put methods report success as
 * a Boolean. Get methods take a default value that is returned when the key is missing. Nullable
 * types mark which values may be null. Bytes, string sets and Parcelables are nullable both ways,
 * and putString accepts null. getString and getStringIn always return a non-null String. FMMKV
 * implements the contract with MMKV and treats engine names as store IDs.
 */
package cn.veltavio.fmmkv

import android.content.Context
import android.os.Parcelable

/**
 * The contract leaves the default engine to the implementation; in FMMKV it is the store whose ID
 * is defaultEngineName. Each engine name passed to the In methods selects an independent store.
 * clearIn on one name therefore leaves other engines and the default untouched, and in FMMKV
 * clearAll, remove and sync2 also act on the default store alone.
 */
interface IDataStore {

    /**
     * Must be called before any other method. In FMMKV it initializes MMKV with this context, and
     * every other method opens a store that depends on that initialization.
     */
    fun init(context: Context)

    /**
     * 清空默认引擎的所有数据
     */
    fun clearAll()

    /**
     * 清空指定引擎数据
     */
    fun clearIn(engine: String)

    /**
     * 删除默认引擎中的指定数据
     */
    fun remove(key: String)

    /**
     * 删除指定引擎中的指定数据
     */
    fun removeIn(engine: String, key: String)


    /**
     * 同步默认数据
     */
    fun sync2()

    /**
     * 存入boolean数据到默认引擎
     */
    fun putBoolean(key: String, value: Boolean): Boolean

    /**
     * 存入boolean数据到指定引擎
     */
    fun putBooleanIn(engineName:String, key: String, value: Boolean): Boolean

    /**
     * 获取boolean数据（默认引擎）
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    /**
     * 获取boolean数据（指定引擎）
     */
    fun getBooleanIn(engineName:String, key: String, defaultValue: Boolean): Boolean

    /**
     * 存入byte[]数据（默认引擎）
     */
    fun putBytes(key: String, value: ByteArray?): Boolean

    /**
     * 存入byte[]数据（指定引擎）
     */
    fun putBytesIn(engineName:String, key: String, value: ByteArray?): Boolean

    /**
     * 获取byte[]数据（默认引擎）
     */
    fun getBytes(key: String, defaultValue: ByteArray?): ByteArray?

    /**
     * 获取byte[]数据（指定引擎）
     */
    fun getBytesIn(engineName:String, key: String, defaultValue: ByteArray?): ByteArray?

    /**
     * 存入Int数据（默认引擎）
     */
    fun putInt(key: String, value: Int): Boolean

    /**
     * 存入Int数据（指定引擎）
     */
    fun putIntIn(engineName:String, key: String, value: Int): Boolean

    /**
     * 获取Int数据（默认引擎）
     */
    fun getInt(key: String, defaultValue: Int): Int

    /**
     * 获取Int数据（指定引擎）
     */
    fun getIntIn(engineName:String, key: String, defaultValue: Int): Int

    /**
     * 存入String数据（默认引擎）
     */
    fun putString(key: String, value: String?): Boolean

    /**
     * 存入String数据（指定引擎）
     */
    fun putStringIn(engineName:String, key: String, value: String?): Boolean

    /**
     * 获取String数据（默认引擎）
     */
    fun getString(key: String, defaultValue: String): String

    /**
     * 获取String数据（指定引擎）
     */
    fun getStringIn(engineName:String, key: String, defaultValue: String): String

    /**
     * 存入StringSet数据（默认引擎）
     */
    fun putStringSet(key: String, value: Set<String>?): Boolean

    /**
     * 存入StringSet数据（指定引擎）
     */
    fun putStringSetIn(engineName:String, key: String, value: Set<String>?): Boolean

    /**
     * 获取StringSet数据（默认引擎）
     */
    fun getStringSet(key:String,defaultValue: Set<String>?):Set<String>?

    /**
     * 获取StringSet数据（指定引擎）
     */
    fun getStringSetIn(engineName:String, key:String, defaultValue: Set<String>?):Set<String>?

    /**
     * 存入Long数据（默认引擎）
     */
    fun putLong(key: String, value: Long): Boolean

    /**
     * 存入Long数据（指定引擎）
     */
    fun putLongIn(engineName:String, key: String, value: Long): Boolean

    /**
     * 获取Long数据（默认引擎）
     */
    fun getLong(key: String, defaultValue: Long): Long

    /**
     * 获取Long数据（指定引擎）
     */
    fun getLongIn(engineName:String, key: String, defaultValue: Long): Long

    /**
     * 存入Float数据（默认引擎）
     */
    fun putFloat(key: String, value: Float): Boolean

    /**
     * 存入Float数据（指定引擎）
     */
    fun putFloatIn(engineName:String, key: String, value: Float): Boolean

    /**
     * 获取Float数据（默认引擎）
     */
    fun getFloat(key: String, defaultValue: Float): Float

    /**
     * 获取Float数据（指定引擎）
     */
    fun getFloatIn(engineName:String, key: String, defaultValue: Float): Float

    /**
     * 存入Double数据（默认引擎）
     */
    fun putDouble(key: String, value: Double): Boolean

    /**
     * 存入Double数据（指定引擎）
     */
    fun putDoubleIn(engineName:String,key: String, value: Double): Boolean

    /**
     * 获取Double数据（默认引擎）
     */
    fun getDouble(key: String, defaultValue: Double): Double

    /**
     * 获取Double数据（指定引擎）
     */
    fun getDoubleIn(engineName:String, key: String, defaultValue: Double): Double

    /**
     * 存入(Parcelable)数据（默认引擎）
     */
    fun <T : Parcelable?> putParcelable(key: String, value: T?): Boolean

    /**
     * 存入(Parcelable)数据（指定引擎）
     */
    fun <T:Parcelable?> putParcelableIn(engineName:String, key: String, value: T?):Boolean

    /**
     * 获取(Parcelable)数据（默认引擎）
     */
    fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>, defaultValue: T?): T?

    /**
     * 获取(Parcelable)数据（指定引擎）
     */
    fun <T : Parcelable?> getParcelableIn(engineName:String, key: String, tClass: Class<T>, defaultValue: T?): T?
}
