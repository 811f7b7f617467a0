/** Stand-in for XUpdate's DownloadService (com.xuexiang.xupdate, not served): only whether an update download runs. */
package com.xuexiang.xupdate.service;

/** Set by the update flow while it downloads a new version. */
public class DownloadService {

    static volatile boolean running;

    public static boolean isRunning() {
        return running;
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
