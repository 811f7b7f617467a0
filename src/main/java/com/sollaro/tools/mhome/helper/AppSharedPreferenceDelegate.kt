/*
 * Property delegate that stores a property in SharedPreferences, using the property's name as the
 * key. getValue and setValue pass that name to readPreference and writePreference. Those pick the
 * typed getter or putter from the runtime type of the default or of the new value. Only Int, Long,
 * Float, String and Boolean are handled; any other type throws IllegalArgumentException. The
 * preferences file is opened lazily on first access.
 */
package com.sollaro.tools.mhome.helper

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class AppSharedPreferenceDelegate<Data>(
    context: Context,
    val defaultValue: Data,
    spName: String? = null
) :
    ReadWriteProperty<Any, Data> {


    fun readPreference(key: String, defaultValue: Data): Data {
        val sharedPreference = getSharedPreferences()
        // The getter is chosen from defaultValue's type, not from what is stored, so a key holding
        // another type makes SharedPreferences throw ClassCastException.
        val res: Any? = when (defaultValue) {
            is Int -> sharedPreference.getInt(key, defaultValue)
            is Long -> sharedPreference.getLong(key, defaultValue)
            is Float -> sharedPreference.getFloat(key, defaultValue)
            is String -> sharedPreference.getString(key, defaultValue)!!
            is Boolean -> sharedPreference.getBoolean(key, defaultValue)
            else -> throw IllegalArgumentException("This type $defaultValue can not be saved into sharedPreferences")
        }
        return res as? Data ?: defaultValue
    }

    fun writePreference(key: String, value: Data) {
        val sharedPreference = getSharedPreferences()
        val editor: SharedPreferences.Editor = sharedPreference.edit()
        when (value) {
            // Writing null removes the key, so the next read returns defaultValue.
            null -> {
                editor.remove(key)
            }
            is Int -> {
                editor.putInt(key, value)
            }
            is Long -> {
                editor.putLong(key, value)
            }
            is Float -> {
                editor.putFloat(key, value)
            }
            is String -> {
                editor.putString(key, value)
            }
            is Boolean -> {
                editor.putBoolean(key, value)
            }
            else -> throw IllegalArgumentException("This type $defaultValue can not be saved into Preferences")
        }
        // apply updates the in-memory map at once and writes to disk asynchronously, so a read
        // straight after this sees the new value.
        editor.apply()
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Data =
        readPreference(property.name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Data) =
        writePreference(property.name, value)

    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        // A null or empty spName falls back to the literal class name. For example, spName ""
        // opens the file "AppSharedPreferenceDelegate", and a subclass with no spName opens that
        // same file.
        context.getSharedPreferences(
            spName.takeUnless { it.isNullOrEmpty() } ?: AppSharedPreferenceDelegate::class.java.simpleName,
            Context.MODE_PRIVATE
        )
    }

    fun getSharedPreferences(): SharedPreferences {
        return preferencesLazy.value
    }

}
