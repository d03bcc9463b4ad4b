/*
 * Loads template native ads with the loader itself as the SDK listener, and forwards ad close to
 * an OnAdLoaderCloseListener. loadAd creates a NativeTempletAd only when none exists and then
 * reloads it. The success callback stores the first view and sends it as the payload. Load and
 * render failures both send the no-ad message. destroyAd releases the ad and the view and clears
 * both fields, so the next loadAd builds a fresh ad from its own context.
 */
package com.briretra.advert.loader

import android.content.Context
import android.os.Handler
import android.util.Log

import com.heytap.msp.mobad.api.ad.NativeTempletAd
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener
import com.heytap.msp.mobad.api.params.INativeTempletAdView
import com.heytap.msp.mobad.api.params.NativeAdError
import com.heytap.msp.mobad.api.params.NativeAdSize
import com.briretra.advert.base.BaseAdLoader
import com.briretra.advert.interfase.OnAdLoaderCloseListener

class NativeOppoAdLoader(handler: Handler, val mAdCodeId: String) :
    BaseAdLoader(handler), INativeTempletAdListener {

    /**
     * Created by the first loadAd and kept until destroyAd.
     */
    private var mNativeTempletAd: NativeTempletAd? = null
    /**
     * The view from the last success, kept so destroyAd can release it.
     */
    private var mNativeTempletAdView: INativeTempletAdView? = null
    /**
     * Null until setOnAdLoaderCloseListener is called, so closes before then are only logged.
     */
    private var mListener: OnAdLoaderCloseListener? = null

    override fun loadAd(context: Context?) {
        context ?: return
        // The NativeTempletAd is created once and reused until destroyAd. Later loadAd calls reload
        // it with the context from the call that created it and the size set here.
        if (mNativeTempletAd == null) {
            val size = NativeAdSize.Builder()
                .setHeightInDp(123)// 不填写时，代表不限制广告高度
                .build()
            mNativeTempletAd = NativeTempletAd(context, mAdCodeId, size, this)
        }
        mNativeTempletAd?.loadAd()
    }

    override fun onAdSuccess(viewList: MutableList<INativeTempletAdView?>?) {
        Log.e("libs_ad", "lzr-oppo.onAdSuccess")
        if (viewList != null && viewList.size > 0) {
            // Only the first view is kept and sent. A null first element is still sent as success.
            mNativeTempletAdView = viewList[0]
            sendLoadSuccessMsg(mNativeTempletAdView)
        } else {
            //加载失败
            sendLoadNoAdMsg()
        }
    }

    override fun onAdFailed(error: NativeAdError?) {
        Log.e("libs_ad", "lzr-oppo.NativeAdError:$error")
        //加载失败
        sendLoadNoAdMsg()
    }

    override fun onAdClick(adView: INativeTempletAdView?) {
        Log.e("libs_ad", "lzr-oppo.onAdClick")
    }

    override fun onAdShow(adView: INativeTempletAdView?) {
        Log.e("libs_ad", "lzr-oppo.onAdShow")
    }

    override fun onAdClose(adView: INativeTempletAdView?) {
        Log.e("libs_ad", "lzr-oppo.onAdClose")
        mListener?.onAdClose()
    }

    override fun onRenderSuccess(adView: INativeTempletAdView?) {
        Log.e("libs_ad", "lzr-oppo.onRenderSuccess")
    }

    /**
     * A render failure also sends no-ad, which can follow a success message for the same view.
     */
    override fun onRenderFailed(error: NativeAdError?, adView: INativeTempletAdView?) {
        Log.e("libs_ad", "lzr-oppo.NativeAdError:$error")
        //加载失败
        sendLoadNoAdMsg()
    }

    fun setOnAdLoaderCloseListener(listener: OnAdLoaderCloseListener){
        mListener = listener
    }

    /**
     * Both fields are nulled, so a second call does nothing and the next loadAd creates a new
     * NativeTempletAd.
     */
    fun destroyAd(){
        mNativeTempletAd?.destroyAd()
        mNativeTempletAd = null
        mNativeTempletAdView?.destroy()
        mNativeTempletAdView = null
    }


}
