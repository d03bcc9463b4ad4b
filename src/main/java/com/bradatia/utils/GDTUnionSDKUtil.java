/*
 * Older helpers for the banner and splash ad SDK, marked @Deprecated. It holds placement ID
 * constants, a retry count formula and a click analytics event. Its banner builder attaches the
 * view itself and switches the gdt container's visibility through a main-looper Handler, and it
 * also has a splash ad factory. Both ad builders return null instead of an ad object for users the
 * VipManager check marks as level3.
 */
package com.bradatia.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.bradatia.component.manager.VipManager;

@Deprecated
//腾讯广点通联盟平台
public class GDTUnionSDKUtil {

    public final static String TAG = "GDTUnionSDKUtil";

    public static final String APP_ID = "YOUR_GDT_APP_ID";//广点通联盟BannerView SDK1
    public static final String POS_ID_LOCAL = "YOUR_GDT_POS_ID_LOCAL";//广点通联盟BannerView ,本地列表
    public static final String POS_ID_LOCAL_SOURCE = "YOUR_GDT_POS_ID_LOCAL_SOURCE";//广点通联盟 信息流 ,本地列表-2语音
    public static final String POS_ID_LOCAL_SOURCE_2 = "YOUR_GDT_POS_ID_LOCAL_SOURCE_2";//广点通联盟 信息流 ,本地列表-2音频
    public static final String POS_ID_CLOUD_SOURCE = "YOUR_GDT_POS_ID_CLOUD_SOURCE";//广点通联盟 信息流 ,云端录音列表-1-5和公众号-*
    public static final String POS_ID_CLOUD_SOURCE_2 = "YOUR_GDT_POS_ID_CLOUD_SOURCE_2";//广点通联盟 信息流 ,云端录音列表-1-4
    public static final String MODEL_ID_CLOUD_SOURCE = "YOUR_GDT_MODEL_ID_CLOUD_SOURCE";//云端录音列表-信息流背景图

    public static final String POS_ID_PICTURE_SOURCE = "YOUR_GDT_POS_ID_PICTURE_SOURCE";//广点通联盟 信息流 ,图片列表-3
    public static final String POS_ID_PICTURE_SOURCE_2 = "YOUR_GDT_POS_ID_PICTURE_SOURCE_2";//广点通联盟 信息流 ,图片列表-3
    public static final String POS_ID_PERSONAL_CENTER_SOURCE = "YOUR_GDT_POS_ID_PERSONAL_CENTER_SOURCE";//广点通联盟 信息流 ,个人中心-*-1
    public static final String POS_ID_PERSONAL_CENTER_SOURCE_2 = "YOUR_GDT_POS_ID_PERSONAL_CENTER_SOURCE_2";//广点通联盟 信息流 ,个人中心-*
    public static final String POS_ID_PLAYER_SQUARE_SOURCE = "YOUR_GDT_POS_ID_PLAYER_SQUARE_SOURCE";//广点通联盟 信息流 ,播放器界面-信息流左下角
    public static final String POS_ID_PLAYER_SQUARE_SOURCE_2 = "YOUR_GDT_POS_ID_PLAYER_SQUARE_SOURCE_2";//广点通联盟 信息流 ,播放器界面-
    public static final String POS_ID_SHARE_ACTIVITY = "YOUR_GDT_POS_ID_SHARE_ACTIVITY";//广点通联盟 信息流 ,本地列表-分享激励
    public static final String POS_ID_REMOTE = "YOUR_GDT_POS_ID_REMOTE";    //广点通远程控制banner
    public static final String POS_ID_CAPTURE = "YOUR_GDT_POS_ID_CAPTURE";  //截屏插屏
    public static final String POS_ID_SPLASH = "YOUR_GDT_POS_ID_SPLASH";  //开屏广告

    /**
     * Bound to the main looper, so each Runnable posted from the ad callbacks runs on the UI
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Linear formula 7 + 4 × retry_count: 0 gives 7 and 2 gives 15, and very large inputs overflow
     * int.
     */
    public static int sumCount(int retry_count) {
        int flag = 7;
        flag = retry_count * 4 + flag;
        return flag;
    }

    @Deprecated
    public static UnifiedBannerView bannerView(Activity activity, final RelativeLayout rl_remote, final RelativeLayout gdt, String POS_ID) {
        if (VipManager.getInstance().isLevel3()) {
            return null;
        }
        final UnifiedBannerView bv = new UnifiedBannerView(activity, POS_ID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError eCode) {
                Log.i(TAG, "onNoAD，BannerView eCode=" + eCode.getErrorCode());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        gdt.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onADReceive() {
                Log.i(TAG, "onADReceiv");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        gdt.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        bv.setRefresh(30);
        rl_remote.addView(bv, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        bv.loadAD();
        return bv;
    }

    public static void onclickshow() {
        // Records the click under a fixed analytics event with no extra parameters.
        UmengAnalyticsHelper2.onEvent("GDT_message", "onADClicked");
    }

    public static SplashAD fetchSplashAD(Activity activity, View container, String POS_ID, SplashADListener adListener, int fetchDelay) {
        // Skipped when VipManager.isLevel3(200) is true. The ad object is only constructed here
        // with fetchDelay passed through unchanged, so fetching and showing it are left to the
        // caller.
        if (VipManager.getInstance().isLevel3(200)) {
            return null;
        }
        return new SplashAD(activity, POS_ID, adListener, fetchDelay);
    }

}
