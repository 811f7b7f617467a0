/*
 * Exposes a private SharedPreferences file as a key/value ContentProvider and bundles static
 * client helpers that reach it through a ContentResolver. Writes arrive through insert or update,
 * either as ContentValues or as "key"/"value" uri query parameters, and every value is stored as a
 * string; a null value removes the key. Reads answer with a one-row MatrixCursor whose column
 * names are the requested keys, and the query*OrDefault helpers unpack that row into a string, int
 * or long. They fall back to a default when the cursor, the row or the cell is missing. The prefs
 * field is set in onCreate, so every instance method relies on onCreate having run first.
 */
package com.veltavio.lib.support.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Set;

public class FContentProvider extends ContentProvider {
    public final String prefsName = "LocContentProvider.sp";
    public SharedPreferences prefs;

    public static final String AUTHORITY = "com.jf.top.android.dkfs";
    public static final String keyColumn = "key";
    public static final String valueColumn = "value";

    @Override
    public boolean onCreate() {
        Context ctx = getContext();
        prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // ContentValues take priority over the uri parameters. ContentValues holding a single null
        // value still have size 1, so insertNullString reaches putAllPrefs and the key is removed.
        if (values != null && values.size() > 0) {
            putAllPrefs(values);
        } else {
            // Fallback for callers that put the pair in the uri: for example ...?key=a&value=b
            // stores "a" -> "b", while a missing value parameter removes "a".
            String key = uri.getQueryParameter("key");
            String value = uri.getQueryParameter("value");
            if (!TextUtils.isEmpty(key)) {
                putPref(key, value);
            }
        }
        // Returns null in every case, so callers can't use the result to tell whether anything was
        // written.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values != null && values.size() > 0) {
            putAllPrefs(values);
            // Reports the number of supplied entries, which includes any entry with an empty key
            // that putAllPrefs skipped.
            return values.size();
        }
        String key = uri.getQueryParameter("key");
        String value = uri.getQueryParameter("value");
        if (!TextUtils.isEmpty(key)) {
            putPref(key, value);
            return 1;
        }
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Without a selection the key is taken from the uri's "key" parameter
        String key = selection == null ? uri.getQueryParameter("key") : selection;
        if (!TextUtils.isEmpty(key)) {
            removePref(key);
            // Returns 1 whether or not the key existed before.
            return 1;
        }
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each projection entry is read as a preference key, not as a table column. For example,
        // projection {"a","b"} with only "a" = "1" stored gives one row ("1", null).
        int columnsNum = projection == null ? 0 : projection.length;
        if (columnsNum > 0) {
            String[] values = new String[columnsNum];
            for (int i = 0; i < columnsNum; ++i) {
                values[i] = getPref(projection[i], null);
            }
            return makeCursor(projection, values);
        }
        // Without a projection the key comes from the uri. An empty key, or a key with no stored
        // value, yields a cursor with no rows.
        String key = uri.getQueryParameter("key");
        String value = TextUtils.isEmpty(key) ? null : getPref(key, null);
        return singleValueCursor(key, value);
    }

    public String getPref(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    public void putPref(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value != null) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
        // commit writes synchronously before returning, so a query made right afterwards sees the
        // change.
        editor.commit();
    }

    public void removePref(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public void putAllPrefs(ContentValues values) {
        Set<String> keys = values.keySet();
        SharedPreferences.Editor editor = prefs.edit();
        // All keys go through one editor and one commit, so the whole batch is applied together.
        for (String key : keys) {
            // getAsString turns numbers and booleans into text: a long 123 is stored as "123" and
            // a boolean as "true" or "false".
            String value = values.getAsString(key);
            if (!TextUtils.isEmpty(key)) {
                if (value != null) {
                    editor.putString(key, value);
                } else {
                    editor.remove(key);
                }
            }
        }
        editor.commit();
    }

    public Cursor singleValueCursor(String key, String value) {
        // The single column is named after the key. An empty value adds no row, so readers see the
        // same result as for a missing key.
        MatrixCursor cursor = new MatrixCursor(new String[] { key }, 1);
        if (!TextUtils.isEmpty(value)) {
            cursor.addRow(new Object[] { value });
        }
        return cursor;

    }

    public Cursor makeCursor(String[] columns, String[] values) {
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        cursor.addRow(values);
        return cursor;
    }

    /**
     * Builds the provider uri "content://&lt;authority&gt;.LocContentProvider".
     */
    public static Uri buildUri(String authority) {
        return Uri.parse(String.format("content://%s.%s", authority, "LocContentProvider"));
    }
    public static String getStringValue(Context context, Uri uri, String key) {
        return queryStringOrDefault(context, uri, key, "");
    }
    public static int getIntValue(Context context, Uri uri, String key) {
        return queryIntOrDefault(context, uri, key, 0);
    }

    /**
     * Always targets the uri built from AUTHORITY, not one supplied by the caller, and returns 0
     * when nothing usable is stored.
     */
    public static Long getLongValue(Context context , String key){
        return queryLongOrDefault(context,buildUri(FContentProvider.AUTHORITY),key , 0);
    }

    public static void putPrefString(Context context, String key, String value) {
        insertString(context, buildUri(FContentProvider.AUTHORITY), key, value);
    }

    public static void putPrefLong(Context context, String key, long value) {
        insertLong(context, buildUri(FContentProvider.AUTHORITY), key, value);
    }

    public static String getPrefString(Context context, String key) {
        return queryStringOrNull(context, buildUri(FContentProvider.AUTHORITY), key);
    }

    public static Cursor queryColumns(Context context, Uri uri, String... columns) {
        // The columns go in as the projection, so each column name is looked up as a preference
        // key by query.
        return context.getContentResolver().query(uri, columns, null, null, null);
    }

    public static String queryStringOrNull(Context context, Uri uri, String column) {
        return queryStringOrDefault(context, uri, column, null);
    }

    public static Long queryLongOrDefault(Context context, Uri uri, String column, long defVal) {
        Cursor cursor = queryColumns(context, uri, column);
        if (cursor == null) {
            return defVal;
        }
        long ret = defVal;
        // The isNull check keeps the default for an absent key, and any exception thrown by
        // getLong also leaves the default in place.
        if (cursor.moveToNext() && !cursor.isNull(0)) {
            try {
                ret = cursor.getLong(0);
            } catch (Exception ignored) {}
        }
        cursor.close();
        return ret;
    }

    public static String queryStringOrDefault(Context context, Uri uri, String column, String defValue) {
        Cursor cursor = queryColumns(context, uri, column);
        if (cursor == null) {
            return defValue;
        }
        String ret = defValue;
        if (cursor.moveToNext()) {
            String value = cursor.getString(0);
            // An empty stored string is treated like a missing one, so the caller gets defValue.
            if (!TextUtils.isEmpty(value)) {
                ret = value;
            }
        }
        cursor.close();
        return ret;
    }

    public static int queryIntOrDefault(Context context, Uri uri, String column, int defVal) {
        Cursor cursor = queryColumns(context, uri, column);
        if (cursor == null) {
            return defVal;
        }
        int ret = defVal;
        if (cursor.moveToNext() && !cursor.isNull(0)) {
            try {
                ret = cursor.getInt(0);
            } catch (Exception ignored) {}
        }
        cursor.close();
        return ret;
    }

    public static Uri insertValues(Context context, Uri uri, ContentValues values) {
        return context.getContentResolver().insert(uri, values);
    }

    public static Uri insertNullString(Context context, Uri uri, String key) {
        return insertString(context, uri, key, null);
    }

    public static Uri insertString(Context context, Uri uri, String key, String value) {
        ContentValues values = new ContentValues(1);
        values.put(key, value);
        return insertValues(context, uri, values);
    }

    public static Uri insertInt(Context context, Uri uri, String key, int value) {
        ContentValues values = new ContentValues(1);
        values.put(key, value);
        return insertValues(context, uri, values);
    }

    public static Uri insertLong(Context context, Uri uri, String key, long value) {
        ContentValues values = new ContentValues(1);
        values.put(key, value);
        return insertValues(context, uri, values);
    }

    public static Uri insertBoolean(Context context, Uri uri, String key, boolean value) {
        ContentValues values = new ContentValues(1);
        values.put(key, value);
        // Goes straight to the resolver rather than through insertValues, with the same result;
        // the boolean reaches storage as "true" or "false".
        return context.getContentResolver().insert(uri, values);
    }
}
