/*
 * Reads the running app's package name, version code and version name from the PackageManager
 * entry for its own package. getPackageInfo swallows lookup failures and returns null. The two
 * version getters turn that null into 0 and an empty string.
 */
package com.bradatia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 当前应用的版本信息
 */
public class VersionUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 requests no extra data; only the basic version fields are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getCurrentPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getCurrentVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getCurrentVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }
}
