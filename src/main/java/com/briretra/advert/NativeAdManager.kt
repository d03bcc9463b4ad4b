/*
 * Loads one native ad into a caller-supplied container, trying each source key in the configured
 * order until one delivers. A Builder fills in the container, FragmentManager, ordered key list,
 * per-source IDs and optional merchant data, then sets the context. loadNativeAd shows the
 * merchant entity directly if one is set; otherwise loadAd consumes keys from the front of the
 * list, and loaders report back through the shared Handler. A loaded object is matched by its type
 * to a fragment, which is added to the container before the listener hears of success.
 */
package com.briretra.advert

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.heytap.msp.mobad.api.params.INativeTempletAdView
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd
import com.huawei.hms.ads.nativead.NativeAd
import com.briretra.advert.base.BaseAdFragment
import com.briretra.advert.base.BaseAdLoader
import com.briretra.advert.commen.AdConstants
import com.briretra.advert.entity.MerchantAdEntity
import com.briretra.advert.fragment.CsjNativeAdFragment
import com.briretra.advert.fragment.GdtNativeAdFragment
import com.briretra.advert.fragment.HonorNativeAdFragment
import com.briretra.advert.fragment.HwNativeAdFragment
import com.briretra.advert.fragment.MerchantAdFragment
import com.briretra.advert.fragment.OppoNativeAdFragment
import com.briretra.advert.fragment.VivoNativeAdFragment
import com.briretra.advert.interfase.AdLoadCompletedListener
import com.briretra.advert.interfase.OnAdLoaderCloseListener
import com.briretra.advert.loader.NativeCsjAdLoader
import com.briretra.advert.loader.NativeGdtAdLoader
import com.briretra.advert.loader.NativeHonorAdLoader
import com.briretra.advert.loader.NativeHwAdLoader
import com.briretra.advert.loader.NativeOppoAdLoader
import com.briretra.advert.loader.NativeVivoAdLoader
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView

/**
 * 原生广告管理类
 */
class NativeAdManager private constructor() {

    private var mFragmentManager: FragmentManager? = null
    private var mAdContainer: ViewGroup? = null
    private var mContext: Context? = null
    private var mListener: AdLoadCompletedListener? = null
    /**
     * Ordered source keys such as "CSJ" or "GDT"; loadAd removes the head on each attempt, so a
     * manager makes only one pass through the list.
     */
    private var mAdSorts = mutableListOf<String>()
    private var isRecommend = false
    /**
     * When set, this entity is shown instead of asking any network source.
     */
    private var mLocalAdData: MerchantAdEntity? = null
    /**
     * An empty ID makes loadAd skip its source and move on to the next key.
     */
    private var mGdtId = ""
    private var mCSJId = ""
    private var mHwId = ""
    private var mHonorId = ""
    private var mVivoId = ""
    private var mOppoId = ""
    /**
     * Holds the most recently delivered ad object; its runtime type picks the fragment.
     */
    private var mAdData: Any? = null

    // 1001: ad loaded, 1002: no ad from the current source, try the next one
    private val mHandler = Handler { msg ->
        when (msg.what) {
            AdConstants.MSG_AD_LOADED -> loadAdSuccess(msg)
            // Once the key list is exhausted a missing ad ends the chain with a failure; otherwise
            // the next key is tried.
            AdConstants.MSG_NO_AD -> if (mAdSorts.size == 0) {
                mListener?.onAdLoadFail()
            } else loadAd()
        }
        false
    }

    fun loadNativeAd(listener: AdLoadCompletedListener) {
        // Set by build() and cleared by destroy(), so a destroyed manager ignores further calls.
        if (mContext == null) {
            Log.e("libs_ad", "mContext == null")
            return
        }
        mListener = listener
        if (mLocalAdData != null) {
            showLocalAd()
            return
        }
        // If the key list is already empty, loadAd does nothing and the listener gets no callback.
        loadAd()
    }

