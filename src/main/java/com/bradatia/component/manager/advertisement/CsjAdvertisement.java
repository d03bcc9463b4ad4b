/*
 * Requests up to three feed ads from the SDK, using the source string as the slot id and 640x320
 * images with PRELOAD loading. The ads are kept in a list that succeed hands to the source through
 * loaded, with the source as type. load2 falls back to the application context and calls errorAd
 * when no context exists. The SDK's error callback maps to errorAd, but an empty result calls
 * neither succeed nor errorAd.
 */
package com.bradatia.component.manager.advertisement;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.framework.AppManager;

import java.util.ArrayList;
import java.util.List;

public class CsjAdvertisement extends BaseAdvertisement<TTFeedAd>  {
    private TTAdNative mTTAdNative;
    private Context mContext;
    private final List<TTFeedAd> list = new ArrayList<>();

    public CsjAdvertisement(Context mContext, ISource iSource) {
        super(iSource);
        this.mContext = mContext;
    }

    @Override
    public void succeed() {
        super.succeed();
        super.loaded(this.list, getSoure());
    }

    @Override
    protected void leave2() throws Exception {

    }

    @Override
    protected void load2() {
        if (mContext == null) {
            mContext = AppManager.getInstance().getApplication();
        }
        if (mContext == null){
            errorAd();
            return;
        }
        // A new native loader is created on each load and kept for getObjectKernel, which returns
        // null until load2 has run.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(getSoure())
                .setImageAcceptedSize(640, 320)
                //请求广告数量
                .setAdCount(3)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("csj", "onError，code=" + code + ",msg=" + message);
                errorAd();

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Logs only the first ad's fields; an empty list makes get(0) throw, which is
                // caught here.
                try {
                    TTFeedAd ttFeedAd = ads.get(0);
                    Log.i("IAdvertisement_", "onNativeLoad: " +
                            "AdLogoBitmap = " + ttFeedAd.getAdLogo()
                            + " ,getTitle =" + ttFeedAd.getTitle()
                            + " ,getDescription =" + ttFeedAd.getDescription()
                            + " ,getSource =" + ttFeedAd.getSource()
                            + " ,getIcon =" + ttFeedAd.getIcon()
                            + " ,getImageList =" + ttFeedAd.getImageList().size()
                            + " ,getInteractionType =" + ttFeedAd.getInteractionType()
                            + " ,getImageMode =" + ttFeedAd.getImageMode()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.i("IAdvertisement_", "onNativeLoad: " + ads.size());
                if (ads == null || ads.size() <= 0) {
                    return;
                }
                // The list is cleared before adding, so a repeated load replaces the earlier batch
                // rather than extending it.
                list.clear();
                list.addAll(ads);
                succeed();
            }
        });
    }

    @Override
    public TTAdNative getObjectKernel() {
        return mTTAdNative;
    }

}
