/*
 * Loads one native ad through NativeAdLoader and reports it through BaseAdLoader. The builder gets
 * a loaded listener that sends the native ad as success, and an AdListener whose onAdFailed sends
 * no-ad. The AdListener's other callbacks only log after calling super. Native options are set on
 * the builder before build, and the built loader is then started with default AdParam values. A
 * null context returns with no message.
 */
package com.briretra.advert.loader

import android.content.Context
import android.os.Handler
import android.util.Log

import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.nativead.NativeAdConfiguration
import com.huawei.hms.ads.nativead.NativeAdLoader
import com.briretra.advert.base.BaseAdLoader

class NativeHwAdLoader(handler: Handler, val mAdCodeId: String) : BaseAdLoader(handler) {

    override fun loadAd(context: Context?) {
        context?:return
        val builder = NativeAdLoader.Builder(context, mAdCodeId)
        builder.setNativeAdLoadedListener { nativeAd ->
            Log.e("libs_ad", "lzr-hw.onNativeAdLoaded========")
            // Success is sent from the native-ad callback, not from AdListener.onAdLoaded, which
            // only logs.
            sendLoadSuccessMsg(nativeAd)
        }.setAdListener(object : AdListener() {
            override fun onAdFailed(errorCode: Int) {
                Log.e("libs_ad", "lzr-hw.adTypeId=" + mAdCodeId + ",onAdFailed==========" + errorCode)
                // This is the only AdListener callback that reports to BaseAdLoader.
                sendLoadNoAdMsg()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                Log.e("libs_ad", "lzr-hw.onAdClosed========")
            }

            override fun onAdLeave() {
                super.onAdLeave()
                Log.e("libs_ad", "lzr-hw.onAdLeave========")
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Log.e("libs_ad", "lzr-hw.onAdOpened========")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("libs_ad", "lzr-hw.onAdLoaded========")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                Log.e("libs_ad", "lzr-hw.onAdClicked========")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Log.e("libs_ad", "lzr-hw.onAdImpression==========")
            }
        })
        val options: NativeAdConfiguration = NativeAdConfiguration.Builder()
            .setRequestCustomDislikeThisAd(false) //不请求自定义的不喜欢此广告，可选
            .setChoicesPosition(2) //设置广告标志位置 ，可选
            .build()
        // The options must be set before build() so that the built loader uses them.
        builder.setNativeAdOptions(options)
        val adLoader: NativeAdLoader = builder.build()
        // A default AdParam is built, with no request attributes set.
        adLoader.loadAd(AdParam.Builder().build())
    }
}
