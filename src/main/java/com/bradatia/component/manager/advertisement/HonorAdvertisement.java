/*
 * Loads picture-and-text ads from the Honor ad SDK for one source, which serves as the slot id.
 * Each load2() builds a new loader; a non-empty result replaces the held list and reports success
 * with it, and a failure reports an error.
 */
package com.bradatia.component.manager.advertisement;

import android.content.Context;
import android.util.Log;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.picturetextad.PictureTextAdLoad;
import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.framework.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 荣耀联盟
 */
public class HonorAdvertisement extends BaseAdvertisement<PictureTextExpressAd> {
    private PictureTextAdLoad mPictureTextAdLoad;
    private List<PictureTextExpressAd> mAdList = new ArrayList<>();
    private Context mContext;

    public HonorAdvertisement(Context context, ISource source) {
        super(source);
        this.mContext = context;
    }

    @Override
    public void succeed() {
        super.succeed();
        super.loaded(mAdList, getSoure());
    }

    @Override
    protected void load2() {
        // Falls back to the application context; with neither, the load fails at once through
        // errorAd().
        if (mContext == null) mContext = AppManager.getInstance().getApplication();
        if (mContext == null) {
            errorAd();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setSlotId(getSoure()).build();
        mPictureTextAdLoad = new PictureTextAdLoad.Builder().setAdSlot(adSlot).setPictureTextAdLoadListener(new PictureTextAdLoadListener() {
            @Override
            public void onAdLoaded(List<PictureTextExpressAd> list) {
                Log.e("lzr-honor","广告请求成功");
                // An empty or null list is ignored, so the load reports neither success nor error.
                if(list!=null && !list.isEmpty())
                {
                    mAdList.clear();
                    mAdList.addAll(list);
                    succeed();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                Log.e("lzr-honor","广告请求失败：code="+code+",errorMsg="+errorMsg);
                errorAd();
            }
        }).build();
        mPictureTextAdLoad.loadAd();
    }

    @Override
    public Object getObjectKernel() {
        // The loader from the latest load2(), or null before the first.
        return mPictureTextAdLoad;
    }

    @Override
    protected void leave2() throws Exception {

    }
}
