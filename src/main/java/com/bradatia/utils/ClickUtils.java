/*
 * Debounces taps using one static timestamp, shared by all callers, of when isFastClick last ran.
 */
package com.bradatia.utils;

import android.util.Log;

/**
 * 快速点击的工具类
 */
public class ClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // A gap of 1500 ms or less counts as fast: 1000 ms gives true and 2000 ms gives false. The
        // timestamp updates on every call, so taps 1 s apart keep returning true.
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        Log.e("ClickUtils", "" + (curClickTime - lastClickTime));
        lastClickTime = curClickTime;
        return flag;
    }
}
