/*
 * Loads an express interstitial through the Honor ad SDK for a slot id and shows it as soon as it
 * loads. loadAd builds an AdSlot and an InterstitialAdLoad whose listener reports no ad on
 * failure. When onAdLoaded delivers a non-null ad, it calls showInterstitialAd and then reports
 * success with the ad. A null ad reports no ad. showInterstitialAd attaches an AdListener and then
 * calls show. Of that listener's events, close reports closure and impression failure reports no
 * ad. The others only log.
 */
package com.briretra.advert.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import com.hihonor.adsdk.base.AdSlot
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd
import com.hihonor.adsdk.base.callback.AdListener
import com.hihonor.adsdk.interstitial.InterstitialAdLoad
import com.briretra.advert.base.BaseAdLoader

/**
 * 荣耀插屏广告
 */
class InterstitialHonorAdLoader(
    handler: Handler,
    private val mAdCodeId: String
) : BaseAdLoader(handler) {

    override fun loadAd(context: Context?) {
        context ?: return
        val adSlot = AdSlot.Builder()
            .setSlotId(mAdCodeId)
            .build()
        val interstitialAdLoad: InterstitialAdLoad = InterstitialAdLoad.Builder()
            .setAdSlot(adSlot)
            .setInterstitialAdLoadListener(object : InterstitialAdLoadListener {
                override fun onFailed(code: String?, errorMsg: String?) {
                    Log.e( "libs_ad","lzr-honor.adTypeId=${mAdCodeId}" +
                            ",onAdFailed=========code=${code}" +
                            ",errorMsg=${errorMsg}"
                    )
                    sendLoadNoAdMsg()
                }

                override fun onAdLoaded(interstitialExpressAd: InterstitialExpressAd?) {
                    Log.e( "libs_ad","lzr-honor.onAdLoaded")
                    interstitialExpressAd?.let {
                        showInterstitialAd(context as Activity, interstitialExpressAd)
                        // Success is sent after show is requested, so a later impression failure
                        // sends no ad on top of this success.
                        sendLoadSuccessMsg(interstitialExpressAd)
                    } ?: run {
                        sendLoadNoAdMsg()
                    }
                }
            }
            )
            .build()
        //调用loadad 方法进行广告拉取
        interstitialAdLoad.loadAd()
    }

    /**
     * The listener is attached before show, so events raised while the ad is being displayed reach
     * it.
     */
    private fun showInterstitialAd(activity: Activity, interstitialExpressAd: InterstitialExpressAd) {
        //设置广告事件监听器
        interstitialExpressAd.setAdListener(object : AdListener() {

            override fun onAdClosed() {
                Log.e( "libs_ad","lzr-honor.onAdClosed")
                sendAdCloseMsg()
            }

            override fun onAdSkip(code: Int) {
                super.onAdSkip(code)
                Log.e( "libs_ad","lzr-honor.onAdSkip")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                Log.e( "libs_ad","lzr-honor.onAdClicked")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                Log.e( "libs_ad","lzr-honor.onAdImpression")
            }

            override fun onAdImpressionFailed(code: Int, errorMsg: String?) {
                Log.e( "libs_ad","lzr-honor.onAdImpressionFailed,code=${code},errorMsg=${errorMsg}")
                // Impression failure is reported as no ad even though loading already reported
                // success.
                sendLoadNoAdMsg()
            }

            override fun onMiniAppStarted() {
                super.onMiniAppStarted()
                Log.e( "libs_ad","lzr-honor.onMiniAppStarted")
            }
        })
        //展示插屏广告，调用该接口前，广告必须拉取成功
        interstitialExpressAd.show(activity)
    }
}
