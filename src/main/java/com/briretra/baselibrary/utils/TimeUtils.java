/*
 * Formats epoch milliseconds as date text and whole seconds as track durations.
 */
package com.briretra.baselibrary.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * 时间戳(毫秒)转为 "yyyy-MM-dd HH:mm"
     */
    public static String formatTime(long millis) {
        // A new SimpleDateFormat is made on every call, so no instance is shared between threads;
        // the default locale and time zone apply.
        return millis2String(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
    }

    /**
     * 秒数转为播放时长格式，如 125 得到 "02:05"，3725 得到 "01:02:05"
     */
    public static String getTimeForTrackFormat(int seconds) {
        // Negative input is shown as 00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
