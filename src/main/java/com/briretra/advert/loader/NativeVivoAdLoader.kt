/*
 * Loads a native express ad and reports the ready view through BaseAdLoader. Close events are
 * forwarded to an optional OnAdLoaderCloseListener. Each loadAd builds new AdParams and a new
 * UnifiedVivoNativeExpressAd bound to the shared expressAdListener. That listener stores the ready
 * view, sends it as success, and sends no-ad on failure. destroyAd releases only the stored view.
 */
package com.briretra.advert.loader

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log

import com.briretra.advert.base.BaseAdLoader
import com.briretra.advert.interfase.OnAdLoaderCloseListener
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView

class NativeVivoAdLoader(handler: Handler, val mAdCodeId: String) :
    BaseAdLoader(handler) {

    /**
     * Overwritten on every loadAd, and no earlier instance is destroyed here.
     */
    private var mNativeExpressAd: UnifiedVivoNativeExpressAd? = null
    private var mNativeExpressView: VivoNativeExpressView? = null
    private var mListener: OnAdLoaderCloseListener? = null

    private val expressAdListener: UnifiedVivoNativeExpressAdListener =
        object : UnifiedVivoNativeExpressAdListener {
            override fun onAdReady(view: VivoNativeExpressView?) {
                // Stored so destroyAd can release it later. A null view is still sent as success.
                mNativeExpressView = view
                Log.e("libs_ad", "lzr-vivo.onAdReady")
                sendLoadSuccessMsg(mNativeExpressView)
            }

            override fun onAdShow(adView: VivoNativeExpressView?) {
                Log.e("libs_ad", "lzr-vivo.onAdShow")
            }

            override fun onAdClick(adView: VivoNativeExpressView?) {
                Log.e("libs_ad", "lzr-vivo.onAdClick")
            }

            override fun onAdClose(adView: VivoNativeExpressView?) {
                Log.e("libs_ad", "lzr-vivo.onAdClose")
                // Forwarded only if a listener was set through setOnAdLoaderCloseListener.
                mListener?.onAdClose()
            }

            override fun onAdFailed(error: VivoAdError) {
                Log.e("libs_ad", "lzr-vivo.VivoAdError:$error")
                //加载失败
                sendLoadNoAdMsg()
            }
        }

    override fun loadAd(context: Context?) {
        context ?: return
        val builder = AdParams.Builder(mAdCodeId)
        builder.setWxAppid("YOUR_WX_APP_ID")
        builder.setVideoPolicy(2)
        // The height uses the same 123 value as the other native loaders.
        builder.setNativeExpressHegiht(123)
        //广告参数
        val params = builder.build()
        // The context must be an Activity, or this cast throws ClassCastException.
        mNativeExpressAd =
            UnifiedVivoNativeExpressAd(context as Activity, params, expressAdListener)
        //加载信息流广告
        mNativeExpressAd?.loadAd()
    }

    fun destroyAd(){
        // Only the view is destroyed. Both fields keep their references, so calling this twice
        // destroys the same view again.
        mNativeExpressView?.destroy()
    }

    fun setOnAdLoaderCloseListener(listener: OnAdLoaderCloseListener){
        mListener = listener
    }

}
