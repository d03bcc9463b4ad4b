// Stand-in for the OPPO (HeyTap) ad SDK: an interstitial whose load reports no ad.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always fails; the SDK's loadAd requests an ad and may call onAdReady.
                if (listener != null) listener.onAdFailed(10001, "no ad fill for " + posId);
            }
        });
    }

    public void showAd() {
    }

    public void destroyAd() {
        listener = null;
    }
}
