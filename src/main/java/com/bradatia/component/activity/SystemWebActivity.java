/*
 * Base for web screens that use the platform WebView. A subclass assigns webView and calls
 * initWebView with its own WebViewClient. The chrome client set there passes loading progress to
 * showProgress. goBackInPage steps back through the page history, and onDestroy detaches and
 * destroys the view.
 */
package com.bradatia.component.activity;

import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 用系统 WebView（不用 X5 内核）的网页页面：进度条、网页设置、后退与销毁
 */
public abstract class SystemWebActivity extends BaseWebActivity {

    /**
     * Set by the subclass. It is null until then, which goBackInPage and onDestroy both check for.
     */
    protected WebView webView;

    /**
     * 执行 JS、DOM 存储，进度条跟着加载进度；页面里的链接交给 client
     */
    protected void initWebView(WebViewClient client) {
        // A maximum of 100 matches the 0–100 progress that onProgressChanged reports.
        progress.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                showProgress(newProgress);
            }
        });
    }

    @Override
    protected boolean goBackInPage() {
        // Returns false when the page has no history (or there is no view), leaving the caller to
        // handle the back action itself.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
