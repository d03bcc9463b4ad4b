package com.priravan.sdk.ad.a;

import android.content.Context;

/**
 * 广告SDK入口：保存应用上下文，各广告位加载前先调用一次。
 */
public class b {
    private static b instance;
    private final Context context;

    private b(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized b getInstance(Context context) {
        if (instance == null) {
            instance = new b(context);
        }
        return instance;
    }
}
