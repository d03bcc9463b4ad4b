/*
 * All public calls go through show, which creates the toast on the application context. The
 * resource-id variant resolves its text only when the activity is non-null.
 */
package com.briretra.baselibrary.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具；activity 为空或正在关闭时不提示
 */
public class ToastUtils {

    public static void toastShort(Activity activity, String message) {
        show(activity, message, Toast.LENGTH_SHORT);
    }

    public static void toastShort(Activity activity, int resId) {
        if (activity != null) {
            show(activity, activity.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void toastLong(Activity activity, String message) {
        show(activity, message, Toast.LENGTH_LONG);
    }

    private static void show(Activity activity, String message, int duration) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }
        // Using the application context lets the toast stay on screen after the activity that
        // asked for it closes.
        Toast.makeText(activity.getApplicationContext(), message, duration).show();
    }
}
