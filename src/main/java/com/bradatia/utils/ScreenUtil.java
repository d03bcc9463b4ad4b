package com.bradatia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.bradatia.framework.AppManager;

/**
 * 屏幕尺寸与dp、px转换。
 * 三个区域：一为整个屏幕，二为应用区域(不含状态栏)，三为内容绘制区域(不含标题栏)，取到后缓存在内存中。
 */
public class ScreenUtil {

    private static Rect areaOne;
    private static Rect areaTwo;
    private static Rect areaThree;

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    private static Context context() {
        return AppManager.getInstance().getContext();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(context(), dp);
    }

    public static float px2dp(float px) {
        return px / metrics(context()).density;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(context());
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(context());
    }

    public static int getStatusBarHeight() {
        Context context = context();
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : dp2px(context, 24);
    }

    /**
     * 整个屏幕区域
     */
    public static Rect getAreaOne(Activity activity) {
        if (areaOne == null || areaOne.isEmpty()) {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
            areaOne = new Rect(0, 0, point.x, point.y);
        }
        return areaOne;
    }

    /**
     * 屏幕高宽比
     */
    public static float getAreaOneRatio(Activity activity) {
        Rect rect = getAreaOne(activity);
        return rect.width() == 0 ? 0 : rect.height() * 1.0f / rect.width();
    }

    /**
     * 应用区域
     */
    public static Rect getAreaTwo(Activity activity) {
        if (areaTwo == null || areaTwo.isEmpty()) {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            areaTwo = rect;
        }
        return areaTwo;
    }

    /**
     * 内容绘制区域
     */
    public static Rect getAreaThree(Activity activity) {
        if (areaThree == null || areaThree.isEmpty()) {
            Rect rect = new Rect();
            View content = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            if (content != null) {
                content.getDrawingRect(rect);
            }
            areaThree = rect;
        }
        return areaThree;
    }
}
