// Stand-in for the OPPO (HeyTap) ad SDK: a splash ad that starts its fetch when made and reports no ad.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {
    private ISplashAdListener listener;

    public SplashAd(Activity activity, final String posId, ISplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (SplashAd.this.listener != null) SplashAd.this.listener.onAdFailed(10001, "no ad fill for " + posId);
            }
        });
    }

    public void destroyAd() {
        listener = null;
    }
}
