/** Stand-in for XUpdate's _XUpdate (com.xuexiang.xupdate, not served): the global state the app's update checker reads and reports to. */
package com.xuexiang.xupdate;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;

import java.util.HashSet;
import java.util.Set;

/** Which update urls are being checked or prompted, and where errors go. */
public final class _XUpdate {

    private static final Set<String> checking = new HashSet<>();
    private static final Set<String> prompting = new HashSet<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private _XUpdate() {
    }

    public static synchronized void setCheckUrlStatus(String url, boolean isChecking) {
        if (isChecking) checking.add(url); else checking.remove(url);
    }

    public static synchronized boolean getCheckUrlStatus(String url) {
        return checking.contains(url);
    }

    static synchronized void setPrompterShow(String url, boolean isShow) {
        if (isShow) prompting.add(url); else prompting.remove(url);
    }

    public static synchronized boolean isPrompterShow(String url) {
        return prompting.contains(url);
    }

    public static void onUpdateError(int code) {
        onUpdateError(code, null);
    }

    /** Handed to the failure listener on the main thread. */
    public static void onUpdateError(int code, String message) {
        UpdateError error = new UpdateError(code, message);
        if (XUpdate.get().debug) Log.d("XUpdate", "update error " + error.getMessage());
        if (XUpdate.get().failureListener != null) {
            main.post(() -> XUpdate.get().failureListener.onFailure(error));
        }
    }

    static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run(); else main.post(action);
    }
}
