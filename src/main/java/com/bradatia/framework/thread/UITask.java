/*
 * Queues runnables on the main thread's looper, dropping null ones.
 */
package com.bradatia.framework.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, from any thread.
 */
public class UITask {

    /**
     * Bound to the main looper, so it works whichever thread first loads the class.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        if (runnable == null)
            return;
        handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null)
            return;
        handler.postDelayed(runnable, delayMillis);
    }
}
