// Stand-in for the leedavid adslib: banner callbacks.
package com.leedavid.adslib.comm.banner;

public interface BannerAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFail(String reason);
}
