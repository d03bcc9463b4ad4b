/*
 * Keeps one process-wide instance that holds the application context. getInstance is synchronized
 * so that concurrent first calls create only one instance; later calls ignore the context they
 * pass.
 */
package com.priravan.sdk.ad.main;

import android.content.Context;

/**
 * 广告SDK入口：保存应用上下文，各广告位加载前先调用一次。
 */
public class AnzhiAdSdk {
    private static AnzhiAdSdk instance;
    private final Context context;

    private AnzhiAdSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AnzhiAdSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AnzhiAdSdk(context);
        }
        return instance;
    }
}
