// Stand-in for the Honor ad SDK: an interstitial ad; the stand-in never hands one out.
package com.hihonor.adsdk.base.api.interstitial;

import android.app.Activity;

import com.hihonor.adsdk.base.callback.AdListener;

public interface InterstitialExpressAd {
    void setAdListener(AdListener listener);

    void show(Activity activity);

    void release();
}
