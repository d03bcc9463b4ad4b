/*
 * Shows a review tutorial web page with two buttons: one opens this app's store detail page, and
 * the other asks the hosting PraiseActivity to switch to its upload step. initWebView creates a
 * Sonic session only while a stored preference flag is unset, setting the flag once a session
 * binds, and then serves page requests through that session. Otherwise it loads a URL from
 * preferences, falling back to the built-in tutorial address. loadData stores the activity
 * reference that the upload button needs, and onDestroyView destroys the WebView and the session.
 */
package com.bradatia.component.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.activity.PraiseActivity;
import com.bradatia.component.manager.SonicRuntimeImpl;
import com.bradatia.component.manager.SonicSessionClientImpl;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.AppUtil;
import com.bradatia.utils.nodoubleclick.AntiShake;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

/**  好评 教程界面 */
public class PraiseCourseFragment extends TBaseFragment {

    private ProgressBar mProgressBar;
    private WebView mWebView;

    /**
     * Null when the host is not a PraiseActivity; the upload button then does nothing.
     */
    private PraiseActivity mPraiseActivity;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_praise_course;
    }

    /**
     * The arguments bundle is empty but non-null, so getArguments() returns a Bundle.
     */
    public static PraiseCourseFragment newInstance() {
        PraiseCourseFragment fragment = new PraiseCourseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.course_progress);
        mWebView = (WebView) view.findViewById(R.id.praise_webview);
        // Both buttons go through onViewClicked, which branches on the view id.
        view.findViewById(R.id.praise_market).setOnClickListener(v -> onViewClicked(v));
        view.findViewById(R.id.praise_upload).setOnClickListener(v -> onViewClicked(v));
        super.initView(view);
        initWebView();
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        // Set only when the host activity has the right type; otherwise the field stays null.
        if(getActivity() instanceof PraiseActivity){
            mPraiseActivity = (PraiseActivity) getActivity();
        }
    }

    /**
     * Non-null only when this instance created the session, and every WebView callback below
     * checks it before use.
     */
    private SonicSession sonicSession;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        SonicSessionClientImpl sonicSessionClient = null;

        try {
            // Once the flag is stored, later instances skip Sonic and take the default load path,
            // because sonicSessionClient stays null.
            if (!PreferencesHepler.getInstance().isInitSessioned()) {
                // if it's sonic mode , startup sonic session at first time
                if (!SonicEngine.isGetInstanceAllowed()) {
                    // The engine is created only if no instance exists yet; later calls reuse it.
                    SonicEngine.createInstance(new SonicRuntimeImpl(getActivity()), new SonicConfig.Builder().build());
                }

                // start sonic session
                sonicSession = SonicEngine.getInstance().createSession("http://apps.site.example/app/AppstoreComment/tutorial", new SonicSessionConfig.Builder().build());
                if (null != sonicSession) {
                    sonicSessionClient = new SonicSessionClientImpl();
                    sonicSession.bindClient(sonicSessionClient);
                    // The flag is set only after a session binds, so a failed creation is tried
                    // again the next time.
                    PreferencesHepler.getInstance().setInitSessioned(true);
                } else {
                    Log.e("praise_web", "create session fail!");
                }
            }
        }catch (Exception e){
            // The exception is logged and setup continues; if it was thrown before the client was
            // made, the default load path below is used.
            Log.e("praise_web", "网页错误="+e.getMessage());
        }

        /** 设置 Web 视图 */
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {  // 断网或者网络连接超时
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the WebView is hidden.
                mWebView.setVisibility(View.GONE);
                if (description.contains("ERR_INTERNET_DISCONNECTED")) {
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (null != sonicSession) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The newer request form delegates to the string overload, so both go through one
                // session lookup.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets the WebView fetch the resource from the network itself.
                WebResourceResponse response = null;
                // get response from cache first
                if (null != sonicSession) {
                    response = (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return response;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (null == mProgressBar) return;
                // At 100 the bar is hidden; any lower value shows it and sets its progress, so 40
                // shows a bar at 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        WebSettings settings = mWebView.getSettings(); // Web 视图参数设置
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // webview is ready now, just tell session client to bind
        if (null != sonicSessionClient) {
            // The WebView is bound only after its clients and settings are in place, and
            // clientReady then signals the session.
            sonicSessionClient.bindWebView(mWebView);
            sonicSessionClient.clientReady();
        } else { // default mode
            String url = PreferencesHepler.getInstance().getPraiseUrl();
            // An empty or null stored URL falls back to the built-in tutorial address.
            if (TextUtils.isEmpty(url))
                mWebView.loadUrl("http://apps.site.example/app/AppstoreComment/tutorial");
            else
                mWebView.loadUrl(url);
        }

    }

    public void onViewClicked(View view) {
        // A true result from the repeated-click check drops the tap.
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.praise_market:
                UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_check_out","统计用户从本地视频，导出弹窗，免费体验，评价教程，点击【还未评价，现在就去】跳转次数，点击一次，次数+1");
                // Opens the store detail page for this app's own package name.
                AppUtil.launchAppDetail(getContext(), getContext().getPackageName());
                break;
            case R.id.praise_upload:
                if (mPraiseActivity!=null){
                    UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_check_out","统计用户从本地视频，导出弹窗，免费体验，评价教程，点击【我已评价，立即上传】跳转次数，点击一次，次数+1");
                    mPraiseActivity.initUploadFragment();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown is tied to the view rather than the fragment; the field is cleared once the
        // WebView is destroyed.
        if(mWebView!=null) {
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        // The session is destroyed along with the view, and the field is reset to null.
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroyView();
    }

}
