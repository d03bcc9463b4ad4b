package com.bradatia.component.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 简单网页：打开 "url"，标题取网页标题；"goback" 为 true 时显示关闭键，可直接关闭
 */
public class WebActivity extends TBaseActivity implements View.OnClickListener {

    private String url;
    private boolean enableClose;
    private WebView webView;
    private ProgressBar progress;
    private TextView titleTv;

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
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        titleTv = findViewById(R.id.ab_title);
        progress = findViewById(R.id.web_progress);
        webView = findViewById(R.id.web_webview);
        View close = findViewById(R.id.id_close);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        close.setOnClickListener(this);
        close.setVisibility(enableClose ? View.VISIBLE : View.GONE);
        super.initView();
        if (StringUtil.isNull(url)) {
            finish();
            return;
        }
        progress.setMax(100);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Other schemes open the app that owns them.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleTv.setText(title);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_goback) {
            back();
        } else if (id == R.id.id_close) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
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
