/*
 * Wraps an interstitial ad from the adslib library. loadPlatformAd sends platform id 2 to
 * loadInterstitial, which registers the app id, creates an InterstitialAD with this class as its
 * listener and starts loading. Callers check isAdReady and then call showAd. The listener
 * callbacks pass each event to adCallBack and record shows, clicks and errors in statistics.
 */
package com.priravan.sdk.ad.control;

import android.app.Activity;

import com.priravan.sdk.ad.model.AdPlatformInfo;
import com.priravan.sdk.ad.util.AdLog;
import com.priravan.sdk.ad.main.AdBaseView;
import com.priravan.sdk.ad.manage.AnzhiAdCallBack;
import com.leedavid.adslib.comm.interstitial.InterstitialAD;
import com.leedavid.adslib.comm.interstitial.InterstitialADListener;
import com.leedavid.adslib.comm.utils.AdsSettings;

import java.util.List;

/**第三方的插屏广告
 */

public class GeThrtInstaControl extends BaseAdControl implements InterstitialADListener {


    /**
     * Replaced on each load. showAd and isAdReady read the latest instance, and both treat null as
     * not ready.
     */
    private InterstitialAD interstitialAd;

    public GeThrtInstaControl(AdBaseView adBaseView, List<AdPlatformInfo> platformInfos, Activity activity, AnzhiAdCallBack adCallBack) {
        super(adBaseView,platformInfos,activity,adCallBack);
    }

    /**
     * Does nothing here, and onAdFail does not call it, so a failed load only reports the failure.
     */
    @Override
    public void loadNextAd() {

    }

    @Override
    protected void loadPlatformAd(AdPlatformInfo platformInfo) {
        // Only platform id 2 loads anything. Any other id is ignored with no callback, so the
        // caller hears nothing back.
        switch (platformInfo.getPlatId()) {
            case 2:
                loadInterstitial(platformInfo);
                break;

            default:
                break;
        }
    }


    /**
     * 加载插屏
     * @param platformInfo
     */
    private void loadInterstitial(AdPlatformInfo platformInfo) {
        // The app id is set on the application context before the ad object is built, on every
        // load.
        AdsSettings.setAppId(activity.getApplicationContext(),platformInfo.getPlatAppId(), false);
        interstitialAd = new InterstitialAD(activity,platformInfo.getPlatAdPlacesId(),this);
        interstitialAd.loadAd();
    }

    public void showAd() {
        // Calling showAd before onAdReady, or before any load, does nothing.
        if (interstitialAd!=null&& interstitialAd.isAdReady()){
            AdLog.e("走了插屏方法");
            interstitialAd.show();
        }
    }

    public boolean isAdReady() {
        boolean adReady;
        if (interstitialAd!=null){
            AdLog.e("插屏广告---isAdReady---"+interstitialAd.isAdReady());

            adReady = interstitialAd.isAdReady();
        }else {
            AdLog.e("插屏广告---isAdReady---false");

            adReady = false;
        }
        return adReady;
    }

    @Override
    public void onAdShow() {
        AdLog.e("插屏广告---onAdShow---");

        statistics.subShowAd();
        // adCallBack is used here and in the other callbacks without a null check, so the
        // constructor must receive a non-null callback.
        adCallBack.onShow();
    }

    @Override
    public void onAdReady() {
        AdLog.e("插屏广告---onAdReady---");

        adCallBack.onReceiveAd();
    }

    @Override
    public void onAdClick() {
        AdLog.e("插屏广告---onAdClick---");

        adCallBack.onAdClik();
        statistics.subclickAd();
    }

    @Override
    public void onAdClose() {
        AdLog.e("插屏广告---onAdClose---");

        adCallBack.onCloseAd();

    }

    @Override
    public void onAdFail(String result) {
        AdLog.e("插屏广告---onAdFail---result : "+result);

        // The failure reason string is passed unchanged to both the caller and statistics.
        adCallBack.onLoadFailed(result);
        statistics.subErrorAd(result);
    }

}
