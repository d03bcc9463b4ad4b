/*
 * Web page screen on the X5 WebView, also the base for the other X5 pages. refreshIntent reads
 * "url" and "goback". initView shows the close button according to "goback", gets the web view
 * through the base initView(progress, webview), and closes the screen when the url is empty.
 * Otherwise it applies initWebView settings, sets a chrome client for progress and title, and
 * loads the url. Subclasses override initWebView and shouldOverrideUrlLoading; goBackInPage and
 * onDestroy cover back navigation and release.
 */
package com.bradatia.component.activity;

import android.view.View;
import android.view.ViewGroup;

import com.bradatia.R;
import com.bradatia.utils.StringUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 简单网页：打开 "url"，标题取网页标题；"goback" 为 true 时显示关闭键，可直接关闭。
 * 其他 X5 网页页面也由它派生，共用网页设置、链接处理和销毁
 */
public class WebActivity extends BaseWebActivity {

    private String url;
    private boolean enableClose;
    /**
     * Assigned in initView and used directly by subclasses. It is null until then, which
     * goBackInPage and onDestroy check for.
     */
    protected WebView webView;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        url = getIntent().getStringExtra("url");
        enableClose = getIntent().getBooleanExtra("goback", false);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        View close = findViewById(R.id.id_close);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        close.setOnClickListener(this);
        close.setVisibility(enableClose ? View.VISIBLE : View.GONE);
        // The view is obtained before the url check, so onDestroy still releases it when the
        // screen closes at once.
        webView = initView(R.id.web_progress, R.id.web_webview);
        if (StringUtil.isNull(url)) {
            finish();
            return;
        }
        progress.setMax(100);
        initWebView();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                showProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the screen title whenever one arrives.
                titleTv.setText(title);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * 网页设置；页面里的链接交给 shouldOverrideUrlLoading(String)
     */
    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The client delegates to the overridable method, so subclasses change link handling
        // without replacing the client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebActivity.this.shouldOverrideUrlLoading(url);
            }
        });
    }

    /**
     * http(s) 在本页打开，其他协议交给对应的应用
     */
    protected boolean shouldOverrideUrlLoading(String url) {
        // Returning false lets the WebView load the link itself. A null url or one that isWebUrl
        // accepts stays in the page; any other link, for example a "tel:" link, goes to
        // openOutside and returns true so the WebView does not try to load it.
        if (url == null || isWebUrl(url)) {
            return false;
        }
        openOutside(url);
        return true;
    }

    @Override
    protected boolean goBackInPage() {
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
