/*
 * Bundles three executors so callers choose one by kind of work: a single disk thread, a fixed
 * network pool and the main thread. The no-argument constructor builds these defaults, and the
 * other constructor lets tests pass in their own executors.
 */
package cn.veldara.and.libapp.helper.async;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FxExecutors {

    /**
     * For example, eight cores give nine pool threads.
     */
    public static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors() + 1;

    public final Executor diskIO;
    public final Executor networkIO;
    public final Executor mainThread;

    @VisibleForTesting
    public FxExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public FxExecutors() {
        this(new DiskIOThreadExecutor(), Executors.newFixedThreadPool(THREAD_COUNT),
                new MainThreadExecutor());
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

}
