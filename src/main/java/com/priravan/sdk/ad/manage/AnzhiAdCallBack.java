package com.priravan.sdk.ad.manage;

/**
 * 广告生命周期回调（闪屏、插屏、Banner）
 */
public interface AnzhiAdCallBack {
    /** 广告请求成功 */
    void onReceiveAd();

    /** 广告请求失败 */
    void onLoadFailed(String result);

    /** 广告展现 */
    void onShow();

    /** 曝光 */
    void onAdExposure();

    /** 剩余展现时间 */
    void onADTick(long millisUntilFinished);

    /** 广告点击 */
    void onAdClik();

    /** 广告关闭 */
    void onCloseAd();
}
