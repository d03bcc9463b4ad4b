/*
 * Shows an ad SDK picture-text express ad inside a fragment. The host stores the ad with
 * setNativeAdData, initView finds the container and close button, and loadData from the base class
 * calls initAdLayout, which attaches a listener, puts the ad's express view in the container and
 * wires the close button. A close from the SDK, a failed impression or a tap on the close button
 * each reach the host through the base class's mListener.onAdClose. onDestroy releases the ad
 * before the base teardown.
 */
package com.briretra.advert.fragment

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd
import com.hihonor.adsdk.base.callback.AdListener
import com.briretra.advert.R
import com.briretra.advert.base.BaseAdFragment

class HonorNativeAdFragment : BaseAdFragment() {

    override fun getCreateView(): Int = R.layout.fragment_native_ad_honor

    /**
     * Set by setNativeAdData; if it is still null at loadData, the container stays as it is but
     * the close button is still wired.
     */
    private var mAdData: PictureTextExpressAd? = null
    private var mAdContainer: FrameLayout? = null
    private var mAdClose: ImageView? = null

    fun setNativeAdData(adData: PictureTextExpressAd) {
        mAdData = adData
    }

    override fun initView(view: View?) {
        super.initView(view)
        mAdContainer = view?.findViewById(R.id.mAdContainer)
        mAdClose = view?.findViewById(R.id.mAdClose)
    }

    override fun loadData() {
        super.loadData()
        initAdLayout()
    }

    private fun initAdLayout() {
        // The whole listener and view setup is skipped when no ad was provided.
        mAdData?.let {
            it.setAdListener(object : AdListener() {
                override fun onAdClicked() {
                    Log.e("libs_ad", "dev-honor.onAdClicked")

                }

                override fun onAdClosed() {
                    Log.e("libs_ad", "dev-honor.onAdClosed")
                    mListener?.onAdClose()
                }

                override fun onAdImpression() {
                    Log.e("libs_ad", "dev-honor.onAdImpression")
                }

                // A failed impression is reported as a close, so the host can dismiss an ad slot
                // that shows nothing.
                override fun onAdImpressionFailed(
                    code: Int,
                    errorMsg: String?
                ) {
                    Log.e("libs_ad", "dev-honor.onAdImpressionFailed,code=$code,errorMsg=$errorMsg")
                    mListener?.onAdClose()
                }

                override fun onAdSkip(code: Int) {
                    Log.e("libs_ad", "dev-honor.onAdClosed")
                }

                override fun onMiniAppStarted() {
                    Log.e("libs_ad", "dev-honor.onMiniAppStarted")
                }
            })
            // The container is cleared first so a repeated loadData does not leave an earlier ad
            // view in it or add the same view twice.
            mAdContainer?.removeAllViews()
            mAdContainer?.addView(it.expressAdView)
        }
        mAdClose?.apply {
            setOnClickListener {
                mListener?.onAdClose()
            }
        }
    }

    override fun onDestroy() {
        // Frees the ad's SDK resources when the fragment is destroyed; a null ad is skipped.
        mAdData?.let {
            it.release()
        }
        super.onDestroy()
    }

}
