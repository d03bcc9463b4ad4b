/*
 * Shows a partner web page in a WebView. The fragment arguments supply the page URL, the title, an
 * optional JavaScript bridge name and an action type. initView binds the title-bar views, reads
 * the arguments, configures the WebView and loads the URL. The WebViewClient sends app-scheme
 * links out as external intents and reissues https navigations after a short delay. It also hides
 * the WebView while a page loads and shows it again shortly after the load finishes. Back steps
 * through the WebView history. Close reloads the start URL and wipes the history. The title-bar
 * text button leads to a game-history flow, and the event that flow posts back loads the chosen
 * game URL.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.google.gson.Gson;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.HuoShuGameHistoryActivity;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.web.QQCoreWebChromeClient;
import com.bradatia.data.js.JSInterface;
import com.bradatia.data.model.entity.LeWeiEntity;
import com.bradatia.data.model.response.HuoShuPlayGameHistoryEntity;
import com.bradatia.data.model.response.PartnerEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.fragment.BaseFragment;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.StringUtil;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加载合作方网页的 WebView 页面
 */
public class WebPartnerFragment extends BaseFragment {
    private static final String TAG = "WebActivityJS";
    /**
     * Argument key for the action type. Both initRightTextView and goPlayHistory read it: "youxi"
     * turns the title-bar button into a game-history link, and "manhua" shows or hides it.
     */
    public static final String ACTIOB_KEY ="action_";
    public static final String HUOSHU_CACHE_KEY = "huoshukey";
    /**
     * Argument keys that refreshBundle and setTitle2 read. LOAD_URL_KEY gives the start URL,
     * TITLE_KEY the bar title and JS_OBJECT_KEY the bridge name.
     */
    public static final String LOAD_URL_KEY = "loadUrl";
    public static final String TITLE_KEY = "title";
    public static final String JS_OBJECT_KEY = "jsObject";
    /**
     * Bridge name that installs Client. The name "fm" installs JSInterface instead, and any other
     * name installs no bridge.
     */
    public static final String ClIENT_JS = "client";

