/*
 * Lazily created singleton that adds and removes two overlay windows, the countdown view and the
 * recording-completed view, through one cached WindowManager. The views, their layout params and
 * the managers live in static fields, so at most one of each window exists at a time, and a create
 * call does nothing while its window is showing. Countdown control calls go to the current
 * countdown view and do nothing when there is none. Each remove clears its field, so the next
 * create builds a fresh view.
 */
package com.bradatia.logic.floatview;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

public class FloatWindowManager {

    /**
     * Set before addView and cleared when addView throws or the view is removed, so null means the
     * window is not on screen.
     */
    private static CountDownFloatView smallWindow;
    private static VideoCompletedView mCompletedWindow;

    /**
     * Built once, on the first create, and then reused; width and height are copied from the
     * view's static size at that moment.
     */
    private static WindowManager.LayoutParams smallWindowParams;
    private static WindowManager.LayoutParams mCompletedWindowParams;

    private static WindowManager mWindowManager;
    private static ActivityManager mActivityManager;
    private static FloatWindowManager floatWindowManager;

    public static FloatWindowManager getInstance() {
        if (null == floatWindowManager) {
            floatWindowManager = new FloatWindowManager();
        }
        return floatWindowManager;
    }

    /**
     * 创建一个小悬浮窗。初始位置为屏幕的中间位置。
     *
     * @param context 必须为应用程序的Context.
     */
    public void createSmallWindow(Context context) throws Exception {
        WindowManager windowManager = getWindowManager(context);
        if (smallWindow == null) {
            smallWindow = new CountDownFloatView(context);
            if (smallWindowParams == null) {
                smallWindowParams = new WindowManager.LayoutParams();
                // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlays; older
                // versions use TYPE_SYSTEM_ALERT.
                smallWindowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O  ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                smallWindowParams.format = PixelFormat.RGBA_8888;
                // Not focusable, so keys stay with the window underneath; not touch modal, so
                // touches outside this window pass through.
                smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                smallWindowParams.gravity = Gravity.CENTER;
                // Read after the CountDownFloatView constructor above has run, so these hold the
                // inflated layout's size.
                smallWindowParams.width = CountDownFloatView.viewWidth;
                smallWindowParams.height = CountDownFloatView.viewHeight;
            }
            smallWindow.setParams(smallWindowParams);
            // If addView throws, for example when overlay permission is missing, the field is
            // reset so the next create retries, and the error goes back to the caller.
            try {
                windowManager.addView(smallWindow, smallWindowParams);
            } catch (RuntimeException e) {
                smallWindow = null;
                throw e;
            }
        }
    }


    /**
     * 暂停计时
     */
    public void pauseCountDown() {
        if (smallWindow != null) {
            smallWindow.pauseCountDown();
        }
    }


    /**
     * 开始离屏幕显示计时
     *
     * @param timeNaked 倒计时秒数
     */
    public void startCountDown(int timeNaked) {
        if (smallWindow != null) {
            smallWindow.startCountDown(timeNaked);
        }
    }


    /**
     * 创建一个录屏完成悬浮窗。初始位置为屏幕的中间位置。
     *
     * @param context 必须为应用程序的Context.
     */
    public void createCompletedWindow(Context context) throws Exception {
        WindowManager windowManager = getWindowManager(context);
        // Follows the same flow as the countdown window, but without handing the params to the
        // view.
        if (mCompletedWindow == null) {
            mCompletedWindow = new VideoCompletedView(context);
            if (mCompletedWindowParams == null) {
                mCompletedWindowParams = new WindowManager.LayoutParams();
                mCompletedWindowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O  ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                mCompletedWindowParams.format = PixelFormat.RGBA_8888;
                mCompletedWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                mCompletedWindowParams.gravity = Gravity.CENTER;
                mCompletedWindowParams.width = VideoCompletedView.viewWidth;
                mCompletedWindowParams.height = VideoCompletedView.viewHeight;
            }
            try {
                windowManager.addView(mCompletedWindow, mCompletedWindowParams);
            } catch (RuntimeException e) {
                mCompletedWindow = null;
                throw e;
            }
        }
    }


    /**
     * 将小悬浮窗从屏幕上移除。
     *
     * @param context 必须为应用程序的Context.
     */
    public void removeSmallWindow(Context context) {
        if (smallWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            // Uses the cached WindowManager, so this context only matters if none was cached yet.
            windowManager.removeView(smallWindow);
            smallWindow = null;
        }
    }


    /**
     * 将录屏完成悬浮窗从屏幕上移除。
     *
     * @param context 必须为应用程序的Context.
     */
    public void removeCompletedWindow(Context context) {
        if (mCompletedWindow != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(mCompletedWindow);
            mCompletedWindow = null;
        }
    }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @param context 必须为应用程序的Context.
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private static WindowManager getWindowManager(Context context) {
        // The first context passed decides which WindowManager is cached for every later call.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    /**
     * 如果ActivityManager还未创建，则创建一个新的ActivityManager返回。否则返回当前已创建的ActivityManager。
     *
     * @param context 可传入应用程序上下文。
     * @return ActivityManager的实例，用于获取手机的内存和进程对象。
     */
    private static ActivityManager getActivityManager(Context context) {
        // Cached the same way as the WindowManager.
        if (mActivityManager == null) {
            mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return mActivityManager;
    }


}
