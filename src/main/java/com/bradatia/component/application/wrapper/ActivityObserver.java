/*
 * Tracks the app's activities through lifecycle callbacks: each created activity is appended to a
 * list and removed when destroyed, so the list holds live activities in creation order. Start and
 * stop events move the shared static counter AppRestartUtil.isInBackGround up and down and pass
 * its new value to the optional restart callback. findActivity and getTopActivity read that list.
 */
package com.bradatia.component.application.wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bradatia.component.application.IActivityObserver;
import com.bradatia.data.itf.AppRestartCallBack;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.AppRestartUtil;

import java.util.LinkedList;

final class ActivityObserver implements IActivityObserver {


    public static final String TAG = "ActivityObserver";
    /**
     * Live activities in creation order; the last element is the most recently created one still
     * alive, which is not necessarily the one in front.
     */
    private LinkedList<Activity> queue=new LinkedList<>();
    /**
     * activity重启接扣
     */
   private AppRestartCallBack callBack;

    public ActivityObserver(AppRestartCallBack callBack) {
        this.callBack=callBack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated: "+activity);
        queue.offer(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i(TAG, "onActivityStarted--->"+activity);
        // The counter holds started-but-not-stopped activities. With two started activities it is
        // 2, and stopping one makes it 1 before changeToBackground receives it.
        AppRestartUtil.isInBackGround++;
        if(callBack!=null){
            callBack.changeToForeground(AppRestartUtil.isInBackGround,activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i(TAG, "onActivityResumed: "+activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i(TAG, "onActivityPaused: "+activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.i(TAG, "onActivityStopped--->"+activity);
        AppRestartUtil.isInBackGround--;
        if(callBack!=null){
            callBack.changeToBackground(AppRestartUtil.isInBackGround);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.i(TAG, "onActivitySaveInstanceState: "+activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.i(TAG, "onActivityDestroyed: "+activity);
        queue.remove(activity);
    }

    @Override
    public void setAppRestartCallBack(AppRestartCallBack callBack) {
        Log.i(TAG, "setAppRestartCallBack: ");
        this.callBack = callBack;
    }

    @Override
    public Activity findActivity(String nameClass) {
        // Returns the earliest created live activity whose fully qualified class name matches, or
        // null when none matches. When several instances of one class exist, the first created one
        // is returned.
        Activity result=null;
        for (Activity activity : queue) {
            if(activity.getClass().getName().equals(nameClass)){
                result=activity;
                break;
            }
        }
        return result;
    }

    @Override
    public Activity getTopActivity() {
        // When the list is empty, this falls back to AppManager's current activity.
        if(queue!=null&&queue.size()>0){
            return queue.peekLast();
        }else{
            return AppManager.getInstance().currentActivity();
        }

    }
}
