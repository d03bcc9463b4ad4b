/*
 * Loads a vivo splash ad into the root layout and reports the outcome through EventBus as an
 * AdShowErrorEntity. Loading starts 500 ms after initView, with a five-second timeout message on
 * timeoutHandler. Ad clicks, skips, time over, the timeout and a return through onResume all end
 * in jump, while load failures post an error. hasPaused gates jump, so only the first end posts
 * success until onResume clears the flag. onStop and onDestroy remove the pending timeout, and
 * onDestroy releases the ad.
 */
package com.bradatia.component.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.bradatia.R;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.framework.fragment.TBaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * vivo开屏广告。结果以 AdShowErrorEntity 发出，启动页据此显示下一个广告或进入首页。
 */
public class VivoSplashFragment extends TBaseFragment {
    private static final String TAG = "tag-vivo";
    private static final String POS_ID = "YOUR_VIVO_SPLASH_POS_ID";
    private static final int MSG_AD_TIMEOUT = 1001;
    /**
     * Milliseconds. The message is removed once the ad shows, fails or the fragment stops.
     */
    private static final int AD_TIMEOUT = 5000;

    private UnifiedVivoSplashAd mSplashAd;
    private RelativeLayout mRootLayout;

    /**
     * Set once a result is posted or the fragment stops; while it is true, jump posts nothing.
     */
    private boolean hasPaused = false;
    /**
     * True only until the first onResume, so the initial resume does not end the splash.
     */
    private boolean isFirstLoaded = true;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_vivo_splash;
    }

    @Override
    public void initView(View v) {
        mRootLayout = (RelativeLayout) v.findViewById(R.id.vivo_root_layout);
        super.initView(v);
        // Same 500 ms delay as the other splash fragments; a failed setup counts as no ad.
        mRootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    initAdLayout();
                } catch (Exception e) {
                    // Removing the timeout and setting hasPaused keep a later jump from posting a
                    // success after this error.
                    timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                    hasPaused = true;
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
        // The earlier removal means only one timeout message is pending at a time.
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);

        AdParams adParams = new AdParams.Builder(POS_ID).build();
        mSplashAd = new UnifiedVivoSplashAd(getActivity(), new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View adView) {
                Log.d(TAG, "onAdReady");
                // Clears the layout first so only this ad view is shown.
                mRootLayout.removeAllViews();
                mRootLayout.addView(adView);
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.d(TAG, "onAdFailed " + error);
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                // The queue moves on to the next ad, so no later jump may post a second result.
                hasPaused = true;
                post(false, error == null ? -1 : error.getCode());
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                // 开屏广告展示成功，清除广告超时处理。
                timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
                // Clicks, skips and time over share jump, so whichever comes first posts the
                // success.
                jump();
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip");
                jump();
            }

            @Override
            public void onAdTimeOver() {
                Log.d(TAG, "onAdTimeOver");
                jump();
            }
        }, adParams);
        mSplashAd.loadAd();
    }

    //开屏广告超时处理
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Ignored while the activity is gone or lacks focus; the splash then ends from onResume.
            if (getActivity() == null || !getActivity().hasWindowFocus()) {
                return false;
            }
            jump();
            return false;
        }
    });

    @Override
    public void onStop() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // Marks the splash as left, so callbacks that arrive while stopped post nothing until
        // onResume.
        hasPaused = true;
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back after the ad was clicked ends the splash.
        if (!isFirstLoaded) {
            // Clears the flag set by onStop, so this jump can post the end.
            hasPaused = false;
            jump();
        }
        isFirstLoaded = false;
    }

    /**
     * 发送开屏结束事件并跳转, at most once until onResume clears the flag
     */
    private void jump() {
        if (!hasPaused) {
            hasPaused = true;
            post(true, 0);
        }
    }

    /**
     * isShow true posts a success event; false posts an error event that carries code.
     */
    private void post(boolean isShow, int code) {
        // The success event carries a flag, the error event a code. -1 is used for a setup
        // exception or a null error.
        if (isShow) {
            EventBus.getDefault().post(new AdShowErrorEntity(true, "vivo", POS_ID));
        } else {
            EventBus.getDefault().post(new AdShowErrorEntity("vivo", POS_ID, code));
        }
    }

    @Override
    public void onDestroy() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        // Null when the delayed setup never ran, such as when the fragment is destroyed within the
        // first 500 ms.
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        super.onDestroy();
    }
}
