// Stand-in for the leedavid adslib: splash callbacks.
package com.leedavid.adslib.comm.splash;

public interface SplashAdListener {
    void onAdShow();

    void onAdClick();

    void onADTick(long millisUntilFinished);

    void onAdClose();

    void onAdFail(String reason);
}
