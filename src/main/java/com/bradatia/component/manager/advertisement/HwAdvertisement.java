/*
 * Loads one Huawei native ad per callback for one source, which serves as the ad unit id. Each
 * load2() builds a new loader with a loaded listener, an ad listener and fixed native options,
 * then starts a request with default parameters. A loaded ad replaces the held list and reports
 * success, a failed request reports an error, and the other ad events are only logged.
 */
package com.bradatia.component.manager.advertisement;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.framework.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 华为广告
 */
public class HwAdvertisement extends BaseAdvertisement<NativeAd> {
    private NativeAdLoader mNativeAdLoader;
    private Context mContext;
    /**
     * Log tag taken from the runtime class's simple name.
     */
    private String tag = getClass().getSimpleName();

    public HwAdvertisement(Context context, ISource source) {
        super(source);
        this.mContext = context;
    }

    private List<NativeAd> list = new ArrayList<>();

    @Override
    public void succeed() {
        super.succeed();
        super.loaded(list, getSoure());
    }

    @Override
    protected void load2() {
        // Uses the application context when none was given, and fails through errorAd() if that is
        // also missing.
        if (mContext == null) mContext = AppManager.getInstance().getApplication();
        if (mContext == null) {
            errorAd();
            return;
        }
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(mContext, getSoure());
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.e(tag, "lzr-hw.onNativeAdLoaded========");
                // The list is cleared first, so it holds at most one ad, and each further callback
                // replaces it and calls succeed() again.
                if (nativeAd != null)
                {
                    list.clear();
                    list.add(nativeAd);
                    succeed();
                }
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                Log.e(tag, "lzr-hw.adTypeId=" + getSoure() + ",onAdFailed==========" + errorCode);
                errorAd();
            }

            // These overrides keep the SDK's default handling through super and add only a log
            // line.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e(tag, "lzr-hw.onAdClosed==========");
            }

            @Override
            public void onAdLeave() {
                super.onAdLeave();
                Log.e(tag, "lzr-hw.onAdLeave==========");

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e(tag, "lzr-hw.onAdOpened==========");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(tag, "lzr-hw.onAdLoaded==========");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e(tag, "lzr-hw.onAdClicked==========");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.e(tag, "lzr-hw.onAdImpression==========");
            }
        });

        // Custom dislike is turned off; the choices position and media aspect values are passed as
        // given.
        NativeAdConfiguration configuration = new NativeAdConfiguration.Builder().setRequestCustomDislikeThisAd(false)
                .setChoicesPosition(2)
                .setMediaAspect(2).build();
        builder.setNativeAdOptions(configuration);
        mNativeAdLoader = builder.build();
        mNativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    @Override
    public Object getObjectKernel() {
        // Null until the first load2() builds a loader.
        return mNativeAdLoader;
    }

    @Override
    protected void leave2() throws Exception {

    }
}
