/*
 * Acts as its own SDK listener: load2() starts a request on the template ad, and the callbacks
 * report success with the received views or an error. Render failures also report an error, while
 * clicks and shows are only logged.
 */
package com.bradatia.component.manager.advertisement;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.framework.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * OPPO native template ads at a fixed height of 123 dp. The NativeTempletAd is built once and
 * reused for later loads until the ad is closed.
 */
public class OppoAdvertisement extends BaseAdvertisement<INativeTempletAdView> implements INativeTempletAdListener {
    private NativeTempletAd mNativeTempletAd;
    private List<INativeTempletAdView> mAdList = new ArrayList<>();
    private Context mContext;

    public OppoAdvertisement(Context context, ISource source) {
        super(source);
        this.mContext = context;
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

        if (mNativeTempletAd == null)
        {
            NativeAdSize size = new NativeAdSize.Builder().setHeightInDp(123).build();
            // Passing this as the listener routes every SDK event to the overrides below.
            mNativeTempletAd = new NativeTempletAd(mContext,getSoure(),size,this);
        }
        mNativeTempletAd.loadAd();
    }

    @Override
    public Object getObjectKernel() {
        // Null before the first load, and again after onAdClose until the next load.
        return mNativeTempletAd;
    }

    @Override
    public void succeed() {
        super.succeed();
        super.loaded(mAdList, getSoure());
    }

    @Override
    public void onAdSuccess(List<INativeTempletAdView> list) {
        Log.e("libs_ad","onAdSuccess");
        // A fresh list is assigned rather than cleared, so a list passed to loaded() earlier is
        // left unchanged by this callback.
        mAdList = new ArrayList<>();
        if(list!=null && list.size()>0)
        {
            mAdList.addAll(list);
        }

        // Runs even for an empty or null batch, so success is reported with an empty list.
        succeed();
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        Log.e("libs_ad","onAdFailed:"+nativeAdError.getCode()+" "+nativeAdError.getMsg());
        errorAd();
    }

    @Override
    public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad","onAdClick");
    }

    @Override
    public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad","onAdShow");
    }

    /**
     * Destroys the template ad and only the first view in mAdList. The list is not reset;
     * mNativeTempletAd is cleared so the next load builds a new one.
     */
    @Override
    public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad","onAdClose");
        if(mNativeTempletAd!=null) mNativeTempletAd.destroyAd();
        mNativeTempletAd = null;
        if(!mAdList.isEmpty()) mAdList.get(0).destroy();
    }

    @Override
    public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad","onRenderSuccess");
    }

    @Override
    public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
        Log.e("libs_ad","onRenderFailed");
        // Calls errorAd() whether or not succeed() already ran for the same load.
        errorAd();
    }

    @Override
    protected void leave2() throws Exception {

    }
}
