/*
 * Loads one vivo native express ad and reports the ready view through the base class's success
 * path. load2 builds a request for the source id and gives the SDK the listener below. onAdReady
 * replaces the held view and calls succeed, which passes that list and the source to loaded. A
 * failed SDK load, or a context that is not an Activity, goes to errorAd instead.
 */
package com.bradatia.component.manager.advertisement;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.framework.AppManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.ArrayList;
import java.util.List;

public class VivoAdvertisement  extends BaseAdvertisement<VivoNativeExpressView> {

    /**
     * Holds at most one view, because onAdReady clears the list before adding, so a repeated
     * callback replaces the view rather than appending. The same list object is passed to loaded
     * on every success.
     */
    private List<VivoNativeExpressView> mAdList = new ArrayList<>();
    /**
     * If this is null at load time it is replaced by the application object, which is not an
     * Activity, so that load then fails the check in load2.
     */
    private Context mContext;
    private UnifiedVivoNativeExpressAd mNativeExpressAd;

    public VivoAdvertisement(Context mContext, ISource source) {
        super(source);
        this.mContext = mContext;
    }

    @Override
    protected void load2() {
        // With no context given, the application object is used. If the context is not an Activity,
        // the load is reported as failed and no request is built.
        if (mContext == null) {
            this.mContext = AppManager.getInstance().getApplication();
        }
        if (!(mContext instanceof Activity)) {
            errorAd();
            return;
        }
        // The source id from getSoure is the ad position for the request, and the builder values
        // below are the same on every load.
        AdParams.Builder builder = new AdParams.Builder(getSoure());
        builder.setWxAppid("YOUR_WX_APP_ID");
        builder.setVideoPolicy(2);
        builder.setNativeExpressHegiht(123);
        // Kept so getObjectKernel can return it, and it stays null until a load passes the
        // Activity check.
        mNativeExpressAd = new UnifiedVivoNativeExpressAd((Activity) mContext, builder.build(), expressAdListener);
        mNativeExpressAd.loadAd();
    }

    @Override
    protected void leave2() throws Exception {

    }

    @Override
    public Object getObjectKernel() {
        return mNativeExpressAd;
    }

    @Override
    public void succeed() {
        super.succeed();
        super.loaded(mAdList, getSoure());
    }


    private UnifiedVivoNativeExpressAdListener expressAdListener = new UnifiedVivoNativeExpressAdListener() {


        @Override
        public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
            Log.e("libs_ad", "onAdReady");
            mAdList.clear();
            mAdList.add(vivoNativeExpressView);
            succeed();
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.e("libs_ad", "onAdFailed:" + adError.getCode() + " " + adError.toString());
                errorAd();
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            Log.e("libs_ad", "onAdClick");
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            Log.e("libs_ad", "onAdShow");
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            Log.e("libs_ad", "onAdClose");
        }
    };


}
