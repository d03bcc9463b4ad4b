/*
 * Loads the "url" extra in an android.webkit WebView. Any link that is not http or https is handed
 * by openAlipay to an outside app, and the page then finishes. This covers both the extra itself
 * and links reached from the page. An empty url ends the page at once.
 */
package com.bradatia.component.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.utils.StringUtil;

/**
 * 支付宝自动续费签约页："url" 是服务端返回的签约地址。签约跳到支付宝客户端后关闭本页，
 * 结果由开通页回到前台时查询
 */
public class H5PayDemoActivity extends SystemWebActivity {

    private String url;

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
    public void initView() {
        findViewById(R.id.ab_goback).setOnClickListener(v -> finish());
        webView = initView(R.id.h5pay_progress, R.id.h5pay_webview);
        if (StringUtil.isNull(url)) {
            finish();
            return;
        }
        if (!isWebUrl(url)) {
            // The server may hand out the alipays:// link itself.
            openAlipay(url);
            return;
        }
        initWebView(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web links itself; a null url is treated
                // the same way.
                if (url == null || isWebUrl(url)) {
                    return false;
                }
                openAlipay(url);
                return true;
            }
        });
        WebSettings settings = webView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }

    private void openAlipay(String url) {
        if (!openOutside(url)) {
            ToastHelper.s(R.string.h5pay_no_alipay);
        }
        // The page finishes whether or not an app took the link.
        finish();
    }

    /**
     * 返回键只在网页里后退，不能后退时按 Activity 的返回处理
     */
    @Override
    protected boolean onBackKey() {
        return goBackInPage();
    }
}
