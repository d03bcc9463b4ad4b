// Stand-in for the Huawei Ads SDK: a native ad loader whose loads report no ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private static final int NO_AD = 3;
    private AdListener adListener;

    private NativeAdLoader() {
    }

    /**
     * This always posts onAdFailed(NO_AD) and never calls the loaded listener, unlike the SDK,
     * which fetches an ad and passes it on.
     */
    public void loadAd(AdParam adParam) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdFailed(NO_AD);
            }
        });
    }

    public static class Builder {
        private final NativeAdLoader loader = new NativeAdLoader();
        private NativeAd.NativeAdLoadedListener loadedListener;
        private NativeAdConfiguration options;

        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration options) {
            this.options = options;
            return this;
        }

        public NativeAdLoader build() {
            return loader;
        }
    }
}
