/*
 * Shows a merchant ad from a MerchantAdEntity: an image, a title, a description, an optional
 * recommendation badge and a progress button for download state. Unlike the SDK ad fragments, it
 * fills the layout in initView, so setNativeAdData must be called before the view is created. Taps
 * on the root layout go to the LocalAdClickListener's onAdClick. The close button cancels the
 * download through that listener and then notifies mListener. The host calls setProgressAndText
 * from outside to update the progress button.
 */
package com.briretra.advert.fragment

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briretra.advert.R
import com.briretra.advert.base.BaseAdFragment
import com.briretra.advert.download.ProgressButton
import com.briretra.advert.entity.MerchantAdEntity
import com.briretra.advert.interfase.LocalAdClickListener
import com.briretra.advert.util.ImageLoader

class MerchantAdFragment : BaseAdFragment() {
    override fun getCreateView(): Int = R.layout.fragment_merchant_ad

    private var mAdData: MerchantAdEntity? = null
    /**
     * Shows mReferralsView when true; the default of false hides it.
     */
    private var isRecommend: Boolean = false
    private var mMerchantAdPicView: ImageView? = null
    private var mReferralsView: TextView? = null
    private var mMerchantAdTitle: TextView? = null
    private var mMerchantAdContent: TextView? = null
    private var mMerchantAdClose: ImageView? = null
    private var mMerchantRootLayout: ConstraintLayout? = null
    private var mProgress: ProgressButton? = null
    /**
     * Optional; while it is null, root taps and download cancellation are ignored.
     */
    private var mDownloadListener: LocalAdClickListener? = null
    override fun onResume() {
        super.onResume()
    }


    override fun initView(view: View?) {
        super.initView(view)
        mMerchantAdPicView = view?.findViewById(R.id.mMerchantAdPicView)
        mReferralsView = view?.findViewById(R.id.mReferralsView)
        mMerchantAdTitle = view?.findViewById(R.id.mMerchantAdTitle)
        mMerchantAdContent = view?.findViewById(R.id.mMerchantAdContent)
        mMerchantAdClose = view?.findViewById(R.id.mMerchantAdClose)
        mMerchantRootLayout = view?.findViewById(R.id.mMerchantRootLayout)
        mProgress = view?.findViewById(R.id.mProgress)
        // The layout is filled right after the lookups, so an ad set later does not appear;
        // without an ad, the title and content get null text.
        initAdLayout()
    }

    private fun initAdLayout() {
        // The !! requires the layout to contain mMerchantAdPicView.
        ImageLoader().loadImageNormal(mAdData?.server_pic_a, mMerchantAdPicView!!)
        mReferralsView?.visibility = if (isRecommend) View.VISIBLE else View.GONE
        mMerchantAdTitle?.apply {
            text = mAdData?.ad_title
        }
        mMerchantAdContent?.apply {
            text = mAdData?.ad_description
        }
        mMerchantAdClose?.apply {
            setOnClickListener {
                // The download listener is told to cancel before the host is asked to close.
                mDownloadListener?.onCancelDownload()
                mListener?.onAdClose()
            }
        }

        mMerchantRootLayout?.apply {
            setOnClickListener {
                mDownloadListener?.onAdClick()
            }
        }
    }

    /**
     * Only stores the values; they take effect when initView runs.
     */
    fun setNativeAdData(adData: MerchantAdEntity, isRecommend: Boolean) {
        mAdData = adData
        this.isRecommend = isRecommend
    }

    fun setLocalAdClickListener(listener: LocalAdClickListener) {
        mDownloadListener = listener
    }

    /**
     * With a null or empty title the button shows the percentage, for example progress 42 gives
     * "42%"; otherwise it shows the title while the bar is still set to progress. Before initView,
     * mProgress is null, so only the log line runs.
     */
    fun setProgressAndText(title: String?, progress: Int) {
        Log.e("dev", "广告，title=$title,progress=$progress")
        mProgress?.visibility = View.VISIBLE
        if (TextUtils.isEmpty(title))
            mProgress?.text = "$progress%"
        else mProgress?.text = title

        mProgress?.setProgress(progress)
    }
}
