/*
 * Loads template-rendered native (feed) ads from adslib and reports events for each item to an
 * AnzhiNativeAdCallBack. That callback is kept in this class's own field, because the base class
 * is given null. Platform id 2 goes to loadNativeExpress, which registers the app id and builds
 * the NativeExpressAd once, fixing its size at that moment. It then asks for adCount ads. setSize
 * takes effect only if it is called before that first load. Every listener method forwards to
 * callBack, and exposures, clicks and failures are also counted in statistics.
 */
package com.priravan.sdk.ad.control;

import android.app.Activity;

import com.priravan.sdk.ad.model.AdPlatformInfo;
import com.priravan.sdk.ad.main.AdBaseView;
import com.priravan.sdk.ad.manage.AnzhiNativeAdCallBack;
import com.leedavid.adslib.comm.nativeexpress.NativeExpressAd;
import com.leedavid.adslib.comm.nativeexpress.NativeExpressAdListener;
import com.leedavid.adslib.comm.nativeexpress.NativeExpressViewData;
import com.leedavid.adslib.comm.utils.AdsSettings;
import com.leedavid.adslib.comm.utils.AppUtils;

import java.util.List;

/**原生模板广告
 */

public class GetNativeExpressControl extends BaseAdControl implements NativeExpressAdListener {


    private AdPlatformInfo platformInfo;
    private NativeExpressAd nativeExpressAd;
    /**
     * -1 means unset. On the first load it becomes the screen width from AppUtils.getWidth.
     */
    private int adWidth = -1;
    /**
     * -1 means unset. On the first load it becomes 840.
     */
    private int adHeight = -1;
    /**
     * The number of ads requested per load, passed unchanged to loadAd.
     */
    private int adCount;
    private AnzhiNativeAdCallBack callBack;

    public GetNativeExpressControl(AdBaseView adBaseView, List<AdPlatformInfo> platformInfos, Activity activity, AnzhiNativeAdCallBack adCallBack, int adCount) {
        // null goes to the base class as its callback. Every event in this class goes through
        // callBack instead.
        super(adBaseView,platformInfos,activity,null);
        this.adCount = adCount;
        this.callBack = adCallBack;
    }

    @Override
    public void loadNextAd() {
    }

    @Override
    protected void loadPlatformAd(AdPlatformInfo platformInfo) {
        // Only platform id 2 loads ads. Other ids are ignored silently.
        switch (platformInfo.getPlatId()) {
            case 2:
                loadNativeExpress(platformInfo);
                break;
            default:
                break;
        }
    }

    /**
     * 加载信息流广告
     *
     * @param platformInfo
     */
    private void loadNativeExpress(AdPlatformInfo platformInfo) {
        this.platformInfo = platformInfo;
        // Unlike the other controls, this passes the activity rather than the application context,
        // and it runs on every load.
        AdsSettings.setAppId(activity, platformInfo.getPlatAppId(), false);
        if (nativeExpressAd == null) {
            String adSpaceID = platformInfo.getPlatAdPlacesId();
            nativeExpressAd = new NativeExpressAd(adSpaceID);
            // With no setSize call on a screen that AppUtils reports as 1080 wide, the ad is sized
            // 1080 by 840.
            if (adWidth == -1) {
                adWidth = AppUtils.getWidth(activity);
            }
            if (adHeight == -1) {
                adHeight = 840;
            }
            // The size is applied only here, so later setSize calls do not reach an ad that
            // already exists.
            nativeExpressAd.setSize(adWidth,adHeight);
        }
        // Each call issues a new request for adCount ads on the same NativeExpressAd.
        nativeExpressAd.loadAd(activity, adCount, this);
    }

    @Override
    public void onDestroy() {

    }

    //成功加载信息流广告
    @Override
    public void onADLoaded(List<NativeExpressViewData> list) {
        // The whole loaded list goes to the caller. Each item then reports its own render,
        // exposure, click and close events.
        callBack.onADLoaded(list);

    }

    //信息流模板渲染失败
    @Override
    public void onRenderFail(NativeExpressViewData nativeExpressViewData) {
        callBack.onRenderFail(nativeExpressViewData);
    }

    //信息流模板渲染成功
    @Override
    public void onRenderSuccess(NativeExpressViewData nativeExpressViewData) {
        // A successful render is what the caller receives as onReceiveAd, once for each item.
        callBack.onReceiveAd(nativeExpressViewData);
    }

    //信息流广告曝光回调
    @Override
    public void onADExposure(NativeExpressViewData nativeExpressViewData) {
        callBack.onAdExposure(nativeExpressViewData);
        // Exposures are counted once per item event.
        statistics.subShowAd();
    }

    //信息流广告点击回调
    @Override
    public void onADClicked(NativeExpressViewData nativeExpressViewData) {
        callBack.onAdClik(nativeExpressViewData);
        statistics.subclickAd();
    }

    //信息流 关闭按钮回调
    @Override
    public void onADClosed(NativeExpressViewData nativeExpressViewData) {
        callBack.onCloseAd(nativeExpressViewData);
    }

    @Override
    public void onAdFail(String result) {
        statistics.subErrorAd(result);
        callBack.onAdFail(result);

    }


    /**动态设置模板广告的尺寸
     * 当不设置时  宽取屏幕宽  高取840*/
    public void setSize(int width,int height){
        adWidth = width;
        adHeight = height;

    }

}
