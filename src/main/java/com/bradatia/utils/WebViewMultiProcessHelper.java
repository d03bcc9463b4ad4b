/*
 * Gives each of the app's processes its own WebView data directory suffix, taken from the process
 * name, so WebView can run in several processes on Android P and later.
 * initWebViewForCurrentProcess finds the current process name by pid, turns it into a suffix and
 * applies it once, guarded by a static flag. needInitWebView lets a caller check that flag for the
 * main process before calling.
 */
package com.bradatia.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.util.List;

public class WebViewMultiProcessHelper {

    private static final String TAG = "WebViewMultiProcessHelper";
    private static final String MAIN_PROCESS_SUFFIX = "main_process_webview";
    private static boolean sIsWebViewInitialized = false;

    private static final String ILLEGAL_CHAR_PATTERN = "[.:\\\\/*?\"<>|]";

    private static final String WEBVIEW_PREFIX = "webview_";

    public static synchronized void initWebViewForCurrentProcess(Context context) {
        Log.e(TAG, "webview初始化，sIsWebViewInitialized=" + sIsWebViewInitialized);
        if (sIsWebViewInitialized) {
            return;
        }

        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }

        String curProcessName = getCurrentProcessName(appContext);
        Log.e(TAG, "webview初始化，当前线程名字=" + curProcessName);
        if (curProcessName == null) {
            return;
        }

        try {
            String suffix = getProcessSuffix(curProcessName);
            Log.e(TAG, "webview初始化，文件夹名字=" + suffix);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // setDataDirectorySuffix exists from API 28 and must run before any WebView is
                // created in this process. On older versions only the flag is set.
                WebView.setDataDirectorySuffix(suffix);
            }
            sIsWebViewInitialized = true;
            Log.e(TAG, "webview初始化，初始化成功=");
        } catch (Exception e) {
            // The flag is set on failure too, so later calls never retry.
            sIsWebViewInitialized = true;
            Log.e(TAG, "webview初始化，初始化失败=");
            e.printStackTrace();
        }
    }

    private static String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }

        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos =
                activityManager.getRunningAppProcesses();
        if (processInfos == null) {
            return null;
        }

        int curPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == curPid) {
                return info.processName;
            }
        }

        return null;
    }

    private static String getProcessSuffix(String processName) {
        if (TextUtils.isEmpty(processName)) {
            return MAIN_PROCESS_SUFFIX;
        }

        // Example: "pkg.app:web" gives the suffix "webview_pkg_app_web". "pkg.app" has no colon
        // and gets the main suffix. So does ":x", because a colon at index 0 leaves packageName
        // equal to the whole name.
        int colonIndex = processName.indexOf(':');
        String packageName =
                colonIndex > 0 ? processName.substring(0, colonIndex) : processName;
        if (colonIndex >= 0 && !processName.equals(packageName)) {
            return WEBVIEW_PREFIX + processName.replaceAll(ILLEGAL_CHAR_PATTERN, "_");
        } else {
            return MAIN_PROCESS_SUFFIX;
        }
    }

    public static boolean needInitWebView(Context mContext, String mainProcessName) {
        // mainProcessName must be non-null. If the current process name cannot be found, the
        // result is false.
        return mainProcessName.equals(WebViewMultiProcessHelper.getCurrentProcessName(mContext))
                && !WebViewMultiProcessHelper.sIsWebViewInitialized;
    }


}
