/*
 * Opens the go_url of a BannerEntity in the inherited web view. When the entity carries a
 * download_android URL, a bottom bar appears whose button opens, installs, starts or pauses the
 * advertised APK. startBannerWebActivity passes the entity as the "entity" extra, refreshIntent
 * reads it back, and initView finishes at once if it is missing or go_url is not a URL. A listener
 * added to DownLoadManager in beforeOnCreate and removed in onDestroy moves the bar and button
 * text for the matching download. The User object is exposed to page scripts as "user" and
 * registered on EventBus until onDestroy.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.database.FileDownloaderEntity;
import com.bradatia.data.download.DownLoadListener;
import com.bradatia.data.download.DownLoadListenerSimpleImp;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.model.event.FileDownloaderEvent;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.logic.js.User;
import com.bradatia.utils.ApkUtil;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.URLUtil;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开屏广告（BannerEntity）的网页：打开 go_url，有安卓下载地址时底部是下载 / 安装 / 打开按钮
 */
public class BannerWebActivity extends WebActivity {
    private static final String TAG = "BannerWebActivity";

    private BannerEntity entity;
    private User user;
    private View container;
    private TextView textTv;
    /**
     * Set by progress callbacks and cleared on stop or success; onDestroy reads it to decide
     * whether to leave a notice.
     */
    private boolean isDownloading = false;

