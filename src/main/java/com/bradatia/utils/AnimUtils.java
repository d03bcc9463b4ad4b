package com.bradatia.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 动画工具类
 */
public class AnimUtils {

    private static AnimUtils instance;

    public static AnimUtils getInstance() {
        if (instance == null) {
            synchronized (AnimUtils.class) {
                if (instance == null) {
                    instance = new AnimUtils();
                }
            }
        }
        return instance;
    }

    private AnimUtils() {
    }

    /**
     * 渐显动画：透明度从0到1
     *
     * @param view     要显示的控件
     * @param duration 时长(毫秒)
     */
    public void alphaAnim(View view, int duration) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
