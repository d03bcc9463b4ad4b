/*
 * Shows a lucky-draw web page in a WebView, swapping in a loading view and a tap-to-retry empty
 * view around it. The page address comes from the launching intent, and a member id query
 * parameter is added when a member id exists. Login and profile events reload the page the same
 * way. The inner page client drives refreshContentView from its page start, finish and error
 * callbacks, sharing an error flag so a failed load ends on the empty view rather than the page. A
 * SweepStake object is exposed to the page's scripts.
 */
package com.bradatia.component.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradatia.R;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.logic.js.SweepStake;
import com.bradatia.utils.AnimationHelper;
import com.bradatia.utils.StringUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽奖
 */
public class LuckyDrawActivity extends TBaseActivity {
    private final String tag = getClass().getSimpleName();
    /**
     * Intent extra key under which the page address is passed; getBundle reads it into url.
     */
    public static final String LUCKY_DRAW_URL = "lucky_draw_url";
    private String url;

    private WebView webView;

    private ImageView goback;

    private LinearLayout emptyView; // 无网络视图
    private LinearLayout loadingView; // 加载中视图
    private ImageView loadingIcon;  //加载中的图标
    /**
     * Runs the fade animation on loadingIcon while the loading state is shown; refreshContentView
     * clears it when leaving that state.
     */
    private AnimationHelper animationHelper = new AnimationHelper();

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // getBundle sets url, which initView and the event handlers build requests from, so it has
        // to run before the page is first loaded.
        getBundle();
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(false);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_lucky_draw;
    }

    @Override
    public void initView() {
        super.initView();
        webView = (WebView) findViewById(R.id.webview_lucky_draw);
        goback = (ImageView) findViewById(R.id.goback_lucky_draw);
        emptyView = (LinearLayout) findViewById(R.id.videoapplication_empty);
        loadingView = (LinearLayout) findViewById(R.id.videoapplication_loading);
        loadingIcon = (ImageView) findViewById(R.id.videoapplication_loading_icon);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new webChromeClient());
        webView.setWebViewClient(new webViewClient());
        // Page scripts reach this object under the global name "sweepstake"; JavaScript must stay
        // enabled above for that to work.
        SweepStake sweepStake = new SweepStake(this);
        webView.addJavascriptInterface(sweepStake, "sweepstake");

        // With member id 42 the request becomes url + "?mid=42&target=a_lpds"; with no id it is
        // url + "?target=a_lpds".
        boolean isLogin = !StringUtil.isNull(getMember_id());
        if (!isLogin) webView.loadUrl(url + "?target=a_lpds");
        else webView.loadUrl(url + "?mid=" + getMember_id() + "&target=a_lpds");
        // The WebView stays hidden until onPageFinished switches to state 1 with no error
        // recorded.
        webView.setVisibility(View.GONE);

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 刷新网络
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  重新加载
                boolean isLogin = !StringUtil.isNull(getMember_id());
                if (!isLogin) {
                    webView.loadUrl(url + "?target=a_lpds");
                    return;
                }
                webView.loadUrl(url + "?mid=" + getMember_id() + "&target=a_lpds");
            }
        });
    }

    /**
     * Switches between three exclusive views: 1 shows the page, 2 shows the loading view with its
     * icon animating, and 3 shows the empty retry view; any other value changes nothing.
     */
    private void refreshContentView(int current) throws Exception {
        if (current == 1) { // 正常显示页面
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            loadingIcon.clearAnimation();
        } else if (current == 2) { // loading
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            animationHelper.startAlpha(loadingIcon);
        } else if (current == 3) { // 加载失败
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loadingIcon.clearAnimation();
        }
    }

    /**
     * Passes progress straight to the default handling; no progress is shown on screen.
     */
    private class webChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class webViewClient extends WebViewClient {
        /**
         * Set by onReceivedError and cleared on each page start with a non-null address;
         * onPageFinished checks it because a failed load still reports finished.
         */
        private boolean isError = false; // 请求网络是否出错

        public boolean isError() {
            return this.isError;
        }

        private void resetError() {
            this.isError = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A start without an address goes straight to the page state instead of the loading
            // view.
            if (url == null) {
                try {
                    refreshContentView(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                refreshContentView(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the flag here lets a retry after a failure show the page once it finishes.
            resetError();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isError) // 网络未出错时再展示
                try {
                    refreshContentView(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isError = true;
            // Example: a failed load shows loading at start, skips the page state at finish
            // because the flag is set, then 1200 ms after the error switches to the empty view.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshContentView(3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1200);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Requires the intent to carry extras; a missing LUCKY_DRAW_URL key leaves url null.
     */
    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString(LUCKY_DRAW_URL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent loginEvent) {
        webView.loadUrl(url + "?mid=" + getMember_id() + "&target=a_lpds");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity usi) {
        boolean isLogin = !StringUtil.isNull(getMember_id());
        if (!isLogin) webView.loadUrl(url + "?target=a_lpds");
        else webView.loadUrl(url + "?mid=" + getMember_id() + "&target=a_lpds");
    }

    @Override
    public void onDetachedFromWindow() {
        // After destroy, the WebView is also removed from its parent; a failed cast or a missing
        // parent is caught and printed.
        super.onDetachedFromWindow();
        webView.destroy();
        try {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a teardown before initView has assigned webView.
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViewsInLayout();
            webView.clearDisappearingChildren();
            webView.clearFocus();
            webView.clearView();
            webView.loadUrl("");
        }
        super.onDestroy();
    }
}
