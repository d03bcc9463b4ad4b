// Stand-in for the Huawei Ads SDK: display callbacks of a splash ad.
package com.huawei.hms.ads.splash;

public abstract class SplashAdDisplayListener {
    public void onAdShowed() {
    }

    public void onAdClick() {
    }
}
