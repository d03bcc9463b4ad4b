// Stand-in for the Honor ad SDK: result of a splash load.
package com.hihonor.adsdk.base.api.splash;

public interface SplashAdLoadListener {
    void onLoadSuccess(SplashExpressAd ad);

    void onFailed(String code, String errorMsg);
}
