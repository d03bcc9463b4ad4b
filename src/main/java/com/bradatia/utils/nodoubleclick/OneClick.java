/*
 * Tracks the last accepted click time for one named method and reports clicks within 1000 ms of it
 * as repeats.
 */
package com.bradatia.utils.nodoubleclick;

/**
 * 一个方法的点击记录：间隔小于CLICK_DELAY_TIME的再次点击视为重复点击
 */
public class OneClick {

    private static final int CLICK_DELAY_TIME = 1000;

    private final String methodName;
    private long lastClickTime = 0;

    public OneClick(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * @return true 表示重复点击，应忽略
     */
    public boolean check() {
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime: taps at 0, 600 and 1200 ms give false, true,
        // false, and a tap exactly 1000 ms later still counts as a repeat. The first call always
        // passes because lastClickTime starts at 0.
        if (currentTime - lastClickTime > CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
