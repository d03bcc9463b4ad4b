/*
 * In-app X5 browser configured entirely by the WebActivityJSEntity passed in the "entity" extra.
 * start launches it only with a context, an entity and a url. initView applies the entity's title,
 * close button and right-side text and image, then initWebView registers the JS object that
 * entity.js selects, sets the chrome client and loads the url. Link handling adds two special
 * cases before falling back to WebActivity. The right-side text fetches a partner id from the page
 * and opens the play history; a game picked there comes back through onMessage and loads in this
 * view. A "user" object created in initWebView is registered with EventBus and unregistered in
 * onDestroy.
 */
package com.bradatia.component.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.fragment.WebPartnerFragment;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.web.QQCoreWebChromeClient;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.js.JSInterface;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.model.response.HuoShuPlayGameHistoryEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.logic.js.User;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.StringUtil;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用内浏览器（X5 内核）：按 WebActivityJSEntity 显示标题、关闭键、右上角文字或图片，
 * 注册页面要用的 JS 对象，离开时可先确认
 */
public class WebActivityJS extends WebActivity {
    private static final String TAG = "WebActivityJS";
    public static final String ENTITY_KEY = "entity";

    private WebActivityJSEntity entity;
    private TextView rightTv;
    private ImageView rightIv;
    private View closeView;
    private User user;

    public static void startWebActivityJS(Context context, WebActivityJSEntity entity) {
        startWebActivityJS2(context, entity, false);
    }

    /**
     * @param newTask 在新任务栈打开；context 不是 Activity 时总是如此
     */
    public static void startWebActivityJS2(Context context, WebActivityJSEntity entity, boolean newTask) {
        start(context, entity, newTask, WebActivityJS.class);
    }

    /**
     * 用 entity 打开 cls（WebActivityJS 或 WebActivityJS2）
     */
    static void start(Context context, WebActivityJSEntity entity, boolean newTask, Class<?> cls) {
        Log.d(cls.getSimpleName(), "startWebActivityJS2: entity=" + entity);
        // A null context, a null entity or an empty url returns silently without starting
        // anything.
        if (context == null || entity == null || StringUtil.isNull(entity.url)) {
            return;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra(ENTITY_KEY, entity);
        // For example, with newTask false and an application context, the flag is still added
        // because only an Activity can start another activity without it.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        entity = getEntity(WebActivityJSEntity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_webjs;
    }

    @Override
    public void initView() {
        closeView = findViewById(R.id.id_close);
        rightTv = findViewById(R.id.ab_right_interaction_tv);
        rightIv = findViewById(R.id.webjs_right_image);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        closeView.setOnClickListener(this);
        // The web view is obtained before the entity check, so onDestroy can release it even when
        // the screen closes at once.
        webView = initView(R.id.webjs_progress, R.id.webjs_webview);
        if (entity == null || StringUtil.isNull(entity.url)) {
            finish();
            return;
        }
        titleTv.setText(entity.title);
        closeView.setVisibility(entity.isShowClose ? View.VISIBLE : View.GONE);
        // The right text is shown, and made clickable, only when its flag is set and its text is
        // non-empty.
        if (entity.isShowRightTv && !StringUtil.isNull(entity.rightShowTip)) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(entity.rightShowTip);
            rightTv.setOnClickListener(this);
        } else {
            rightTv.setVisibility(View.GONE);
        }
        // The right image needs both a non-zero type and a non-empty url; no click listener is set
        // on it here.
        if (entity.showRightIvType != 0 && !StringUtil.isNull(entity.showRightIvUrl)) {
            rightIv.setVisibility(View.VISIBLE);
            ImageHelper.displayImage(this, entity.showRightIvUrl, rightIv);
        } else {
            rightIv.setVisibility(View.GONE);
        }
        initWebView();
    }

