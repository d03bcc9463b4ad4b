// Stand-in for the leedavid adslib: an interstitial whose load reports no ad; it is never ready.
package com.leedavid.adslib.comm.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAD {
    private final String posId;
    private final InterstitialADListener listener;

    public InterstitialAD(Activity activity, String posId, InterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFail("no ad fill for " + posId);
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public void show() {
    }
}
