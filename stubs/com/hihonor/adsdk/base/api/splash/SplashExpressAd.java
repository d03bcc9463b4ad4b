// Stand-in for the Honor ad SDK: a splash ad; the stand-in never hands one out.
package com.hihonor.adsdk.base.api.splash;

import android.view.View;

import com.hihonor.adsdk.base.callback.AdListener;

public interface SplashExpressAd {
    View getExpressAdView();

    void setAdListener(AdListener listener);

    void release();
}
