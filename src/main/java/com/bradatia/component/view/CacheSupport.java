/*
 * Deletes the video cache object from LPDSStorageUtil once its length exceeds MAX_LENGHT. check
 * catches any exception and only prints its stack trace.
 */
package com.bradatia.component.view;

import android.util.Log;

import com.bradatia.data.storage.LPDSStorageUtil;

public class CacheSupport {
    private static final String TAG = "CacheSupport";

    /**
     * 300 * 1024 * 1024 = 314,572,800. The comparison is strict, so a cache of exactly this length
     * is kept.
     */
    public static final long MAX_LENGHT = 300 * 1024 * 1024L;



    public static void check() {
        try {
            if (isExceedMax()) {
                Log.i(TAG, "check: 删除缓存");
                LPDSStorageUtil.getLpdsVideoFilecache().delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 判断缓存是否超最大容量。
     */
    static boolean isExceedMax() {
        return LPDSStorageUtil.getLpdsVideoFilecache().length() > MAX_LENGHT;
    }

    void cacheAdd(String url) {

    }


}
