/*
 * Hosts a mobile video portal inside an X5 WebView, with action-bar buttons whose visibility
 * follows the page being shown. The WebViewClient drives the flow: page start shows a progress
 * dialog and the loading or content view. Page finish records the URL on a private history stack,
 * sends login state and page hooks through javascript: URLs, and refreshes the buttons. Load
 * errors switch to a retry view after a delay. The back button pops that stack to pick between
 * going home, closing the activity or stepping back. EventBus events turn into reloads or
 * JavaScript calls.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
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
import com.bradatia.component.activity.VideoApplicationActivity;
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
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoApplicationFragment extends TBaseFragment {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * URLs of finished pages, filled by pushUrl from onPageFinished and consumed by goBack; it is
     * kept apart from the WebView's own history and is cleared only when goBack jumps to the home
     * page.
     */
    private Stack<String> historyUrls = new Stack<>();

    /**
     * Skips null and any URL equal to the current top, so finishing the same page twice adds one
     * entry; finishing A, A, B leaves [A, B].
     */
    private void pushUrl(String url) {
        if (url != null && historyUrls != null && !url.equals(peekUrl())) {
            historyUrls.push(url);
        }
    }

    /**
     * Returns the top URL without removing it, or null when the stack is empty; pushUrl uses it
     * for the duplicate check.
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
     * Removes and returns the top URL, or null when the stack is empty; in goBack a null falls
     * through to webView.goBack().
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
     * Writes the stack to the debug log from bottom to top; goBack calls it before popping.
     */
    private void logUrl() {
        Log.d(tag, "logUrl: // ------------------------------------------------------------");
        if (historyUrls != null) {
            Iterator<String> iterator = historyUrls.iterator();
            while (iterator.hasNext()) {
                Log.d(tag, "logUrl: " + iterator.next());
            }
        }
    }

    private ViewGroup root;
    private FrameLayout content;

    private View emptyView;
    private View loadingView;
    private View loading;

    private ImageView goback, eventDetail, eventDownload;
    private TextView title, ab_right_title;

    private WebView webView;

    /**
     * Loaded in initView before the first page is requested, because onPageStarted and
     * onPageFinished read its download flag on every page.
     */
    private InitializeLpdsEntity setting;
    /**
     * Set only when the host is a VideoApplicationActivity; onHideCustomView asks it to shrink
     * back through setMinSize and skips that call while it is null.
     */
    private VideoApplicationActivity videoApplicationActivity;
    /**
     * JavaScript bridge exposed to pages as "user"; it is registered with EventBus in initView and
     * unregistered in onDestroyView.
     */
    private User user;

    /**
     * Non-null while a full-screen custom view is showing; canMinSize and onHideCustomView both
     * use it as that test.
     */
    private View customView;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    private AnimationHelper animationHelper = new AnimationHelper();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting any other activity type throws; the exception is caught so the fragment
            // still attaches, leaving the field null.
            videoApplicationActivity = (VideoApplicationActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_videoapplication;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView so the bridge stops getting events once the
        // view is gone.
        EventBus.getDefault().unregister(user);
    }

    @Override
    public void initView(View view) {
        root = (ViewGroup) view.findViewById(R.id.root);
        content = (FrameLayout) view.findViewById(R.id.content);

        emptyView = view.findViewById(R.id.videoapplication_empty);
        loadingView = view.findViewById(R.id.videoapplication_loading);
        loading = view.findViewById(R.id.videoapplication_loading_icon);

        goback = (ImageView) view.findViewById(R.id.ab_goback);
        eventDetail = (ImageView) view.findViewById(R.id.ab_eventDetail);
        title = (TextView) view.findViewById(R.id.ab_title);
        eventDownload = (ImageView) view.findViewById(R.id.ab_eventDownload);
        ab_right_title = (TextView) view.findViewById(R.id.ab_right_title);

        super.initView(view);

        // Read before any page loads, since the page callbacks dereference it without a null
        // check.
        setting = PreferencesHepler.getInstance().getInitializationSetting();

        title.setText(R.string.videoapplication_title);

        // 建立webview.
        webView = (WebView) view.findViewById(R.id.webview);

        // 设置webview.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持JS
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 把图片调整到适合webview的大小
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");

        // 建立js交互.
        user = new User(getActivity());
        // Calls from page JavaScript can arrive off the main thread, so both callbacks move their
        // TextView changes onto the UI thread first.
        user.setTitlable(new User.Titlable() {
            @Override
            public void setTitle(final String title) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(tag, "setTitle: title=" + title);
                        VideoApplicationFragment.this.title.setText(title);
                    }
                });
            }

            @Override
            public void setTiTleVisible(final int visibility) {
                // The null check covers a callback arriving after the fragment's views have been
                // released.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (VideoApplicationFragment.this.title != null) {
                            VideoApplicationFragment.this.title.setVisibility(visibility);
                        }
                    }
                });
            }
        });
        // Page scripts reach the bridge under the global name "user", so this name must match what
        // they call.
        webView.addJavascriptInterface(user, "user");
        EventBus.getDefault().register(user);

        // 设置下载监听.
        webView.setDownloadListener(downloadListener);

        // 设置回调.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        // 第一次进来都是空的， 设置默认的url！
        webView.loadUrl("http://m.videoportal.example/");

        // Tapping the retry view reloads the home page, not the URL that failed.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("http://m.videoportal.example/");
            }
        });

        /***
         * 返回.
         */
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no WebView history left, back closes the hosting activity instead of
                // navigating.
                if (canGoBack()) {
                    goBack();
                } else {
                    getActivity().finish();
                }
            }
        });

        /**
         * 查看详情.
         */
        eventDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用js分享赛事.
                shareMatch();
            }
        });

        eventDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video app with flag true, then records a custom analytics event for
                // the tap.
                IntentHelper.openVideoApplication(true);

                //发送一个自定义事件
                UmengAnalyticsHelper.onEvent(getActivity(), "210_videoApplication_download");
            }
        });

        // Start state: the WebView stays hidden until a page callback calls refreshContentView(1),
        // and the back button appears once refreshActionBar runs.
        goback.setVisibility(View.GONE);
        title.setVisibility(View.VISIBLE);

        webView.setVisibility(View.GONE);

        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        //发布
        ab_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                issue();
            }
        });
    }

    /**
     * 0: 没有开始，1: 完成显示，2: 正在加载，3: 错误显示.
     */
    private void refreshContentView(int type) throws Exception {
        // Any other type, 0 included, changes nothing. refreshContentView(2) hides the WebView,
        // shows the loading panel and starts the fade animation on the icon; types 1 and 3 stop
        // that animation again.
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
     * 逻辑判断.
     */
    private void refreshActionBar(String url, String title) {
        // Every branch here ends with the back button shown; only the detail and download buttons
        // below depend on the URL.
        if (url != null) {
            if (url.equals("http://m.videoportal.example/")) {
                goback.setVisibility(View.VISIBLE);
            } else {
                if (canGoBack()) {
                    goback.setVisibility(View.VISIBLE);

                    if (webViewClient != null && webViewClient.isError()) {
                    }
                } else if (goback != null) {
                    goback.setVisibility(View.VISIBLE);
                }
            }
        } else {
            goback.setVisibility(View.VISIBLE);
        }

        // Substring matching means detail URLs with longer paths or query strings still show the
        // share button.
        if (url != null && (url.contains("http://m.videoportal.example/event/detail") || url.contains("http://m.videoportal.example/activity/detail"))) {
            eventDetail.setVisibility(View.VISIBLE);
        } else {
            eventDetail.setVisibility(View.GONE);
        }

        // Shown on the event and activity lists and on the exact home URL; the page callbacks may
        // hide it again when the settings' download flag is 0.
        if (url != null && (url.contains("http://m.videoportal.example/event.html") || url.contains("http://m.videoportal.example/activity.html") || url.equals("http://m.videoportal.example/"))) {
            eventDownload.setVisibility(View.VISIBLE);
        } else {
            eventDownload.setVisibility(View.GONE);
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
     * Leaves full-screen video and returns true when a custom view is showing; otherwise returns
     * false and does nothing, leaving the back press to the caller.
     */
    public boolean canMinSize() {
        if (customView != null && webChromeClient != null) {
            webChromeClient.onHideCustomView();
            return true;
        }
        return false;
    }

    /**
     * False before initView has created the WebView as well as when its history is empty.
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * 返回.
     */
    public void goBack() {
        logUrl();
        // The stack is popped only while WebView history exists, so both histories step back
        // together.
        if (webView != null && webView.canGoBack()) {
            String url = popUrl();

            // The popped value is the current page. Game-group, comment, strategy and new-video
            // pages wipe both histories and load the home page instead of stepping back.
            if (!StringUtil.isNull(url) && (url.contains("http://m.videoportal.example/GameGroup/gameGroupDetail/game_id/10171/target/a_lpds.html") || url.contains("http://m.videoportal.example/GameGroupComment/index/game_id") || url
                    .contains("http://m.videoportal.example/GameGroup/strategyDetail/game_id") || url.contains("http://m.videoportal.example/GameGroup/gameGroupDetail/game_id") || url
                    .contains("http://m.videoportal.example/newVideo/newIndex/gameId"))) {
                webView.clearHistory();
                historyUrls.clear();
                webView.loadUrl("http://m.videoportal.example/");
            } else {
                // Example: stack [home, A] pops A, so webView.goBack() shows home; the next back
                // pops home and finishes the activity.
                if (url != null && url.equals("http://m.videoportal.example/")) {
                    getActivity().finish();
                } else {
                    webView.goBack();
                }
            }
        }
    }

    @Override
    public void onDestroy() {

        // The WebView is detached from its parent before being destroyed; a null parent throws
        // here and is caught, so teardown continues.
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
                // Calls destroy a second time by reflection; every failure is only logged.
                webView.getClass().getMethod("destroy").invoke(webView, (Object[]) null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * Any download link opens the app's download activity instead of fetching the file; the URL is
     * only logged.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {

            Log.d(tag, "onDownloadStart: // ------------------------------------------------------------");

            Log.d(tag, "onDownloadStart: url=" + url);

            ActivityManager.startApplicationDownloadActivity(getActivity(), true);
        }
    };

    /**
     * Builds a full-window overlay with a black container for full-screen video, and restores the
     * WebView when that video is hidden.
     */
    private class ChromeClient extends WebChromeClient {

        /**
         * Taken from AppManager because this client is built as a field initializer, before the
         * fragment is attached and while getActivity() still returns null.
         */
        private Context context = AppManager.getInstance().getContext();
        private WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        private WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private FrameLayout.LayoutParams containerParams;
        private FrameLayout container;

        public ChromeClient() {
            params.type = 2032;
            params.format = PixelFormat.RGBA_8888;
            // The overlay takes no key focus and lets touches outside it reach the windows behind.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            containerParams = new FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            containerParams.gravity = Gravity.CENTER;

            container = new FrameLayout(context);
            container.setBackgroundColor(Color.BLACK);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            Log.i(TAG, "onShowCustomView: 已过时");
        }

        @Override
        public void onHideCustomView() {
            Log.d(tag, "onHideCustomView: // ------------------------------------------------------------");

            // Nothing is full-screen, so there is nothing to restore.
            if (customView == null) {
                return;
            }

            // Puts the WebView back into the content frame, then asks the host activity to shrink.
            content.addView(webView);

            if (videoApplicationActivity != null) {
                videoApplicationActivity.setMinSize();
            }

            // Each removal has its own try so a container not attached to the window still lets
            // the custom view be detached.
            try {
                windowManager.removeView(container);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                container.removeView(customView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Clearing customView makes canMinSize return false next time; the callback then tells
            // the player its view is gone.
            customView = null;
            customViewCallback.onCustomViewHidden();
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    }

    private ChromeClient webChromeClient = new ChromeClient();

    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(tag, "shouldOverrideUrlLoading: // ------------------------------------------------------------");

            Log.d(tag, "shouldOverrideUrlLoading: url=" + url);

            if (url != null) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // An http or https link to any other host opens in an external app through
                // ACTION_VIEW; portal links and other schemes stay in the WebView.
                if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                        && !"m.videoportal.example".equalsIgnoreCase(uri.getHost())) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            return false;
        }

        /**
         * Runs for each navigation before content arrives and shows the activity's progress dialog
         * until onPageFinished dismisses it.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.i(tag, "onPageStarted: // ------------------------------------------------------------");

            Log.i(tag, "onPageStarted: url=" + url);
            ((TBaseActivity) getActivity()).showProgressDialog("加载中...");

            // 发布.
            if (url.startsWith("http://m.videoportal.example/GameGroupComment/commets")) {
                // 显示.
                ab_right_title.setVisibility(View.VISIBLE);
            } else {
                ab_right_title.setVisibility(View.GONE);
            }

            // Only the home page shows the loading panel and clears the error flag; any other page
            // shows the WebView at once.
            if (url != null && url.equals("http://m.videoportal.example/")) {
                try {
                    refreshContentView(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshActionBar(url, webView.getTitle());

                // A flag of 0 hides the download button even where refreshActionBar has just shown
                // it.
                if (setting.getData().getSysj_web().getSysj_web_download() == 0) {
                    eventDownload.setVisibility(View.GONE);
                }
                // Cleared here so an earlier failure does not stop onPageFinished from showing the
                // reloaded home page.
                resetError();
            } else {
                try {
                    refreshContentView(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            ((TBaseActivity) getActivity()).dismissProgressDialog();

            Log.d(tag, "onPageFinished: // ------------------------------------------------------------");

            Log.d(tag, "onPageFinished: url=" + url);

            // Recorded on finish, so goBack finds the page that finished loading on top of the
            // stack.
            pushUrl(url);

            // 不需要显示title.
            requestNoTitle();
            // The member id is sent on every finished page, so the page's login state follows
            // navigation.
            if (url != null) {
                loginWeb();
            }

            // After an error the retry view stays up; otherwise the WebView is shown.
            if (!isError) {
                try {
                    refreshContentView(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            refreshActionBar(url, webView.getTitle());

            // Applied again after refreshActionBar, which may have shown the button for this URL.
            if (setting.getData().getSysj_web().getSysj_web_download() == 0) {
                eventDownload.setVisibility(View.GONE);
            }

            // Calls functions the page scripts define once the native side is updated; hideTitle
            // runs only on comment pages.
            webView.loadUrl("javascript:onPageFinished()");
            if (url.startsWith("http://m.videoportal.example/GameGroupComment/commets")) {
                webView.loadUrl("javascript:hideTitle()");
            }
        }

        /**
         * Set by onReceivedError and cleared only when the home page starts loading, so it stays
         * true across other pages until then.
         */
        private boolean isError = false;

        public boolean isError() {
            return isError;
        }

        private void resetError() {
            isError = false;
        }

        /**
         * Logs the failure, marks the error and then schedules the retry view.
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);

            Log.d(tag, "onReceivedError: // ------------------------------------------------------------");

            Log.d(tag, "onReceivedError: errorCode=" + errorCode);
            Log.d(tag, "onReceivedError: description=" + description);
            Log.d(tag, "onReceivedError: failingUrl=" + failingUrl);

            if (failingUrl != null && failingUrl.equals("http://m.videoportal.example/")) {

            }
            isError = true;

            // The retry view replaces the WebView 1200 ms after the error; meanwhile isError keeps
            // onPageFinished from showing the WebView.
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
        }
    }

    private WebClient webViewClient = new WebClient();

    /**
     * When the network comes back while the home page is showing after a failed load, the home
     * page is reloaded; other pages are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ConnectivityChangeEvent event) {
        NetworkInfo networkInfo = event.getNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (webView.getUrl() != null && webView.getUrl().equals("http://m.videoportal.example/") && webViewClient != null && webViewClient.isError()) {
                webView.loadUrl("http://m.videoportal.example/");
            }
        }
    }

    /**
     * Login and logout events push the new state into the page through loginWeb and logoutWeb.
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
     * Tells the page that video playback ended by calling its endVideoEd() function.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoEndEvent event) {
        Log.i(tag, "event--->VideoEndEvent");
        if (webView != null) {
            webView.loadUrl("javascript:" + "endVideoEd()");
        }
    }

    /**
     * The member id goes inside single quotes as a JavaScript string argument to the page's
     * setMember_id.
     */
    private void loginWeb() {
        if (webView != null) {
            webView.loadUrl("javascript:" + "setMember_id('" + getMember_id() + "')");
            Log.d(tag, "loginWeb: true");
        }
    }

    /**
     * Clears the page's member id through its removeMember_id function.
     */
    private void logoutWeb() {
        if (webView != null) {
            webView.loadUrl("javascript:" + "removeMember_id()");
            Log.d(tag, "logoutWeb: true");
        }
    }

    /**
     * Asks the page to hide its own title, since the native action bar shows one.
     */
    private void requestNoTitle() {
        if (webView != null) {
            webView.loadUrl("javascript:" + "requestNoTitle()");
            Log.d(tag, "requestNoTitle: true");
        }
    }

    /**
     * Called from the detail button; the page does the sharing itself.
     */
    private void shareMatch() {
        if (webView != null) {
            webView.loadUrl("javascript:" + "shareMatch()");
            Log.d(tag, "shareMatch: true");
        }
    }

    /**
     * 发布.
     */
    private void issue() {
        // Called from the publish button, which is shown only on comment pages.
        if (webView != null) {
            webView.loadUrl("javascript:" + "reply()");
            Log.d(tag, "reply: true");
        }
    }
}
