/*
 * Loads an interstitial from the Huawei HMS ads SDK for an ad id and shows it from the onAdLoaded
 * callback. loadAd creates an InterstitialAd bound to the context, sets its id, starts the load
 * and then attaches an AdListener. onAdLoaded shows the ad and reports success only when the ad is
 * loaded and the context is an Activity. Otherwise it reports no ad, as onAdFailed does.
 * onAdClosed reports closure, and the other callbacks only log.
 */
package com.briretra.advert.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd
import com.briretra.advert.base.BaseAdLoader

/**
 * 华为插屏
 */
class InterstitialHwAdLoader(
    handler: Handler,
    private val mAdCodeId: String
) : BaseAdLoader(handler) {

    override fun loadAd(context: Context?) {
        context ?: return
        val interstitialAd = InterstitialAd(context)
        interstitialAd.adId = mAdCodeId
        interstitialAd.loadAd(AdParam.Builder().build())
        interstitialAd.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                Log.e("libs_ad", "csj.onAdClosed")
                sendAdCloseMsg()
            }

            override fun onAdFailed(errorCode: Int) {
                super.onAdFailed(errorCode)
                Log.e("libs_ad", "csj.onAdFailed,code=$errorCode")
                sendLoadNoAdMsg()
            }

            override fun onAdLeave() {
                super.onAdLeave()
                Log.e("libs_ad", "csj.onAdLeave")
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Log.e("libs_ad", "csj.onAdOpened")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("libs_ad", "csj.onAdLoaded")
                if (interstitialAd.isLoaded) {
                    // Example: a load started with an Application context ends as no ad, since
                    // show needs an Activity.
                    if (context is Activity) {
                        interstitialAd.show(context)
                        sendLoadSuccessMsg(interstitialAd)
                    } else {
                        sendLoadNoAdMsg()
                    }
                } else {
                    sendLoadNoAdMsg()
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                Log.e("libs_ad", "csj.onAdClicked")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Log.e("libs_ad", "csj.onAdImpression")
            }
        })
    }
}
