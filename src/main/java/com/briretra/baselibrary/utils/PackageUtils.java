/*
 * Reads the class name of the top activity in the most recent running task, using the context held
 * by AppManager's singleton.
 */
package com.briretra.baselibrary.utils;

import android.app.ActivityManager;
import android.content.ComponentName;

import com.briretra.baselibrary.manager.AppManager;

import java.util.List;

public class PackageUtils {
    /**
     * 获取当前最顶层Activity的类名
     * @return
     */
    public static String getTopActivityName() {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (AppManager.getInstance().getContext().getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Asks for at most one task and reads index 0, so an empty list throws
        // IndexOutOfBoundsException.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        ComponentName f = runningTaskInfos.get(0).topActivity;
        topActivityClassName = f.getClassName();
        return topActivityClassName;
    }
}
