/*
 * Loads an OPPO interstitial from the heytap SDK and shows it as soon as it is ready. loadAd
 * passes a non-null context to initInterstitial, which builds an InterstitialAd for the Activity
 * and code id, attaches a listener and starts loading. onAdReady shows the ad and reports success
 * with it. Either onAdFailed overload reports no ad, and onAdClose reports closure.
 */
package com.briretra.advert.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import com.heytap.msp.mobad.api.ad.InterstitialAd
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener
import com.briretra.advert.base.BaseAdLoader

/**
 * OPPO插屏 广告
 */
internal class InterstitialOppoAdLoader(
    handler: Handler,
    private val mAdCodeId: String
) : BaseAdLoader(handler) {
    // 声明插屏广告对象
    private var mInterstitialAd: InterstitialAd? = null

    override fun loadAd(context: Context?) {
        context ?: return
        initInterstitial(context)
    }

    private fun initInterstitial(context: Context) {
        val activity = context as Activity
        mInterstitialAd = InterstitialAd(activity, mAdCodeId).apply {
            // 设置广告状态监听
           setAdListener(object : IInterstitialAdListener {
                override fun onAdShow() {
                    Log.e("libs_ad", "lzr-oppo.onAdShow")
                }

                // Both failure overloads report no ad, whichever one the SDK calls.
                override fun onAdFailed(msg: String?) {
                    Log.e("libs_ad", "lzr-oppo.onAdFailed msg = $msg")
                    sendLoadNoAdMsg()
                }

                override fun onAdFailed(code: Int, msg: String?) {
                    Log.e("libs_ad", "lzr-oppo.onAdFailed code = $code ,msg = $$msg")
                    sendLoadNoAdMsg()
                }


                override fun onAdClick() {
                    Log.e("libs_ad", "lzr-oppo.onAdClick")
                }

                override fun onAdReady() {
                    Log.e("libs_ad", "lzr-oppo.onAdReady")
                    // mInterstitialAd is already assigned when this fires, because loading starts
                    // only after apply returns and the field is set.
                    mInterstitialAd?.showAd()
                    sendLoadSuccessMsg(mInterstitialAd)
                }

                override fun onAdClose() {
                    Log.e("libs_ad", "lzr-oppo.onAdClose")
                    sendAdCloseMsg()
                }

            })
        }
        // 加载广告
        mInterstitialAd?.loadAd()
    }

}
