/*
 * Lets an activity's window draw into the curved side edges of Huawei and Honor screens by
 * reaching the vendor LayoutParamsEx class through reflection, so nothing from that SDK is needed
 * at compile time. Any failure in the reflection chain, such as a missing class or method, is
 * caught and only logged at debug level, and the window stays as it was.
 */
package com.briretra.baselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 华为曲面屏(瀑布屏)侧边区域适配：让窗口内容延伸到两侧弧边
 */
public class HwSideRegionUtil {
    private static final String TAG = "HwSideRegionUtil";
    /**
     * LayoutParamsEx.LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS of the EMUI SDK.
     */
    private static final int LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS = 1;

    /**
     * Only acts on Huawei and Honor devices; where the EMUI class is missing nothing changes.
     */
    public static void init(Activity activity) {
        String manufacturer = Build.MANUFACTURER;
        // Calling equalsIgnoreCase on the constants means a null manufacturer returns here rather
        // than throwing, and any other brand returns before any reflection runs.
        if (!"HUAWEI".equalsIgnoreCase(manufacturer) && !"HONOR".equalsIgnoreCase(manufacturer)) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            Class<?> exClass = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor<?> constructor = exClass.getConstructor(WindowManager.LayoutParams.class);
            Object paramsEx = constructor.newInstance(params);
            Method setMode = exClass.getMethod("setDisplaySideMode", int.class);
            setMode.invoke(paramsEx, LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS);
            // The same params object is written back because edits to the object returned by
            // getAttributes only reach the window through setAttributes.
            window.setAttributes(params);
        } catch (Exception e) {
            LogUtils.d(TAG, "side region not supported: " + e);
        }
    }
}
