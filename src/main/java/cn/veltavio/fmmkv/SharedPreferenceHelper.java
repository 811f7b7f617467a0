/*
 * Wraps one SharedPreferences file, opened in private mode, with typed reads and writes by string
 * key. init must run before getInstance, which otherwise throws; init builds the single instance
 * under the class lock, and later init calls are ignored along with their context. The constructor
 * stores the preferences handle in a static field, so every instance method works on that same
 * file. get picks the getter from a requested wrapper class and put picks the setter from the
 * value's runtime class; both accept only String, Integer, Boolean, Float and Long.
 */
package cn.veltavio.fmmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
    public static SharedPreferenceHelper instance;
    public static SharedPreferences preferences;
    public static final String PREFS_NAME = "app_data";

    private SharedPreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferenceHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("class should init!");
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceHelper(context);
        }
    }

    /**
     * A missing key returns the getter's default: null for String, and 0, false, 0.0f or 0L for
     * the others. A missing Integer therefore reads the same as a stored 0.
     */
    public Object get(String key, Class<?> dataType) {
        if (dataType.equals(String.class)) {
            return preferences.getString(key, null);
        }
        if (dataType.equals(Integer.class)) {
            return Integer.valueOf(preferences.getInt(key, 0));
        }
        if (dataType.equals(Boolean.class)) {
            return Boolean.valueOf(preferences.getBoolean(key, false));
        }
        if (dataType.equals(Float.class)) {
            return Float.valueOf(preferences.getFloat(key, 0.0f));
        }
        if (dataType.equals(Long.class)) {
            return Long.valueOf(preferences.getLong(key, 0L));
        }
        throw new IllegalArgumentException("Unsupported data type: " + dataType);
    }

    public void put(String key, Object data) {
        SharedPreferences.Editor editor = preferences.edit();
        // data must be non-null, because its class name is read before any branch; the match is on
        // the simple name only.
        String dataType = data.getClass().getSimpleName();
        if ("String".equals(dataType)) {
            editor.putString(key, (String) data);
        } else if ("Integer".equals(dataType)) {
            editor.putInt(key, ((Integer) data).intValue());
        } else if ("Boolean".equals(dataType)) {
            editor.putBoolean(key, ((Boolean) data).booleanValue());
        } else if ("Float".equals(dataType)) {
            editor.putFloat(key, ((Float) data).floatValue());
        } else if ("Long".equals(dataType)) {
            editor.putLong(key, ((Long) data).longValue());
        } else {
            throw new IllegalArgumentException("Unsupported data type: " + dataType);
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after put already sees the new value.
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
