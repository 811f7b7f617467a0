/** Stand-in for the app-virtualisation engine SDK's HackRuntime (not served): remembers the
 *  context the engine runs in. */
package com.hack.opensdk;

import android.content.Context;

public final class HackRuntime {
    static Context context;

    private HackRuntime() {
    }

    public static void install(Context ctx, String version, boolean flag) {
        context = ctx;
    }
}
