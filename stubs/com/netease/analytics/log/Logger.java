// Stand-in for the NetEase analytics SDK: logs to logcat.
package com.netease.analytics.log;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String msg) {
        Log.d("NeteaseDA", tag + ": " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i("NeteaseDA", tag + ": " + msg);
    }
}
