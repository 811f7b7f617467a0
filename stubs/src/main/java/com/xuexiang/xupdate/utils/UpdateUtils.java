/** Stand-in for XUpdate's UpdateUtils (com.xuexiang.xupdate, not served): the ignored version. */
package com.xuexiang.xupdate.utils;

import android.content.Context;

/** The version the user chose to ignore in the update prompt is kept in the app's preferences. */
public class UpdateUtils {

    private static final String PREFS = "xupdate_prefs";
    private static final String KEY_IGNORE_VERSION = "xupdate_prefs_ignore_version";

    public static boolean isIgnoreVersion(Context context, String newVersionName) {
        return newVersionName != null && newVersionName.equals(
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IGNORE_VERSION, null));
    }

    public static void saveIgnoreVersion(Context context, String newVersionName) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_IGNORE_VERSION, newVersionName).apply();
    }
}
