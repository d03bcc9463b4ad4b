/*
 * Loads one interstitial ad by walking an ordered list of ad source names, falling back to the
 * next source on failure. loadAd takes the head of mAdSorts, builds the matching loader with its
 * id and mHandler, and removes that name. The loader reports back through handler messages.
 * MSG_NO_AD makes the handler try the next name, or call onAdLoadFail once the list is empty,
 * while MSG_AD_LOADED stores the ad in mAdData and tells the listener. The Builder must fill the
 * ids and list and then call build(), which sets the activity; destroy stops messages and frees
 * the ad.
 */
package com.briretra.advert

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.util.Log
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd
import com.huawei.hms.ads.InterstitialAd
import com.briretra.advert.base.BaseAdLoader
import com.briretra.advert.commen.AdConstants
import com.briretra.advert.interfase.InterstitialAdListener
import com.briretra.advert.loader.InterstitialCsjAdLoader
import com.briretra.advert.loader.InterstitialGdtAdLoader
import com.briretra.advert.loader.InterstitialHonorAdLoader
import com.briretra.advert.loader.InterstitialHwAdLoader
import com.briretra.advert.loader.InterstitialOppoAdLoader
import com.briretra.advert.loader.InterstitialVivoAdLoader
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd

/**
 *  插屏广告管理类
 *      插屏广告只允许获取一次，如果调用多次loadInterstitialAd(),
 *      只保留后一次的InterstitialAdListener
 */
class InterstitialAdManager private constructor() {

    /**
     * This queue of source names is consumed from the front by each attempt and never refilled
     * after build. A second loadInterstitialAd therefore continues from what is left, and with
     * nothing left it does nothing and calls no listener method.
     */
    private val mAdSorts = mutableListOf<String>()
    /**
     * Held as Any because each source yields its own ad type; releaseAdData matches on it.
     */
    private var mAdData:Any? = null
    private var mListener:InterstitialAdListener? = null
    private var mContext:Activity? = null
    private var isRecommend:Boolean = false
    /**
     * An empty id makes loadAd skip that source and move on as if it had failed.
     */
    private var mGdtId:String = ""
    private var mCSJId:String = ""
    private var mHwId:String = ""
    private var mHonorId:String = ""
    private var mVivoId:String = ""
    private var mOppoId:String = ""

    /**
     * mContext is set only by build() and cleared by destroy(), so after destroy this returns
     * without any callback.
     */
    fun loadInterstitialAd(listener: InterstitialAdListener) {
        if (mContext == null) {
            Log.e("libs_ad","mContext == null")
            return
        }
        mListener = listener
        loadAd()
    }


    @SuppressLint("HandlerLeak")
    private val mHandler = Handler {
        when (it.what) {
            AdConstants.MSG_AD_LOADED->{ //加载广告成功
                loadAdSuccess(it)
                // The listener gets null, not the ad, which is kept only in mAdData.
                mListener?.onAdLoadSuccess(null)
            }

            AdConstants.MSG_NO_AD->{ //加载广告失败,请求下一个渠道
                // The failed source has already been removed, so an empty list here means every
                // source has been tried.
                if (mAdSorts.size == 0) {
                    mListener?.onAdLoadFail()
                } else {
                    loadAd()
                }
            }

            AdConstants.MSG_AD_CLOSE->{ //插屏广告被点击关闭按钮
                mListener?.onAdClose()
            }
        }
        false
    }

