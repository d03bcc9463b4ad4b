/*
 * Formats server timestamps into absolute dates, chat-style message times, relative upload times
 * and play durations. Every timestamp entry point runs its input through toMillis, so both seconds
 * and milliseconds are accepted. All date output goes through getTime2 in the device's default
 * time zone. The String methods parse with Long.parseLong or Double.parseDouble and let
 * NumberFormatException, or NullPointerException for null, reach the caller.
 */
package com.bradatia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。服务端的时间戳以秒为单位。
 */
public class TimeHelper {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 秒或毫秒时间戳统一成毫秒：小于1e11的按秒处理
     */
    private static long toMillis(long time) {
        // A ten-digit seconds value such as 1700000000 becomes 1700000000000; a thirteen-digit
        // millisecond value is already above the bound and passes through.
        return time < 100000000000L ? time * 1000 : time;
    }

    /**
     * 时间戳(秒)格式化
     */
    public static String getTime(String time, String pattern) {
        return getTime2(toMillis(Long.parseLong(time.trim())), pattern);
    }

    /**
     * 时间戳(毫秒)格式化
     */
    public static String getTime2(long millis, String pattern) {
        // A new SimpleDateFormat is made on every call, so threads never share one instance.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 是否是今天
     *
     * @param time 时间戳(秒)
     */
    public static boolean IsToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(toMillis(time));
        // Compares calendar year and day of year in the default time zone, not a 24-hour window.
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 距今是否在7天之内
     *
     * @param time 时间戳(秒)
     */
    public static boolean is7day(long time) {
        // A future time gives a negative difference and so counts as within 7 days.
        return System.currentTimeMillis() - toMillis(time) <= 7 * DAY;
    }

    /**
     * 消息时间：今天显示时分，昨天显示"昨天"，今年显示月日，更早显示年月日
     */
    public static String getMyMessageTime(String time) {
        long millis = toMillis(Long.parseLong(time.trim()));
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        // millis is already in milliseconds and above the toMillis bound, so IsToday leaves it
        // unchanged.
        if (IsToday(millis)) {
            return getTime2(millis, "HH:mm");
        }
        Calendar yesterday = Calendar.getInstance();
        // Stepping back one calendar day also crosses years: on the first day of a year this lands
        // on the last day of the previous one, which the year check then matches.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + getTime2(millis, "HH:mm");
        }
        if (now.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
            return getTime2(millis, "MM-dd");
        }
        return getTime2(millis, "yyyy-MM-dd");
    }

    /**
     * 上传时间：刚刚、x分钟前、x小时前、x天前，超过30天显示日期
     */
    public static String getVideoImageUpTime(String time) {
        long millis = toMillis(Long.parseLong(time.trim()));
        long diff = System.currentTimeMillis() - millis;
        // A future time makes diff negative and lands in this branch.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Integer division floors: a difference of 119 minutes gives "1小时前".
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return getTime2(millis, "yyyy-MM-dd");
    }

    /**
     * 播放时长(秒) -> mm:ss，超过一小时为 hh:mm:ss
     */
    public static String getVideoPlayTime(String seconds) {
        // The long cast drops fractions: "3725.9" gives h = 1, m = 2, sec = 5 and "01:02:05",
        // while "125" gives "02:05".
        long s = (long) Double.parseDouble(seconds.trim());
        long h = s / 3600;
        long m = s % 3600 / 60;
        long sec = s % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, sec);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, sec);
    }
}
