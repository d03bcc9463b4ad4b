// Stand-in for the OPPO (HeyTap) ad SDK: a template ad loader whose loads report no ad.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

public class NativeTempletAd {
    private final String posId;
    private INativeTempletAdListener listener;

    public NativeTempletAd(Context context, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always fails; the SDK's loadAd requests ads and may pass views to onAdSuccess.
                if (listener != null) listener.onAdFailed(new NativeAdError(10001, "no ad fill for " + posId));
            }
        });
    }

    public void destroyAd() {
        listener = null;
    }
}