    private fun loadAd(){
        // With an empty list nothing happens and no message is sent.
        if (mAdSorts.isNotEmpty()) {
            var isAllFailed = false
            // Example: with the list ["GDT", "CSJ"] and mGdtId empty, "GDT" gives no loader and
            // sets isAllFailed. It is removed, and sendNoAdMsg posts MSG_NO_AD, so the handler
            // then calls loadAd for "CSJ". If that loader also reports no ad, the list is empty
            // and onAdLoadFail fires.
            val byLevel = mAdSorts[0]

            val loader: BaseAdLoader? = when (byLevel) {
                "CSJ" -> {
                    Log.d("libs_ad","请求穿山甲广告")
                    if (mCSJId.isNotEmpty()){
                        InterstitialCsjAdLoader(mHandler,mCSJId)
                    }else{
                        isAllFailed = true
                        null
                    }
                }
                "GDT" -> {
                    Log.d("libs_ad","请求广点通广告")
                    if (mGdtId.isNotEmpty()){
                        InterstitialGdtAdLoader(mHandler,mGdtId)
                    }else{
                        isAllFailed = true
                        null
                    }
                }
                "OPPO" -> {
                    Log.d("libs_ad","请求OPPO广告")
                    if (mOppoId.isNotEmpty()){
                        InterstitialOppoAdLoader(mHandler,mOppoId)
                    }else{
                        isAllFailed = true
                        null
                    }
                }
                "VIVO" -> {
                    Log.d("libs_ad","请求VIVO广告")
                    if (mVivoId.isNotEmpty()){
                        InterstitialVivoAdLoader(mHandler,mVivoId)
                    }else{
                        isAllFailed = true
                        null
                    }
                }
                "HONOR" -> {
                    Log.d("libs_ad","请求荣耀广告")
                    if (mHonorId.isNotEmpty()){
                        InterstitialHonorAdLoader(mHandler,mHonorId)
                    }else{
                        isAllFailed = true
                        null
                    }
                }
                "HUAWEI" -> {
                    Log.d("libs_ad","请求华为广告")
                    if (mHwId.isNotEmpty()){
                        InterstitialHwAdLoader(mHandler,mHwId)
                    }else{
                        isAllFailed = true
                        null
                    }
                }
                else -> {
                    isAllFailed = true
                    null
                }
            }
            // The loader is not stored, so its only link back is mHandler, through which it posts
            // its result.
            loader?.loadAd(mContext)

            // The head is removed right after the load starts, and results arrive only as handler
            // messages, so it is gone before any of them is handled.
            mAdSorts.removeAt(0)

            // Failure is posted through the handler rather than handled by a direct call, so the
            // next source is tried in a later message and a run of skipped sources does not nest
            // calls.
            if (isAllFailed){
                sendNoAdMsg()
            }
        }
    }

    private fun loadAdSuccess(msg: Message) {
        mAdData = msg.obj
    }

    private fun sendNoAdMsg(){
        // obtain takes a message from Android's message pool instead of allocating a new one.
        val msg = Message.obtain()
        msg.what = AdConstants.MSG_NO_AD
        mHandler.sendMessage(msg)
    }

    private fun releaseAdData(){
        val adData = mAdData ?: return
        // Each ad type has its own clean-up, and types with empty branches are only dropped when
        // mAdData is cleared.
        when(adData){
            is UnifiedInterstitialAD ->{
                adData.close()
                adData.destroy()
            }
            is TTFullScreenVideoAd ->{

            }
            is InterstitialAd ->{

            }
            is InterstitialExpressAd ->{
                adData.release()
            }
            is UnifiedVivoInterstitialAd ->{
            }
            is com.heytap.msp.mobad.api.ad.InterstitialAd ->{
                adData.destroyAd()
            }
        }
        mAdData = null
    }

    fun destroy(){
        // Pending messages are dropped first, so no listener call arrives after destroy. The
        // cleared context and list then make later loads stop early.
        mHandler.removeCallbacksAndMessages(null)
        mContext = null
        mAdSorts.clear()
        releaseAdData()
    }

    /**
     * The manager is created along with the Builder and every setter writes into it directly, so
     * build() returns the same instance each time.
     */
    class Builder(var activity: Activity) {

        private val mManager: InterstitialAdManager =
            InterstitialAdManager()

        fun setAdSortList(sorts: List<String>): Builder {
            // addAll appends, so calling this twice joins both lists in order.
            mManager.mAdSorts.addAll(sorts)
            return this
        }

        fun setRecommend(isRecommend: Boolean): Builder {
            mManager.isRecommend = isRecommend
            return this
        }

        fun setGdtId(gdtId:String):Builder{
            mManager.mGdtId = gdtId
            return this
        }

        fun setCsjId(csjId:String):Builder{
            mManager.mCSJId = csjId
            return this
        }

        fun setHwId(hwId:String):Builder{
            mManager.mHwId = hwId
            return this
        }

        fun setHonorId(honorId:String):Builder{
            mManager.mHonorId = honorId
            return this
        }

        fun setVivoId(vivoId:String):Builder{
            mManager.mVivoId = vivoId
            return this
        }

        fun setOppoId(oppoId:String):Builder{
            mManager.mOppoId = oppoId
            return this
        }

        fun build(): InterstitialAdManager {
            mManager.mContext = activity
            return mManager
        }
    }

}
