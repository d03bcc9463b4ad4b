// Stand-in for the leedavid adslib: an express ad loader whose loads report no ad.
package com.leedavid.adslib.comm.nativeexpress;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class NativeExpressAd {
    private final String posId;
    private int width;
    private int height;

    public NativeExpressAd(String posId) {
        this.posId = posId;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void loadAd(Activity activity, int count, final NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdFail("no ad fill for " + posId);
            }
        });
    }
}
