/*
 * Loads a banner ad from adslib into a container supplied by the caller. Platform id 2 goes to
 * loadBanner, which builds the BannerAd once, registering the app id and optionally a width, and
 * then loads it into the container with this class as listener. Later loads reuse the same
 * BannerAd. The callbacks record statistics, and they forward events to adCallBack only when it is
 * not null. onDestroy releases the banner.
 */
package com.priravan.sdk.ad.control;

import android.app.Activity;
import android.view.ViewGroup;

import com.priravan.sdk.ad.model.AdPlatformInfo;
import com.priravan.sdk.ad.util.AdLog;
import com.priravan.sdk.ad.util.AdViewUtil;
import com.priravan.sdk.ad.main.AdBaseView;
import com.priravan.sdk.ad.manage.AnzhiAdCallBack;
import com.leedavid.adslib.comm.banner.BannerAd;
import com.leedavid.adslib.comm.banner.BannerAdListener;
import com.leedavid.adslib.comm.utils.AdsSettings;

import java.util.List;

public class GetBannerInfoControl extends BaseAdControl implements BannerAdListener {


    /**爱酷广告Banner*/
    private BannerAd bannerAd;
    private ViewGroup container;
    /**
     * -1 means no width was given, and the banner keeps the library's default width.
     */
    private int adWidth = -1;

    public GetBannerInfoControl(AdBaseView adBaseView, List<AdPlatformInfo> platformInfos, Activity activity, AnzhiAdCallBack adCallBack, ViewGroup container,int width) {
        super(adBaseView,platformInfos,activity,adCallBack);
        this.container = container;
        adWidth = width;
    }

    @Override
    public void loadNextAd() {}

    @Override
    protected void loadPlatformAd(AdPlatformInfo platformInfo) {
        AdLog.e("initThrAd: 平台id === "+platformInfo.getPlatId());
        // Only platform id 2 is handled. Other ids load nothing and trigger no callback.
        switch (platformInfo.getPlatId()) {
            case 2:
                loadBanner(platformInfo);
                break;
            default:
                break;
        }
    }

    /**加载iku广告
     * @param platformInfo*/
    private void loadBanner(AdPlatformInfo platformInfo) {
        // The app id and width are applied only when the banner is first created. Later calls
        // reload the existing banner into the same container, so a changed platformInfo app id is
        // not re-registered.
        if(bannerAd == null){
            AdsSettings.setAppId(activity.getApplicationContext(), platformInfo.getPlatAppId(), false);
            bannerAd = new BannerAd(platformInfo.getPlatAdPlacesId());
            if(adWidth != -1){
                // The width the caller passed goes through AdViewUtil.getRealWidth before it
                // reaches the banner.
                bannerAd.setWidth(AdViewUtil.getRealWidth(activity,adWidth));
            }
        }
        // The method name is spelled exactly as the library declares it.
        bannerAd.laodAd(activity, container,this);
    }


    @Override
    public void onAdShow() {
        statistics.subShowAd();
        if(adCallBack!=null){
            adCallBack.onShow();
        }
        AdLog.i("banner----当⽹告曝光时发起的回调");
    }

    @Override
    public void onAdReady() {
        AdLog.i("banner----⽹告加载成功onBannerReady");
        if(adCallBack!=null){
            adCallBack.onReceiveAd();
        }
    }

    @Override
    public void onAdClose() {
        if(adCallBack!=null){
            adCallBack.onCloseAd();
        }
    }

    @Override
    public void onAdFail(String result) {
        AdLog.i("banner 广告加载失败 : "+result);
        // The error is counted even when no callback was supplied.
        statistics.subErrorAd(result);
        if(adCallBack!=null){
            adCallBack.onLoadFailed(result);
        }

    }

    @Override
    public void onAdClick() {
        statistics.subclickAd();
        if(adCallBack!=null){
            adCallBack.onAdClik();
        }

    }

    @Override
    public void onDestroy() {
        // The banner stays null when no platform id 2 entry was ever loaded, hence the check.
        if(bannerAd!=null){
            bannerAd.destroy();
        }
    }



}
