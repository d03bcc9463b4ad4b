// Stand-in for the Honor HiAnalytics SDK: device facts for reports; identifiers the stand-in cannot read are empty.
package com.hihonor.hianalytics.hnha;

import android.os.Build;

public class DeviceInfoHelper {
    public static boolean isDaemonDisabled() {
        return false;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getSn() {
        return "";
    }

    public static String getPackageVersion(String packageName) {
        return "";
    }

    public static String getDefaultUuid(boolean uuidSupported) {
        return "";
    }
}
