// Stand-in for the Honor ad SDK: a splash load that reports no ad, so the splash moves on.
package com.hihonor.adsdk.splash;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;

public class SplashAdLoad {
    private AdSlot adSlot;
    private SplashAdLoadListener listener;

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
        private final SplashAdLoad load = new SplashAdLoad();

        public Builder setAdSlot(AdSlot adSlot) {
            load.adSlot = adSlot;
            return this;
        }

        public Builder setSplashAdLoadListener(SplashAdLoadListener listener) {
            load.listener = listener;
            return this;
        }

        public SplashAdLoad build() {
            return load;
        }
    }
}
