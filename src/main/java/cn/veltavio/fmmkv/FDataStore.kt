/*
 * Stores booleans, numbers, strings, string sets, byte arrays and Parcelables by key, forwarding
 * every call to a wrapped IDataStore engine. Plain methods act on the engine's default store,
 * while each ...In method takes an extra first argument that names the store to use. The companion
 * object supplies the default engine, a lazily built FMMKV, and hands out FDataStore objects
 * around it, since the constructor is private.
 */
package cn.veltavio.fmmkv

import android.content.Context
import android.os.Parcelable

/**
 * The private constructor means instances come only from the companion, which passes in its
 * default engine; `engine` is public, so callers can still reach the wrapped IDataStore directly.
 */
class FDataStore private constructor(val engine: IDataStore): IDataStore {
    /**
     * Forwards the Context to the engine unchanged; any setup the engine needs happens there, not
     * here.
     */
    override fun init(context: Context) {
        engine.init(context)
    }

    /**
     * Each method returns the engine's result as is, so what a missing key, a null value or a type
     * mismatch yields is decided by the engine, not by this class.
     */
    override fun putBoolean(key: String, value: Boolean) = engine.putBoolean(key, value)

    override fun getBoolean(key: String, defValue: Boolean) = engine.getBoolean(key, defValue)

    override fun putFloat(key: String, value: Float) = engine.putFloat(key, value)

    override fun getFloat(key: String, defValue: Float) = engine.getFloat(key, defValue)

    override fun putInt(key: String, value: Int) = engine.putInt(key, value)

    override fun getInt(key: String, defValue: Int) = engine.getInt(key, defValue)

    override fun putLong(key: String, value: Long) = engine.putLong(key, value)

    override fun getLong(key: String, defValue: Long) = engine.getLong(key, defValue)

    override fun putString(key: String, value: String?) = engine.putString(key, value)

    override fun getString(key: String, default: String) = engine.getString(key, default)

    override fun putDouble(key: String, value: Double) = engine.putDouble(key, value)

    override fun getDouble(key: String, defValue: Double) = engine.getDouble(key, defValue)

    override fun putStringSet(key: String, value: Set<String>?) = engine.putStringSet(key, value)

    override fun getStringSet(key: String, defValue: Set<String>?) = engine.getStringSet(key, defValue)

    override fun putBytes(key: String, value: ByteArray?) = engine.putBytes(key, value)

    override fun getBytes(key: String, defValue: ByteArray?) = engine.getBytes(key, defValue)

    override fun <T: Parcelable?> putParcelable(key: String, value: T?) = engine.putParcelable(key, value)

    override fun <T: Parcelable?> getParcelable(key: String, tClass: Class<T>, defValue: T?) = engine.getParcelable(key, tClass, defValue)

    override fun remove(key: String) = engine.remove(key)

    override fun clearAll() = engine.clearAll()

    override fun sync2() = engine.sync2()

    /**
     * The ...In methods put the store name before the key and pass it through unchanged, so how an
     * unknown name is handled is up to the engine.
     */
    override fun putBooleanIn(engineName: String, key: String, value: Boolean) = this.engine.putBooleanIn(engineName, key, value)

    override fun getBooleanIn(engineName: String, key: String, defValue: Boolean) = this.engine.getBooleanIn(engineName, key, defValue)

    override fun putFloatIn(engineName: String, key: String, value: Float) = this.engine.putFloatIn(engineName, key, value)

    override fun getFloatIn(engineName: String, key: String, defValue: Float) = this.engine.getFloatIn(engineName, key, defValue)

    override fun putIntIn(engineName: String, key: String, value: Int) = this.engine.putIntIn(engineName, key, value)

    override fun getIntIn(engineName: String, key: String, defValue: Int) = this.engine.getIntIn(engineName, key, defValue)

    override fun putLongIn(engineName: String, key: String, value: Long) = this.engine.putLongIn(engineName, key, value)

    override fun getLongIn(engineName: String, key: String, defValue: Long) = this.engine.getLongIn(engineName, key, defValue)

