/*
 * Runs a task core according to its level. SUPER_HIGHT cells start on a fresh thread with no limit
 * on concurrency. DEFUALT cells are moved onto the main thread, where the mark field lets only one
 * such cell run at a time and a toast tells the user when a request is dropped. Cells of any other
 * level are ignored.
 */
package com.bradatia.component.manager.download;

import android.os.Looper;

import com.bradatia.component.manager.download.IPolicyCell;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.framework.thread.UITask;

/**
 * desc : 运行的策略
 *
 */
class PolicyRunning {

    private PolicyRunning() {
    }

    /**
     * Eager singleton; TaskImp and the worker thread reach it through getInstance.
     */
    static PolicyRunning instance = new PolicyRunning();

    public static PolicyRunning getInstance() {
        return instance;
    }

    /**
     * 1 while a DEFUALT cell's start() is in progress, 0 otherwise; it is set on the main thread
     * and cleared through UITask.post after start() returns.
     */
    private int mark = 0;

    //运行中
    public void running(final IPolicyCell cell) {
        // Compares the main Looper's thread with the calling thread.
        boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        switch (cell.level()) {
            //后台线程直接执行，不限制并发
            case IPolicyCell.SUPER_HIGHT:
                // A cell that is already running is skipped, so the same cell isn't started twice.
                if (!isRunning(cell)) {
                    new Thread() {
                        @Override
                        public void run() {
                            cell.start();
                        }
                    }.start();
                }
                break;
            //在主线程上排队，同一时间只允许一个任务
            case IPolicyCell.DEFUALT:
                // Off the main thread the call re-posts itself, so the gate checks below run on
                // the UI side.
                if (!isMainThread) {
                    UITask.post(new Runnable() {
                        @Override
                        public void run() {
                            running(cell);
                        }
                    });
                } else {
                    // A second DEFUALT request while one runs is dropped, not queued: the user
                    // sees the toast ("a task is running, please wait") and must retry.
                    if (mark > 0) {
                        ToastHelper.
                                showShortText("有任务在执行，请稍等！");
                        break;
                    }
                    if (isRunning(cell)) {
                        ToastHelper.
                                showShortText("有任务在执行，请稍等！");
                        break;
                    }
                    mark = 1;
                    // start() runs on this worker; only after it returns is the reset of mark
                    // posted back, which reopens the gate.
                    new Thread() {
                        @Override
                        public void run() {
                            cell.start();
                            UITask.post(new Runnable() {
                                @Override
                                public void run() {
                                    PolicyRunning.getInstance().mark = 0;
                                }
                            });
                        }
                    }.start();
                }
                break;
            default:
        }
    }

    //是否在运行中
    private boolean isRunning(IPolicyCell cell) {
        // Reads the running flag, and if it is false reads it again while holding the cell's
        // monitor; false is returned only when both reads are false.
        if (!cell.isRunning()) {
            synchronized (cell) {
                if (!cell.isRunning()) {
                    return false;
                }
            }
        }
        return true;
    }

}
