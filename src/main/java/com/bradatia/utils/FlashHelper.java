/*
 * Makes a view blink by looping an alpha animation, and stops it by clearing the animation and
 * hiding the view; the singleton is created lazily and reached through getInstance.
 */
package com.bradatia.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class FlashHelper {

    private FlashHelper() {

    }

    public static FlashHelper getInstance() {
        return FlashManager.INSTANCE;
    }


    /**
     * Holder class: the JVM creates INSTANCE the first time getInstance touches it, without
     * explicit locking.
     */
    private static class FlashManager {
        private final static FlashHelper INSTANCE = new FlashHelper();
    }

    public void startFlick(View view) {
        startFlickTime(view, 999);
    }

    public void startFlickTime(View view, int time) {
        if (null == view) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        // Opacity goes from 1 to 0 over time ms, then REVERSE plays it back to 1, repeating until
        // stopFlick; startFlick uses 999 ms for each half.
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        //闪烁时长
        alphaAnimation.setDuration(time);
        //动画时间插值器
        alphaAnimation.setInterpolator(new LinearInterpolator());
        //闪烁的次数
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        //闪烁的方式
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    public void stopFlick(View view) {
        if (null == view) {
            return;
        }
        view.clearAnimation();
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(View.GONE);
    }

}
