// Stand-in for the Honor HiAnalytics SDK: names the SDK's worker threads.
package com.hihonor.hianalytics.hnha;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    public ExecutorThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "HaSDK-" + name + "-" + count.incrementAndGet());
    }
}
