// Stand-in for NetEase ReadWap: a WebView that loads the reader page with the app key and user token, and bridges the page's login and native-function calls to the app.
package com.netease.readwap.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.readwap.IHandlerCallback;
import com.netease.readwap.IReadWapCallback;
import com.netease.readwap.IRegisterNativeFunctionCallback;
import com.netease.readwap.ISetSDKAuthListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page reaches the app through the JavaScript object "ReadWapBridge":
 * login() asks for a sign-in, callNative(name, param, callbackName) runs a registered function and
 * answers by calling the page function callbackName with the result.
 */
public class ReadWebView extends WebView {

    private final Map<String, IRegisterNativeFunctionCallback> mNativeFunctions = new HashMap<>();
    private IReadWapCallback mReadWapCallback;
    private String mUrl;
    private String mAppKey;

    public ReadWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public ReadWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new Bridge(), "ReadWapBridge");
    }

    public void setReadWapCallback(IReadWapCallback callback) {
        mReadWapCallback = callback;
    }

    public void registerNativeFunction(String functionName, IRegisterNativeFunctionCallback callback) {
        mNativeFunctions.put(functionName, callback);
    }

    /**
     * Loads url with appKey and, for a signed-in user, token as query parameters.
     */
    public void startLoad(String url, String appKey, String token) {
        mUrl = url;
        mAppKey = appKey;
        Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("appKey", appKey);
        if (token != null) {
            builder.appendQueryParameter("token", token);
        }
        loadUrl(builder.build().toString());
    }

    private class Bridge {

        @JavascriptInterface
        public void login() {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mReadWapCallback != null) {
                        mReadWapCallback.doLogin(new ISetSDKAuthListener() {
                            @Override
                            public void setSDKAuth(String authToken) {
                                // The page is loaded again as the signed-in user.
                                if (mUrl != null) {
                                    startLoad(mUrl, mAppKey, authToken);
                                }
                            }
                        });
                    }
                }
            });
        }

        @JavascriptInterface
        public void callNative(final String functionName, final String param, final String callbackName) {
            post(new Runnable() {
                @Override
                public void run() {
                    IRegisterNativeFunctionCallback function = mNativeFunctions.get(functionName);
                    if (function == null) {
                        return;
                    }
                    function.onHandle(functionName, param, new IHandlerCallback() {
                        @Override
                        public void onCallback(String result) {
                            if (callbackName != null) {
                                evaluateJavascript(callbackName + "(" + JSONObject.quote(result) + ")", null);
                            }
                        }
                    });
                }
            });
        }
    }
}
