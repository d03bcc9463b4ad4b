/*
 * Shows one unified native ad from the ad SDK with its own title, description, image and video
 * views. After setNativeAdData, loadData fills in the text and image and registers mChildLayout as
 * the clickable area inside mRootContainer. It then picks the video or the image view by the ad's
 * pattern type. SDK events are only logged; the close button reports through the inherited
 * listener, and onDestroy releases the ad before the base teardown.
 */
package com.briretra.advert.fragment

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.briretra.advert.R
import com.briretra.advert.base.BaseAdFragment
import com.briretra.advert.commen.AdConstants.TAG
import com.briretra.advert.util.ImageLoader
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

class GdtNativeAdFragment : BaseAdFragment() {

    private var mChildLayout: RelativeLayout? = null
    private var mMediaView: MediaView? = null
    private var mAdPicView: ImageView? = null
    private var mAdTitle: TextView? = null
    private var mAdContent: TextView? = null
    private var mReferralsView: TextView? = null
    private var mAdLogo: ImageView? = null
    private var mAdClose: ImageView? = null
    private var mRootContainer: NativeAdContainer? = null


    /**
     * 广告数据
     *
     * 显示 官方推荐标签
     */
    private var mAdData : NativeUnifiedADData? = null
    private var isRecommend  = false

    override fun getCreateView(): Int {
        return R.layout.fragment_native_ad_gdt
    }

    /**
     * Must run before loadData, because initAdLayout reads both values; with no ad, the SDK calls
     * there are skipped.
     */
    fun setNativeAdData( adData : NativeUnifiedADData,isRecommend:Boolean){
        mAdData = adData
        this.isRecommend = isRecommend
    }

    override fun initView(view: View?) {
        super.initView(view)
        mChildLayout = view?.findViewById(R.id.mChildLayout)
        mMediaView = view?.findViewById(R.id.mMediaView)
        mAdPicView = view?.findViewById(R.id.mAdPicView)
        mAdTitle = view?.findViewById(R.id.mAdTitle)
        mAdContent = view?.findViewById(R.id.mAdContent)
        mReferralsView = view?.findViewById(R.id.mReferralsView)
        mAdLogo = view?.findViewById(R.id.mAdLogo)
        mAdClose = view?.findViewById(R.id.mAdClose)
        mRootContainer = view?.findViewById(R.id.mRootContainer)
    }

    override fun loadData() {
        super.loadData()
        initAdLayout()
    }


    private fun initAdLayout() {
        // With no attached activity the method returns before filling or binding any view.
        val context = activity?:return
        mReferralsView?.visibility = if (isRecommend) View.VISIBLE else View.GONE


        // The image is always loaded, even for video ads, whose branch below then hides it.
        ImageLoader().loadImageNormal(mAdData?.imgUrl,mAdPicView!!)
        mAdTitle?.text = mAdData?.title
        mAdContent?.text = mAdData?.desc
        // The logo view is hidden in every case.
        mAdLogo?.visibility = View.GONE


        // Only mChildLayout goes into this list, so it is the one view handed to the SDK as
        // clickable.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(mChildLayout!!)

        mAdData?.bindAdToView(context,mRootContainer,null,clickableViews)


        // 视频广告
        if (mAdData?.adPatternType == 2){
            // For pattern type 2 the media view replaces the static picture.
            mMediaView?.visibility = View.VISIBLE
            mAdPicView?.visibility = View.GONE

            // Autoplay starts muted; the policy value is passed through as is.
            val option = VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setAutoPlayPolicy(0)
                    .build()
            // Video callbacks are only logged and never reach mListener.
            mAdData?.bindMediaView(mMediaView, option, object : NativeADMediaListener {
                override fun onVideoInit() {
                    Log.d(TAG, "onVideoInit: ")
                }

                override fun onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ")
                }

                override fun onVideoReady() {
                    Log.d(TAG, "onVideoReady: ")
                }

                override fun onVideoLoaded(videoDuration: Int) {
                    Log.d(TAG, "onVideoLoaded: ")
                }

                override fun onVideoStart() {
                    Log.e("AD_DEMO", "onVideoStart:")
                }

                override fun onVideoPause() {
                    Log.e("AD_DEMO", "onVideoPause:")
                }

                override fun onVideoResume() {
                    Log.e("AD_DEMO", "onVideoResume:")
                }

                override fun onVideoCompleted() {
                    Log.e("AD_DEMO", "onVideoCompleted:")
                }

                override fun onVideoError(error: AdError) {
                    Log.e("AD_DEMO", "onVideoError:")
                }

                override fun onVideoStop() {
                    Log.e("AD_DEMO", "onVideoStop")
                }

                override fun onVideoClicked() {
                    Log.e("AD_DEMO", "onVideoClicked")
                }
            })
        } else{
            // Any other pattern type, or no ad at all (a null pattern type is not 2), shows the
            // picture and hides the media view.
            mMediaView?.visibility = View.GONE
            mAdPicView?.visibility = View.VISIBLE
        }


        // Each callback only logs, so an ad error does not close the fragment.
        mAdData?.setNativeAdEventListener(object : NativeADEventListener {
            override fun onADExposed() {
                // 广告曝光回调
                Log.e("AD_DEMO", "广告曝光")
            }

            override fun onADClicked() {
                // 广告点击回调
                Log.e("AD_DEMO", "广告被点击")
            }

            override fun onADError(error: AdError) {
                // 广告错误回调
                Log.e("AD_DEMO", "错误回调 error code :"+error.errorCode+"  error msg: "+error.errorMsg)
            }

            override fun onADStatusChanged() {
                // 广告状态变化回调
                Log.e("AD_DEMO", "广告状态变化")
            }
        })

        // The close button is the only path to onAdClose in this fragment.
        mAdClose?.setOnClickListener {
            mListener?.onAdClose()
        }
    }

    override fun onDestroy() {
        // The ad is destroyed before the base class runs its own teardown.
        mAdData?.destroy()
        Log.e("AD_DEMO", "销毁。。")
        super.onDestroy()
    }

}
