/*
 * Forwards analytics events by reflection to static onEvent methods of helper classes that are
 * loaded by name at run time, so this code has no compile-time reference to them. Any failure is
 * printed and swallowed, and the caller sees nothing: a missing class, a missing method, or an
 * exception thrown by the target.
 */
package com.briretra.screenrecordlib.util;

import android.content.Context;

import java.lang.reflect.Method;

public class UmengHelper {

    // 通过反射调用 com.bradatia 包中的统计帮助类
    @Deprecated
    public static void onEvent(Context context, String actionId, String s){
        try {
            Class<?> umeng = context.getClassLoader().loadClass("com.bradatia.utils.UmengAnalyticsHelper2");
            Method method = umeng.getDeclaredMethod("onEvent", Context.class, String.class, String.class);

            // A null receiver works only because the target method is static, and the arguments
            // must match the (Context, String, String) signature looked up above.
            method.invoke(null, context, actionId, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(String event, String deviceType, String resp) {
        try {
            // Loads through this library's own class loader rather than a Context's, so no Context
            // is needed. The target must be on the same loader.
            Class<?> umeng = UmengHelper.class.getClassLoader().loadClass("com.bradatia.utils.UmengAnalyticsHelper3");
            Method method = umeng.getDeclaredMethod("onEvent", String.class, String.class, String.class);
            method.invoke(null, event, deviceType, resp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
