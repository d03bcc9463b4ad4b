/*
 * Holds a process-wide status flag and can restart the app from its launcher entry. A new process
 * starts with STATUS_FORCE_KILLED, so a status still at that value means the launch page has not
 * set STATUS_NORMAL in this process.
 */
package com.briretra.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 应用状态与重启：进程被系统回收后重建时状态为 STATUS_FORCE_KILLED，需要从启动页重新进入
 */
public class RestartUtils {
    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 2;

    private static RestartUtils instance;

    /**
     * A new process starts as force-killed, until the launch page sets it normal.
     */
    private int appStatus = STATUS_FORCE_KILLED;

    public static RestartUtils getInstance() {
        if (instance == null) {
            synchronized (RestartUtils.class) {
                if (instance == null) {
                    instance = new RestartUtils();
                }
            }
        }
        return instance;
    }

    private RestartUtils() {
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    /**
     * 清空任务栈，从应用的启动页重新打开
     */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK removes every activity in the task before the
            // launch activity starts; with no launch intent nothing starts, but the activity still
            // finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
