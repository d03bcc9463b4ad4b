/*
 * Shows a Baidu splash ad in a RelativeLayout and reports the outcome through EventBus as an
 * AdShowErrorEntity. initView builds the listener and then creates the SplashAd, which loads into
 * adsRl. Listener callbacks keep isError current and post from onAdDismissed or onAdFailed.
 * canJumpImmediately is set in onResume, cleared in onPause and read by jumpWhenCanClick to decide
 * whether to jump.
 */
package com.bradatia.component.fragment;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bradatia.R;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.BaiduAdUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper2;

import org.greenrobot.eventbus.EventBus;

public class BaiduAdSplashFragment extends TBaseFragment {
    /**
     * Set true at the end of every onResume and cleared in every onPause.
     */
    public boolean canJumpImmediately = false;
    /**
     * Set true on failure and false once the ad is presented. It decides whether dismissal counts
     * as success and blocks the onResume jump.
     */
    private boolean isError = false;

    @Override
    public void initView(View view) {
        super.initView(view);

        RelativeLayout adsParent = (RelativeLayout) view.findViewById(R.id.adsRl);
        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                UmengAnalyticsHelper2.onEvent("BAIDU_splash", "onAdDismissed");
                Log.i("IAdvertisement_", "onAdDismissed");
                // After onAdPresent, isError is false, so this posts success; after onAdFailed it
                // posts an error with code -1.
                post(!isError, -1);
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i("IAdvertisement_", "onAdFailed" + StringUtil.isNull(reason));
                UmengAnalyticsHelper2.onEvent("BAIDU_splash", "onAdFailed msg  = " + reason);
                isError = true;
                // isError was just set true, so this always posts the error event with code -1.
                post(!isError, -1);
            }

            @Override
            public void onAdPresent() {
                UmengAnalyticsHelper2.onEvent("BAIDU_splash", UmengAnalyticsHelper2.BAiDU_SPLASH_PRESENT);
                isError = false;
                Log.i("IAdvertisement_", "onAdPresent");
            }

            @Override
            public void onAdClick() {
                UmengAnalyticsHelper2.onEvent("BAIDU_splash", UmengAnalyticsHelper2.BAiDU_SPLASH_CLICK);
                Log.i("IAdvertisement_", "onAdClick");
            }
        };
        String adPlaceId = BaiduAdUtil.AD_SPLASH_ID;
        Log.i("BaiduAdUtil", "adPlaceId: " + adPlaceId);

        UmengAnalyticsHelper2.onEvent("BAIDU_splash", UmengAnalyticsHelper2.BAiDU_SPLASH_LOAD);
        // The SplashAd loads and fills adsParent itself and reports back only through listener.
        new SplashAd(getActivity(), adsParent, listener, adPlaceId, true);
    }

    @Override
    protected int getCreateView() {
        return R.layout.activity_baidu_splash;
    }

    /**
     * 第一次调用时只做标记，再次调用时才跳转。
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
         canJumpImmediately = false;
    }

    private void jump() {
        post(true, 0);
    }

    /**
     * b true posts success for source "baidu" and the splash id; false posts an error carrying
     * code.
     */
    private void post(boolean b, int code) {
        if (b) {
            EventBus.getDefault().post(new AdShowErrorEntity(true,"baidu",BaiduAdUtil.AD_SPLASH_ID));
        } else {
            EventBus.getDefault().post(new AdShowErrorEntity("baidu",BaiduAdUtil.AD_SPLASH_ID,code));

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从广告详情页返回时跳转

        if (canJumpImmediately && !isError) {
            // Reached only when the flag is already true, so jumpWhenCanClick jumps at once with
            // success code 0.
            jumpWhenCanClick();
        }
        // The flag is set whether or not a jump happened, so the next resume without an onPause in
        // between can jump.
        canJumpImmediately = true;

    }
}
