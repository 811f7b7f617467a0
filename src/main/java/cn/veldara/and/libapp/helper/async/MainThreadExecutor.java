/*
 * Hands each task to the main looper's queue, so it runs later on the UI thread and not on the
 * calling thread.
 */
package cn.veldara.and.libapp.helper.async;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * 使Runnable在应用的主线程中执行
 */
public class MainThreadExecutor implements Executor {
    public Handler handler;

    public MainThreadExecutor() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(@NonNull Runnable command) {
        handler.post(command);
    }
}
