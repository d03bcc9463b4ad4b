/*
 * Shows a full-screen splash ad from the ad SDK in the fragment's container, then reports the
 * result to subscribers as an AdShowErrorEntity over EventBus. The load starts from a post on the
 * container, and the SDK callbacks do the rest in order: a successful render shows the ad,
 * attaches the interaction listener and swaps the SDK skip button for a CsjCountdownView. A close,
 * a tap or the countdown's end reports success through post, while a load error, a render error or
 * an exception while building the request reports failure with code -1; post first clears the
 * container. canJumpImmediately is shared by the countdown, onPause and onResume, so leaving is
 * held back while the fragment is not in the foreground.
 */
package com.bradatia.component.fragment;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.briretra.baselibrary.utils.ToastUtils;
import com.bradatia.R;
import com.bradatia.component.view.CsjCountdownView;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.DisplayUtil;

import org.greenrobot.eventbus.EventBus;

public class CSJSplashFragment extends TBaseFragment {
    private final static String TAG = "CSJSplashFragment";

    private ImageView mSplashLago;
    private TextView mSplashReferrals;
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    private boolean isError = false;
    private boolean isClick = false;

    private CSJSplashAd mSplashAd;
    /**
     * Two-step gate for leaving: the first jumpWhenCanClick call while it is false only sets it,
     * and a call while it is true leaves. onPause sets it false and onResume sets it true, so a
     * countdown that ends while the fragment is paused is held until it resumes.
     */
    public boolean canJumpImmediately = false;
    /**
     * Load timeout in milliseconds, passed to loadSplashAd.
     */
    private final static int AD_TIME_OUT = 4000;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_csj_ad;
    }


    @Override
    public void initView(View v) {
        mSplashLago = v.findViewById(R.id.splash_logo);
        mSplashContainer = v.findViewById(R.id.splash_container);
        mSplashReferrals = v.findViewById(R.id.splash_referrals);
        super.initView(v);
        // The post runs after the current layout pass, so the container's width and height may
        // already be measured. An exception thrown while building or starting the request is
        // reported as a failure with code -1.
        mSplashContainer.post(()->{
            try {
                loadSplashAd();
            }catch (Exception e){
                e.printStackTrace();
                post(false, -1);
            }
        });
    }

    private void loadSplashAd() throws Exception {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        // Real metrics cover the whole display; only widthPixels is used, as the fallback image
        // width.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        float expressViewWidth = DisplayUtil.getScreenWidthDp(getActivity());
        int screenHeightPx = DisplayUtil.getScreenHeight(getActivity());
        float expressViewHeight = DisplayUtil.px2dip(getActivity(), screenHeightPx);
        int imgHeight = mSplashContainer.getHeight();
        int imgwidth = mSplashContainer.getWidth() != 0 ? mSplashContainer.getWidth() : dm.widthPixels;
        float imgheight;

        // 容器尚未测量时按屏幕高度的 4/5 计算
        if (imgHeight != 0) {
            imgheight = DisplayUtil.px2dip(getActivity(), imgHeight);
        } else {
            // Worked example: on a 2400 px tall screen, imgHeight becomes 1920 px. The dp height
            // is scaled from the full-screen dp height by the same factor, so both sizes stay in
            // step.
            imgHeight = (int) (screenHeightPx * 4 / 5.f);
            imgheight = expressViewHeight * 4 / 5;
        }

        // The express size is given in dp and the image size in pixels, which is why both
        // imgheight and imgHeight are kept.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setExpressViewAcceptedSize(expressViewWidth, imgheight)
                .setImageAcceptedSize(imgwidth, imgHeight)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // Attached only after a successful render, so none of these callbacks can fire before the
        // ad is in the container.
        CSJSplashAd.SplashAdListener listener = new CSJSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "onSplashAdShow...");
                // The referral label appears only once the ad is on screen, and only when the
                // stored preference flag is set.
                if(PreferencesHepler.getInstance().getStatement62()){
                    mSplashReferrals.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "onSplashAdClick...");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                Log.d(TAG, "onSplashAdClose...");
                    // A close counts as a completed show, so subscribers receive the success
                    // event.
                    post(true,0);
            }
        };

        TTAdNative.CSJSplashAdListener splashAdListener = new TTAdNative.CSJSplashAdListener() {

            //请求广告素材成功
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "onSplashLoadSuccess...");
            }

            //请求广告素材失败
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d(TAG, "onSplashLoadFail...msg="+csjAdError.getMsg()+",code="+csjAdError.getCode());
                post(false, -1);
            }

            //渲染失败
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d(TAG, "onSplashRenderFail...msg="+csjAdError.getMsg()+",code="+csjAdError.getCode());
                post(false, -1);
            }

            //渲染成功
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "onSplashRenderSuccess...");
                // A null ad returns before anything is shown or posted.
                if (csjSplashAd == null) {
                    return;
                }
                mSplashAd = csjSplashAd;
                // The ad goes into the same container that post later empties with removeAllViews.
                mSplashAd.showSplashView(mSplashContainer);
                //设置SplashView的交互监听器
                mSplashAd.setSplashAdListener(listener);
                //下载类广告设置下载监听
                if (csjSplashAd.getInteractionType() == 4) {
                    SplashDownloadListener splashDownloadListener = new SplashDownloadListener();
                    mSplashAd.setDownloadListener(splashDownloadListener);
                }
                useCustomCountdownButton(true, csjSplashAd);
            }
        };

        mTTAdNative.loadSplashAd(adSlot, splashAdListener, AD_TIME_OUT);
    }

    private void showToast(String str) {
        ToastUtils.toastShort(getActivity(),str);
    }




    /**
     * Hides the SDK skip button and adds a CsjCountdownView 20 dp in from the container's
     * top-right corner. A tap and the countdown's end both go through jumpWhenCanClick, so both
     * obey the same foreground gate. Adding the view and starting the countdown are posted to the
     * container's queue instead of being done inline.
     */
    private void useCustomCountdownButton(Boolean useCustomeCountdown, CSJSplashAd splashAd) {
        if (useCustomeCountdown) {
            splashAd.hideSkipButton(); //隐藏开屏自带的跳过按钮
                CsjCountdownView csjCountdownView = new CsjCountdownView(getActivity());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                layoutParams.topMargin = DisplayUtil.dip2px(getActivity(), 20);
                layoutParams.rightMargin = DisplayUtil.dip2px(getActivity(), 20);
                csjCountdownView.setLayoutParams(layoutParams);
                csjCountdownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpWhenCanClick();
                    }
                });
                csjCountdownView.setCountdownListener(new CsjCountdownView.CountdownListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onEnd() {
                        jumpWhenCanClick();
                    }
                });
                mSplashContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        mSplashContainer.addView(csjCountdownView);
                        csjCountdownView.startCountDown();
                    }
                });
        }

    }

    /**
     * Leaves only if canJumpImmediately is already true. Otherwise it sets the flag and waits for
     * a second call; onResume makes that call when the fragment comes back to the foreground.
     */
    private void jumpWhenCanClick() {
        Log.d("test", "this.hasWindowFocus():" + getActivity().hasWindowFocus());
        if (canJumpImmediately) {
            jump();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canJumpImmediately = false;    //防止从点击虚拟按键(Home、返回键等)后回到splash后立即跳过
    }

    private void jump() {
        post(true,0);
    }
    /**
     * Ends the splash either way. It empties the container, which removes the ad and the countdown
     * view, then sends the success form of AdShowErrorEntity when state is true, or the form that
     * carries code otherwise; every failure path here passes -1.
     */
    private void post(boolean state,int code){
        if(mSplashContainer!=null){
            mSplashContainer.removeAllViews();
        }
        if(state){
            EventBus.getDefault().post(new AdShowErrorEntity(true,"csj","YOUR_SPLASH_CODE_ID"));
        }else{
            EventBus.getDefault().post(new AdShowErrorEntity("csj","YOUR_SPLASH_CODE_ID",code));
        }
    }

    /**
     * On the first resume the flag starts false, so nothing jumps. If the countdown ended while
     * the fragment was paused, the flag is already true here and jumpWhenCanClick leaves at once.
     * Setting it true at the end lets later taps or a countdown end leave immediately.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isClick) {
            isClick = false;
            canJumpImmediately = true;
        }
        if (canJumpImmediately && !isError) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }


    /**
     * splash 下载中间件
     */
    public static class SplashDownloadListener implements TTAppDownloadListener {
        /**
         * Makes the in-progress message be logged only on the first onDownloadActive call of each
         * listener instance.
         */
        private boolean hasShow = false;

        @Override
        public void onIdle() {
            Log.d(TAG, "onIdle...");
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                Log.d(TAG, "下载中...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载暂停...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载失败...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG, "下载完成...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG, "安装完成...");
        }
    }

}
