// Stand-in for the Honor ad SDK: a picture-and-text ad load that reports no ad.
package com.hihonor.adsdk.picturetextad;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;

public class PictureTextAdLoad {
    private AdSlot adSlot;
    private PictureTextAdLoadListener listener;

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
        private final PictureTextAdLoad load = new PictureTextAdLoad();

        public Builder setAdSlot(AdSlot adSlot) {
            load.adSlot = adSlot;
            return this;
        }

        public Builder setPictureTextAdLoadListener(PictureTextAdLoadListener listener) {
            load.listener = listener;
            return this;
        }

        public PictureTextAdLoad build() {
            return load;
        }
    }
}