    public static void startBannerWebActivity(Context context, BannerEntity entity) {
        Log.d(TAG, "startBannerWebActivity: entity=" + entity);
        // Nothing starts when the context or entity is null or go_url fails URLUtil.isURL;
        // initView repeats the go_url check on the received entity.
        if (context == null || entity == null || !URLUtil.isURL(entity.getGo_url())) {
            return;
        }
        Intent intent = new Intent(context, BannerWebActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        entity = getEntity(BannerEntity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_banner_web;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(false);
        // The same listener object is removed in onDestroy, so adding and removing stay paired by
        // identity.
        DownLoadManager.getInstance().addAllDownLoadListener(downLoadListener);
    }

    @Override
    public void initView() {
        container = findViewById(R.id.banner_web_container);
        textTv = findViewById(R.id.banner_web_text);
        findViewById(R.id.ab_goback).setOnClickListener(v -> finish());
        // The two-argument initView fills progress and titleTv; here progress doubles as the
        // download bar that refreshContentView and the download callbacks drive.
        webView = initView(R.id.banner_web_progress, R.id.banner_web_webview);
        if (entity == null || !URLUtil.isURL(entity.getGo_url())) {
            finish();
            return;
        }
        initWebView();
        refreshContentView();
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        user = new User(this);
        webView.addJavascriptInterface(user, "user");
        // Only created once initView gets past the entity check, which is why onDestroy
        // unregisters it only when it is not null.
        EventBus.getDefault().register(user);
        // A download link in the page starts the same download as the bottom button.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Routing through the button reuses onDownloadClick, so a page link follows the
                // same open, install, pause or start rules. The URL downloaded is
                // entity.getDownload_android(), not the one the page passes in.
                textTv.performClick();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleTv.setText(title);
            }
        });
        webView.loadUrl(entity.getGo_url());
    }

    /**
     * The bottom button shows the state of the advertised app: installed (open), downloaded
     * (install) or not yet downloaded.
     */
    private void refreshContentView() {
        if (!URLUtil.isURL(entity.getDownload_android())) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        progress.setMax(100);
        // The local APK location is looked up from the download URL; a null result falls through
        // to the download state.
        final File apkFile = LPDSStorageUtil.createApkPath(entity.getDownload_android());
        // Checked in order: a file whose package ApkUtil.isAvilible reports gives Open at 100; a
        // file alone gives Install at 100; anything else, including a null path, resets to 0 with
        // the download label.
        if (apkFile != null && apkFile.exists() && ApkUtil.isAvilible(ApkUtil.getPackageName(apkFile.getPath()))) {
            progress.setProgress(100);
            textTv.setText(R.string.applicationdownload_open);
        } else if (apkFile != null && apkFile.exists()) {
            progress.setProgress(100);
            textTv.setText(R.string.applicationdownload_install);
        } else {
            progress.setProgress(0);
            textTv.setText(R.string.banner_web_download);
        }
        textTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apkFile is captured here, but onDownloadClick checks exists() again at tap time.
                onDownloadClick(apkFile);
            }
        });
    }

    /**
     * Chooses one action per tap, in this order: launch or install an existing file, pause a
     * running download, stop when there is no network, start at once on Wi-Fi, or ask first on any
     * other connection. So a second tap during a download pauses it, and a later tap calls
     * startDownLoader again.
     */
    private void onDownloadClick(File apkFile) {
        final String url = entity.getDownload_android();
        if (apkFile != null && apkFile.exists()) {
            String packageName = ApkUtil.getPackageName(apkFile.getPath());
            if (ApkUtil.isAvilible(packageName)) {
                ApkUtil.launchApp(this, packageName);
                DataManager.advertisementAdClick204_16(entity.getAd_id());
            } else {
                ApkUtil.installApp(this, apkFile.getPath());
                DataManager.advertisementAdClick204_15(entity.getAd_id());
            }
        } else if (DownLoadManager.getInstance().isDownLoading(url)) {
            DownLoadManager.getInstance().stopDownLoader(url);
        } else if (!NetUtil.isConnected()) {
            ToastHelper.s(R.string.connectivity_disabled);
        } else if (NetUtil.isWIFI()) {
            DownLoadManager.getInstance().startDownLoader(url, entity.getAd_id());
        } else {
            // On mobile data the user confirms first.
            DialogManager.showFileDownloaderDialog(this, v -> DownLoadManager.getInstance().startDownLoader(url, entity.getAd_id()), v -> {
            });
        }
    }

    /**
     * Matches a download event to this page by comparing its file URL with download_android.
     * Events for other downloads are ignored, and a null download_android never matches.
     */
    private boolean isCurrent(FileDownloaderEntity te) {
        return entity != null && entity.getDownload_android() != null && entity.getDownload_android().equals(te.getFileUrl());
    }

    private final DownLoadListener downLoadListener = new DownLoadListenerSimpleImp(TAG) {
        @Override
        public void onStart(FileDownloaderEntity te) {
            if (isCurrent(te)) {
                progress.setProgress(0);
                // Later ticks write the progress the same way, e.g. 42 gives "42 %".
                textTv.setText("0 %");
            }
        }

        @Override
        public void onProgress(FileDownloaderEntity te) {
            if (isCurrent(te)) {
                isDownloading = true;
                progress.setProgress(te.getProgress());
                textTv.setText(te.getProgress() + " %");
            }
        }

        @Override
        public void onStop(FileDownloaderEntity te) {
            if (isCurrent(te)) {
                isDownloading = false;
                progress.setProgress(te.getProgress());
                // The bar keeps the last reported value, e.g. 37, while the label switches to the
                // resume string.
                textTv.setText(R.string.applicationdownload_resume);
            }
        }

        @Override
        public void onSuccess(FileDownloaderEntity te) {
            if (isCurrent(te)) {
                isDownloading = false;
                // The bar is forced to 100 and the label to Install; the click listener still
                // holds the apkFile captured in refreshContentView.
                progress.setProgress(100);
                textTv.setText(R.string.applicationdownload_install);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FileDownloaderEvent event) {
        // Each FileDownloaderEvent adds the listener again and passes the entity, with this
        // activity, to ApplicationDownloadActivity.updateInstall.
        DownLoadManager.getInstance().addAllDownLoadListener(downLoadListener);
        ApplicationDownloadActivity.updateInstall(entity, this);
    }

    /**
     * 返回键只在网页里后退，不能后退时按 Activity 的返回处理
     */
    @Override
    protected boolean onBackKey() {
        return goBackInPage();
    }

    @Override
    protected void onDestroy() {
        if (user != null) {
            EventBus.getDefault().unregister(user);
        }
        DownLoadManager.getInstance().removeAllDownLoadListener(downLoadListener);
        super.onDestroy();
        // Read after the listener is removed, so it holds whatever the last progress, stop or
        // success callback left.
        if (isDownloading) {
            // The download goes on after the page is closed.
            ToastHelper.s(R.string.web_tip);
        }
    }
}
