/*
 * Runs request tasks on one app-wide pool of five threads; further tasks wait in its queue.
 */
package com.briretra.baselibrary.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求线程池
 */
public class RequestExecutor {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(5);

    public static void execute(RequestRunnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
