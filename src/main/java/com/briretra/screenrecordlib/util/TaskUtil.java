/*
 * Closes the caller's task. On Lollipop and later it finishes the task and removes it from
 * recents; on older systems it only finishes the activities that share the caller's affinity.
 */
package com.briretra.screenrecordlib.util;

import android.app.Activity;
import android.os.Build;

public class TaskUtil {

    /**
     * 关闭当前任务栈中与该页面同一 affinity 的页面，并把任务从最近任务列表中移除（录屏服务继续运行）
     */
    public static void clearTaskAndAffinity(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.finishAndRemoveTask();
        } else {
            activity.finishAffinity();
        }
    }
}
