/*
 * Gets the process's Application object by reflection on the framework class
 * android.app.ActivityThread: it reads the static sCurrentActivityThread field, then reads that
 * instance's mInitialApplication field.
 */
package com.lorrorex.util;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Field;

public class ContextUtil {

    private static final String TAG = "ContextUtil";

    /**
     * Returns null if the field is not yet set or if any reflection step fails, because every
     * exception is caught, printed and swallowed.
     */
    public static Application getBaseContext() {
        Application application = null;
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Field field = clazz.getDeclaredField("sCurrentActivityThread");
            field.setAccessible(true);
            Object activityThread = field.get(null);
            Field mInitialApplication = clazz.getDeclaredField("mInitialApplication");
            mInitialApplication.setAccessible(true);
            application = (Application) mInitialApplication.get(activityThread);
            if (application != null) {
                Log.i(TAG, "getContext: ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return application;
    }
}
