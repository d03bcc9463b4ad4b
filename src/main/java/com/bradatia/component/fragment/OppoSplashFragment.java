/*
 * Shows a splash ad through the ad SDK's SplashAd and reports the outcome over EventBus as an
 * AdShowErrorEntity, either a success or a failure with code -1. Setup runs 500 ms after the view
 * is built, arms a 5-second timeout on timeoutHandler, and leaves it to the SDK callbacks to clear
 * the timeout or post the result. The lifecycle methods share hasPaused and isFirstLoaded with
 * jump, so leaving the screen and coming back ends the splash a single time.
 */
package com.bradatia.component.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.bradatia.R;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.framework.fragment.TBaseFragment;

import org.greenrobot.eventbus.EventBus;

public class OppoSplashFragment extends TBaseFragment {
    private static final String TAG = "tag-vivo";
    private SplashAd mSplashAd;
    private static final int MSG_AD_TIMEOUT = 1001;
    private static final int AD_TIMEOUT = 5000;

    /**
     * Guards jump: while it is true, jump posts nothing. It is set by onStop and by the first
     * jump, and cleared only by a later resume.
     */
    private boolean hasPaused = false;

    /**
     * While true, onResume skips its jump.
     */
    private boolean isFirstLoaded = true;
    private RelativeLayout mRootLayout;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_oppo_splash;
    }

    @Override
    public void initView(View v) {
        mRootLayout = (RelativeLayout) v.findViewById(R.id.oppo_root_layout);
        super.initView(v);
        // Waits 500 ms after layout. Any exception while building the ad is reported as a failure
        // with code -1.
        mRootLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    initAdLayout();
                } catch (Exception e) {
                    post(false, -1);
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * 初始化开屏广告
     */
    private void initAdLayout() {
        // 注册超时处理
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // If no show or failure callback clears this message within 5000 ms, the handler ends the
        // splash through jump. The SDK's own fetch timeout of 3000 ms is shorter.
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);

        // 底部信息布局UI
        View bottomView = getLayoutInflater().inflate(R.layout.splash_bottom_area, null);
        SplashAdParams splashAdParams = new SplashAdParams.Builder().
                setFetchTimeout(3000).setShowPreLoadPage(false).setDesc("录屏大师").setTitle("录屏大师").setBottomArea(bottomView).build();

        // 创建开屏对象
        mSplashAd = new SplashAd(getActivity(), "YOUR_OPPO_SPLASH_POS_ID", new ISplashAdListener() {
            @Override
            public void onAdDismissed() {
                Log.d("libs_ad", "onAdDismissed");
                // A dismissal posts success directly, without going through the hasPaused guard in
                // jump.
                post(true, 0);
            }

            @Override
            public void onAdShow(String s) {
                Log.d("libs_ad", "onAdShow, s=" + s);
                // 开屏广告展示成功，清除广告超时处理。
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            }

            @Override
            public void onAdShow() {
                Log.d("libs_ad", "onAdShow");
                // 开屏广告展示成功，清除广告超时处理。
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            }

            @Override
            public void onAdFailed(String s) {
                Log.d("libs_ad", "onAdFailed s=" + s);
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                post(false, -1);
            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.d("libs_ad", "onAdFailed i=" + i + "s = " + s);
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                post(false, -1);
            }

            @Override
            public void onAdClick() {
                Log.d("libs_ad", "onAdClick");
                isFirstLoaded = true;
                post(true, 0);
            }
        }, splashAdParams);
    }

    //开屏广告超时处理
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // When the activity is gone or has no window focus, the timeout does nothing and the
            // result is left to onResume or the ad callbacks.
            if (getActivity() == null || !getActivity().hasWindowFocus()) {
                return false;
            }
            jump();
            return false;
        }
    });

    private void releaseAd() {
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
    }

    @Override
    public void onStop() {
        // Stopping cancels a pending timeout and blocks jump until the next resume clears
        // hasPaused.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped while the ad loads, and so is the resume after an ad click,
        // which already ended the splash. Other later resumes clear the flag and end the splash.
        if (!isFirstLoaded) {
            hasPaused = false;
            jump();
        }
        isFirstLoaded = false;
    }

    /**
     * 发送开屏结束事件并跳转
     */
    private void jump() {
        if (!hasPaused) {
            hasPaused = true;
            post(true, 0);
        }
    }

    /**
     * Success builds the event with the flag set to true. Failure uses the constructor that
     * carries the code, which is -1 on every failing path here.
     */
    private void post(boolean isShow, int code) {
        if (isShow) {
            EventBus.getDefault().post(new AdShowErrorEntity(true, "oppo", "YOUR_OPPO_SPLASH_POS_ID"));
        } else {
            EventBus.getDefault().post(new AdShowErrorEntity("oppo", "YOUR_OPPO_SPLASH_POS_ID", code));
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed only if initAdLayout got far enough to create it.
        releaseAd();
        super.onDestroy();
    }
}
