/*
 * Tracks every task it creates so a page can stop them in one call. cancelAllTask only flags
 * tasks, which stops those not yet started; clearAllTask separately drops them from the list.
 */
package com.briretra.baselibrary.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面的请求任务管理, 页面销毁时取消并清空
 */
public class RequestManager {
    private final List<RequestRunnable> tasks = new ArrayList<>();

    public synchronized RequestRunnable createTask(RequestObject request) {
        RequestRunnable task = new RequestRunnable(request);
        tasks.add(task);
        return task;
    }

    public synchronized void cancelAllTask() {
        for (RequestRunnable task : tasks) {
            task.cancel();
        }
    }

    public synchronized void clearAllTask() {
        tasks.clear();
    }
}
