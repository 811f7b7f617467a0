package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for XXPermissions (com.hjq.permissions): asks the package manager whether each
 * permission is granted. Members the app calls only.
 */
public final class XXPermissions {
    private XXPermissions() {
    }

    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
