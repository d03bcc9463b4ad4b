/*
 * Keeps one portrait-oriented screen size in static fields and scales design-draft pixel values
 * against it. init fills the size from an activity and can replace the height with a measured
 * layout height; it also stores the application context used by the orientation and TV checks.
 * Until init runs, the getters fall back to system display metrics. Horizontal values scale by the
 * 720 design width and vertical values by the 1280 design height.
 */
package com.briretra.baselibrary.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与按设计稿(720 x 1280)缩放。宽高都按竖屏记：宽是短边，高是长边或启动页量得的布局高度
 */
public class ScreenUtils {
    /**
     * Preference key under which the splash screen stores its measured layout height.
     */
    public static final String SCREEN_LAYOUT_HEIGHT = "screen_layout_height";

    private static final float DESIGN_WIDTH = 720f;
    private static final float DESIGN_HEIGHT = 1280f;

    private static Context appContext;
    private static int screenWidth;
    private static int screenHeight;

    public static void init(Activity activity) {
        init(activity, 0, false);
    }

    /**
     * layoutHeight above 0 replaces the display height. Without force, an earlier init is kept.
     */
    public static void init(Activity activity, int layoutHeight, boolean force) {
        // A positive screenWidth means an earlier init or getter fallback already ran. A getter
        // called before init also sets it, after which a non-forced init returns without storing
        // appContext.
        if (screenWidth > 0 && !force) {
            return;
        }
        appContext = activity.getApplicationContext();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // min and max make the result independent of orientation: a 1920x1080 landscape display
        // still gives width 1080 and height 1920.
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = layoutHeight > 0 ? layoutHeight : Math.max(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Before any init the system display metrics are used.
     */
    private static void ensureSize() {
        if (screenWidth <= 0) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
            screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        }
    }

    public static int getScreenWidth() {
        ensureSize();
        return screenWidth;
    }

    public static int getScreenHeight() {
        ensureSize();
        return screenHeight;
    }

    /**
     * 按屏宽缩放设计稿上的像素值，例如 720 宽的屏上原样返回，1080 宽时 40 变 60
     */
    public static int getScaleValue(float value) {
        return Math.round(value * getScreenWidth() / DESIGN_WIDTH);
    }

    public static int getScaleValue(int value) {
        return getScaleValue((float) value);
    }

    public static int getScaleX(int value) {
        return getScaleValue(value);
    }

    public static int getScaleY(int value) {
        // With height 1920, 64 becomes round(64 * 1920 / 1280) = 96.
        return Math.round(value * getScreenHeight() / DESIGN_HEIGHT);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The id is looked up by name in the framework's resources; 0 is returned when that
        // dimension is absent.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isLanScape() {
        Resources resources = appContext != null ? appContext.getResources() : Resources.getSystem();
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 是否运行在电视上
     */
    public static boolean TVMode() {
        // Without init there is no context to fetch the system service from, so the answer is
        // false.
        if (appContext == null) {
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager) appContext.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
