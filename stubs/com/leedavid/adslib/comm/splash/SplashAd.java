// Stand-in for the leedavid adslib: a splash whose load reports no ad.
package com.leedavid.adslib.comm.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final String posId;

    public SplashAd(String posId) {
        this.posId = posId;
    }

    public void loadAd(Activity activity, ViewGroup container, View skipView, final SplashAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFail("no ad fill for " + posId);
            }
        });
    }
}
