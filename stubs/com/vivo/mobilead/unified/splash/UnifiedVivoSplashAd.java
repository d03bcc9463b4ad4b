// Stand-in for the vivo ad SDK: a splash ad whose loads report no ad.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Loads just post onAdFailed on the main thread, requesting no ad, unlike the vivo SDK.
 */
public class UnifiedVivoSplashAd {
    private final AdParams params;
    private UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailed(new VivoAdError(40218, "no ad fill for " + params.getPositionId()));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
