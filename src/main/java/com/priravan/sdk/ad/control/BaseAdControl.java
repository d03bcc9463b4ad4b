/*
 * Base for ad loaders that try an ad slot's platforms in list order. LoadfirstAd resets index to 0
 * and hands the first entry to the subclass's loadPlatformAd. If the list is null or empty, it
 * reports onLoadFailed instead. Moving on to later entries is left to each subclass's loadNextAd.
 * Each controller has its own Statistics, which counts shows, clicks and errors and logs every new
 * count.
 */
package com.priravan.sdk.ad.control;

import android.app.Activity;

import com.priravan.sdk.ad.main.AdBaseView;
import com.priravan.sdk.ad.manage.AnzhiAdCallBack;
import com.priravan.sdk.ad.model.AdPlatformInfo;
import com.priravan.sdk.ad.util.AdLog;

import java.util.List;

/**
 * 广告控制基类：按顺序尝试广告位下配置的平台，子类负责加载具体平台的广告。
 */
public abstract class BaseAdControl {
    protected AdBaseView adBaseView;
    protected List<AdPlatformInfo> platformInfos;
    protected Activity activity;
    protected AnzhiAdCallBack adCallBack;
    /** 当前尝试的平台在 platformInfos 中的位置 */
    protected int index;
    protected final Statistics statistics = new Statistics();

    public BaseAdControl(AdBaseView adBaseView, List<AdPlatformInfo> platformInfos, Activity activity, AnzhiAdCallBack adCallBack) {
        this.adBaseView = adBaseView;
        this.platformInfos = platformInfos;
        this.activity = activity;
        this.adCallBack = adCallBack;
    }

    /**
     * 从第一个平台开始加载；没有配置任何平台时直接回调失败。
     */
    public void LoadfirstAd() {
        // Resets index so that a reload starts again from the first platform.
        index = 0;
        if (platformInfos != null && !platformInfos.isEmpty()) {
            loadPlatformAd(platformInfos.get(index));
        } else if (adCallBack != null) {
            adCallBack.onLoadFailed("no ad platform");
        }
    }

    public abstract void loadNextAd();

    protected abstract void loadPlatformAd(AdPlatformInfo platformInfo);

    public void onDestroy() {
        // Only the view reference is cleared here; activity, callback and platform list are still
        // held.
        adBaseView = null;
    }

    /**
     * 本广告位的展示、点击、失败次数
     */
    protected static class Statistics {
        /**
         * The counts only go up and have no reset, so they cover the controller's whole life.
         */
        private int showCount;
        private int clickCount;
        private int errorCount;

        public void subShowAd() {
            showCount++;
            AdLog.i("show " + showCount);
        }

        public void subclickAd() {
            clickCount++;
            AdLog.i("click " + clickCount);
        }

        public void subErrorAd(String reason) {
            errorCount++;
            AdLog.i("error " + errorCount + " : " + reason);
        }
    }
}
