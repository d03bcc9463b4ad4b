/*
 * Shows toasts through the ToastUtils library, and every show method first re-applies bottom
 * gravity with a vertical offset of mHeight dp, converted to pixels through DisplayUtil using the
 * stored Application. init must run first: it stores that Application, initializes the library and
 * installs the custom toast layout. Until then ToastUtils.isInit() is false and every show call
 * does nothing.
 */
package com.bradatia.utils;

import android.app.Application;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;
import com.bradatia.R;

public class ToastUtil {


    /**
     * Set by init and read by every dip2px call in the show methods.
     */
    private static Application mApplication;
    private static int mHeight = 80;

    public static void s(CharSequence text) {
        if (ToastUtils.isInit()) {
            ToastUtils.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(mApplication, mHeight));
            ToastUtils.show(text);
        }

    }

    public static void s(int resId) {
        if (ToastUtils.isInit()) {
            ToastUtils.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(mApplication, mHeight));
            ToastUtils.show(resId);
        }

    }

    public static void showLong(CharSequence text) {
        if (ToastUtils.isInit()) {
            ToastUtils.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(mApplication, mHeight));
            ToastUtils.show(text);
        }
    }

    public static void show(CharSequence text, int duration) {
        if (ToastUtils.isInit()) {
            ToastUtils.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(mApplication, mHeight));
            ToastUtils.show(text);
        }
    }

    public static void show(int resId, int duration) {
        if (ToastUtils.isInit()) {
            ToastUtils.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(mApplication, mHeight));
            ToastUtils.show(resId);
        }

    }

    public static void init(Application application) {
        mApplication = application;
        ToastUtils.init(application);
        ToastUtils.setView(R.layout.toast_custom_view);

    }

    /**
     * A String argument binds to this overload rather than s(CharSequence), because Java picks the
     * most specific parameter type; unlike the other show methods, it catches any exception and
     * prints its stack trace.
     */
    public static void s(String appCrashMessage) {
        try {
            if (ToastUtils.isInit()) {
                ToastUtils.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(mApplication, mHeight));
                ToastUtils.show(appCrashMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInit() {
        return ToastUtils.isInit();

    }
}
