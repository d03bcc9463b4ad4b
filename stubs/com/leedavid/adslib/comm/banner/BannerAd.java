// Stand-in for the leedavid adslib: a banner whose load reports no ad (laodAd is the library's own spelling).
package com.leedavid.adslib.comm.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class BannerAd {
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int width;

    public BannerAd(String posId) {
        this.posId = posId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void laodAd(Activity activity, ViewGroup container, final BannerAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFail("no ad fill for " + posId);
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
