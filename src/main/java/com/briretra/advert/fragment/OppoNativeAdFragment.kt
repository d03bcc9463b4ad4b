/*
 * Shows a template native ad by adding its adView to a container and rendering it, wires the close
 * button to mListener.onAdClose and destroys the ad in onDestroy.
 */
package com.briretra.advert.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.heytap.msp.mobad.api.params.INativeTempletAdView
import com.briretra.advert.R
import com.briretra.advert.base.BaseAdFragment

class OppoNativeAdFragment : BaseAdFragment() {
    override fun getCreateView(): Int = R.layout.fragment_native_ad_oppo

    private var mAdData: INativeTempletAdView? = null
    private var mAdContainer: FrameLayout? = null
    private var mAdClose: ImageView? = null

    fun setNativeAdData(adData: INativeTempletAdView) {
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
        // Only with an ad: the container is cleared, the ad view is added and then rendered, so
        // render runs after the view is attached.
        if (mAdData != null) {
            mAdContainer?.removeAllViews()
            mAdContainer?.addView(mAdData?.adView)
            mAdData?.render()
        }
        // The close button is wired even when there is no ad.
        mAdClose?.setOnClickListener {
            mListener?.onAdClose()
        }
    }

    override fun onDestroy() {
        // Destroys the ad with the fragment; this is skipped when no ad was set.
        mAdData?.destroy()
        super.onDestroy()
    }
}
