package com.bradatia.component.manager;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * Sonic 会话与页面 WebView 的连接：会话要加载的地址交给绑定的 WebView
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private WebView webView;

    /**
     * Must be called before clientReady(), which loads the session's page into this view.
     */
    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
