package com.bradatia.component.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

/**
 * 支付宝自动续费签约页："url" 是服务端返回的签约地址。签约跳到支付宝客户端后关闭本页，
 * 结果由开通页回到前台时查询
 */
public class H5PayDemoActivity extends TBaseActivity {

    private String url;
    private WebView webView;
    private ProgressBar progress;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        url = getIntent().getStringExtra("url");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_h5pay;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        progress = findViewById(R.id.h5pay_progress);
        webView = findViewById(R.id.h5pay_webview);
        findViewById(R.id.ab_goback).setOnClickListener(v -> finish());
        super.initView();
        if (StringUtil.isNull(url)) {
            finish();
            return;
        }
        if (!isWebUrl(url)) {
            // The server may hand out the alipays:// link itself.
            openAlipay(url);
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
                if (url == null || isWebUrl(url)) {
                    return false;
                }
                openAlipay(url);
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
        });
        webView.loadUrl(url);
    }

    private static boolean isWebUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private void openAlipay(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.s(R.string.h5pay_no_alipay);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
