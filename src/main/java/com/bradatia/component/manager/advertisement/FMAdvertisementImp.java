/*
 * Serves ads already stored in preferences rather than fetched: load2 picks the stored list for
 * source "13", "14" or "15" and calls errorAd when that list is null. Otherwise succeed forwards
 * it to the source through loaded. getObjectKernel has no native object and returns null.
 */
package com.bradatia.component.manager.advertisement;

import android.util.Log;

import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.preferences.PreferencesHepler;

import java.util.List;

final class FMAdvertisementImp extends BaseAdvertisement<Ad> {

    public final static String NATIVE_VIDEO_AD = "13";//原生视频广告
    public final static String CLOUD_VIDEO_AD = "14";
    public final static String SCREED_PIC_AD = "15";//屏显图片广告
    private List<Ad> list;


    public FMAdvertisementImp(ISource<Ad> ad) {
        super(ad);
    }

    @Override
    public void succeed() {
        super.succeed();
        try {
            // Exceptions thrown by the source's loaded handler are printed and do not reach load.
            super.loaded(this.list, getSoure());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void leave2() {

    }

    @Override
    protected void load2() {

        // Any other source leaves list unchanged: the result of an earlier load, or null on the
        // first load, which reports an error.
        switch (getSoure()){
            case NATIVE_VIDEO_AD:
                list = PreferencesHepler.getInstance().getAd_13();
                break;
            case CLOUD_VIDEO_AD:
                list = PreferencesHepler.getInstance().getAd_14();
                break;
            case SCREED_PIC_AD:
                list = PreferencesHepler.getInstance().getAd_15();
                break;
        }

        if (list == null) {
            Log.i("IAdvertisement_", "noAd: fm ad错误   source = " + getSoure());
            errorAd();
            return;
        }
        succeed();
    }

    @Override
    public Ad getObjectKernel() {
        return null;
    }
}
