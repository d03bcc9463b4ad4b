/*
 * Loads and shows a unified interstitial from the Tencent ad SDK, with this class acting as both
 * the ad listener and the video media listener. loadAd requires an Activity, closes and destroys
 * any ad still held from an earlier load, then creates a new UnifiedInterstitialAD, sets the media
 * listener and a video option, and loads. onADReceive shows the ad when it is valid and reports
 * success. onNoAD reports no ad and onADClosed reports closure. The remaining callbacks only log,
 * including video errors.
 */
package com.briretra.advert.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import com.briretra.advert.base.BaseAdLoader
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

/**
 * 广点通插屏
 */
internal class InterstitialGdtAdLoader(
    handler: Handler,
    private val mAdCodeId: String
) : BaseAdLoader(handler), UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    /**
     * The ad from the latest loadAd; it stays set after closing and is replaced on the next load.
     */
    private var mUnifiedInterstitialAD: UnifiedInterstitialAD? = null

    override fun loadAd(context: Context?) {
        context ?: return
        // UnifiedInterstitialAD is built from an Activity, so any other context is reported as no
        // ad at once.
        if (context !is Activity) {
            sendLoadNoAdMsg()
            return
        }

        // A repeated loadAd first closes and destroys the previous ad, so only the newest instance
        // stays referenced.
        mUnifiedInterstitialAD?.run {
            close()
            destroy()
            mUnifiedInterstitialAD = null
        }

        mUnifiedInterstitialAD = UnifiedInterstitialAD(context, mAdCodeId, this)
        //设置视频相关的监听回调
        mUnifiedInterstitialAD?.setMediaListener(this)
        //控制自动播放的网络条件
        val option = VideoOption.Builder()
            .setAutoPlayPolicy(0)
            .build()

        mUnifiedInterstitialAD?.setVideoOption(option)
        //拉取广告
        mUnifiedInterstitialAD?.loadAD()
    }

    /**
     * 广告拉取成功，有效时展示
     */
    override fun onADReceive() {
        Log.e("libs_ad", "gdt.onADReceive")
        mUnifiedInterstitialAD?.run {
            // An ad that is not valid here produces neither success nor no ad, so the caller gets
            // no outcome for this load.
            if (isValid) {
                mUnifiedInterstitialAD?.show()
                // Shown first, then reported with the ad object as payload.
                sendLoadSuccessMsg(this)
            }
        }
    }

    override fun onVideoCached() {
        Log.e("libs_ad", "gdt.onVideoCached")
    }

    /**
     * 拉取无广告
     */
    override fun onNoAD(adError: AdError?) {
        Log.e("libs_ad", "gdt.onNoAD,code=${adError?.errorCode},msg=${adError?.errorMsg}")
        sendLoadNoAdMsg()
    }

    override fun onADOpened() {
        Log.e("libs_ad", "gdt.onADOpened")
    }

    override fun onADExposure() {
        Log.e("libs_ad", "gdt.onADExposure")
    }

    override fun onADClicked() {
        Log.e("libs_ad", "gdt.onADClicked")
    }

    override fun onADLeftApplication() {
        Log.e("libs_ad", "gdt.onADLeftApplication")
    }

    /**
     * 广告关闭
     */
    override fun onADClosed() {
        Log.e("libs_ad", "gdt.onADClosed")
        sendAdCloseMsg()
    }

    override fun onRenderSuccess() {
        Log.e("libs_ad", "gdt.onRenderSuccess")
    }

    override fun onRenderFail() {
        Log.e("libs_ad", "gdt.onRenderFail")
    }

    override fun onVideoInit() {
        Log.e("libs_ad", "gdt.onVideoInit")
    }

    override fun onVideoLoading() {
        Log.e("libs_ad", "gdt.onVideoLoading")
    }

    override fun onVideoReady(duration: Long) {
        Log.e("libs_ad", "gdt.onVideoReady")
    }

    override fun onVideoStart() {
        Log.e("libs_ad", "gdt.onVideoStart")
    }

    override fun onVideoPause() {
        Log.e("libs_ad", "gdt.onVideoPause")
    }

    override fun onVideoComplete() {
        Log.e("libs_ad", "gdt.onVideoComplete")
    }

    /**
     * Video errors are logged only and do not report no ad.
     */
    override fun onVideoError(adError: AdError?) {
        Log.e("libs_ad", "gdt.onVideoError,code=${adError?.errorCode},msg=${adError?.errorMsg}")
    }

    override fun onVideoPageOpen() {
        Log.e("libs_ad", "gdt.onVideoPageOpen")
    }

    override fun onVideoPageClose() {
        Log.e("libs_ad", "gdt.onVideoPageClose")
    }
}
