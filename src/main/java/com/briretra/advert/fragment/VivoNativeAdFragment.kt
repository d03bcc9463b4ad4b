/*
 * Hosts an express native ad whose object is itself the View placed in the container. The host
 * passes it in with setNativeAdData. loadData calls initAdLayout, which attaches a media listener,
 * swaps the view into the container and wires the close button to mListener.onAdClose. The media
 * listener only logs video events, and onDestroy destroys the ad view.
 */
package com.briretra.advert.fragment

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.briretra.advert.R
import com.briretra.advert.base.BaseAdFragment
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.callback.MediaListener
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView

class VivoNativeAdFragment : BaseAdFragment() {

    override fun getCreateView(): Int = R.layout.fragment_native_ad_vivo

    private var mAdData: VivoNativeExpressView? = null
    private var mAdContainer: FrameLayout? = null
    private var mAdClose: ImageView? = null

    fun setNativeAdData(adData: VivoNativeExpressView) {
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
        // Without an ad, the container is left untouched and only the close button is wired.
        mAdData?.let {
            it.setMediaListener(mediaListener)
            // The container is cleared first so a repeated loadData does not add the view twice or
            // leave an earlier ad in it.
            mAdContainer?.removeAllViews()
            mAdContainer?.addView(it)
        }
        mAdClose?.setOnClickListener {
            mListener?.onAdClose()
        }
    }

    override fun onDestroy() {
        // Destroys the express view with the fragment; this is skipped when none was set.
        mAdData?.destroy()
        super.onDestroy()
    }

    /**
     * The property is initialized when the fragment is constructed, so it already exists when
     * loadData attaches it. Each callback only writes a log line under the "libs_ad" tag and
     * changes no state.
     */
    private val mediaListener: MediaListener = object : MediaListener {
        override fun onVideoCached() {
            Log.e("libs_ad", "dev-vivo.onVideoCached")
        }

        override fun onVideoCompletion() {
            Log.e("libs_ad", "dev-vivo.onVideoCompletion")
        }

        override fun onVideoError(error: VivoAdError) {
            // The error is logged through its string form in the template.
            Log.e("libs_ad", "dev-vivo.onVideoError:$error")
        }

        override fun onVideoPlay() {
            Log.e("libs_ad", "dev-vivo.onVideoPlay")
        }

        override fun onVideoPause() {
            Log.e("libs_ad", "dev-vivo.onVideoPause")
        }

        override fun onVideoStart() {
            Log.e("libs_ad", "dev-vivo.onVideoStart")
        }

    }

}