    override fun putStringIn(engineName: String, key: String, value: String?) = this.engine.putStringIn(engineName, key, value)

    override fun getStringIn(engineName: String, key: String, default: String) = this.engine.getStringIn(engineName, key, default)

    override fun putDoubleIn(engineName: String, key: String, value: Double) = this.engine.putDoubleIn(engineName, key, value)

    override fun getDoubleIn(engineName: String, key: String, defValue: Double) = this.engine.getDoubleIn(engineName, key, defValue)

    override fun putStringSetIn(engineName: String, key: String, value: Set<String>?) = this.engine.putStringSetIn(engineName, key, value)

    override fun getStringSetIn(engineName: String, key: String, defValue: Set<String>?) = this.engine.getStringSetIn(engineName, key, defValue)

    override fun putBytesIn(engineName: String, key: String, value: ByteArray?) = this.engine.putBytesIn(engineName, key, value)

    override fun getBytesIn(engineName: String, key: String, defValue: ByteArray?) = this.engine.getBytesIn(engineName, key, defValue)

    override fun <T: Parcelable?> putParcelableIn(engineName: String, key: String, value: T?) = this.engine.putParcelableIn(engineName, key, value)

    override fun <T: Parcelable?> getParcelableIn(engineName: String, key: String, tClass: Class<T>, defValue: T?) = this.engine.getParcelableIn(engineName, key, tClass, defValue)

    /**
     * Here the store-name parameter is itself called `engine`, so `this.engine` is required to
     * reach the wrapped IDataStore; a bare `engine` would resolve to the String parameter and the
     * call would not compile.
     */
    override fun removeIn(engine: String, key: String) = this.engine.removeIn(engine, key)

    override fun clearIn(engine: String) = this.engine.clearIn(engine)

    /** Three-argument forms: the first argument names the store, as in the ...In forms. */
    fun getBoolean(engineName: String, key: String, defValue: Boolean) = getBooleanIn(engineName, key, defValue)

    /**
     * These overloads differ from the two-argument forms only by parameter count, so
     * getBoolean("a", "k", false) reads store "a" while getBoolean("k", false) reads the default
     * store.
     */
    fun putBoolean(engineName: String, key: String, value: Boolean) = putBooleanIn(engineName, key, value)

    fun putString(engineName: String, key: String, value: String?) = putStringIn(engineName, key, value)

    companion object {

        // Read by getOrCreate, which builds a new FDataStore around the default engine whenever
        // this is null; @Volatile makes any write visible across threads.
        @Volatile
        private var store: FDataStore? = null

        // JvmName renames the Java getter so it does not clash with the getInstance() function on
        // the JVM; Kotlin callers still write FDataStore.instance.
        @get:JvmName("instanceValue")
        val instance: FDataStore get() = getInstance()

        // Kotlin's lazy uses synchronized initialization by default, so FMMKV is constructed once,
        // on the first read of engine, even when several threads read it at the same time.
        private val engineLazy = lazy { FMMKV() }

        /**
         * FDataStore默认的数据引擎
         */
        @get:JvmName("engineValue")
        val engine: IDataStore
            get() = engineLazy.value

        // The same JvmName reasoning applies to engineValue: without the rename, this explicit
        // getEngine() would share a JVM signature with the property getter.
        fun getEngine(): IDataStore = engine

        // i, get and defaultStore are aliases of getInstance.
        fun i() = getInstance()

        fun get() = getInstance()

        fun defaultStore() = getInstance()

        /**
         * 获取DataStore实例，若未创建，则使用默认引擎实例化
         */
        @Synchronized
        @JvmStatic
        fun getInstance() = requireNotNull(getOrCreate())

        /**
         * 获取DataStore实例，若未创建，则使用默认引擎实例化
         */
        fun getOrCreate(): FDataStore? {
            // getInstance wraps this in requireNotNull, which throws IllegalArgumentException on
            // null; the elvis fallback here means the result is an FDataStore around the default
            // engine whenever store is unset.
            return store ?: FDataStore(engine)
        }
    }

}
