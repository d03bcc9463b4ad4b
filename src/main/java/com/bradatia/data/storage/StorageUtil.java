/*
 * Measures a partition's total size through StatFs, returning 0 on any failure, and generates the
 * timestamped names that LPDSStorageUtil gives new recordings.
 */
package com.bradatia.data.storage;

import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 存储空间与录像文件名
 */
public class StorageUtil {
    private static final String TAG = "StorageUtil";

    /**
     * 分区总大小(字节)，路径不存在时返回0
     */
    public static long getTotalSize(File path) {
        if (path == null || !path.exists()) {
            return 0;
        }
        try {
            StatFs statFs = new StatFs(path.getPath());
            // Both factors are long, so large partitions do not overflow: 1,000,000 blocks of 4096
            // bytes give 4,096,000,000 bytes, beyond int range.
            long total = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            Log.d(TAG, "getTotalSize: " + path + " = " + total);
            return total;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 新录像的文件名，如 LPDS_20240101_120000.mp4
     */
    public static String createRecName() {
        // A new SimpleDateFormat per call means no formatter is shared between threads.
        return "LPDS_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4";
    }
}
