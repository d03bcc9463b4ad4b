package com.bradatia.framework.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool. Threads are created as needed and reused, so
 * tasks started together run in parallel.
 */
public class ThreadUtil {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void start(Runnable runnable) {
        if (runnable == null)
            return;
        executor.execute(runnable);
    }
}
