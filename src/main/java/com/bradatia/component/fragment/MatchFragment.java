/*
 * Shows a web page inside an embedded WebView and keeps a title bar with back, share and download
 * buttons in step with whatever page is loaded. The start URL comes from the exchange key "url",
 * with the member id appended when logged in. A User object is exposed to page scripts as "user"
 * and also registered on EventBus. WebClient keeps same-host links in the view and records each
 * finished URL on a history stack, and it refreshes the buttons after each load. ChromeClient
 * moves full-screen video into a window overlay and back. The @Subscribe methods react to login,
 * logout, connectivity and video-end events by reloading or calling page scripts.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.data.model.event.ConnectivityChangeEvent;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.model.event.VideoEndEvent;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.logic.js.User;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab page for matches; MatchOrderFragment places it at index 1 of its pager and forwards back
 * navigation to it.
 */
@Deprecated
public class MatchFragment extends TBaseTitleFragment {
    private LinearLayout root;
    private FrameLayout content;
    private WebView webView;
    private ImageView goback;
    private ImageView eventDetail;
    private ImageView eventDownload;
    private TextView title;
    private View emptyView;
    private View loadingView;
    private View loading;
    /**
     * Initialization setting read once in initView; its sysj_web_download flag of 0 hides the
     * download button after every page start and finish.
     */
    private InitializeLpdsEntity setting;
    private MainActivity mainActivity;
    /**
     * Custom view currently shown full screen; non-null means the overlay is up, and it is reset
     * to null when the view is hidden.
     */
    private View v;
    /**
     * Callback from the last onShowCustomView, told the view is hidden at the end of
     * onHideCustomView.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    private User user;
    private final String USER_ID = "user_id";
    /**
     * Finished page URLs, oldest at the bottom; pushed in onPageFinished and popped in goBack so
     * it moves with the WebView's own history.
     */
    private Stack<String> historyUrls = new Stack<>();

    /**
     * Ignores null and any URL equal to the top entry, so a page that finishes twice is stored
     * once: finishing A, A, B leaves [A, B].
     */
    private void pushUrl(String url) {
        if (url == null || historyUrls == null) {
            return;
        }
        if (url.equals(peekUrl())) {
            return;
        }
        historyUrls.push(url);
    }

