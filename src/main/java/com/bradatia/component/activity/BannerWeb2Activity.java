/*
 * Shows an ad's landing page in a WebView and, when the ad carries an Android download link,
 * drives a single bottom button through download, install and open states. The Intent extras are
 * read in refreshIntent, views and the WebView are set up in initView, and refreshContentView
 * picks the button's starting state from whether the app is installed or its APK file exists.
 * After that, the shared downloadLoadListener repaints the same button as the download manager
 * reports start, progress, stop and success. Page navigations are filtered so payment, mail and
 * phone schemes go to other apps, and onDestroy undoes the listener and EventBus registrations.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.manager.advertisement.itf.IAdExpression;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.database.FileDownloaderEntity;
import com.bradatia.data.download.DownLoadListener;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.event.FileDownloaderEvent;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.logic.js.User;
import com.bradatia.utils.ApkUtil;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.URLUtil;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告网页页面，支持广告应用的下载、安装和启动
 */
public class BannerWeb2Activity extends TBaseActivity {
    private static final String TAG = "BannerWeb2Activity";
    private User user;
    private String url;
    private Ad entity;
    private WebView webView;
    private FrameLayout container;
    private ProgressBar progress;
    private TextView swi_web_text_tv;
    /**
     * Set true only once a progress callback arrives for this ad's file and cleared on stop or
     * success, so onDestroy can warn that a download is still running in the background.
     */
    private boolean isDownloading = false;

    /**
     * Does nothing when the context or ad is null or the ad's go_url is not a URL, so the activity
     * is only opened with a page it can load; the ad travels as the "entity" extra.
     */
    public static void startBannerWeb2Activity(Context context, IAdExpression entity) {
        Log.e(TAG, "entity=" + entity);
        if (context == null || entity == null) {
            return;
        }
        if (!URLUtil.isURL(entity.getGo_url())) {
            return;
        }
        Intent intent = new Intent(context, BannerWeb2Activity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

	/**
	 * @param activityContext
	 * @param iAdExpression
	 * @param js
	 * client
	 */
	public static void startBannerWeb2Activity2(Context activityContext, IAdExpression iAdExpression, String js) {
		Log.e(TAG, "entity=" + iAdExpression);
		// Same checks as startBannerWeb2Activity, plus a "js" extra that initWebView uses to
		// choose which JavaScript interface the page gets.
		if (activityContext == null || iAdExpression == null || !URLUtil.isURL(iAdExpression.getGo_url())) {
			return;
		}

		Intent intent = new Intent();
		intent.putExtra("entity", iAdExpression);
		intent.putExtra("js", js);

		intent.setClass(activityContext, BannerWeb2Activity.class);
		activityContext.startActivity(intent);
	}

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // The launchers above never put a "url" extra, so for them url stays null and the page
        // comes from the ad's go_url.
        try{
            url = getIntent().getStringExtra("url");
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // If the extra is not an Ad the cast throws, the error is only printed, and entity
            // stays null.
            entity = (Ad) getIntent().getSerializableExtra("entity");
        }catch (Exception e){
            e.printStackTrace();
        }
        if (!URLUtil.isURL(url) && (entity == null || !URLUtil.isURL(entity.getGo_url()))) {
            finish();
            return;
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_bannerweb;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        //状态隐藏
        setSystemBar(false);
        // Registered before the views exist; the listener's callbacks touch container, progress
        // and the button, which initView fills in.
        DownLoadManager.getInstance().addAllDownLoadListener(downLoadListener);
    }

    @Override
    public void initView() {
        super.initView();
        initActionBar();
        // initWebView must run first because it looks up container, progress and swi_web_text_tv,
        // which refreshContentView then uses.
        initWebView();
        refreshContentView();
    }

    @Override
    public void loadData() {
        super.loadData();
        hideGameBtn();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Picks one of three button states for the ad's download link: installed shows "open" at 100%,
     * APK file present shows "install" at 100%, otherwise the container is shown with the layout's
     * default look. Ads without a valid download link hide the container entirely.
     */
    private void refreshContentView() {
        if (entity != null && URLUtil.isURL(entity.getDownload_android())) {
            // The APK path is derived from the download URL, and the package name read from that
            // file is what decides whether the app counts as installed.
            final File apkFile = LPDSStorageUtil.createApkPath(entity.getDownload_android());
            if (apkFile != null && ApkUtil.isAvilible(ApkUtil.getPackageName(apkFile.getPath()))) {
                //已安装
                container.setVisibility(View.VISIBLE);
                progress.setProgress(100);
                swi_web_text_tv.setText(R.string.applicationdownload_open);
                swi_web_text_tv.setBackgroundResource(R.drawable.swi_web_text_open);
            } else {
                boolean isFile = FileUtil.isFile(apkFile);
                if (isFile) {
                    //可以安装
                    container.setVisibility(View.VISIBLE);
                    progress.setProgress(100);
                    swi_web_text_tv.setText(R.string.applicationdownload_install);
                    swi_web_text_tv.setBackgroundResource(R.drawable.swi_web_text);
                } else {
                    //需要下载
                    container.setVisibility(View.VISIBLE);
                }
            }
            swi_web_text_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The state is checked again at click time rather than reusing the branch
                    // above, so an app installed or a file downloaded since the page opened is
                    // handled correctly.
                    if (apkFile != null && ApkUtil.isAvilible(ApkUtil.getPackageName(apkFile.getPath()))) {
                        //已安装 点击启动
                        ApkUtil.launchApp(BannerWeb2Activity.this, ApkUtil.getPackageName(apkFile.getPath()));
                        DataManager.advertisementAdClick204_16(entity.getAd_id());
                    } else {
                        //判断下载文件是否存在
                        if (apkFile != null && apkFile.exists()) {
                            //可以安装
                            ApkUtil.installApp(BannerWeb2Activity.this, apkFile.getPath());
                            DataManager.advertisementAdClick204_15(entity.getAd_id());
                        } else {
                            //需要下载
                            if (DownLoadManager.getInstance().isDownLoading(entity.getDownload_android())) {
                                //正在下载中
                                DownLoadManager.getInstance().stopDownLoader(entity.getDownload_android());
                            } else {
                                //没有在下载中
                                if (!NetUtil.isConnected()) {
                                    ToastHelper.s(R.string.connectivity_disabled);
                                } else if (NetUtil.isWIFI()) {
                                    DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                                } else {
                                    DialogManager.showFileDownloaderDialog(BannerWeb2Activity.this, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                }
                            }
                        }
                    }
                    // Every branch ends here: the button is disabled for 400 ms so a quick double
                    // tap cannot, for example, start and then stop the same download.
                    v.setEnabled(false);
                    v.setClickable(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setEnabled(true);
                            v.setClickable(true);
                        }
                    }, 400);
                }
            });
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in initWebView, which only happens when no "js" extra was
        // given.
        EventBus.getDefault().unregister(user);
        try{
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViewsInLayout();
            webView.clearDisappearingChildren();
            webView.clearFocus();
            webView.clearView();
            // Loading an empty URL and clearing the view before destroy stops the page from
            // running further scripts or media once the activity is gone.
            webView.loadUrl("");
            webView.destroy();
        }
        // Must match the add in beforeOnCreate so the download manager stops calling back into
        // this finished activity.
        DownLoadManager.getInstance().removeAllDownLoadListener(downLoadListener);
        Log.d(TAG, "onDestroy: isDownloading=" + isDownloading);
        if (isDownloading) {
            ToastHelper.s(R.string.web_tip);
        }
    }

