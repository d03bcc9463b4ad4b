/*
 * Callbacks for native express template ads. onADLoaded delivers the loaded batch. The
 * render-failure, exposure, click and close callbacks each carry the NativeExpressViewData
 * concerned, and onAdFail reports a failed request with a message.
 */
package com.priravan.sdk.ad.manage;

import com.leedavid.adslib.comm.nativeexpress.NativeExpressViewData;

import java.util.List;

/**
 * 原生模板广告回调
 */
public interface AnzhiNativeAdCallBack {
    void onADLoaded(List<NativeExpressViewData> list);

    void onReceiveAd(NativeExpressViewData data);

    void onRenderFail(NativeExpressViewData data);

    void onAdExposure(NativeExpressViewData data);

    void onAdClik(NativeExpressViewData data);

    void onCloseAd(NativeExpressViewData data);

    void onAdFail(String result);
}
