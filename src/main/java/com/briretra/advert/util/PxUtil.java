/*
 * Reads the display width in pixels from the given context's resources at the moment of the call.
 */
package com.briretra.advert.util;

import android.content.Context;

/**
 * 像素相关
 */
public class PxUtil {

    /**
     * 当前屏幕宽度(px)，随横竖屏变化
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
