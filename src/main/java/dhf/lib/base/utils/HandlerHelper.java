/*
 * Shares one Handler bound to the main Looper, so code on any thread can post work to the UI
 * thread.
 */
package dhf.lib.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 全局主线程 Handler
 */
public final class HandlerHelper {
    /**
     * Created when the class loads. Posted runnables run on the main thread in the order they were
     * queued.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private HandlerHelper() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Removes only pending posts of that same Runnable instance, so callers must keep the
        // reference they posted.
        HANDLER.removeCallbacks(runnable);
    }
}
