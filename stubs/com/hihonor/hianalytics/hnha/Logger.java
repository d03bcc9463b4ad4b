// Stand-in for the Honor HiAnalytics SDK: logs to logcat; message suppliers are only evaluated when logged.
package com.hihonor.hianalytics.hnha;

import android.util.Log;

import java.util.function.Supplier;

public class Logger {
    private static final String TAG = "HiAnalytics";

    public static void println(int level, String tag, Supplier<String> message) {
        Log.println(level + 2, TAG, tag + ": " + message.get());
    }

    public static void v(String tag, Supplier<String> message) {
        println(0, tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void d(String tag, Supplier<String> message) {
        println(1, tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(TAG, tag + ": " + message);
    }

    public static void e(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    public static void e(String tag, Supplier<String> message) {
        println(4, tag, message);
    }
}
