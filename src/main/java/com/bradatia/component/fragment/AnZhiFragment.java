/*
 * Shows an AnZhi splash ad inside this fragment and reports the result over EventBus. initView
 * records a request event, creates the splash ad with the bound container and skip label, loads
 * it, and starts a 3000 ms fallback on the inherited handler. SDK callbacks reach the fragment
 * only through a weak reference. onShow cancels the fallback, onADTick updates the skip countdown,
 * and failure or close both go through toNextActivity. onResume and onDestroy pass the fragment
 * lifecycle on to the ad object.
 */
package com.bradatia.component.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.priravan.sdk.ad.main.AnzhiAdSdk;
import com.priravan.sdk.ad.main.AzSplashAd;
import com.priravan.sdk.ad.manage.AnzhiAdCallBack;
import com.bradatia.R;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.framework.fragment.BaseFragment;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class AnZhiFragment extends BaseFragment {
    @Bind(R.id.id_content)
    ViewGroup id_content;
    @Bind(R.id.banner_jump)
    TextView banner_jump;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_anzhi;
    }

    /**
     * Set in initView, nulled in onDestroy; onResume checks it for null because it may not exist
     * yet.
     */
    AzSplashAd splshAd;

    @Override
    public void onResume() {
        super.onResume();
        if (splshAd != null)
            splshAd.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes initView ran and built the ad; the SDK is told to destroy and then close before
        // the reference is dropped.
        splshAd.onDestroy();
        splshAd.closeAzAD();
        splshAd = null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        UmengAnalyticsHelper2.onEvent("ANZHI_splash", "onRequest");
        AnzhiAdSdk.getInstance(getActivity().getApplicationContext());

        // The SDK callbacks hold only this weak reference, so the ad object does not keep the
        // fragment alive; each callback must check for null before use.
        final WeakReference<AnZhiFragment> anZhiFragmentWeakReference = new WeakReference<AnZhiFragment>(this);

        // 0 . 配置
        splshAd = new AzSplashAd(getActivity(),

                // 媒体ID
                "YOUR_ANZHI_APP_KEY",

                // 广告位ID
                "1559",

                new AnzhiAdCallBack() { // 以下是广告生命周期的回调
                    @Override
                    public void onShow() { // 广告展现
                        Log.e(tag, "--闪屏广告展示---");
                        AnZhiFragment anZhiFragment = anZhiFragmentWeakReference.get();
                        // Acts only while the fragment is still alive and attached.
                        if (anZhiFragment != null && !anZhiFragment.isDetached()) {
                            // Passing null removes every pending callback on the handler,
                            // including the 3000 ms fallback, so a shown ad is not cut short by
                            // it.
                            anZhiFragment.handler.removeCallbacksAndMessages(null);
                            UmengAnalyticsHelper2.onEvent("ANZHI_splash", "onShow");
                        }
                    }

                    @Override
                    public void onReceiveAd() { // 广告请求成功
                        Log.e(tag, "onReceiveAd: ");
                    }

                    @Override
                    public void onLoadFailed(String result) {
                        // 广告请求失败
                        UmengAnalyticsHelper2.onEvent("ANZHI_splash", "onError  " + result);
                        Log.e(tag, "--闪屏广告加载失败---原因----：" + result);
                        AnZhiFragment anZhiFragment = anZhiFragmentWeakReference.get();
                        if (anZhiFragment != null && !anZhiFragment.isDetached()) {
                            // A failed load posts the error event with code 0.
                            anZhiFragment.toNextActivity(false, 0);
                        }
                    }

                    @Override
                    public void onCloseAd() {
                        AnZhiFragment anZhiFragment = anZhiFragmentWeakReference.get();
                        if (anZhiFragment != null && !anZhiFragment.isDetached()) {
                            // Closing the ad, by countdown or skip, is reported as success.
                            anZhiFragment.toNextActivity(true, 0);
                            Log.e(tag, "--闪屏广告关闭");
                        }
                    }

                    @Override
                    public void onAdExposure() { // 曝光
                        Log.e(tag, "onAdExposure: ");
                    }

                    @Override
                    public void onADTick(long millisUntilFinished) { // 剩余展现时间
                        Log.e(tag, "onADTick: ");
                        AnZhiFragment anZhiFragment = anZhiFragmentWeakReference.get();
                        if (anZhiFragment != null && !anZhiFragment.isDetached()) {
                            // Each tick forwards the remaining milliseconds to the skip label.
                            anZhiFragment.changeTest(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onAdClik() { // 广告点击
                        UmengAnalyticsHelper2.onEvent("ANZHI_splash", "onADClicked");
                        Log.e(tag, "---闪屏广告被点击---");
                    }
                },

                // 闪屏广告容器
                id_content,

                // 跳过按钮
                banner_jump

        );

        // The countdown is set before loadAd so the loaded ad uses it.
        splshAd.setDelayTimes(5);// 设置广告停留倒计时
        splshAd.loadAd();

        // 广告未及时展示时跳转
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toNextActivity(false, 0);
            }
        }, 3000);

    }

    private void changeTest(long millisUntilFinished) {// 更新倒计时文字
         // Rounds the remaining time to whole seconds, e.g. 4600 ms gives 4.6, which rounds to 5,
         // so the label reads "点击跳过 5".
         banner_jump.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
    }

    /**
     * With b true it posts a success entity for source "az" and slot "1559". Otherwise it posts an
     * error entity carrying code.
     */
    private void toNextActivity(boolean b, int code) {
        if (b) {
            EventBus.getDefault().post(new AdShowErrorEntity(true, "az", "1559"));
        } else {
            EventBus.getDefault().post(new AdShowErrorEntity("az", "1559", code));
        }
    }

}