    private void initActionBar() {
        ImageView swi_goback = (ImageView) findViewById(R.id.swi_goback);
        swi_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebView() {
        container = (FrameLayout) this.findViewById(R.id.swi_web_container);
        progress = (ProgressBar) this.findViewById(R.id.swi_web_progress);
        swi_web_text_tv = (TextView) this.findViewById(R.id.swi_web_text);

        container.setVisibility(View.VISIBLE);
        // Progress is on a 0–100 scale, matching the percentage values the download listener
        // writes, such as 42 shown as "42 %".
        progress.setMax(100);
        webView = (WebView) this.findViewById(R.id.swi_web_webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings setting = webView.getSettings();
        //支持javascript
        setting.setJavaScriptEnabled(true);
        //开启 DOM storage API 功能
        setting.setDomStorageEnabled(true);

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置自适应屏幕，两者合用
        setting.setUseWideViewPort(true); //将图片调整到适合webview的大小
        setting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // The user bridge is created in every case, but it is exposed to the page and registered
        // on EventBus only when no "js" extra is passed.
        user = new User(this);

		/**
		 * 传入 "client" 时注册 client 接口类，否则注册 user 接口
		 */
		String js = getIntent().getStringExtra("js");
		if (!StringUtil.isNull(js)) {
			// Only the value "client" is recognised, and it is also the name the page uses to call
			// the bridge; any other non-empty value adds no interface.
			switch (js) {
				case "client":
					webView.addJavascriptInterface(new WebActivityJS.Client(this), js);
					break;
			}
		} else {
			webView.addJavascriptInterface(user, "user");
			EventBus.getDefault().register(user);
		}

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // A download started from the page is turned into a tap on the bottom button, so
                // the ad's own download link and its network checks are used instead of the URL
                // the page asked for.
                swi_web_text_tv.performClick();
            }

        });

