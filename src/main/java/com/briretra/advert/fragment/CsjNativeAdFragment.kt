/*
 * Shows one express native ad from the ad SDK inside a fragment. The caller hands over the ad with
 * setNativeAdData, and loadData then wires the listeners and renders the ad. Once rendering
 * succeeds, the rendered view is put into mAdContainer. Both the dislike dialog and the close
 * button end in the inherited listener's onAdClose, and onDestroy releases the ad.
 */
package com.briretra.advert.fragment

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.briretra.advert.R
import com.briretra.advert.base.BaseAdFragment

class CsjNativeAdFragment : BaseAdFragment() {

    private var mAdContainer: FrameLayout? = null
    private var mAdClose: ImageView? = null
    private var mReferralsView: TextView? = null


    /**
     * 广告数据
     *
     * 显示 官方推荐标签
     */
    private var mAdData : TTNativeExpressAd? = null
    private var isRecommend  = false

    override fun getCreateView(): Int {
        return R.layout.fragment_native_ad_csj
    }

    /**
     * Must be called before loadData runs; otherwise every mAdData call in initAdLayout is skipped
     * and the container stays empty.
     */
    fun setNativeAdData( adData : TTNativeExpressAd,isRecommend:Boolean){
        mAdData = adData
        this.isRecommend = isRecommend
    }

    override fun initView(view: View?) {
        super.initView(view)
        mAdContainer = view?.findViewById(R.id.mAdContainer)
        mAdClose = view?.findViewById(R.id.mAdClose)
        mReferralsView = view?.findViewById(R.id.mReferralsView)
    }

    override fun loadData() {
        super.loadData()
        initAdLayout()
    }


    private fun initAdLayout() {
        // With no attached activity the method returns before binding anything.
        val context = activity?:return
        mReferralsView?.visibility = if (isRecommend) View.VISIBLE else View.GONE

        // The listener is set before render() so the render result reaches it.
        mAdData?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {

            override fun onAdClicked(view: View, type: Int) {
                Log.e("AD_DEMO", "csj.onAdClicked")
            }

            override fun onAdShow(view: View, type: Int) {
                Log.e("AD_DEMO", "csj.onAdShow")
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                Log.e("AD_DEMO", "csj.onRenderFail:$msg,code=$code")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                Log.e("AD_DEMO", "csj.onRenderSuccess====")
                // Clearing first keeps a single rendered view if rendering succeeds more than
                // once.
                mAdContainer?.removeAllViews()
                mAdContainer?.addView(view)
            }

        })
        mAdData?.render()

        // A dislike choice closes the ad just like the close button.
        mAdData?.setDislikeCallback(context,object : TTAdDislike.DislikeInteractionCallback{
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                Log.e("AD_DEMO", "csj.onSelected====position=${position},value=${value},enforce=$enforce")
                mListener?.onAdClose()
            }

            override fun onCancel() {
            }

            override fun onShow() {

            }

        })

        mAdClose?.setOnClickListener {
            mListener?.onAdClose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdData?.destroy()
    }

}
