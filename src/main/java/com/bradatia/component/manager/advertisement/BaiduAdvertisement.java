/*
 * Loads Baidu native feed ads for the base advertisement flow. load2 builds a BaiduNative with the
 * app context, passes getSoure() as the ad place id, and starts a request. On success the
 * responses are copied into list and succeed hands that list and the source to loaded in the base
 * class. On failure errorAd is called. getObjectKernel exposes the BaiduNative so callers can
 * reach the underlying request object.
 */
package com.bradatia.component.manager.advertisement;

import android.util.Log;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.bradatia.component.manager.advertisement.itf.ISource;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameterised with NativeResponse, the item type passed on to loaded.
 */
class BaiduAdvertisement extends BaseAdvertisement<NativeResponse> {
    BaiduNative baidu;

    public BaiduAdvertisement(ISource adListener) {
        super(adListener);
    }

    /**
     * Holds the latest batch of responses and is replaced as a whole on each successful load.
     */
    private final List<NativeResponse> list = new ArrayList<>();


    @Override
    public void succeed() {
        super.succeed();
        // Runs after the base succeed step and passes the stored responses with the same source
        // used for the request.
        super.loaded(list, getSoure());
    }

    @Override
    public Object getObjectKernel() {
        // Null until load2 has run.
        return baidu;
    }

    @Override
    protected void load2() {
        Log.i("IAdvertisement_", "load2: 开始加载 BaiduAD " + getSoure());
        UmengAnalyticsHelper2.onEvent("BAIDU_message", UmengAnalyticsHelper2.BAiDU_MESSAGE_LOAD);

        // Each call to load2 replaces the previous BaiduNative with a new one.
        baidu = new BaiduNative(AppManager.getInstance().getApplication(), getSoure(), new BaiduNative.BaiduNativeNetworkListener() {

            @Override
            public void onNativeFail(NativeErrorCode reason) {
                UmengAnalyticsHelper2.onEvent("BAIDU_message", "onNativeFail " + reason);
                Log.i("IAdvertisement_", "onNativeFail reason:" + reason.name());
                // Every failure reason is handled the same way; the reason appears only in the
                // analytics event and log.
                errorAd();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                UmengAnalyticsHelper2.onEvent("BAIDU_message", UmengAnalyticsHelper2.BAiDU_MESSAGE_LOAD_SUCCESS);

                // Logs the first response's fields; an empty list makes get(0) throw, which is
                // caught here so the size check below still runs.
                try {
                    NativeResponse nativeResponse = responses.get(0);
                    Log.i("IAdvertisement_", "onNativeLoad: AdLogoUrl = " + nativeResponse.getAdLogoUrl() +
                            " ,getAdMaterialType =" + nativeResponse.getAdMaterialType() +
                            " ,getAppPackage =" + nativeResponse.getAppPackage() +
                            " ,getBaiduLogoUrl =" + nativeResponse.getBaiduLogoUrl() +
                            " ,getBrandName =" + nativeResponse.getBrandName() +
                            " ,getDesc =" + nativeResponse.getDesc() +
                            " ,getHtmlSnippet =" + nativeResponse.getHtmlSnippet() +
                            " ,getIconUrl =" + nativeResponse.getIconUrl() +
                            " ,getImageUrl =" + nativeResponse.getImageUrl() +
                            " ,getTitle =" + nativeResponse.getTitle() +
                            " ,getVideoUrl =" + nativeResponse.getVideoUrl() +
                            " ,getAppSize =" + nativeResponse.getAppSize() +
                            " ,getDuration =" + nativeResponse.getDuration() +
                            " ,getExtras =" + nativeResponse.getExtras() +
                            " ,getMainPicHeight =" + nativeResponse.getMainPicHeight() +
                            " ,getMainPicWidth =" + nativeResponse.getMainPicWidth() +
                            " ,getMaterialType =" + nativeResponse.getMaterialType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("IAdvertisement_", "onNativeLoad: " + responses.size());
                if (responses != null && responses.size() > 0) {
                    // The list is cleared before copying, so loaded sees only this batch; an empty
                    // batch leaves the old list and does not call succeed.
                    list.clear();
                    list.addAll(responses);
                    succeed();
                }
            }

        });

        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1).build();
        baidu.makeRequest(requestParameters);

    }

    @Override
    protected void leave2() throws Exception {

    }
}