    private fun loadAd() {
        // Example: keys ["GDT","VIVO"] with an empty GDT ID. "GDT" builds no loader and is
        // removed, leaving ["VIVO"], and a no-ad message is posted. The Handler then calls loadAd
        // again, and the Vivo loader runs. If that loader also reports no ad, the list is empty
        // and onAdLoadFail fires.
        if (mAdSorts.isNotEmpty()) {
            var adLoader: BaseAdLoader? = null
            var isEmpty = true
            when (mAdSorts[0]) {
                "CSJ" -> {
                    Log.d("libs_ad", "请求穿山甲广告")
                    if (mCSJId.isNotEmpty()) {
                        adLoader = NativeCsjAdLoader(mHandler, mCSJId)
                        isEmpty = false
                    }
                }
                "GDT" -> {
                    Log.d("libs_ad", "请求广点通广告")
                    if (mGdtId.isNotEmpty()) {
                        adLoader = NativeGdtAdLoader(mHandler, mGdtId)
                        isEmpty = false
                    }
                }
                "OPPO" -> {
                    Log.d("libs_ad", "请求OPPO广告")
                    if (mOppoId.isNotEmpty()) {
                        adLoader = NativeOppoAdLoader(mHandler, mOppoId)
                        (adLoader as NativeOppoAdLoader).setOnAdLoaderCloseListener(object :OnAdLoaderCloseListener{
                            override fun onAdClose() {
                                mAdContainer?.removeAllViews()
                                (adLoader as NativeOppoAdLoader).destroyAd()
                                mAdContainer?.visibility = View.GONE
                            }
                        })
                        isEmpty = false
                    }
                }
                "VIVO" -> {
                    Log.d("libs_ad", "请求Vivo广告")
                    if (mVivoId.isNotEmpty()) {
                        adLoader = NativeVivoAdLoader(mHandler, mVivoId)
                        (adLoader as NativeVivoAdLoader).setOnAdLoaderCloseListener(object :OnAdLoaderCloseListener{
                            override fun onAdClose() {
                                mAdContainer?.removeAllViews()
                                (adLoader as NativeVivoAdLoader).destroyAd()
                                mAdContainer?.visibility = View.GONE
                            }
                        })
                        isEmpty = false
                    }
                }
                "HONOR" -> {
                    Log.d("libs_ad", "请求荣耀广告")
                    if (mHonorId.isNotEmpty()) {
                        adLoader = NativeHonorAdLoader(mHandler, mHonorId)
                        isEmpty = false
                    }
                }
                "HUAWEI" -> {
                    Log.d("libs_ad", "请求华为广告")
                    if (mHwId.isNotEmpty()) {
                        adLoader = NativeHwAdLoader(mHandler, mHwId)
                        isEmpty = false
                    }
                }
            }
            // Runs the chosen loader first and removes the head key afterwards. Loaders report
            // through mHandler, so the next attempt starts only when a message is handled.
            adLoader?.loadAd(mContext)
            mAdSorts.removeAt(0)
            // An unknown key or a missing ID takes this path, and the chain advances on the next
            // message rather than by direct recursion.
            if (isEmpty) sendNoAdMsg()
        }
    }

    private fun loadAdSuccess(msg: Message) {
        mAdData = msg.obj
        // A null msg.obj is ignored: neither success nor failure is reported.
        mAdData?.let {
            val fragment: BaseAdFragment? = when(it) {
                is NativeUnifiedADData -> { //广点通广告
                    GdtNativeAdFragment().apply {
                        // Only the GDT, CSJ and merchant fragments receive the isRecommend flag.
                        setNativeAdData(mAdData as NativeUnifiedADData, isRecommend)
                    }
                }
                is NativeAd -> { //华为广告
                    HwNativeAdFragment().apply {
                        setNativeAdData(mAdData as NativeAd)
                    }
                }
                is TTNativeExpressAd -> { //穿山甲
                    CsjNativeAdFragment().apply {
                        setNativeAdData(mAdData as TTNativeExpressAd, isRecommend)
                    }
                }
                is PictureTextExpressAd -> {
                    HonorNativeAdFragment().apply {
                        setNativeAdData(mAdData as PictureTextExpressAd)
                    }
                }
                is VivoNativeExpressView -> {
                    VivoNativeAdFragment().apply {
                        setNativeAdData(mAdData as VivoNativeExpressView)
                    }
                }
                is INativeTempletAdView -> {
                    OppoNativeAdFragment().apply {
                        setNativeAdData(mAdData as INativeTempletAdView)
                    }
                }
                else -> null
            }
            // An object of an unrecognised type ends the load as a failure and does not fall
            // through to the remaining keys.
            if (fragment == null) mListener?.onAdLoadFail()
            else {
                // initAdLayout returns quietly when the container or FragmentManager is missing,
                // yet success is still reported with the fragment unattached.
                initAdLayout(fragment)
                mListener?.onAdLoadSuccess(fragment)
            }
        }
    }

