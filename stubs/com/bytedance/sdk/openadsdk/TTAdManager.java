// Stand-in for the CSJ (Pangle) ad SDK: makes ad loaders; every load answers through its listener that no ad was filled.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    private static final int NO_AD = 20001;

    /**
     * Every load on the returned loader posts its listener's error or fail callback to the main
     * thread and never an ad, whereas the CSJ SDK requests ads.
     */
    public TTAdNative createAdNative(Context context) {
        return new NoFillAdNative();
    }

    private static final class NoFillAdNative implements TTAdNative {
        private final Handler handler = new Handler(Looper.getMainLooper());

        private void post(Runnable r) {
            handler.post(r);
        }

        @Override
        public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, "no ad fill for " + adSlot.getCodeId());
                }
            });
        }

        /**
         * The timeout is ignored and the failure is posted at once, whereas the SDK waits up to
         * the timeout for a splash ad.
         */
        @Override
        public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad fill for " + adSlot.getCodeId()));
                }
            });
        }

        @Override
        public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, "no ad fill for " + adSlot.getCodeId());
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, "no ad fill for " + adSlot.getCodeId());
                }
            });
        }

        @Override
        public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, "no ad fill for " + adSlot.getCodeId());
                }
            });
        }
    }
}
