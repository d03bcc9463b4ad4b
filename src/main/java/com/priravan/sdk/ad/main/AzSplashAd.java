/*
 * Splash ad slot whose loadAd shows nothing. Instead, it posts a failure callback naming the
 * position id to the main thread. onDestroy removes that pending post and drops the callback, so a
 * splash destroyed before the post runs reports nothing. closeAzAD empties the container.
 */
package com.priravan.sdk.ad.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.priravan.sdk.ad.manage.AnzhiAdCallBack;
import com.priravan.sdk.ad.util.AdLog;

/**
 * 闪屏广告。没有可用的广告平台配置，加载结果总是通过onLoadFailed告诉调用方"无广告"，
 * 调用方据此直接跳过闪屏。
 */
public class AzSplashAd extends AdBaseView {
    private final String appKey;
    private final String posId;
    private AnzhiAdCallBack callBack;
    private final ViewGroup container;
    private final View skipView;
    /** 广告停留倒计时（秒） */
    private int delayTimes = 5;
    /**
     * Bound to the main looper, so the callback runs on the UI thread whatever thread calls
     * loadAd.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AzSplashAd(Activity activity, String appKey, String posId, AnzhiAdCallBack callBack, ViewGroup container, View skipView) {
        super(activity);
        this.appKey = appKey;
        this.posId = posId;
        this.callBack = callBack;
        this.container = container;
        this.skipView = skipView;
    }

    public void setDelayTimes(int delayTimes) {
        this.delayTimes = delayTimes;
    }

    @Override
    public void loadAd() {
        AdLog.i("闪屏广告请求 posId=" + posId);
        // 回调放到主线程，调用方在loadAd之后才安排的超时处理也能先就位
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onLoadFailed("no ad fill for " + posId);
                }
            }
        });
    }

    public void onResume() {
        // 没有展示中的广告，也就没有要恢复的倒计时
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending post on this handler, including a failure callback
        // not yet delivered.
        handler.removeCallbacksAndMessages(null);
        callBack = null;
    }

    public void closeAzAD() {
        // With a null container, closing does nothing.
        if (container != null) {
            container.removeAllViews();
        }
    }
}