    /**
     * Returns the top URL without removing it, or null when the stack is empty.
     */
    private String peekUrl() {
        try {
            if (historyUrls != null && historyUrls.size() != 0) {
                return historyUrls.peek();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes and returns the top URL, or null when the stack is empty.
     */
    private String popUrl() {
        try {
            if (historyUrls != null && historyUrls.size() != 0) {
                return historyUrls.pop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs the stack from the bottom entry to the top, since a Stack iterates in insertion order.
     */
    private void logUrl() {
        Log.d(tag, "logUrl: // ------------------------------------------------------------");
        if (historyUrls != null) {
            Iterator<String> iterator = historyUrls.iterator();
            while (iterator.hasNext()) {
                String url = iterator.next();
                Log.d(tag, "logUrl: " + url);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host is not a MainActivity the cast fails and is caught, leaving mainActivity
            // null, so the full-screen handlers skip resizing the activity.
            mainActivity = (MainActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_match;
    }

    /**
     * Returns null when StringUtil.isNull reports the "url" value as missing. When logged in, a
     * base of X with member id 42 becomes "X?user_id=42".
     */
    private String getLoadMainUrl() {
        String url = getExchange().getStringByKey("url");
        if (StringUtil.isNull(url)) {
            return null;
        }
        if (PreferencesHepler.getInstance().isLogin()) {
            return url + String.format("?%s=%s", USER_ID, getMember_id());
        }
        return url;
    }

    @Override
    public void initView(View v) {
        root = v.findViewById(R.id.root);
        content = v.findViewById(R.id.content);
        emptyView = v.findViewById(R.id.videoapplication_empty);
        loadingView = v.findViewById(R.id.videoapplication_loading);
        loading = v.findViewById(R.id.videoapplication_loading_icon);

        // actionbar
        goback = v.findViewById(R.id.ab_goback);
        eventDetail = v.findViewById(R.id.ab_eventDetail);
        title = v.findViewById(R.id.ab_title);
        eventDownload = v.findViewById(R.id.ab_eventDownload);

        super.initView(v);


        setting = PreferencesHepler.getInstance().getInitializationSetting();

        webView = v.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");

        user = new User(getActivity());
        // Page scripts call these through the bridge, so each view change is posted to the UI
        // thread instead of touching the views directly.
        user.setTitlable(new User.Titlable() {
            @Override
            public void setTitle(final String text) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(tag, "setTitle: title=" + text);
                        title.setText(text);
                    }
                });
            }

            @Override
            public void setTiTleVisible(final int visible) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (title != null){
                            title.setVisibility(visible);
                        }
                    }
                });
            }
        });
        // Unregistered in onDestroy; it stays subscribed as long as the fragment lives.
        EventBus.getDefault().register(user);
        // The name "user" is the object's name in page JavaScript; pages on other hosts are sent
        // out of the view by WebClient and never load here.
        webView.addJavascriptInterface(user, "user");
        webView.setDownloadListener(downloadListener);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        String url = getLoadMainUrl();
        webView.loadUrl(url);
        // Tapping the empty view retries the start URL, rebuilt so a login since the first load
        // adds user_id.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(getLoadMainUrl());
            }
        });

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button acts only when the WebView has history to return to.
                if (canGoBack()) {
                    goBack();
                }
            }
        });

        eventDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMatch();
            }
        });

        eventDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalyticsHelper2.onEvent("saishipeilian", "赛事陪练-手游视界下载");
                IntentHelper.openVideoApplication(true);
                UmengAnalyticsHelper.onEvent(getActivity(), "210_videoApplication_download");
            }
        });

        // Starting state: no back button and the page shown. The download button is hidden for the
        // huawei channel, and later page loads also set its visibility.
        goback.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        if (UmengAnalyticsHelper.getChannel(getActivity(), "huawei")) {
            eventDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title bar for url, with back as the title text. The back button shows only when the
     * WebView has history and url is not a top-level list page. The list pages are the event list,
     * the activity list and the event list with user_id. Download shows only on those list pages
     * and share only on event or activity detail pages. Example: a detail page reached from the
     * list gives back and share visible, download hidden. A null url takes the title from the
     * WebView and hides download and share.
     */
    private void refreshActionBar(String url, String back) {
        if (url != null) {
            boolean canGoBack = canGoBack();
            if (canGoBack && !url.equals("http://m.site.example/event.html") && !url.equals("http://m.site.example/activity.html") && !url.contains("http://m.site.example/event.html?user_id")) {
                goback.setVisibility(View.VISIBLE);
                if (webViewClient != null) {
                    title.setText(back);
                } else {
                    title.setText(webView.getTitle());
                }
            } else {
                if (goback != null) {
                    goback.setVisibility(View.GONE);
                }
            }
        } else {
            title.setText(webView.getTitle());
        }
        if (url != null && (url.equals("http://m.site.example/event.html") || url.equals("http://m.site.example/activity.html") || url.contains("http://m.site.example/event.html?user_id"))) {

            eventDownload.setVisibility(View.VISIBLE);
        } else {
            eventDownload.setVisibility(View.GONE);
        }
        if (url != null && (url.contains("http://m.site.example/event/detail") || url.contains("http://m.site.example/activity/detail"))) {
            eventDetail.setVisibility(View.VISIBLE);
        } else {
            eventDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Used by MatchOrderFragment to decide whether a back press stays inside this page.
     */
    public boolean canGoBack() {
        if (webView != null && webView.canGoBack()) {
            return true;
        }
        return false;
    }

    /**
     * Pops the URL stack only when the WebView really goes back, keeping the two histories the
     * same depth.
     */
    public void goBack() {
        logUrl();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            popUrl();
        }
    }

    /**
     * Hiding any custom view first puts the WebView back into content and removes the overlay
     * window. Only then is the WebView detached, cleared and destroyed; each risky step catches
     * its own exception so teardown continues.
     */
    @Override
    public void onDestroy() {
        webChromeClient.onHideCustomView();
        if (webView != null) {
            try {
                ((ViewGroup) webView.getParent()).removeView(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.clearHistory();
            webView.removeAllViewsInLayout();
            webView.clearDisappearingChildren();
            webView.clearFocus();
            webView.clearView();
            webView.loadUrl("");
            webView.destroy();
            try {
                Method method = webView.getClass().getMethod("destroy");
                method.invoke(webView);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            // The User object is unregistered only inside the webView branch, matching where
            // initView registered it.
            if (user != null) {
                try {
                    EventBus.getDefault().unregister(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Every download a page starts opens the app's download screen; the URL, MIME type and length
     * passed in are not used.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            UmengAnalyticsHelper2.onEvent("saishipeilian", "赛事陪练-手游视界下载");
            // 进入应用下载开关
            ActivityManager.startApplicationDownloadActivity(getActivity(), true);
        }
    };

    private ChromeClient webChromeClient = new ChromeClient();

    /**
     * Shows full-screen video in a black FrameLayout added as a window over the activity. The
     * layout params fill the screen; FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL lets touches
     * outside the window pass through.
     */
    private class ChromeClient extends WebChromeClient {
        private Context context;
        private FrameLayout container;
        private WindowManager windowManager;
        private WindowManager.LayoutParams params;
        private FrameLayout.LayoutParams p;

        public ChromeClient() {
            // Built from the application context because the field initializer runs before the
            // fragment is attached.
            this.context = AppManager.getInstance().getContext();
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            p = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.CENTER;
            this.container = new FrameLayout(context);
            this.container.setBackgroundColor(0xff000000);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            Log.d(tag, "onShowCustomView: // ------------------------------------------------------------");
            // Only one full-screen view at a time; a second request is told at once that it was
            // hidden.
            if (v != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Switches to the activity's WindowManager so the overlay belongs to the activity
            // window.
            windowManager = getActivity().getWindowManager();
            container.addView(view, p);
            windowManager.addView(container, params);
            // The WebView is detached from content while full screen and re-added in
            // onHideCustomView.
            content.removeView(webView);
            v = view;
            customViewCallback = callback;
            if (mainActivity != null) {
                mainActivity.setMaxSize();
            }
        }

        @Override
        public void onHideCustomView() {
            Log.d(tag, "onHideCustomView: // ------------------------------------------------------------");
            // Doing nothing when no view is shown lets onDestroy call this unconditionally.
            if (v == null) {
                return;
            }
            // Restores the layout first, then removes the overlay and its child, clears v, and
            // finally notifies the callback.
            content.addView(webView);
            if (mainActivity != null) {
                mainActivity.setMinSize();
            }
            try {
                windowManager.removeView(container);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                container.removeView(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
            v = null;
            customViewCallback.onCustomViewHidden();
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    }

    private WebClient webViewClient = new WebClient();

    /**
     * Filters navigation by host and drives the history stack and title bar from page lifecycle
     * callbacks.
     */
    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d(tag, "shouldOverrideUrlLoading: // ------------------------------------------------------------");
            Log.d(tag, "shouldOverrideUrlLoading: url=" + url);
            // Only pages of the starting site stay here with the "user" object; any other site
            // opens in the browser.
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(getLoadMainUrl()).getHost())) {
                try {
                    IntentHelper.startActivity_View(getActivity(), url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from loading the link itself.
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            Log.d(tag, "onPageStarted: // ------------------------------------------------------------");
            Log.d(tag, "onPageStarted: url=" + url);

            if (url == null) {
                return;
            }

            // The two list pages update the bar as soon as they start, so the download button is
            // right before the page finishes.
            if (url.equals("http://m.site.example/event.html") || url.equals("http://m.site.example/activity.html")) {
                refreshActionBar(url, MatchFragment.this.webView.getTitle());
                // Runs after refreshActionBar so a disabled download switch overrides the button
                // it may have just shown.
                if (setting.getData().getSysj_web().getSysj_web_download() == 0) {
                    eventDownload.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Log.d(tag, "onPageFinished: // ------------------------------------------------------------");
            Log.d(tag, "onPageFinished: url=" + url);

            if (url != null) {
                pushUrl(url);
            }

            // Asks the page to hide its own title, then refreshes the bar and calls the page's
            // onPageFinished script.
            requestNoTitle();
            refreshActionBar(url, MatchFragment.this.webView.getTitle());
            if (setting.getData().getSysj_web().getSysj_web_download() == 0) {
                eventDownload.setVisibility(View.GONE);
            }

            MatchFragment.this.webView.loadUrl("javascript:onPageFinished()");
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            Log.d(tag, "onReceivedError: // ------------------------------------------------------------");
            Log.d(tag, "onReceivedError: errorCode=" + errorCode);
            Log.d(tag, "onReceivedError: description=" + description);
            Log.d(tag, "onReceivedError: failingUrl=" + failingUrl);

            if (failingUrl != null) {
                failingUrl.equals("http://m.site.example/event.html");
            }

            postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1200L);
        }
    }

    @Override
    public String getTitle() {
        return "赛事";
    }

    /**
     * When the network comes back, reloads the event list, but only if it is the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ConnectivityChangeEvent event) {
        NetworkInfo info = event.getNetworkInfo();
        if (info != null && info.isAvailable()) {
            if (webView.getUrl() != null && webView.getUrl().equals("http://m.site.example/event.html")) {
                if (webViewClient != null) {
                    webView.loadUrl("http://m.site.example/event.html");
                }
            }
        }
    }

    /**
     * Clears WebView history and reloads so the start URL now carries user_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        loginWeb();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent event) {
        logoutWeb();
    }

    /**
     * Forwards the end of a video to the page's endVideoEd script.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoEndEvent event) {
        Log.i(tag, "event--->VideoEndEvent");
        if (webView != null) {
            webView.loadUrl("javascript:endVideoEd()");
        }
    }

    private void loginWeb() {
        if (webView != null && PreferencesHepler.getInstance().isLogin()) {
            webView.clearHistory();
            webView.loadUrl(getLoadMainUrl());
            Log.d(tag, "loginWeb: true");
        }
    }

    private void logoutWeb() {
        if (webView != null) {
            webView.loadUrl("javascript:removeMember_id()");
            Log.d(tag, "logoutWeb: true");
        }
    }

    private void requestNoTitle() {
        if (webView != null) {
            webView.loadUrl("javascript:requestNoTitle()");
            Log.d(tag, "requestNoTitle: true");
        }
    }

    private void share() {
        if (webView != null) {
            webView.loadUrl("javascript:requestNoTitle()");
            Log.d(tag, "requestNoTitle: true");
        }
    }

    private void shareMatch() {
        if (webView != null) {
            webView.loadUrl("javascript:shareMatch()");
            Log.d(tag, "shareMatch: true");
        }
    }

    public void shareActivity() {
        if (webView != null) {
            Log.d(tag, "shareActivity: true");
        }
    }

}
