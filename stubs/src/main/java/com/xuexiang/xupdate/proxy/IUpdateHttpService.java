/** Stand-in for XUpdate's IUpdateHttpService (com.xuexiang.xupdate, not served): the members the app's update wrapper calls. */
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/** Requests the version info and downloads the new APK for the update flow. */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /** Downloads url into the folder path, as the file fileName. */
    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
