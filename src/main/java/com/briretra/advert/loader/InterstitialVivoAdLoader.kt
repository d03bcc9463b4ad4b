/*
 * Loads a video interstitial ad, shows it as soon as it is ready, and reports the outcome through
 * the BaseAdLoader messages. loadAd stores the Activity and then calls loadVideoAd. loadVideoAd
 * builds a new UnifiedVivoInterstitialAd wired to interstitialAdListener and mediaListener. When
 * the SDK calls onAdReady, the listener shows the ad through mActivity and then sends success.
 * Load failures and playback errors both send the no-ad message, and closing the ad sends the
 * close message. Because onAdReady reads mActivity, loads must start through loadAd.
 */
package com.briretra.advert.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log

import com.briretra.advert.base.BaseAdLoader
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.callback.MediaListener
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener

class InterstitialVivoAdLoader(handler: Handler, private val mAdCodeId: String) : BaseAdLoader(handler) {

    /**
     * Replaced by every load call. It is also the payload of the success message, so the receiver
     * gets the same instance that was shown.
     */
    private var mVivoInterstitialAd: UnifiedVivoInterstitialAd? = null
    /**
     * Set only by loadAd. onAdReady dereferences it with !!, so a ready callback for an ad not
     * started through loadAd would throw.
     */
    private var mActivity: Activity? = null

    private val mediaListener = object : MediaListener {
        override fun onVideoStart() {
            Log.e("libs_ad", "lzr-vivo.onVideoStart")
        }

        override fun onVideoPause() {
            Log.e("libs_ad", "lzr-vivo.onVideoPause")
        }

        override fun onVideoPlay() {
            Log.e("libs_ad", "lzr-vivo.onVideoPlay")
        }

        override fun onVideoError(error: VivoAdError) {
            Log.e("libs_ad", "lzr-vivo.onVideoError,$error")
            // A playback error reuses the no-ad message, so a caller can get no-ad after it has
            // already received success for this ad.
            sendLoadNoAdMsg()
        }

        override fun onVideoCompletion() {
            Log.e("libs_ad", "lzr-vivo.onVideoCompletion")
        }

        override fun onVideoCached() {
            Log.e("libs_ad", "lzr-vivo.onVideoCached")
        }
    }

    private val interstitialAdListener = object : UnifiedVivoInterstitialAdListener {
        override fun onAdReady() {
            Log.e("libs_ad", "lzr-vivo.onAdReady")
            // Show is requested before success is sent, so the success receiver does not need to
            // show this ad itself.
            showVideoAd(mActivity!!)
            sendLoadSuccessMsg(mVivoInterstitialAd)
        }

        override fun onAdFailed(error: VivoAdError) {
            Log.e("libs_ad", "lzr-vivo.onAdFailed:$error")
            sendLoadNoAdMsg()
        }

        override fun onAdClick() {
            Log.e("libs_ad", "lzr-vivo.onAdClick")
        }

        override fun onAdShow() {
            Log.e("libs_ad", "lzr-vivo.onAdShow")
        }

        override fun onAdClose() {
            Log.e("libs_ad", "lzr-vivo.onAdClose")
            sendAdCloseMsg()
        }

    }

    override fun loadAd(context: Context?) {
        context ?: return
        // The context must be an Activity. Any other Context makes this cast throw
        // ClassCastException.
        mActivity = context as Activity
        loadVideoAd(context)
    }

    /**
     * Uses the same parameters as loadVideoAd but requests the image form through loadAd.
     * showImgAd is the matching show call.
     */
    private fun loadImgAd(activity: Activity) {
        val params = AdParams.Builder(mAdCodeId)
            .setWxAppid("YOUR_WX_APP_ID")
            .build()

        // 插屏广告
        mVivoInterstitialAd = UnifiedVivoInterstitialAd(
            activity,
            params,
            interstitialAdListener
        )
        mVivoInterstitialAd!!.setMediaListener(mediaListener)
        //加载图片广告接口
        mVivoInterstitialAd?.loadAd()
    }

    private fun loadVideoAd(activity: Activity) {
        val params = AdParams.Builder(mAdCodeId)
            .setWxAppid("YOUR_WX_APP_ID")
            .build()

        // 视频插屏广告
        mVivoInterstitialAd = UnifiedVivoInterstitialAd(
            activity,
            params,
            interstitialAdListener
        )
        // The media listener is attached before loadVideoAd is called, so video events from this
        // load reach mediaListener.
        mVivoInterstitialAd!!.setMediaListener(mediaListener)
        //加载视频广告接口
        mVivoInterstitialAd?.loadVideoAd()
    }

    private fun showImgAd() {
        mVivoInterstitialAd?.showAd()
    }

    /**
     * The safe call does nothing if no ad has been created yet.
     */
    private fun showVideoAd(activity: Activity) {
        mVivoInterstitialAd?.showVideoAd(activity)
    }
}
