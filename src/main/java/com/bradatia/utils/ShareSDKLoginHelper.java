package com.bradatia.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.framework.AppManager;
import com.mob.MobSDK;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 第三方(QQ、微信、微博)授权登录
 */
public class ShareSDKLoginHelper {
    private static final String TAG = "ShareSDKLoginHelper";

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 授权回调可能在子线程，提示都切回主线程
     */
    private final PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            Log.d(TAG, "onComplete: platform=" + platform + " res=" + res);
            // 账号体系以手机号为准，授权后仍需手机号登录
            toast(AppManager.getInstance().getContext().getString(R.string.login_hint_please_login));
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Log.d(TAG, "onError: platform=" + platform + " " + throwable);
            toast(AppManager.getInstance().getContext().getString(R.string.login_hint_login_failed));
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.d(TAG, "onCancel: platform=" + platform);
            toast("已取消登录");
        }
    };

    private void toast(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastHelper.s(text);
            }
        });
    }

    public void initSDK() {
        MobSDK.init(AppManager.getInstance().getContext());
    }

    private void authorize(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            toast(AppManager.getInstance().getContext().getString(R.string.login_hint_login_failed));
            return;
        }
        platform.setPlatformActionListener(listener);
        platform.authorize();
    }

    public void qq() {
        authorize(QQ.NAME);
    }

    public void wx() {
        authorize(Wechat.NAME);
    }

    public void wb() {
        authorize(SinaWeibo.NAME);
    }
}
