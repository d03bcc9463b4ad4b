/*
 * Formats a recording file's last-modified time for display, giving an empty string for a null
 * path or a missing file.
 */
package com.bradatia.data.storage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录像文件信息
 */
public class VideoCaptureHelper {

    /**
     * 文件的保存时间，如 2024-01-01 12:00；文件不存在时返回空字符串
     */
    public static String getLastModified(String path) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        // Formatted to the minute in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified()));
    }
}
