// Stand-in for the Honor ad SDK: a picture-and-text ad; the stand-in never hands one out.
package com.hihonor.adsdk.base.api.feed;

import android.view.View;

import com.hihonor.adsdk.base.callback.AdListener;

public interface PictureTextExpressAd {
    View getExpressAdView();

    String getTitle();

    String getAppIntro();

    void setAdListener(AdListener listener);

    void release();
}
