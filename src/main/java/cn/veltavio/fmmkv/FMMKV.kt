/*
 * Implements IDataStore on MMKV: each call looks up an MMKV store by ID and then does one encode,
 * decode, remove, clear or sync on it. Methods without the In suffix use defaultEngineName as the
 * ID. In variants use the caller's engine name, so the same key in two engines holds separate
 * values. No store is kept in a field; getStore fetches it again on every call. init must run
 * first, because getStore depends on MMKV having been initialized.
 */
package cn.veltavio.fmmkv

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * FMMKV: 基于MMKV实现IDataStore接口
 */
class FMMKV : IDataStore {

    @JvmField
    val defaultEngineName: String = "sp_datastore_default"

    /**
     * Call once before any other method here, since each of them opens a store through getStore
     * and MMKV must be initialized before a store can be opened.
     */
    override fun init(context: Context) {
        MMKV.initialize(context) //初始化
    }

    /**
     * 获取对应的mmkv对象（多进程模式）
     */
    fun getStore(id: String = defaultEngineName): MMKV {
        // Opens the store in MMKV's multi-process mode, so processes of the app that open the same
        // ID share its contents. requireNotNull turns a null result from mmkvWithID into an
        // IllegalArgumentException, so callers receive either a non-null store or an exception.
        return requireNotNull(MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE))
    }

    /**
     * Clears only the default store. Stores under other engine names keep their data and need
     * clearIn one by one.
     */
    override fun clearAll() {
        getStore().clear()
    }

    override fun clearIn(engine: String) {
        getStore(engine).clear()
    }

    override fun remove(key: String) {
        getStore().removeValueForKey(key)
    }

    override fun removeIn(engine: String, key: String) {
        getStore(engine).removeValueForKey(key)
    }

    /**
     * Syncs only the default store; named engines are not synced here.
     */
    override fun sync2() {
        getStore().sync()
    }

    /**
     * Returns the Boolean from encode, so false tells the caller the write failed. Every put
     * method below follows this pattern.
     */
    override fun putBoolean(key: String, value: Boolean): Boolean {
        return getStore().encode(key, value)
    }

    override fun putBooleanIn(engineName: String, key: String, value: Boolean): Boolean {
        return getStore(engineName).encode(key, value)
    }

    /**
     * Falls back to defaultValue when the key is absent. For example, getBoolean("flag", true) on
     * an empty store gives true.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getStore().decodeBool(key, defaultValue)
    }

    override fun getBooleanIn(engineName: String, key: String, defaultValue: Boolean): Boolean {
        return getStore(engineName).decodeBool(key, defaultValue)
    }

    override fun putBytes(key: String, value: ByteArray?): Boolean {
        return getStore().encode(key, value)
    }

    override fun putBytesIn(engineName: String, key: String, value: ByteArray?): Boolean {
        return getStore(engineName).encode(key, value)
    }

    override fun getBytes(key: String, defaultValue: ByteArray?): ByteArray? {
        return getStore().decodeBytes(key, defaultValue)
    }

    override fun getBytesIn(engineName: String, key: String, defaultValue: ByteArray?): ByteArray? {
        return getStore(engineName).decodeBytes(key, defaultValue)
    }

    override fun putInt(key: String, value: Int): Boolean {
        return getStore().encode(key, value)
    }

    override fun putIntIn(engineName: String, key: String, value: Int): Boolean {
        return getStore(engineName).encode(key, value)
    }

    override fun getInt(key: String, defaultValue: Int):Int {
        return getStore().decodeInt(key, defaultValue)
    }

    override fun getIntIn(engineName: String, key: String, defaultValue: Int):Int {
        return getStore(engineName).decodeInt(key, defaultValue)
    }

    override fun putString(key: String, value: String?): Boolean {
        return getStore().encode(key, value)
    }

    override fun putStringIn(engineName: String, key: String, value: String?): Boolean {
        return getStore(engineName).encode(key, value)
    }

    /**
     * decodeString returns a nullable Java value. The elvis fallback keeps the non-null String the
     * interface promises, so getString("name", "guest") yields "guest" whenever decoding gives
     * null.
     */
    override fun getString(key: String, defaultValue: String): String {
        return getStore().decodeString(key, defaultValue) ?: defaultValue
    }

    override fun getStringIn(engineName: String, key: String, defaultValue: String): String {
        return getStore(engineName).decodeString(key, defaultValue) ?: defaultValue
    }

    override fun putStringSet(key: String, value: Set<String>?): Boolean {
        return getStore().encode(key, value)
    }

    override fun putStringSetIn(engineName: String, key: String, value: Set<String>?): Boolean {
        return getStore(engineName).encode(key, value)
    }

    override fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        return getStore().decodeStringSet(key, defaultValue)
    }

    override fun getStringSetIn(
        engineName: String,
        key: String,
        defaultValue: Set<String>?
    ): Set<String>? {
        return getStore(engineName).decodeStringSet(key, defaultValue)
    }

    override fun putLong(key: String, value: Long): Boolean {
        return getStore().encode(key, value)
    }

    override fun putLongIn(engineName: String, key: String, value: Long): Boolean {
        return getStore(engineName).encode(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getStore().decodeLong(key, defaultValue)
    }

    override fun getLongIn(engineName: String, key: String, defaultValue: Long): Long {
        return getStore(engineName).decodeLong(key, defaultValue)
    }

    override fun putFloat(key: String, value: Float): Boolean {
        return getStore().encode(key, value)
    }

    override fun putFloatIn(engineName: String, key: String, value: Float): Boolean {
        return getStore(engineName).encode(key, value)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return getStore().decodeFloat(key, defaultValue)
    }

    override fun getFloatIn(engineName: String, key: String, defaultValue: Float): Float {
        return getStore(engineName).decodeFloat(key, defaultValue)
    }

    /**
     * The Boolean return type is inferred from encode and matches the interface.
     */
    override fun putDouble(key: String, value: Double) = getStore().encode(key, value)


    override fun putDoubleIn(engineName: String, key: String, value: Double): Boolean {
        return getStore(engineName).encode(key, value)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return getStore().decodeDouble(key, defaultValue)
    }

    override fun getDoubleIn(engineName: String, key: String, defaultValue: Double): Double {
        return getStore(engineName).decodeDouble(key, defaultValue)
    }

    override fun <T : Parcelable?> putParcelable(key: String, value: T?): Boolean {
        return getStore().encode(key, value)
    }

    override fun <T : Parcelable?> putParcelableIn(engineName: String, key: String, value: T?): Boolean {
        return getStore(engineName).encode(key, value)
    }

    /**
     * tClass tells MMKV which Parcelable type to rebuild from the stored data.
     */
    override fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>, defaultValue: T?): T? {
        return getStore().decodeParcelable(key, tClass, defaultValue)
    }

    override fun <T : Parcelable?> getParcelableIn(
        engineName: String,
        key: String,
        tClass: Class<T>,
        defaultValue: T?
    ): T? {
        return getStore(engineName).decodeParcelable(key, tClass, defaultValue)
    }
}
