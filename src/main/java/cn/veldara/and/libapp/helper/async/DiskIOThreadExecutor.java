/*
 * Runs submitted tasks one at a time, in submission order, on one background thread, so file reads
 * and writes never overlap.
 */
package cn.veldara.and.libapp.helper.async;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 磁盘Executor,保证始终在同一个线程中执行读写文件操作
 */
public class DiskIOThreadExecutor implements Executor {
    public final Executor executor;

    public DiskIOThreadExecutor() {
        // Each instance owns its own worker thread.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void execute(@NonNull Runnable command) {
        executor.execute(command);
    }
}
