/*
 * Shows the web page named by the "url" argument in a WebView that exposes a bridge object to page
 * script as "user", and keeps the title, the download and detail buttons, and the loading and
 * error panels in step with page events. WebClient drives the flow. Page start shows a progress
 * dialog and picks a panel. Page finish records the URL in a history stack and calls page scripts
 * for the member id, title hiding and a finish hook. Errors switch to the empty panel.
 * ChromeClient moves full-screen custom views into a window overlay, and the @Subscribe handlers
 * turn connectivity, login, logout and video-end events into reloads or JavaScript calls.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.ActivityActivity;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.data.model.event.ConnectivityChangeEvent;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.model.event.VideoEndEvent;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.logic.js.User;
import com.bradatia.utils.AnimationHelper;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：活动界面
 */

public class ActivityFragment extends TBaseFragment {

    /**
     * Set in onAttach only when the host is an ActivityActivity; otherwise it stays null and the
     * full-screen resize calls are skipped.
     */
    private ActivityActivity activityActivity;
    private WebView webView;
    private FrameLayout content;
    private TextView title;
    private ImageView eventDownload;//活动下载
    private ImageView eventDetail;//活动详情（制作详情和分享等）
    private View emptyView;
    private View loadingView;
    private View loading;
    /**
     * Custom view currently shown full screen, or null; non-null marks full-screen mode for
     * canMinSize and both ChromeClient callbacks.
     */
    private View v;

    /**
     * Starting page from the arguments; it is reloaded on retry and on reconnect, and its host
     * decides which links stay inside the WebView.
     */
    private String url;
    /**
     * A page whose URL contains this string starts with the loading panel (type 2) instead of the
     * WebView.
     */
    private final String VIDEO_URL = "http://m.app-site.example/video";//视频制作界面Url
    /**
     * URLs of finished pages, pushed in onPageFinished without consecutive duplicates and popped
     * once per goBack.
     */
    private Stack<String> historyUrls = new Stack();
    /**
     * Callback of the current full-screen view; it is told when that view is hidden.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Initialization settings read in initView; their download flag is checked again after each
     * page event, because setWebTitle may show the button.
     */
    private InitializeLpdsEntity setting;

    private User user;//H5的接口

