// Stand-in for the Huawei Ads SDK: a native ad; the stand-in never hands one out.
package com.huawei.hms.ads.nativead;

public interface NativeAd {
    String getTitle();

    String getAdSource();

    String getCallToAction();

    int getCreativeType();

    MediaContent getMediaContent();

    void destroy();

    interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
