/*
 * Static probes of screen shape: a vendor notch width read from a system property, a vendor notch
 * check loaded by reflection, and an area-and-aspect test for tall screens. Both reflective paths
 * catch their own failures and fall back to a default value instead of throwing.
 */
package com.bradatia.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bradatia.framework.AppManager;

import java.lang.reflect.Method;

public final class PhoneScreenSupport {

    public static boolean checekPhoneForehead() {
        return false;
    }
    //获取当前版本刘海宽度
    public static int getWidth(){
        // Only the three listed spellings match, and any other manufacturer goes straight to the
        // -1 result.
        switch(Build.MANUFACTURER){
            case "OPPO":
            case "Oppo":
            case "oppo":
                try {
                    Context context= AppManager.getInstance().getContext();
                    boolean ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                    if (ret) {
                        Class cls = Class.forName("android.os.SystemProperties");
                        Object instance = cls.newInstance();
                        Method method = cls.getMethod("get", String.class);
                        Object invoke = method.invoke(instance, new Object[]{"ro.oppo.screen.heteromorphism"});
                        String mProperty = (String) invoke;
                        Log.i("checekPhoneForehead", " mProperty = "+mProperty);
                        // The text after the last comma becomes the width, so a property value
                        // "a,b,80" yields 80. A value with no comma is parsed whole, and a
                        // non-numeric tail throws NumberFormatException, which the catch turns
                        // into -1.
                        int mFront = Integer.parseInt(mProperty.substring(mProperty.lastIndexOf(',') + 1));
                        return mFront;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return -1;
    }
    //华为刘海
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // Because the return is in finally, every failure, including those the catch blocks
            // log, ends as false.
            return ret;
        }
    }

    public static boolean isMoreScreen() {
        boolean write = ScreenUtil.getScreenWidth() * ScreenUtil.getScreenHeight() >=1280 * 576;
        // Example: 1080x2340 has area 2,527,200 ≥ 737,280 and ratio 2.17 > 1.8, so true. 1080x1920
        // passes the area test but fails on its 1.78 ratio.
        boolean scale = ScreenUtil.getScreenHeight() * 1.0f / ScreenUtil.getScreenWidth() > 1.8f;
        if (scale && write)
            return true;
        else
            return false;
    }

}
