// Stand-in for the Honor HiAnalytics SDK: runs a task and keeps its failure from reaching the thread.
package com.hihonor.hianalytics.threads;

import android.util.Log;

public class TaskRunnable implements Runnable {
    private final Task task;

    public TaskRunnable(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable t) {
            Log.e("HiAnalytics", "task " + task + " failed", t);
        }
    }
}
