/*
 * Converts between duration text and milliseconds: parsing folds colon-separated fields into
 * seconds, formatting splits a millisecond count into hours, minutes, seconds and hundredths.
 */
package com.briretra.baselibrary.utils;

import java.util.Locale;

/**
 * 时长字符串与毫秒互转
 */
public class DateTimeUtils {

    /**
     * "HH:mm:ss.SS" (as FFmpeg logs it) or "mm:ss" to milliseconds: "00:01:05.50" gives 65500.
     * Text that does not parse gives 0.
     */
    public static long strTimeForLong(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        double seconds = 0;
        try {
            for (String part : parts) {
                // Each field shifts the total one base-60 place: "00:01:05.50" goes 0, then 1,
                // then 1*60+5.5 = 65.5 seconds.
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return Math.round(seconds * 1000);
    }

    /**
     * 毫秒转为 "mm:ss"。showHour 时总带小时 "HH:mm:ss"(否则满一小时才带)，showMillis 时加两位百分秒，
     * 例如 65500, true, true 得到 "00:01:05.50"
     */
    public static String stringForMillisecondTime(int timeMs, boolean showHour, boolean showMillis) {
        if (timeMs < 0) {
            timeMs = 0;
        }
        int totalSeconds = timeMs / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        String text = showHour || hours > 0
                ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
        if (showMillis) {
            // 3725430 ms gives 3725 s, so 1 h, 2 min, 5 s, and 430/10 = 43 hundredths:
            // "01:02:05.43" even with showHour false, since hours is above zero.
            text += String.format(Locale.US, ".%02d", timeMs % 1000 / 10);
        }
        return text;
    }
}
