// Stand-in for the Baidu Mobads SDK: a splash ad that starts its request when made and reports no ad.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(Context context, ViewGroup adsParent, final SplashAdListener listener, final String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFailed("no ad fill for " + adPlaceId);
            }
        });
    }
}
