// Stand-in for the Honor ad SDK: result of an interstitial load.
package com.hihonor.adsdk.base.api.interstitial;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialExpressAd ad);

    void onFailed(String code, String errorMsg);
}
