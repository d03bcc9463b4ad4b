// Stand-in for the Honor HiAnalytics SDK: process and device state as the SDK reads it.
package com.hihonor.hianalytics.util;

import android.app.Application;
import android.os.Build;

public class SystemUtils {
    public static String getProcessName() {
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : "";
    }

    /** The device is taken as unlocked: the stand-in reads no lock state. */
    public static boolean isUnlock() {
        return true;
    }

    public static boolean isDefaultHasTips() {
        return false;
    }

    public static boolean isEventIdEnabled() {
        return true;
    }

    /** The exception's type and message only, without the stack. */
    public static String getDesensitizedException(Throwable t) {
        return t == null ? "null" : t.getClass().getSimpleName() + ":" + t.getMessage();
    }
}
