/*
 * Passes uncaught exceptions to one registered callback instead of the default handler. install
 * replaces the default uncaught handler for other threads. It also posts a task that re-enters the
 * main looper in a loop, so a crash on the main thread lands in the catch block and the loop
 * restarts. uninstall restores the saved handler and posts a quit exception that ends that loop.
 */
package cn.veldara.and.libapp.helper.crash;

import android.os.Handler;
import android.os.Looper;

/**
 * 异常处理类
 * <p>Can make the uncaught throwable to request another {@link Looper#loop()}</p>
 */
public final class Cockroach {

    private Cockroach() {
    }

    public interface ExceptionHandler {
        void handleException(Thread thread, Throwable throwable);
    }


    public static boolean installed;
    public static ExceptionHandler exceptionHandler;
    public static Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Install the cockroach for the callback; repeated calls are ignored.
     */
    public static synchronized void install(ExceptionHandler handler) {
        if (installed) {
            return;
        }
        installed = true;
        exceptionHandler = handler;
        // The call is posted rather than run directly, so the loop starts from inside the main
        // looper's own dispatch.
        new Handler(Looper.getMainLooper()).post(() -> runMainLooper());
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handleUncaught(thread, throwable));
    }

    public static void handleUncaught(Thread t, Throwable e) {
        // The handler is read once into a local, so a concurrent uninstall cannot null it between
        // the check and the call.
        ExceptionHandler handler = exceptionHandler;
        if (handler != null) {
            handler.handleException(t, e);
        }
    }

    public static void runMainLooper() {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable throwable) {
                // Only the task posted by uninstall throws this, and returning hands control back
                // to the Looper.loop that dispatched it.
                if (throwable instanceof QuitCockroachException) {
                    return;
                }
                ExceptionHandler handler = exceptionHandler;
                if (handler != null) {
                    handler.handleException(Looper.getMainLooper().getThread(), throwable);
                }
            }
        }
    }


    /**
     * Using it to quit the cockroach and restore the default uncaught handler.
     */
    public static synchronized void uninstall() {
        if (!installed) {
            return;
        }
        installed = false;
        exceptionHandler = null;
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                throw new QuitCockroachException("Quit Cockroach.....");
            }
        });
    }

}
