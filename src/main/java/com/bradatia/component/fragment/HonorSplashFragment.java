/*
 * Loads a splash ad, puts its view in the splash container and signals the outcome as an
 * AdShowErrorEntity on EventBus. Each failure path here reports code -1. A five-second timeout on
 * timeoutHandler posts success when no ad has loaded in time and the activity still has focus; a
 * successful load cancels it. hasPaused and isFirstLoaded make jump post success at most once
 * until the user returns from the background, when onResume posts it again. The ad view and SDK
 * object are released on skip and in onDestroy.
 */
package com.bradatia.component.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.splash.SplashAdLoad;
import com.bradatia.R;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.framework.fragment.TBaseFragment;

import org.greenrobot.eventbus.EventBus;

public class HonorSplashFragment extends TBaseFragment {
    private static final int MSG_AD_TIMEOUT = 1001;

    /**
     * 5 * 1000 ms, so the timeout fires five seconds after loadAd.
     */
    private static final int AD_TIMEOUT = 5 * 1000;
    private FrameLayout mAdContainer;
    private SplashExpressAd mSplashExpressAd;
    private View mWhiteView;
    private boolean hasPaused = false;
    private boolean isFirstLoaded = true;

    /**
     * Created without an explicit looper, so it uses the looper of the thread that builds the
     * fragment. A timeout while the window lacks focus posts nothing.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (getActivity() != null && getActivity().hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    @Override
    protected int getCreateView() {
        return R.layout.fragment_honor_splash;
    }


    @Override
    public void initView(View view) {

        mAdContainer = (view.findViewById(R.id.splash_container));
        mWhiteView = (view.findViewById(R.id.white_view));

        // The container and white view are looked up before super.initView runs.
        super.initView(view);


        // Posting defers loading until the container has been attached and processed; any
        // exception thrown while starting the load is reported as a failure.
        mAdContainer.post(() -> {
            try {
                loadAd(view);
            } catch (Exception e) {
                post(false, -1);
                e.printStackTrace();
            }
        });
    }

    private void loadAd(View view) {
        AdSlot adSlot = new AdSlot.Builder()
                .setSlotId("YOUR_HONOR_SPLASH_SLOT_ID")
                .setLoadType(-1)
                .build();
        SplashAdLoad splashAdLoad = new SplashAdLoad.Builder()
                .setAdSlot(adSlot)
                .setSplashAdLoadListener(new SplashAdLoadListener() {
                    @Override
                    public void onLoadSuccess(SplashExpressAd ad) {
                        Log.e("lzr-honor", "广告请求成功");
                        try {
                            if (mWhiteView != null) {
                                mWhiteView.setVisibility(View.GONE);
                            }
                            // Cancelled so the timeout cannot post success while the ad is on
                            // screen.
                            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                            mSplashExpressAd = ad;
                            mSplashExpressAd.setAdListener(mAdListener);
                            View adView = ad.getExpressAdView();
                            // Clearing first keeps exactly one ad view in the container.
                            mAdContainer.removeAllViews();
                            mAdContainer.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                            post(false, -1);
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        Log.e("lzr-honor", "广告请求失败：code=" + code + ",errorMsg=" + errorMsg);
                        post(false, -1);
                    }
                }).build();

        splashAdLoad.loadAd();
        // Removing before sending leaves only one pending timeout per load.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }


    private void releaseAd() {
        if (mAdContainer != null) {
            mAdContainer.removeAllViews();
        }
        if (mSplashExpressAd != null) {
            mSplashExpressAd.release();
        }
    }

    /**
     * Among these callbacks, only a skip and a failed impression report an outcome; a close only
     * logs.
     */
    private final AdListener mAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            Log.e("honor", "onAdClosed");
        }

        @Override
        public void onAdSkip(int skipWay) {
            Log.e("lzr-honor", "onAdSkip");
            // A skip counts as a finished splash: success is posted first, then the ad is
            // released.
            post(true, 0);
            releaseAd();
        }

        @Override
        public void onAdClicked() {
            Log.e("lzr-honor", "onAdClicked");
            super.onAdClicked();
        }

        @Override
        public void onAdImpression() {
            Log.e("lzr-honor", "onAdImpression");
            super.onAdImpression();
        }

        @Override
        public void onAdImpressionFailed(int errorCode, String errorMsg) {
            Log.e("lzr-honor", "onAdImpressionFailed");
            post(false, -1);
        }

        @Override
        public void onMiniAppStarted() {
            Log.e("lzr-honor", "onMiniAppStarted");
            super.onMiniAppStarted();
        }
    };

    @Override
    public void onStop() {
        // Stopping cancels the timeout and marks the fragment paused, so jump posts nothing until
        // onResume clears the flag.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is consumed by isFirstLoaded; each later resume, after returning from
        // the background, resets hasPaused and posts success through jump.
        if (!isFirstLoaded) {
            hasPaused = false;
            jump();
        }
        isFirstLoaded = false;
    }


    private void jump() {
        // Setting hasPaused before posting makes repeated calls a no-op; a timeout followed by a
        // resume without a stop in between posts only once.
        if (!hasPaused) {
            hasPaused = true;
            post(true, 0);
        }
    }

    private void post(boolean srccess, int errorCode) {
        if (srccess) {
            EventBus.getDefault().post(new AdShowErrorEntity(true, "honor", "YOUR_HONOR_SPLASH_SLOT_ID"));
        } else {
            EventBus.getDefault().post(new AdShowErrorEntity("honor", "YOUR_HONOR_SPLASH_SLOT_ID", errorCode));
        }
    }


    @Override
    public void onDestroy() {
        // The ad is released before the superclass tears the fragment down.
        releaseAd();
        super.onDestroy();
    }
}
