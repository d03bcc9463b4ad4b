package com.priravan.sdk.ad.util;

import android.util.Log;

public class AdLog {
    private static final String TAG = "AnzhiAd";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
