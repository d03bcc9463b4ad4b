package com.bradatia.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradatia.component.toast.ToastHelper;
import com.bradatia.framework.AppManager;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * ShareSDK分享结果的回调
 */
public class ShareSDKShareHelper {
    private static final String TAG = "ShareSDKShareHelper";

    /**
     * @param silent  为true时不提示分享结果
     * @param videoId 分享的视频id，分享成功时统计分享成功的视频数；不是视频时为null
     */
    public static PlatformActionListener getListener(final boolean silent, final String videoId) {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new PlatformActionListener() {
            private void toast(final String text) {
                if (silent) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.s(text);
                    }
                });
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Log.d(TAG, "onComplete: platform=" + platform + " videoId=" + videoId);
                if (!StringUtil.isNull(videoId)) {
                    UmengAnalyticsHelper.onEvent(AppManager.getInstance().getContext(),
                            UmengAnalyticsHelper.SHARE_SUCCES_VIDEO);
                }
                toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.d(TAG, "onError: platform=" + platform + " " + throwable);
                toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.d(TAG, "onCancel: platform=" + platform);
                toast("已取消分享");
            }
        };
    }
}
