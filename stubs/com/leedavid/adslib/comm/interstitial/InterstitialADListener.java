// Stand-in for the leedavid adslib: interstitial callbacks.
package com.leedavid.adslib.comm.interstitial;

public interface InterstitialADListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFail(String reason);
}
