/*
 * Shows a statement page, such as an agreement, in a plain system WebView. Both static starters
 * hand the entity to WebActivityJS.start with this class as the target. refreshIntent reads the
 * entity back into a field, and initView builds the page from that field.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradatia.R;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.utils.StringUtil;

/**
 * 协议、隐私政策等说明页：系统 WebView，不注册 JS 对象，也不做统计（TBaseActivity 按名字跳过），
 * 用户同意隐私政策前也可以打开
 */
public class WebActivityJS2 extends SystemWebActivity {

    private WebActivityJSEntity entity;

    public static void startWebActivityJS(Context context, WebActivityJSEntity entity) {
        // Same as startWebActivityJS2 with newTask false.
        startWebActivityJS2(context, entity, false);
    }

    /**
     * @param newTask 在新任务栈打开；context 不是 Activity 时总是如此
     */
    public static void startWebActivityJS2(Context context, WebActivityJSEntity entity, boolean newTask) {
        WebActivityJS.start(context, entity, newTask, WebActivityJS2.class);
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // Re-read on each refreshIntent, so a newer intent replaces the entity; initView reads
        // only this field.
        entity = getEntity(WebActivityJSEntity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_webjs2;
    }

    @Override
    public void initView() {
        findViewById(R.id.ab_goback).setOnClickListener(this);
        // The progress bar and WebView are set up before the url check, so the view exists even
        // when the screen finishes at once.
        webView = initView(R.id.webjs2_progress, R.id.webjs2_webview);
        // With no entity or an empty url there is nothing to load, so the screen closes before any
        // title or client is set.
        if (entity == null || StringUtil.isNull(entity.url)) {
            finish();
            return;
        }
        titleTv.setText(entity.title);
        initWebView(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Statement pages only link to other pages; anything else is not followed.
                return url == null || !isWebUrl(url);
            }
        });
        webView.loadUrl(entity.url);
    }
}
