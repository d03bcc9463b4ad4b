/*
 * Guards a view against repeated taps by turning it off and posting a task on the view that turns
 * it back on after the given delay.
 */
package com.bradatia.utils;

import android.view.View;

/**
 * 控件工具类
 */
public class ViewUtil {

    /**
     * 点击后禁用一段时间，防止重复点击
     *
     * @param time 禁用时长(毫秒)
     */
    public static void enabled(final View view, long time) {
        if (view == null) {
            return;
        }
        // After the delay both flags end up true, whatever they were before the call.
        view.setEnabled(false);
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                view.setClickable(true);
            }
        }, time);
    }
}
