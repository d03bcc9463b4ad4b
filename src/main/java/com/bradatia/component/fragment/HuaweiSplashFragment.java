/*
 * Shows a splash ad in the layout's SplashView and reports the outcome as an AdShowErrorEntity on
 * the default EventBus. initView queues loadAd on the white cover view; loadAd sets up the view,
 * starts loading and arms a 5000 ms timeout on timeoutHandler. A load failure, a dismissal, or the
 * timeout while the window has focus each call jump, which posts the success-form entity once,
 * guarded by hasPaused. onStop cancels the timeout and blocks jump; any resume after the first
 * clears the block and jumps at once. An exception thrown by loadAd posts the failure form with
 * code -1.
 */
package com.bradatia.component.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.bradatia.R;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.framework.fragment.TBaseFragment;

import org.greenrobot.eventbus.EventBus;

public class HuaweiSplashFragment extends TBaseFragment {

    /**
     * Cover shown until the ad actually displays, then set to GONE.
     */
    private View mWhiteView;

    /**
     * Also serves as the "already jumped" flag: once true, jump posts nothing more.
     */
    private boolean hasPaused = false;
    /**
     * True only until the first onResume finishes.
     */
    private boolean isFirstLoaded = true;

    private static final int AD_TIMEOUT = 5000;
    private static final int MSG_AD_TIMEOUT = 1001;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_huawei_splash;
    }

    @Override
    public void initView(View rootView) {
        mWhiteView = rootView.findViewById(R.id.white_view);

        super.initView(rootView);

        // The load runs from the view's message queue, so it happens after initView returns; any
        // exception it throws becomes a failure event with code -1.
        mWhiteView.post(() -> {
            try {
                loadAd(rootView);
            } catch (Exception e) {
                e.printStackTrace();
                post(false, -1);
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAd(View rootView) {
        AdParam adParam = new AdParam.Builder().build();
        //加载开屏广告监听器
        SplashView.SplashAdLoadListener adListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                Log.e("lzr", "onAdLoaded==");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("lzr", "onAdFailedToLoad,errorCode==" + errorCode);
                jump();
            }

            @Override
            public void onAdDismissed() {
                Log.e("lzr", "onAdDismissed==");
                jump();
            }
        };

        //开屏广告展示监听器
        SplashAdDisplayListener displayListener = new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
                Log.e("lzr", "onAdShowed==");

                // Null check guards a display callback that arrives when the cover reference is
                // not set.
                if (mWhiteView != null) mWhiteView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick() {
                Log.e("lzr", "onAdClick==");
            }
        };

        final SplashView splashView = rootView.findViewById(R.id.splash_ad_view);
        splashView.setSloganResId(R.drawable.ic_logo);
        splashView.setAudioFocusType(1);
        splashView.setAdDisplayListener(displayListener);
        splashView.load("YOUR_SPLASH_AD_ID", 1, adParam, adListener);

        // 避免开屏广告长时间未展示或未关闭，通过定时器来触发加载下一个Activity的逻辑
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // Any pending timeout is removed first, so at most one is queued; it fires 5000 ms after
        // this load starts.
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    @Override
    public void onStop() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // Marks the fragment as left, so ad callbacks or a queued timeout arriving while stopped
        // cannot post again.
        hasPaused = true;
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        //从其他页面跳转过来不要显示广告页
        if (!isFirstLoaded) {
            hasPaused = false;
            jump();
        }
        isFirstLoaded = false;
    }

    private void jump() {
        // With hasPaused false, the first call posts (true, 0) and sets the flag; a second call,
        // e.g. dismissal after the timeout, does nothing.
        if (!hasPaused) {
            hasPaused = true;
            post(true, 0);
        }
    }

    //开屏广告定时器
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false leaves the message unclaimed by this callback, so the Handler's own
            // handleMessage also runs.
            if (getActivity() != null) {
                // 避免加载开屏广告超时之后，用户正在操作其他页面。这里判断一下开屏Activity是否在前台，再执行跳转
                boolean isTopActivity = getActivity().hasWindowFocus();
                // Without window focus no jump happens here; the flow then waits for the next
                // resume or an ad callback.
                if (isTopActivity) {
                    jump();
                }
            }

            return false;
        }
    });

    /**
     * Picks the success or error-code constructor; only the exception path in initView passes
     * false.
     */
    private void post(boolean isAdSucc, int errCode) {
        if (isAdSucc) {
            EventBus.getDefault().post(new AdShowErrorEntity(true, "huawei", "YOUR_SPLASH_AD_ID"));
        } else {
            EventBus.getDefault().post(new AdShowErrorEntity("huawei", "YOUR_SPLASH_AD_ID", errCode));
        }
    }

}