    private fun showLocalAd() {
        // Copied to a local so the null check smart-casts the mutable field.
        val localAd = mLocalAdData
        if (localAd == null)
            mListener?.onAdLoadFail()
        else {
            MerchantAdFragment().apply {
                setNativeAdData(localAd, isRecommend)
                initAdLayout(this)
            }.also {
                mListener?.onAdLoadSuccess(it)
            }
        }
    }

    private fun initAdLayout(fragment: BaseAdFragment) {
        val container = mAdContainer
        val fragmentManager = mFragmentManager
        if (container == null || fragmentManager == null) {
            Log.e("libs_ad", "缺少广告容器或者fragmentManager")
            return
        }
        try {
            container.visibility = View.VISIBLE
            // The fragment is added under the container's view id, so the container needs an id
            // that the FragmentManager can resolve. commitAllowingStateLoss lets the add go
            // through even after the host has saved its state.
            fragmentManager.beginTransaction()
                .add(container.id, fragment)
                .commitAllowingStateLoss()
            // Closing only hides the container; the fragment stays added.
            fragment.setAdCloseListener(object : BaseAdFragment.AdCloseListener {
                override fun onAdClose() {
                    mAdContainer!!.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while attaching hides the container so that no empty slot is left
            // visible.
            container.visibility = View.GONE
        }
    }

    private fun sendNoAdMsg() {
        // Message.obtain reuses a pooled Message when one is free.
        val message = Message.obtain().apply { what = AdConstants.MSG_NO_AD }
        mHandler.sendMessage(message)
    }

    fun destroy() {
        // Drops pending load and no-ad messages so that no callback arrives after destroy.
        mHandler.removeCallbacksAndMessages(null)
        mContext = null
        mAdSorts.clear()
    }


    /**
     * Every setter writes straight into a single manager instance, and calling build() twice
     * returns that same object.
     */
    class Builder(var context: Context) {
        private val mManager = NativeAdManager()
        fun setFragmentManager(manager: FragmentManager) : Builder {
            mManager.mFragmentManager = manager
            return this
        }
        fun setAdContainer(viewGroup: ViewGroup) : Builder {
            mManager.mAdContainer = viewGroup
            return this
        }
        fun setAdSortList(sorts : List<String>) : Builder {
            // Appends rather than replaces, so two calls concatenate the two lists into one
            // fallback order.
            mManager.mAdSorts.addAll(sorts)
            return this
        }
        fun setRecommend(isRecommend: Boolean) : Builder {
            mManager.isRecommend = isRecommend
            return this
        }
        fun setMerchantAdData(data: MerchantAdEntity?) : Builder {
            mManager.mLocalAdData = data
            return this
        }
        fun setGdtId(gdtId : String) : Builder {
            mManager.mGdtId = gdtId
            return this
        }
        fun setCsjId(csjId : String) : Builder {
            mManager.mCSJId = csjId
            return this
        }
        fun setHwId(hwId : String) : Builder {
            mManager.mHwId = hwId
            return this
        }
        fun setHonorId(honorId : String) : Builder {
            mManager.mHonorId = honorId
            return this
        }
        fun setVivoId(vivoId : String) : Builder {
            mManager.mVivoId = vivoId
            return this
        }
        fun setOppoId(oppoId : String) : Builder {
            mManager.mOppoId = oppoId
            return this
        }

        fun build(): NativeAdManager {
            // The context is set only here, so a manager obtained any other way would fail
            // loadNativeAd's context check.
            mManager.mContext = this.context
            return mManager
        }
    }

}
