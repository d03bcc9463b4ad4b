package com.bradatia.component.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

/**
 * 协议、隐私政策等说明页：系统 WebView，不注册 JS 对象，也不做统计（TBaseActivity 按名字跳过），
 * 用户同意隐私政策前也可以打开
 */
public class WebActivityJS2 extends TBaseActivity implements View.OnClickListener {
    private static final String TAG = "WebActivityJS2";

    private WebActivityJSEntity entity;
    private WebView webView;
    private ProgressBar progress;
    private TextView titleTv;

    public static void startWebActivityJS(Context context, WebActivityJSEntity entity) {
        startWebActivityJS2(context, entity, false);
    }

    /**
     * @param newTask 在新任务栈打开；context 不是 Activity 时总是如此
     */
    public static void startWebActivityJS2(Context context, WebActivityJSEntity entity, boolean newTask) {
        Log.d(TAG, "startWebActivityJS2: entity=" + entity);
        if (context == null || entity == null || StringUtil.isNull(entity.url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivityJS2.class);
        intent.putExtra(WebActivityJS.ENTITY_KEY, entity);
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        try {
            entity = (WebActivityJSEntity) getIntent().getSerializableExtra(WebActivityJS.ENTITY_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_webjs2;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        titleTv = findViewById(R.id.ab_title);
        progress = findViewById(R.id.webjs2_progress);
        webView = findViewById(R.id.webjs2_webview);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        super.initView();
        if (entity == null || StringUtil.isNull(entity.url)) {
            finish();
            return;
        }
        titleTv.setText(entity.title);
        progress.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Statement pages only link to other pages; anything else is not followed.
                return url == null || !(url.startsWith("http://") || url.startsWith("https://"));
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
        webView.loadUrl(entity.url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ab_goback) {
            back();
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
