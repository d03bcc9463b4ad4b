// Stand-in for the Honor HiAnalytics SDK: clock and duration text.
package com.hihonor.hianalytics.util;

public class TimeUtils {
    public static long now() {
        return System.currentTimeMillis();
    }

    public static String formatDuration(long millis) {
        return millis + "ms";
    }
}
