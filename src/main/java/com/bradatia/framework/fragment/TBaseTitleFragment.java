/*
 * Adds a per-class log tag, two logging helpers and an abstract getTitle to TBaseFragment.
 */
package com.bradatia.framework.fragment;

import android.util.Log;

import com.bradatia.component.commander.GodDebug;

/**
 * Title 基类
 */
public abstract class TBaseTitleFragment extends TBaseFragment {
    /**
     * 日志TAG
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Logs only when GodDebug reports debug mode.
     */
    protected void logMsg(String msg) {
        if(GodDebug.isDebug()) {
            Log.i(TAG, msg);
        }
    }

    /**
     * Unlike the String overload, this one is gated by CHILD_LOG_DEBUG, which showLog and closeLog
     * switch on and off.
     */
    protected void logMsg(int resId) {
        if(CHILD_LOG_DEBUG) {
            Log.i(TAG, getResources().getString(resId));
        }
    }

    protected void showLog(){
        CHILD_LOG_DEBUG = true;
    }
    protected void closeLog(){
        CHILD_LOG_DEBUG = false;
    }

    /**
     * 原样返回该界面的title值
     */
    public abstract String getTitle();
}
