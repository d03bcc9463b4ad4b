// Stand-in for the vivo ad SDK: an interstitial whose loads report no ad.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        reportNoAd();
    }

    public void loadVideoAd() {
        reportNoAd();
    }

    /**
     * The SDK may load an ad and call onAdReady; both loads here only post onAdFailed on the main
     * thread.
     */
    private void reportNoAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailed(new VivoAdError(40218, "no ad fill for " + params.getPositionId()));
            }
        });
    }

    public void showAd() {
    }

    public void showVideoAd(Activity activity) {
    }
}
