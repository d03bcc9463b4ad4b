// Stand-in for the Honor ad SDK: an interstitial load that reports no ad.
package com.hihonor.adsdk.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;

public class InterstitialAdLoad {
    private AdSlot adSlot;
    private InterstitialAdLoadListener listener;

    /**
     * Always posts onFailed with code 1002 to the main thread; the SDK itself can deliver ads.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onFailed("1002", "no ad fill for " + (adSlot == null ? null : adSlot.getSlotId()));
            }
        });
    }

    public static class Builder {
        private final InterstitialAdLoad load = new InterstitialAdLoad();

        public Builder setAdSlot(AdSlot adSlot) {
            load.adSlot = adSlot;
            return this;
        }

        public Builder setInterstitialAdLoadListener(InterstitialAdLoadListener listener) {
            load.listener = listener;
            return this;
        }

        public InterstitialAdLoad build() {
            return load;
        }
    }
}
