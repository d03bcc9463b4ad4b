/*
 * Fills a native ad template (NativeView) with an SDK NativeAd. initView looks up the template and
 * its child views. loadData then calls initAdLayout, which assigns the children as the template's
 * media, title, source and call-to-action slots, fills them from the ad and binds the ad to the
 * template. The creative type decides whether the download button or the call-to-action text is
 * visible. The close button reports to mListener.onAdClose, and onDestroy destroys the ad.
 */
package com.briretra.advert.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.huawei.hms.ads.AppDownloadButton
import com.huawei.hms.ads.nativead.MediaView
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeView
import com.briretra.advert.R
import com.briretra.advert.base.BaseAdFragment

class HwNativeAdFragment : BaseAdFragment() {

    override fun getCreateView(): Int = R.layout.fragment_native_ad_hw

    private var mAdData: NativeAd? = null
    private var mHwAdLayout: NativeView? = null
    private var mAdPicHw: MediaView? = null
    private var mAdTitleHw: TextView? = null
    private var mAdIntroHw: TextView? = null
    private var mAdCloseHw: ImageView? = null
    private var mAdDownloadView: AppDownloadButton? = null
    private var mAdCallAction: TextView? = null

    fun setNativeAdData(adData: NativeAd) {
        mAdData = adData
    }

    override fun initView(view: View?) {
        super.initView(view)
        mHwAdLayout = view?.findViewById(R.id.mHwAdLayout)
        mAdPicHw = view?.findViewById(R.id.mAdPicHw)
        mAdTitleHw = view?.findViewById(R.id.mAdTitleHw)
        mAdIntroHw = view?.findViewById(R.id.mAdIntroHw)
        mAdCloseHw = view?.findViewById(R.id.mAdCloseHw)
        mAdDownloadView = view?.findViewById(R.id.mAdDownloadView)
        mAdCallAction = view?.findViewById(R.id.mAdCallAction)
    }

    override fun loadData() {
        super.loadData()
        initAdLayout()
    }

    private fun initAdLayout() {
        // The slots are assigned first because the casts below read them back through the
        // NativeView getters, so each child view must have been found in initView.
        mHwAdLayout?.apply {
            mediaView = mAdPicHw
            titleView = mAdTitleHw
            adSourceView = mAdIntroHw
            callToActionView = mAdCallAction
        }

        (mHwAdLayout?.titleView as TextView).setText(mAdData?.title)
        (mHwAdLayout?.adSourceView as TextView).setText(mAdData?.adSource)

        (mHwAdLayout?.mediaView as MediaView).setMediaContent(mAdData?.mediaContent)
        (mHwAdLayout?.callToActionView as TextView).setText(mAdData?.callToAction)
        // Binds the ad to the template once every slot view has been assigned and filled.
        mHwAdLayout?.setNativeAd(mAdData)

        // creative types 103 and 106 show the download button instead of the call-to-action text
        when (mAdData?.creativeType) {
            103,
            106 -> {
                // The !! requires the template to have been found. If registration succeeds, the
                // button is shown, refreshAppStatus updates its state and the text call-to-action
                // is hidden; if it fails, the text call-to-action is shown instead.
                if (mHwAdLayout!!.register(mAdDownloadView)) {
                    mAdDownloadView?.visibility = View.VISIBLE
                    mAdDownloadView?.refreshAppStatus()
                    mHwAdLayout?.callToActionView?.visibility = View.GONE
                } else {
                    mAdDownloadView?.visibility = View.GONE
                    mHwAdLayout?.callToActionView?.visibility = View.VISIBLE
                }
            }

            else -> {
                // Any other creative type, and a null ad (a null creativeType falls into else),
                // uses the text call-to-action.
                mAdDownloadView?.visibility = View.GONE
                mHwAdLayout?.callToActionView?.visibility = View.VISIBLE
            }
        }

        mAdCloseHw?.setOnClickListener {
            mListener?.onAdClose()
        }
    }


    override fun onDestroy() {
        // Destroys the ad with the fragment; nothing happens if no ad was set.
        mAdData?.apply {
            this.destroy()
        }
        super.onDestroy()
    }

}
