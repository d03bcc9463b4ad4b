/*
 * Wraps android.util.Log. d and i print only when LibEntry reports a debuggable host, which is
 * false until AppManager has a context, while e always prints; String.valueOf makes a null message
 * print as the text "null".
 */
package com.briretra.baselibrary.utils;

import android.util.Log;

/**
 * 日志工具：d/i 只在调试包输出，e 始终输出
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String tag, String msg) {
        if (LibEntry.isDeBug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (LibEntry.isDeBug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
