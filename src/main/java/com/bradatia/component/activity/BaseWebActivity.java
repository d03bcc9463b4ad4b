/*
 * Subclasses call the two-argument initView from their own initView to get the web view, then use
 * showProgress and openOutside from their clients. onKeyDown consumes the back key only when
 * onBackKey returns true. A false return passes it to the activity's default handling.
 */
package com.bradatia.component.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.activity.TBaseActivity;

/**
 * 网页页面的共同部分：标题、进度条，返回键先在网页里后退、不能后退时离开，关闭键直接离开。
 * 网页（X5 或系统 WebView）由子类持有，goBackInPage 由子类实现
 */
public abstract class BaseWebActivity extends TBaseActivity implements View.OnClickListener {

    protected ProgressBar progress;
    protected TextView titleTv;

    /**
     * 取 intent 里的 "entity"；取不到或类型不对时为 null
     */
    protected <T> T getEntity(Class<T> cls) {
        try {
            // cls.cast throws for a value of the wrong type, and the catch turns that into null; a
            // missing extra casts to null without throwing.
            return cls.cast(getIntent().getSerializableExtra("entity"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 各页面的 initView 调用：找到标题和进度条，返回网页
     */
    protected <W extends View> W initView(int progressId, int webViewId) {
        titleTv = findViewById(R.id.ab_title);
        progress = findViewById(progressId);
        // super.initView() runs after the title and progress bar are found and before the web view
        // is returned; W is inferred from the caller's assignment.
        super.initView();
        return findViewById(webViewId);
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    /**
     * 网页能后退时后退并返回 true
     */
    protected abstract boolean goBackInPage();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_goback) {
            back();
        } else if (id == R.id.id_close) {
            leave();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onBackKey()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回键：返回 false 时按 Activity 自己的返回处理
     */
    protected boolean onBackKey() {
        back();
        return true;
    }

    protected void back() {
        if (!goBackInPage()) {
            leave();
        }
    }

    protected void leave() {
        finish();
    }

    protected void showProgress(int newProgress) {
        progress.setProgress(newProgress);
        // The bar hides at 100 or above: 100 hides it, 99 shows it.
        progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    static boolean isWebUrl(String url) {
        // Only these two prefixes count as web links. The check is case-sensitive, and url must
        // not be null.
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * 其他协议（alipays://、weixin://、tel: 等）交给对应的应用；没有这样的应用时返回 false
     */
    protected boolean openOutside(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