    private WebView webView;
    private String loadUrl;
    private String jsObject;
    private View ab_goback;
    /**
     * Read only by the "manhua" branch of initRightTextView. While it is null or its status is not
     * "1", the button is hidden.
     */
    private PartnerEntity secondLook;
    private TextView ab_title;
    private TextView ab_right_interaction_tv;
    private View  id_close;
    /**
     * doClose sets this flag, and the next onPageFinished clears history and resets it, so only
     * that one reload is affected.
     */
    private boolean clearHistoryOnFinish;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_look;
    }

    /**
     * Moves back only while the WebView has history; with no history the tap does nothing.
     */
    @Override
    public void doBack(View view) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Returns to the start page. clearHistory here runs before the new load commits, so the flag
     * makes onPageFinished clear the history again once the reload lands.
     */
    @Override
    public void doClose(View view) {
        if (webView != null) {
            clearHistoryOnFinish = true;
            webView.loadUrl(getLoadUrl());
            webView.clearHistory();
        }
    }

    /**
     * Needs non-null arguments. It must run before initWebView, which reads jsObject and loadUrl
     * through their getters.
     */
    public void refreshBundle() {
        this.loadUrl =getArguments().getString(LOAD_URL_KEY);
        this.jsObject =getArguments().getString(JS_OBJECT_KEY);
    }

    /**
     * The title-bar views are looked up first because setTitle2 and initRightTextView write to
     * them. The arguments are then read before the WebView is configured and loads its URL.
     */
    @Override
    public void initView(View view) {
        webView = (WebView)  view.findViewById(R.id.swi_web_webview);
        ab_title = (TextView) view. findViewById(R.id.ab_title);
        ab_goback =  view. findViewById(R.id.ab_goback);
        id_close = view. findViewById(R.id.id_close);
        ab_right_interaction_tv = (TextView)  view. findViewById(R.id.ab_right_interaction_tv);
        super.initView(view);
        refreshBundle();
        initWebView();
        setTitle2();
        initRightTextView();
        ab_goback.setVisibility(View.VISIBLE);
        id_close.setVisibility(View.VISIBLE);
    }
    /**
     * 刷新右上角的文字按钮
     */
    private void initRightTextView() {
        String actionType = getArguments().getString(ACTIOB_KEY);
        if(actionType != null){
            switch (actionType){
                case "youxi":
                    //跳转到游戏历史页面
                    ab_right_interaction_tv.setText(R.string.palay_game_history);
                    ab_right_interaction_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goPlayHistory();
                        }
                    });
                    break;
                case "manhua":
                    if(secondLook != null && "1".equals(secondLook.getStatus())){
                        ab_right_interaction_tv.setVisibility(View.VISIBLE);
                        ab_right_interaction_tv.setText(secondLook.getTitle());
                        ab_right_interaction_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UmengAnalyticsHelper3
                                        .onEvent("101_look", "botton_name", "主页-看看页面右上角点击");
                                AdvertisementManager.handlerParnerLogic(v.getContext(), secondLook);
                            }
                        });
                    }else {
                        ab_right_interaction_tv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Any exception, such as missing arguments, is printed and swallowed, so a bad title never
     * stops initView.
     */
    private void setTitle2() {
        try {
            setAbTitle(getArguments().getString(TITLE_KEY));
        }catch (Exception x){
            x.printStackTrace();
        }
    }

    private void initWebView() {
        webView.setScrollBarStyle(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The bridge is added only when StringUtil.isNull does not flag the name. The same string
        // is used as the JavaScript object name the page sees.
        if (!StringUtil.isNull(getJSObject())) {
            switch (getJSObject()) {
                case "fm":
                    webView.addJavascriptInterface(new JSInterface(getActivity()), getJSObject());
                    break;
                case ClIENT_JS:
                    webView.addJavascriptInterface(new Client(getActivity()), getJSObject());
                    break;
            }
        }
        webView.requestFocusFromTouch();
        webView.requestFocus();
        // Downloads started by the page are ignored.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            // Returning true cancels the WebView's own navigation. The app-scheme checks run first
            // and each one returns true once it has handled the URL. The tenpay URL is left for
            // the WebView to load itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                Log.i(TAG, "shouldOverrideUrlLoading: no load " + url);
                if(url == null) return false;

                if(checkpdd(url))
                    return true;

                if(checkAliPay(url))
                    return true;

                if(checkWeixinPay(url))
                    return true;

                if(url.contains("https://wx.tenpay.com/cgi-bin")) return false;

                if(url.startsWith("https") && url.startsWith("http")) {
                    if(url.startsWith("https") || url.startsWith("http")) {
                        if (WebPartnerFragment.this.webView != null) {
                            WebPartnerFragment.this.webView.postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        // getActivity can be null once the fragment is detached.
                                        // The resulting exception is caught, so a late runnable
                                        // does nothing.
                                        if(!getActivity().isFinishing()) {
                                            WebPartnerFragment.this.showProgressDialog("");
                                            WebPartnerFragment.this.webView.loadUrl(url);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, 400L);
                        }

                        return true;
                    } else {
                        return false;
                    }
                }else if(url.startsWith("tbopen")){
                    ToastHelper.s("正在打开淘宝....");
                    IntentHelper.startSimpleTaobaoShopActivity(AppManager.getInstance().getContext(), url);
                }
                return false;
            }

            // Keeps the WebView hidden while a page loads; onPageFinished reveals it. checkpdd
            // runs here as well, so a pinduoduo link reached through a redirect is still opened
            // externally.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    if(webView != null || getActivity() != null && !getActivity().isFinishing()) {
                        WebPartnerFragment.this.webView.setVisibility(View.INVISIBLE);
                    }
                    checkpdd(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView webView1, String url) {
                super.onPageFinished(webView1, url);
                // Second history wipe for a doClose reload; without it the reloaded start page
                // could still go back to earlier pages.
                if (clearHistoryOnFinish) {
                    clearHistoryOnFinish = false;
                    webView1.clearHistory();
                }
                // Calls requestNoTitle in the loaded page on every finished load.
                requestNoTitle();
                // Reveals the WebView 300 ms after the load finishes. The null check covers a
                // fragment that was torn down during the delay.
                UITask.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (WebPartnerFragment.this.webView != null) {
                            WebPartnerFragment.this.webView.setVisibility(View.VISIBLE);
                            WebPartnerFragment.this.dismissProgressDialog();
                        }
                    }
                }, 300);
            }

            @Override
            public void onLoadResource(WebView webView6, String url) {
                super.onLoadResource(webView6, url);
            }

            @Override
            public void onReceivedError(WebView webView4, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView4, errorCode, description, failingUrl);
            }

        });
        webView.setWebChromeClient(new QQCoreWebChromeClient());

        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.4.4; MI 3 Build/KTU84P; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 LpdsBrowser/6.2 TBS/044204 Mobile Safari/537.36");
        webView.getSettings().setMixedContentMode(2);
        // Loads the start URL only after the settings, bridge and clients are in place, so the
        // first page already gets them.
        webView.loadUrl(getLoadUrl());
    }
    /**
     * Holds the partner user id last returned by the page's partnerUserId function.
     */
    private String partnerId;
    /**
     * 查看游戏的历史
     */
    private void goPlayHistory() {
        String actionType = getArguments().getString(ACTIOB_KEY);
        if(actionType!= null && actionType.equals("youxi")){
            if(!PreferencesHepler.getInstance().isLogin()){
                ToastHelper.s("请先登录！");
                ActivityManager.startLoginPhoneActivity(getActivity(),false);
                return;
            }
            if(webView != null && getActivity() != null && !getActivity().isFinishing()){

                webView.evaluateJavascript("javascript:partnerUserId()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // evaluateJavascript returns its result JSON-encoded, so Gson unwraps the
                        // string. For example, "\"123\"" becomes 123, and a JavaScript null result
                        // gives a null partnerId.
                        partnerId = new Gson().fromJson(value, String.class);
                        Entity cacheHuoShuByID = PreferencesHepler.getInstance().getCacheHuoShuByID(PreferencesHepler.getInstance().getMember_id());
                        // With no cached entry for the logged-in member, a fresh one is built from
                        // the page's id with is_bind 0.
                        if(cacheHuoShuByID == null){
                            cacheHuoShuByID = new Entity(partnerId,0);
                        }
                        // A cached otherId of "0" or empty is replaced by the page's id, so the
                        // history screen always gets the freshest id available.
                        if("0".equals(cacheHuoShuByID.otherId) || StringUtil.isNull(cacheHuoShuByID.otherId)){
                            cacheHuoShuByID.otherId = partnerId;
                        }
                        ActivityManager.startHuoShuGameHistoryActivity(getActivity(), cacheHuoShuByID);
                    }
                });
            }
        }
    }


    /**
     * Uses reflection to swap WebView's private mZoomButtonsController field for a controller
     * whose zoom controls are hidden. A missing field or denied access is printed and ignored.
     */
    private void setZoomControlGone(View view) {
        Class classType;
        Field field;

        try {
            classType = WebView.class;
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back(){
        if(webView != null && webView.canGoBack()){
            webView.goBack();
        }
    }

    public static boolean isURL(String url){
        try {
            URL urlStr = new URL(url);
            System.out.println("url 正确");
            return true;
        } catch (MalformedURLException e) {
            System.out.println("url 不可用");
            return false;
        }
    }

    private void requestNoTitle(){
        if(webView != null){
            Log.d(TAG, "----------------- requestNoTitle: -----------------");
            webView.loadUrl("javascript:requestNoTitle()");
        }
    }
    /**
     * Resumes the WebView and its timers, pairing with the pause in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * The WebView is destroyed and then detached from its parent. A null parent makes the cast
     * throw, and that exception is caught so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViewsInLayout();
            webView.clearDisappearingChildren();
            webView.clearFocus();
            webView.clearView();
            webView.loadUrl("");
            webView.destroy();
            try {
                ((ViewGroup) webView.getParent()).removeView(webView);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    private boolean checkWeixinPay(String url) {
        Log.i(TAG, "checkWeixinPay: url = "+url);
        if(url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
        if(url.contains("wechatWapPay")){
            Map<String ,String > map = new HashMap<>();
            map.put("Referer","http://game.example/m/playgame.html");
            webView.loadUrl(url,map);
            return true;
        }
        return false;
    }
    /**
     * Static and bound to the application context, so FLAG_ACTIVITY_NEW_TASK is needed to start an
     * activity outside an Activity. When no app handles the link, a toast asks the user to install
     * it; true is returned either way.
     */
    public static boolean checkpdd(String url) {
        boolean isSoftPdd = url.startsWith("pinduoduo://");
        if(!isSoftPdd)
            return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getInstance().getContext().startActivity(intent);
        }catch (Exception e){
            ToastHelper.s("请下载拼多多！");
            e.printStackTrace();
        }
        return true;
    }

    private boolean checkAliPay(String url) {
        boolean isSoftAliPay = !url.startsWith("alipays://") && !url.startsWith("mailto:") && !url.startsWith("tel:")? false:true;
        if(!isSoftAliPay)
            return false;
        try {
            Intent intent= new  Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * JavaScript bridge installed under the "client" name. share parses the page's JSON into a
     * LeWeiEntity and opens the share screen. Malformed JSON or a failed launch is printed and
     * dropped.
     */
    public static class Client {
        Activity context;

        public Client(Activity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void share(String json){
            Log.i(TAG, "share: "+json);
            try {
                LeWeiEntity  entity = new Gson().fromJson(json, LeWeiEntity.class);
                ActivityManager.startShareActivity_VideoApplication2(context, entity.getLinkurl(), entity.getTitle(),
                        entity.getPicurl(), entity.getContent(), (ArrayList) entity.getSharelist());
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public void setAbTitle(String title) {
        ab_title.setText(title);
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getJSObject() {
        return jsObject;
    }

    /**
     * Cached mapping passed to the game-history screen. The constructor sets only otherId and
     * is_bind, so memberId stays null unless assigned later.
     */
    public  static class Entity implements Serializable {
        public String memberId;
        public int is_bind;
        public String otherId;

        @Override
        public String toString() {
            return "Entity{" +
                    "memberId='" + memberId + '\'' +
                    ", is_bind=" + is_bind +
                    ", otherId='" + otherId + '\'' +
                    '}';
        }

        public Entity( String otherId, int is_bind ) {
            this.is_bind = is_bind;
            this.otherId = otherId;
        }
    }

    /**
     * EventBus delivers this on the main thread. It closes the open game-history activity and
     * loads the selected game's URL into this WebView, but only while the host activity is alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(HuoShuPlayGameHistoryEntity.Entity entity) {
        if(webView != null && getActivity() != null && !getActivity().isFinishing()){
            Activity activity = AppManager.getInstance().getActivity(HuoShuGameHistoryActivity.class);
            if(activity != null && !activity.isFinishing()){
                activity.finish();
            }
            webView.loadUrl(entity.getGame_url());
        }
    }

    private  void showProgressDialog(String tips_updateing) {
    }
    private void dismissProgressDialog() {
    }
}
