// Stand-in for the Honor ad SDK: result of a picture-and-text ad load.
package com.hihonor.adsdk.base.api.feed;

import java.util.List;

public interface PictureTextAdLoadListener {
    void onAdLoaded(List<PictureTextExpressAd> ads);

    void onFailed(String code, String errorMsg);
}