        // A plain url extra wins over the ad's go_url when both are present.
        if (url != null) {
            webView.loadUrl(url);
        } else if (entity != null && !StringUtil.isNull(entity.getGo_url())){
			webView.loadUrl(entity.getGo_url());
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                if (checkAliPay(url)) return true;
                if (checkWeixinPay(url)) return true;

                if (url.contains("https://wx.tenpay.com/cgi-bin")) {
                    return false;
                }
                webView.loadUrl(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Called after every finished page, so each new page in the history gets its game
                // button hidden again.
                if (s != null) {
                    hideGameBtn();
                }
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Below 50% the page is probably not ready for the script; from 50% on,
                // hideGameBtn runs on every progress update, so it may fire several times per
                // load.
                if (newProgress < 50) {
                    return;
                } else {
                    hideGameBtn();
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // The page title becomes the activity title as soon as the page reports it.
                setTitle(s);
                super.onReceivedTitle(webView, s);
            }
        });

    }

    /**
     * Uses reflection to replace the WebView's private zoom controller with one whose controls are
     * hidden; if the field is missing or cannot be set, the error is only printed and the zoom
     * buttons are left as they were.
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
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: it steps back through the page history and closes the
        // activity only when there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    /**
     * Shared by every download the manager runs, so each callback first compares the ad's download
     * link with the event's file URL; events for other files leave this screen untouched.
     */
    private DownLoadListener downLoadListener = new DownLoadListener() {

        @Override
        public void preStart(FileDownloaderEntity entity) {
            Log.d(TAG, "preStart: entity=" + entity);
        }

        @Override
        public void onStart(FileDownloaderEntity te) {
            Log.d(TAG, "onStart: entity=" + te);
            // A null download link on the ad never matches, so the button is repainted only for
            // the ad's own file.
            if (entity.getDownload_android() != null && entity.getDownload_android().equals(te.getFileUrl())) {
                //是否是当前url
                container.setVisibility(View.VISIBLE);
                progress.setProgress(0);
                swi_web_text_tv.setText("0 %");
                swi_web_text_tv.setBackgroundResource(R.drawable.swi_web_text_download);
            }
        }

        @Override
        public void onProgress(FileDownloaderEntity te) {
            Log.d(TAG, "onStart: entity=" + te);
            Log.d(TAG, "onProgress: progress=" + te.getProgress());
            if (entity.getDownload_android() != null && entity.getDownload_android().equals(te.getFileUrl())) {
                //是否是当前url
                container.setVisibility(View.VISIBLE);
                progress.setProgress(te.getProgress());
                swi_web_text_tv.setText(te.getProgress() + " %");
                swi_web_text_tv.setBackgroundResource(R.drawable.swi_web_text_download);
                // Set here rather than in onStart, so a download that never reports progress does
                // not trigger the exit toast.
                isDownloading = true;
            }
        }

        @Override
        public void onStop(FileDownloaderEntity te) {
            Log.d(TAG, "onStop: entity=" + te);
            if (entity.getDownload_android() != null && entity.getDownload_android().equals(te.getFileUrl())) {
                //是否是当前url
                container.setVisibility(View.VISIBLE);
                // The bar keeps the percentage reached when paused, so resuming continues from the
                // shown value instead of jumping back to zero.
                progress.setProgress(te.getProgress());
                swi_web_text_tv.setText(R.string.applicationdownload_resume);
                isDownloading = false;
                swi_web_text_tv.setBackgroundResource(R.drawable.swi_web_text_download);
            }
        }

        @Override
        public void onSuccess(FileDownloaderEntity te) {
            Log.d(TAG, "onSuccess: entity=" + te);
            if (entity.getDownload_android() != null && entity.getDownload_android().equals(te.getFileUrl())) {
                //是否是当前url
                isDownloading = false;
                container.setVisibility(View.VISIBLE);
                // After success the button offers install at full progress, the same state
                // refreshContentView shows when the APK file already exists.
                progress.setProgress(100);
                swi_web_text_tv.setText(R.string.applicationdownload_install);
                swi_web_text_tv.setBackgroundResource(R.drawable.swi_web_text);
            }
        }

        @Override
        public void onError(FileDownloaderEntity te) {
            Log.d(TAG, "onError: entity=" + te);
        }

    };

    /**
     * Runs on the main thread because it touches UI state; re-adding the listener keeps this
     * screen receiving download events after a file event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FileDownloaderEvent event) {
        Log.d(tag, "onMessage: ");
        DownLoadManager.getInstance().addAllDownLoadListener(downLoadListener);
        ApplicationDownloadActivity.updateInstall(entity, this);
    }

    /**
     * 调用页面的 hideGameBtn 脚本
     */
    private void hideGameBtn() {
        if (webView != null) {
            // Calls a page function by name; if the page defines no hideGameBtn, the call has no
            // effect on the page.
            webView.loadUrl("javascript:hideGameBtn()");
            Log.d(tag, "hideGameBtn-->true");
        }
    }

    private boolean checkWeixinPay(String url) {
        Log.i(TAG, "checkWeixinPay: url = " + url);
        // WeChat pay URLs are handed to any app that can view them; true is returned even if that
        // start fails, so the WebView never tries to load the scheme itself.
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        // WeChat wap pay pages are reloaded here with a Referer header added, and true tells the
        // WebView not to load the URL again without it.
        if (url.contains("wechatWapPay")) {
            Map<String, String> map = new HashMap<>();
            map.put("Referer", "http://channel.example/m/playgame.html");	//加上渠道链接
            webView.loadUrl(url, map);
            return true;
        }
        return false;
    }


    private boolean checkAliPay(String url) {
        // Alipay, mail and phone links cannot be shown in the WebView, so they go to the system as
        // a view intent; as with WeChat pay, true is returned even when no app can take them.
        if (url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
            try {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

}
