/*
 * Watches every activity's lifecycle to track open activities and foreground/background
 * transitions. Created activities are appended to queue and removed when destroyed; findActivity
 * and getTopActivity search that queue. Start and stop raise and lower the shared counter
 * AppRestartUtil.isInBackGround and pass it to the optional restart callback. Resume and pause
 * increment static counters that isApplicationInForeground compares. backgroundState is 1 after a
 * create, 2 after a resume and 0 after a pause or stop, and is passed to the float view manager on
 * each stop.
 */
package com.bradatia.component.application.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bradatia.component.application.IActivityObserver;
import com.bradatia.component.manager.advertisement.AdManager;
import com.bradatia.data.itf.AppRestartCallBack;
import com.bradatia.framework.AppManager;
import com.bradatia.logic.floatview.FloatView;
import com.bradatia.logic.floatview.FloatViewManager;
import com.bradatia.utils.AppRestartUtil;

import java.util.LinkedList;

/**
 * 监听Activity生命周期，用于判断App处于前台还是后台。
 * 在项目Application中调用 registerActivityLifecycleCallbacks(ActivityLifecycle) 注册。
 */
public final class ActivityLifecycle implements IActivityObserver {
    public static final String TAG = "ActivityObserver";
    /**
     * The counters are static, so they are shared by all instances and keep counting for the life
     * of the process.
     */
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;

    /**
     * Kept in creation order, so the last element is the most recently created live activity, not
     * necessarily the one on screen.
     */
    private final LinkedList<Activity> queue = new LinkedList<>();

    private AppRestartCallBack callBack;

    private int backgroundState = 0; // 0 后台，1 显示，2 前台；
    private final AppclicationHelper appclicationHelper;

    public ActivityLifecycle(AppclicationHelper helper){
        appclicationHelper = helper;
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated: "+activity);
        checkNeedHelpCloseScreen(activity);
        queue.offer(activity);

        backgroundState = 1;
    }

    /**
     * 仅对 LoginPhoneActivity 与 com.mob.tools.MobUIShell 输出日志
     *
     * @param activity
     */
    private void checkNeedHelpCloseScreen(Activity activity) {
        if (activity == null){
            Log.i(TAG, "checkNeedHelpCloseScreen: activity == null");
            return;
        }

        // Matches on the simple name for one screen and on a substring of the full name for the
        // other; a match only writes to the log.
        if (("LoginPhoneActivity".equals(activity.getClass().getSimpleName())) ||
                (activity.getClass().getName().contains("com.mob.tools.MobUIShell"))) {
            Log.i(TAG, "checkNeedHelpCloseScreen: ");
            Log.i(TAG, "checkNeedHelpCloseScreen: FLAG_SECURE = "+activity);
        }
    }

    /**
     * 每次onActivityStarted，计数+1
     * @param activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        Log.i(TAG, "onActivityStarted--->" + activity);
        // 程序在前台
        AppRestartUtil.isInBackGround += 1;

        if(callBack != null){
            callBack.changeToForeground(AppRestartUtil.isInBackGround,activity);
        }
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i(TAG, "onActivityResumed: " + activity);

        AdManager.getInstance().setCurrentActivity(activity);

        // Each resume clears the float view's main-click flag.
        FloatView.mainClick = false;

        backgroundState = 2;

        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i(TAG, "onActivityPaused: " + activity);

        backgroundState = 0;

        paused++;
    }

    /**
     * 每次onActivityStopped，计数-1
     * @param activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        Log.i(TAG, "onActivityStopped--->" + activity);
        AppRestartUtil.isInBackGround -= 1;

        if(callBack != null){
            callBack.changeToBackground(AppRestartUtil.isInBackGround);
        }

        // Reads backgroundState before it is reset. When leaving the app, A pauses (0) and then
        // stops, so 0 is passed. When switching from A to B, B is created (1) and resumed (2)
        // before A stops, so 2 is passed.
        floatBusiness();

        backgroundState = 0;

        stopped++;
    }

    private void noifyCheckAppThread() {
        try {
            synchronized(this){
                notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void floatBusiness(){
        FloatViewManager.getInstance().tipShow(backgroundState,0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.i(TAG, "onActivitySaveInstanceState: " + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.i(TAG, "onActivityDestroyed: " + activity);
        // Activity does not override equals, so only this exact instance is removed.
        queue.remove(activity);
    }

    @Override
    public void setAppRestartCallBack(AppRestartCallBack callBack) {
        Log.i(TAG, "setAppRestartCallBack: ");
        this.callBack = callBack;
    }

    @Override
    public Activity findActivity(String target) {
        // Compares full class names and returns the first match in creation order, which is the
        // oldest instance if several exist.
        for (Activity activity : queue) {
            if (activity.getClass().getName().equals(target))
                return activity;
        }
        return null;
    }

    @Override
    public Activity getTopActivity() {
        // queue is never null; when it is empty, the current activity known to AppManager is
        // returned instead.
        if(queue != null &&queue.size() > 0){
            return queue.peekLast();
        }else{
            return AppManager.getInstance().currentActivity();
        }
    }

    /**
     * With one activity on screen, resumes exceed pauses by one, for example 3 > 2 is true; after
     * that activity pauses, 3 > 3 is false.
     */
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }

}