    @Override
    protected void initWebView() {
        // The parent's initView, which would set its own chrome client, is not run; this override
        // sets the progress range and then applies the shared settings and link client.
        progress.setMax(100);
        super.initWebView();
        // entity.js chooses the object: "fm" gets a JSInterface under "fm", ClIENT_JS gets a
        // Client under that name, and anything else, including null, gets a User under "user".
        String js = entity.js;
        if ("fm".equals(js)) {
            webView.addJavascriptInterface(new JSInterface(this), js);
        } else if (WebPartnerFragment.ClIENT_JS.equals(js)) {
            webView.addJavascriptInterface(new Client(this), js);
        } else {
            // Pages without their own object talk to the app through "user", as in the banner page.
            user = new User(this);
            webView.addJavascriptInterface(user, "user");
            EventBus.getDefault().register(user);
        }
        // Replaces any earlier chrome client. The title follows the page only when isChangeTitle
        // is set and the page title is non-empty.
        webView.setWebChromeClient(new QQCoreWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                showProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (entity.isChangeTitle && !StringUtil.isNull(title)) {
                    titleTv.setText(title);
                }
            }
        });
        // The url is loaded after the JS object is added, because an added interface only becomes
        // visible to pages loaded afterwards.
        webView.loadUrl(entity.url);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(String url) {
        Log.i(TAG, "shouldOverrideUrlLoading: " + url);
        if (url == null || isWebUrl(url)) {
            return false;
        }
        // When checkpdd returns true the link counts as handled and the WebView does not load it.
        if (WebPartnerFragment.checkpdd(url)) {
            return true;
        }
        // Links starting with "tbopen" are handed to IntentHelper instead of the WebView.
        if (url.startsWith("tbopen")) {
            IntentHelper.startSimpleTaobaoShopActivity(this, url);
            return true;
        }
        // Remaining non-web links go to WebActivity, which opens them outside.
        return super.shouldOverrideUrlLoading(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ab_right_interaction_tv) {
            goPlayHistory();
        } else {
            super.onClick(v);
        }
    }

    /**
     * With isTip the page asks first (leaveTip) before it closes.
     */
    @Override
    protected void leave() {
        // Without isTip, or with an empty leaveTip, the screen closes at once.
        if (entity != null && entity.isTip && !StringUtil.isNull(entity.leaveTip)) {
            DialogManager.startSimpleOptionsTipDialog(this, v -> finish(), null,
                    entity.leaveTip, getString(R.string.web_leave_cancel), getString(R.string.web_leave_confirm)).show();
        } else {
            finish();
        }
    }

    /**
     * 右上角“游玩记录”：向页面取合作方用户 id，打开游戏历史
     */
    private void goPlayHistory() {
        // A logged-out user gets a hint and the login screen, and no script is run.
        if (!PreferencesHepler.getInstance().isLogin()) {
            ToastHelper.s(R.string.login_hint_please_login);
            ActivityManager.startLoginPhoneActivity(this, false);
            return;
        }
        webView.evaluateJavascript("javascript:partnerUserId()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The callback can arrive after the screen has started closing; it is ignored
                // then.
                if (isFinishing()) return;
                // evaluateJavascript returns the result as JSON, so Gson unwraps a string result:
                // the text "\"123\"" becomes "123", and "null" becomes null.
                value = new Gson().fromJson(value, String.class);
                String memberId = PreferencesHepler.getInstance().getMember_id();
                // The cached entry is looked up by the signed-in member id. When there is none, a
                // new entry starts from the page's value and 0.
                WebPartnerFragment.Entity cache = PreferencesHepler.getInstance().getCacheHuoShuByID(memberId);
                if (cache == null) {
                    cache = new WebPartnerFragment.Entity(value, 0);
                }
                // A cached id of "0" or an empty one is replaced with the page's value; any other
                // cached id is kept.
                if ("0".equals(cache.otherId) || StringUtil.isNull(cache.otherId)) {
                    cache.otherId = value;
                }
                ActivityManager.startHuoShuGameHistoryActivity(WebActivityJS.this, cache);
            }
        });
    }

    /**
     * A game picked in the history screen opens here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(HuoShuPlayGameHistoryEntity.Entity event) {
        // Events that arrive after the view is released or while finishing are ignored.
        if (webView == null || isFinishing()) return;
        // The history screen is closed if still open, so the picked game shows here.
        Activity history = AppManager.getInstance().getActivity(HuoShuGameHistoryActivity.class);
        if (history != null && !history.isFinishing()) {
            history.finish();
        }
        webView.loadUrl(event.getGame_url());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // The WebView is resumed and paused along with the screen.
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

    @Override
    protected void onDestroy() {
        // user exists only when initWebView took the "user" branch, so only then is there an
        // EventBus registration to undo.
        if (user != null) {
            EventBus.getDefault().unregister(user);
        }
        super.onDestroy();
    }

    /**
     * 页面里的 client 对象（分享等），与合作方页面的一致
     */
    public static class Client extends WebPartnerFragment.Client {
        public Client(Activity context) {
            super(context);
        }
    }
}
