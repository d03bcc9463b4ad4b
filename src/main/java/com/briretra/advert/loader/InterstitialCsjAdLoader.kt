/*
 * Loads a full-screen video ad from the ByteDance open ad SDK for a code id and shows it as soon
 * as the video is cached. loadAd builds a preload AdSlot, gets a TTAdNative bound to the context
 * and requests the ad, and any error reports no ad. When the cached callback delivers an ad and
 * the context is an Activity, showAd reports success with the ad object, shows it and attaches the
 * interaction listener. That listener's close callback reports closure.
 */
package com.briretra.advert.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.briretra.advert.base.BaseAdLoader

/**
 * 穿山甲插屏
 */
internal class InterstitialCsjAdLoader(
    handler: Handler,
    private val mAdCodeId: String,
) : BaseAdLoader(handler) {

    override fun loadAd(context: Context?) {
        // A null context returns without any callback, so the caller hears neither success nor
        // failure.
        context ?: return
        val builder = AdSlot.Builder()
            .setCodeId(mAdCodeId)
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        val adNativeLoader = TTAdSdk.getAdManager().createAdNative(context)
        adNativeLoader.loadFullScreenVideoAd(builder, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                Log.e("libs_ad", "csj.onError,code=$code,msg=$msg")
                sendLoadNoAdMsg()
            }

            // Nothing is shown here; display waits for the cached callback that carries the ad
            // object.
            override fun onFullScreenVideoAdLoad(mttFullVideoAd: TTFullScreenVideoAd?) {
                Log.e("libs_ad", "csj.onFullScreenVideoAdLoad")
            }

            override fun onFullScreenVideoCached() {
                Log.e("libs_ad", "csj.onFullScreenVideoCached")
            }

            override fun onFullScreenVideoCached(mttFullVideoAd: TTFullScreenVideoAd?) {
                Log.e("libs_ad", "csj.onFullScreenVideoCached,has params")
                // Showing needs an Activity, so a non-Activity context or a null ad is reported as
                // no ad even though loading succeeded.
                if (context is Activity && mttFullVideoAd != null) {
                    showAd(context, mttFullVideoAd)
                } else {
                    sendLoadNoAdMsg()
                }
            }
        })
    }

    /**
     * 显示穿山甲的广告
     */
    private fun showAd(activity: Activity, mttFullVideoAd: TTFullScreenVideoAd) {
        // Success, with the SDK ad object, is reported before the ad is asked to show.
        sendLoadSuccessMsg(mttFullVideoAd)
        mttFullVideoAd.showFullScreenVideoAd(activity)
        //设置全屏视频广告交互回调
        mttFullVideoAd.setFullScreenVideoAdInteractionListener(object :
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                Log.e("libs_ad", "csj.onAdShow")
            }

            override fun onAdVideoBarClick() {
                Log.e("libs_ad", "csj.onAdVideoBarClick")
            }

            override fun onAdClose() {
                Log.e("libs_ad", "csj.onAdClose")
                // Only closing is forwarded; the other interaction callbacks just log.
                sendAdCloseMsg()
            }

            override fun onVideoComplete() {
                Log.e("libs_ad", "csj.onVideoComplete")
            }

            override fun onSkippedVideo() {
                Log.e("libs_ad", "csj.onSkippedVideo")
            }
        })
    }

}
