/*
 * Decides when to ask for an interstitial ad after the app returns from the background. A Handler
 * ticks every 60 seconds, and at once on each foreground or background switch, and it arms
 * canStart when the static isInBackGround is 0. The foreground callback calls the listener only
 * when armed, on background count 1, with no recording running and MainActivity alive. A
 * foreground tick that follows an armed background tick also sets the preference for loading an
 * interstitial ad.
 */
package com.bradatia.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.record.record50.ScreenRecordActivity;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.application.MainApplication;
import com.bradatia.data.itf.AppRestartCallBack;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;

/**
 * Description: app从后台切换回前台时，通知弹插屏广告。
 */
public class AppRestartUtil {
    private static AppRestartUtil instance;

    /**
     * 判断此次打开是不是从后台到前台，而不是单纯重启
     * 只有 前后台切换 才会算 从前台到后台。
     */
    private boolean isBackgroundToFront = false;

    public interface OnShowAdListener{
        void onAdShow();
    }
    private OnShowAdListener mListener;

    private final String tag = getClass().getSimpleName();

    /**
     * Since times starts at 0 and is only reset to 0 or incremented, times >=
     * RESTART_APP_HANDLER_COUNT always holds, so a single background tick arms canStart.
     */
    private final int RESTART_APP_HANDLER_COUNT = 0;//次数
    private final int RESTART_APP_HANDLER_TIME = 60;//时间 1分钟

    private boolean canStart = false;
    private int times = RESTART_APP_HANDLER_COUNT;

    public static int isInBackGround = 0;
    public static boolean isFloatViewOpen = false;

    /**
     * callBack and handler are declared below, but field initializers run before this body, so
     * both exist here; new Handler() binds to this thread's Looper, so the first getInstance must
     * run on a Looper thread such as the main one.
     */
    public AppRestartUtil() {
        MainApplication.setAppRestartCallBack(callBack);
        handler.sendEmptyMessage(1);
    }

    public static AppRestartUtil getInstance() {
        if (instance == null) {
            synchronized (AppRestartUtil.class) {
                if (instance == null) {
                    instance = new AppRestartUtil();
                }
            }
        }
        return instance;
    }

    //    状态从后台到前台，
    private AppRestartCallBack callBack = new AppRestartCallBack() {
        @Override
        public void changeToForeground(int backGroundCount, Activity topActivity) {//从后台到前台
            if (topActivity instanceof ScreenRecordActivity) {
                Log.d(tag, "this activity is belongs to ScreenRecordActivity");
            } else {
                Log.i(tag, "changeToForeground-->1");
                Log.i(tag,"isRecording="+RecordingManager.getInstance().isRecording()+",count = " + backGroundCount + ",canStart = " + canStart + ",activity =" + AppManager.getInstance().isActivityAliive(MainActivity.class));
                // canStart is read before the tick posted below runs, because sendEmptyMessage
                // only queues it; that tick, seen in the foreground, clears canStart.
                if (backGroundCount == 1 && canStart && !RecordingManager.getInstance().isRecording() && AppManager.getInstance().isActivityAliive(MainActivity.class)) {
                    Log.i(tag, "changeToForeground-->2");
                    if (mListener != null) {
                        mListener.onAdShow();
                    }
                    canStart = false;
                    times = RESTART_APP_HANDLER_COUNT;
                }
            }
            Log.i(tag, "changeToForeground-->3");
            // Removing first keeps a single pending tick instead of stacking one per switch.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }

        @Override
        public void changeToBackground(int backGroundCount) {//从前台到后台
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isInBackground()) {//同时也代表从前台到后台了
                        if (times >= RESTART_APP_HANDLER_COUNT) {
                            //标志切换到前台
                            isBackgroundToFront = true;
                            canStart = true;
                        } else {
                            times++;
                            canStart = false;
                        }
                    } else {
                        times = RESTART_APP_HANDLER_COUNT;
                        canStart = false;

                        //切换到前台
                        if (isBackgroundToFront) {
                            PreferencesHepler.getInstance().setNeedLoadInterstitialAd(true);
                        }
                        isBackgroundToFront = false;
                    }
                    handler.removeMessages(1);
                    // 60 * 1000 = 60000 ms until the next poll.
                    handler.sendEmptyMessageDelayed(1, RESTART_APP_HANDLER_TIME * 1000);
                    break;
                // Resets state as a foreground tick would, but never sets the interstitial
                // preference.
                case 2:
                    times = RESTART_APP_HANDLER_COUNT;
                    canStart = false;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, RESTART_APP_HANDLER_TIME * 1000);
                    break;

            }

        }
    };

    public boolean isInBackground() {
        Log.i(tag, "MainApplication.isInBackGround=" + isInBackGround);
        // Zero counts as background; any other value, positive or negative, counts as foreground.
        return isInBackGround == 0;
    }

    public void setOnShowAdListener(OnShowAdListener listener){
        this.mListener = listener;
    }

}
