/*
 * Exposes the stored member id and the app's channel to JavaScript in a WebView page; each call
 * reads the current values, so a login change shows up on the page's next call.
 */
package com.bradatia.data.js;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.UmengAnalyticsHelper;

/**
 * 合作网页("fm")调用的js接口：取当前用户和渠道
 */
public class JSInterface {
    private static final String TAG = "JSInterface";

    private final Activity activity;

    public JSInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 当前登录用户的id，未登录时为空字符串
     */
    @JavascriptInterface
    public String getMember_id() {
        Log.i(TAG, "getMember_id: 网页调用");
        return PreferencesHepler.getInstance().getMember_id();
    }

    @JavascriptInterface
    public String getAndroidChannel() {
        // The held activity serves as the context for the channel lookup.
        return UmengAnalyticsHelper.getChannel(activity);
    }
}
