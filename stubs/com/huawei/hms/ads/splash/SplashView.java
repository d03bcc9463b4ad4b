// Stand-in for the Huawei Ads SDK: the splash ad view; its load reports that no ad was filled.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdParam;

public class SplashView extends RelativeLayout {
    private static final int NO_AD = 3;
    private SplashAdDisplayListener displayListener;
    private int audioFocusType;
    private int sloganResId;

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAudioFocusType(int type) {
        audioFocusType = type;
    }

    public void setSloganResId(int resId) {
        sloganResId = resId;
    }

    /**
     * It ignores adId, orientation and adParam and always posts onAdFailedToLoad(NO_AD), whereas
     * the SDK fetches and shows an ad.
     */
    public void load(String adId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(NO_AD);
            }
        });
    }
}
