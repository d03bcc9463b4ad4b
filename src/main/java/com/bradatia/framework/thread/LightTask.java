package com.bradatia.framework.thread;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs small background jobs (deleting a file, updating a record) one after another on a single
 * shared thread, in the order they were posted.
 */
public class LightTask {

    private static Handler handler;

    private static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("LightTask");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        if (runnable == null)
            return;
        getHandler().post(runnable);
    }
}
