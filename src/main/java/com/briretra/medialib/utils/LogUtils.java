/*
 * Forwards every call straight to android.util.Log at debug, info or error level, with no
 * build-type check; String.valueOf turns a null message into "null".
 */
package com.briretra.medialib.utils;

import android.util.Log;

/**
 * medialib 日志，不带 tag 的方法统一用 "medialib"
 */
public class LogUtils {
    private static final String TAG = "medialib";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
