package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Stand-in for Toaster (com.hjq.toast): shows a plain short Toast. Members the app calls only.
 */
public final class Toaster {
    private static Application application;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInit() {
        return application != null;
    }

    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
