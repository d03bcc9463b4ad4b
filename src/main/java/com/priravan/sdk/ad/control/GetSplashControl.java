/*
 * Shows a splash ad from adslib in a given container, with a skip view supplied by the caller. The
 * constructor makes the skip view visible on the UI thread. LoadfirstAd resets index and loads the
 * first platform entry, and platform id 2 goes to loadSplash, which creates a new SplashAd and
 * loads it with the container and skip view. The callbacks forward close, show, click, countdown
 * and failure events to adCallBack and record statistics. On failure, loadNextAd is called, and it
 * is empty.
 */
package com.priravan.sdk.ad.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.priravan.sdk.ad.model.AdPlatformInfo;
import com.priravan.sdk.ad.util.AdLog;
import com.priravan.sdk.ad.main.AdBaseView;
import com.priravan.sdk.ad.manage.AnzhiAdCallBack;
import com.leedavid.adslib.comm.splash.SplashAd;
import com.leedavid.adslib.comm.splash.SplashAdListener;
import com.leedavid.adslib.comm.utils.AdsSettings;

import java.util.List;

public class GetSplashControl extends BaseAdControl implements SplashAdListener {

    private int timeout;
    private boolean showFlag;
    private AdPlatformInfo platformInfo;
    private ViewGroup container;
    private View skipView;

    public GetSplashControl(AdBaseView adBaseView, List<AdPlatformInfo> platformInfos, Activity activity, int timeout, boolean showFlag, ViewGroup container, AnzhiAdCallBack adCallBack,View skipView) {
        super(adBaseView,platformInfos,activity,adCallBack);
        this.timeout = timeout;
        this.showFlag = showFlag;
        this.container = container;
        this.skipView = skipView;
        // The visibility change is posted with runOnUiThread so that the constructor can be called
        // from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                skipView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void loadNextAd() {
    }



    @Override
    public void LoadfirstAd() {
        // A null or empty list loads nothing and fires no callback.
        if(platformInfos!=null &&platformInfos.size()!=0){
            // The base-class index is reset, so each call starts again from the first platform
            // entry.
            index = 0;
            loadPlatformAd(platformInfos.get(index));
        }
    }
    @Override
    protected void loadPlatformAd(AdPlatformInfo platformInfo) {
        switch (platformInfo.getPlatId()) {
            case 2:
                loadSplash(platformInfo);
                break;

            default:
                break;
        }
    }

    /**
     * 加载开屏广告
     *
     * @param platformInfo
     */
    private void loadSplash(AdPlatformInfo platformInfo) {
        this.platformInfo = platformInfo;
        String appId = platformInfo.getPlatAppId();
        String adSpaceID = platformInfo.getPlatAdPlacesId();
        AdsSettings.setAppId(activity.getApplicationContext(), appId, false);
        // A new SplashAd is made for each load and is not kept, so onDestroy holds no reference to
        // it.
        SplashAd splashAd = new SplashAd(adSpaceID);
        splashAd.loadAd(activity, container, skipView, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onAdClose() {
        adCallBack.onCloseAd();
    }

    @Override
    public void onAdShow() {
        adCallBack.onShow();
        statistics.subShowAd();
    }

    @Override
    public void onAdClick() {
        adCallBack.onAdClik();
        statistics.subclickAd();

    }

    @Override
    public void onADTick(long l) {
        // The tick value is forwarded unchanged, in the library's units.
        adCallBack.onADTick(l);
        AdLog.i("倒计时"+l);

    }

    @Override
    public void onAdFail(String reason) {
        adCallBack.onLoadFailed(reason);
        statistics.subErrorAd(reason);
        // loadNextAd is empty in this class, so a failure ends the attempt once it has been
        // reported.
        loadNextAd();
    }

}