    @Override
    public void refreshBunble() {
        super.refreshBunble();
        try {
            // A missing or non-string argument is caught here and leaves url unchanged.
            this.url = (String) getArguments().getSerializable("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is caught, leaving activityActivity null so the fragment still works
            // in another host.
            activityActivity = (ActivityActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initView(View view) {
        content = (FrameLayout) view.findViewById(R.id.content);
        title = (TextView) view.findViewById(R.id.ab_title);
        eventDownload = (ImageView) view.findViewById(R.id.ab_eventDownload);
        eventDetail = (ImageView) view.findViewById(R.id.ab_eventDetail);
        emptyView = view.findViewById(R.id.videoapplication_empty);
        loadingView = view.findViewById(R.id.videoapplication_loading);
        loading = view.findViewById(R.id.videoapplication_loading_icon);
        super.initView(view);

        setting = PreferencesHepler.getInstance().getInitializationSetting();

        //视频片制作Webview
        webView = (WebView) view.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript is needed both for the "user" bridge and for every javascript: call this
        // fragment makes into the page.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");

        // Both title callbacks move to the UI thread before touching the title view.
        user = new User(getActivity());
        user.setTitlable(new User.Titlable() {
            @Override
            public void setTitle(final String title) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(tag, "setTitle: title=" + title);
                        ActivityFragment.this.title.setText(title);
                    }
                });
            }

            @Override
            public void setTiTleVisible(final int visibility) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityFragment.this.title != null) {
                            ActivityFragment.this.title.setVisibility(visibility);
                        }
                    }
                });
            }
        });
        webView.addJavascriptInterface(user, "user");
        // The bridge is registered on EventBus here and unregistered in onDestroy, so the two
        // calls must stay paired.
        EventBus.getDefault().register(user);

        webView.setDownloadListener(downloadListener);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        // Loaded only after all clients are attached, so the first page's start and finish reach
        // WebClient.
        webView.loadUrl(url);

        //error链接点击刷新
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error panel reloads the starting URL, not the page that failed.
                webView.loadUrl(url);
            }
        });

        //活动界面
        eventDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openVideoApplication(true);
                UmengAnalyticsHelper.onEvent(getActivity(), "210_videoApplication_download");
            }
        });
        eventDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMatch();
            }
        });

        // A download flag of 0 hides the download button from the start.
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getSysj_web().getSysj_web_download() == 0) {
            eventDownload.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null until initView runs, hence the checks in the lifecycle methods.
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
     * 视frame最小化
     */
    public boolean canMinSize() {
        // Returns true and leaves full screen when a custom view is up, so a back press can be
        // used for that alone; returns false otherwise.
        if (v != null && webChromeClient != null) {
            webChromeClient.onHideCustomView();
            return true;
        }
        return false;
    }

    public boolean canGoBack() {
        if (webView != null && webView.canGoBack()) {
            return true;
        } else {
            return false;
        }
    }

    public void goBack() {
        // Pops one history entry for each WebView step back. For example, stack [A, B]: going back
        // pops B and leaves A on top, and when A finishes loading again pushUrl skips it because
        // it equals the top.
        logUrl();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            popUrl();
        }
    }

    @Override
    public void onDestroy() {
        // Leaves full screen first, so the overlay is removed from the window and the WebView is
        // back in content before teardown.
        canMinSize();
        if (webView != null) {
            // The WebView is detached from its parent before being destroyed; if it has no parent,
            // the resulting exception is caught.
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
        }
        if (user != null) {
            try {
                // Unregistering an object that is not registered is caught here, so teardown
                // continues.
                EventBus.getDefault().unregister(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Ignores null and any URL equal to the current top, so finishing the same page twice adds
     * nothing: [A] plus A stays [A].
     */
    private void pushUrl(String url) {
        if (url == null) return;
        if (historyUrls == null) return;
        if (url.equals(peekUrl())) return;
        historyUrls.push(url);
    }

    /**
     * Returns null on an empty stack rather than throwing.
     */
    private String peekUrl() {
        try {
            if (historyUrls == null || historyUrls.size() == 0) return null;
            return historyUrls.peek();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String popUrl() {
        try {
            if (historyUrls == null || historyUrls.size() == 0) return null;
            return historyUrls.pop();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int sizeUrl() {
        if (historyUrls == null) return 0;
        return historyUrls.size();
    }

    private void logUrl() {
        Log.d(tag, "logUrl: // ------------------------------------------------------------");
        if (historyUrls != null) {
            for (String url : historyUrls) {
                Log.d(tag, "logUrl: " + url);
            }
        }
    }

    /**
     * Any download request from the page opens the app's download screen; only the URL is logged,
     * and the other arguments are not used.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
            Log.d(tag, "onDownloadStart: // ------------------------------------------------------------");
            Log.d(tag, "onDownloadStart: url=" + url);
            ActivityManager.startApplicationDownloadActivity(getActivity(), true);
        }
    };

    private ChromeClient webChromeClient = new ChromeClient();

    private class ChromeClient extends WebChromeClient {

        /**
         * This window manager comes from the application context; onShowCustomView replaces it
         * with the activity's, and that one adds and later removes the overlay.
         */
        private Context context = AppManager.getInstance().getContext();
        private WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        private WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private FrameLayout.LayoutParams p;
        private FrameLayout container;

        public ChromeClient() {
            // Builds an application-level window that fills the screen, takes no focus and lets
            // touches outside it pass to windows behind.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            p.gravity = Gravity.CENTER;
            container = new FrameLayout(context);
            // Opaque black backdrop behind the full-screen view.
            container.setBackgroundColor(0xff000000);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            Log.i(tag, "onConsoleMessage: message = " + message.message() + "\n  lineNumber = " + message.lineNumber() + "\n sourceId = " + message.sourceId());

            return super.onConsoleMessage(message);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            Log.d(tag, "onShowCustomView: // ------------------------------------------------------------");
            // A second show request while a view is already up is refused at once through its own
            // callback.
            if (v != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Uses the activity's window manager, so the overlay attaches to the activity's
            // window.
            windowManager = getActivity().getWindowManager();
            container.addView(view, p);
            windowManager.addView(container, params);
            // The WebView leaves content while full screen and is re-added in onHideCustomView;
            // adding it while it is still attached would throw, so show and hide must alternate.
            content.removeView(webView);

            v = view;
            customViewCallback = callback;
            if (activityActivity != null) {
                activityActivity.setMaxSize();
            }
        }

        @Override
        public void onHideCustomView() {
            Log.d(tag, "onHideCustomView: // ------------------------------------------------------------");
            // A hide without a shown view does nothing.
            if (v == null) {
                return;
            }
            content.addView(webView);
            if (activityActivity != null) {
                activityActivity.setMinSize();
            }

            // Each removal is wrapped on its own, so a failure in one still lets v be cleared and
            // the callback fire.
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

            // Clearing v ends full-screen mode for canMinSize and lets the next show request go
            // through.
            v = null;
            customViewCallback.onCustomViewHidden();
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

    }

    private WebClient webViewClient = new WebClient();

    private class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d(tag, "shouldOverrideUrlLoading: // ------------------------------------------------------------");
            Log.d(tag, "shouldOverrideUrlLoading: url=" + url);
            // Only pages of the starting site stay here with the "user" object; any other site
            // opens in the browser.
            if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ActivityFragment.this.url).getHost())) {
                // If no activity can open the link, the failure is caught and the link is still
                // consumed.
                try {
                    IntentHelper.startActivity_View(getActivity(), url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            /**
             * 注意:
             * WebView.loadUrl(url);这个不要写在shouldOverrideUrlLoading(WebView view, String
             * url)方法中,如果那样写会造成页面的再次加载
             */
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            if (GodDebug.isDebug()) {
                showToastShort(url);
            }
            // The progress dialog is posted on the WebView and shown only while the fragment is
            // attached; the cast requires a TBaseActivity host.
            ActivityFragment.this.webView.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        ((TBaseActivity) activity).showProgressDialog("加载中");
                    }
                }
            });

            Log.i(tag, "onPageStarted: // ------------------------------------------------------------");
            Log.i(tag, "onPageStarted: url=" + url);
            // For example, a URL containing the video prefix shows the loading panel (2) until
            // onPageFinished switches to the web panel (1); other URLs go straight to 1.
            if (url != null && url.contains(VIDEO_URL)) {
                try {
                    refreshContentView(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    refreshContentView(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reset so this load can reach the web panel at finish; onReceivedError sets it again.
            isError = false;
            setWebTitle(webView, url);
            // Checked after setWebTitle because that call may have just shown the download button.
            if (setting.getData().getSysj_web().getSysj_web_download() == 0) {
                eventDownload.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            ActivityFragment.this.webView.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        ((TBaseActivity) activity).dismissProgressDialog();
                    }
                }
            });

            Log.d(tag, "onPageFinished: // ------------------------------------------------------------");
            Log.d(tag, "onPageFinished: url=" + url);
            // After an error the empty panel stays, even though finish still fires for the failed
            // load.
            if (!isError) {
                try {
                    refreshContentView(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Recorded at finish, so URLs of failed loads are pushed too.
            pushUrl(url);

            requestNoTitle();

            setWebTitle(webView, url);
            if (setting.getData().getSysj_web().getSysj_web_download() == 0) {
                eventDownload.setVisibility(View.GONE);
            }
            // Every finished page is sent the current member id.
            if (url != null) {
                loginWeb();
            }

            // Calls the page's finish hook after the other scripts are queued; requestNoTitle
            // fires 500 ms later.
            ActivityFragment.this.webView.loadUrl("javascript:onPageFinished()");
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            Log.d(tag, "onReceivedError: // ------------------------------------------------------------");
            Log.d(tag, "onReceivedError: errorCode=" + errorCode);
            Log.d(tag, "onReceivedError: description=" + description);
            Log.d(tag, "onReceivedError: failingUrl=" + failingUrl);
            isError = true;

            // The empty panel is posted 1200 ms later, so it replaces the panel onPageStarted
            // chose and the web panel that a finish may have set.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshContentView(3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1200);

            // Uses the failing URL to set the buttons, since the WebView's own URL may differ.
            setWebTitle(webView, failingUrl);
            if (setting.getData().getSysj_web().getSysj_web_download() == 0) {
                eventDownload.setVisibility(View.GONE);
            }

            requestNoTitle();
        }
    }

    /**
     * @param type 1显示webView，2显示loadingView，3显示emptyView
     */
    private void refreshContentView(int type) throws Exception {
        // Exactly one of the three panels is visible afterwards; the pulse on the loading icon
        // runs only for type 2. Types other than 1 to 3 change nothing.
        if (type == 1) {
            webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            loading.clearAnimation();
        } else if (type == 2) {
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            animationHelper.startAlpha(loading);
        } else if (type == 3) {
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            loading.clearAnimation();
        }
    }

    /**
     * Set by onReceivedError and cleared by onPageStarted; onPageFinished reads it to decide
     * whether to show the web panel.
     */
    private boolean isError = false;

    private AnimationHelper animationHelper = new AnimationHelper();

    /**
     * Only toggles the two buttons: detail shows on event and activity detail URLs, download on
     * the list and home URLs. Any other URL, including null, hides both.
     */
    private void setWebTitle(WebView webView, String url) {
        Log.d(tag, "setWebTitle: // ------------------------------------------------------------");
        Log.d(tag, "setWebTitle: url=" + url);
        Log.d(tag, "setWebTitle: title=" + webView.getTitle());

        if (eventDetail != null) {
            if (url != null && (url.contains("http://m.app-site.example/event/detail") || url.contains("http://m.app-site.example/activity/detail"))) {
                eventDetail.setVisibility(View.VISIBLE);
            } else {
                eventDetail.setVisibility(View.GONE);
            }
        }
        if (url != null && (url.contains("http://m.app-site.example/event.html") || url.contains("http://m.app-site.example/activity.html") || url.equals("http://m.app-site.example/"))) {
            eventDownload.setVisibility(View.VISIBLE);
        } else {
            eventDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Reconnecting reloads the starting page, not the current one; an event without network info
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ConnectivityChangeEvent event) {
        NetworkInfo info = event.getNetworkInfo();
        if (info != null && info.isAvailable()) {
            webView.loadUrl(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        // Sends the member id to the page currently shown.
        loginWeb();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent event) {
        logoutWeb();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoEndEvent event) {
        Log.i(tag, "event--->VideoEndEvent");
        if (webView != null) {
            // Tells the page that video playback ended.
            webView.loadUrl("javascript:endVideoEd()");
        }
    }

    private void loginWeb() {
        if (webView != null) {
            // Calls the page's setMember_id with the current id as a single-quoted string
            // argument.
            webView.loadUrl("javascript:setMember_id('" + getMember_id() + "')");
            Log.d(tag, "loginWeb: true");
        }
    }

    private void logoutWeb() {
        if (webView != null) {
            // Tells the page to drop the member id it was given.
            webView.loadUrl("javascript:removeMember_id()");
            Log.d(tag, "logoutWeb: true");
        }
    }

    private void requestNoTitle() {
        if (webView != null) {
            // The title-hiding call runs 500 ms after the request, after the page's finish hook.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:requestNoTitle()");
                    Log.d(tag, "requestNoTitle: true");
                }
            }, 500);
        }
    }

    private void shareMatch() {
        if (webView != null) {
            // Triggered by the detail button; the page itself handles the sharing.
            webView.loadUrl("javascript:shareMatch()");
            Log.d(tag, "shareMatch: true");
        }
    }


}
