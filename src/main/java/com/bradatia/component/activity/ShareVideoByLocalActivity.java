/*
 * Presents a bottom panel that sends the local video file named by the "path" extra to other apps,
 * while dimming the window of the preview activity (or the main activity) behind it. refreshIntent
 * stores the path, and initView builds the hint text and the optional ad, plays a fade-in, then
 * posts initAdapter so the icon grid is built after layout. A grid click checks that the target is
 * installed and then goes one of three ways: a direct intent with a fallback class for type 2, the
 * Weibo SDK for type 3, or share for the rest. The panel finishes on pause, and onDestroy restores
 * the dimmed window to full opacity.
 */
package com.bradatia.component.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mob.MobSDK;
import com.bradatia.R;
import com.bradatia.component.adapter.ShareAdapter;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.entity.ShareInfo;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.DisplayUtil;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.ShareAdInfater;
import com.bradatia.utils.TextUtil;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 第三方直接分享工程里相关视频
 * 分享类型巨多
 */
public class ShareVideoByLocalActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * Root of the panel; initAdapter reads its measured width to size the grid items, and it is
     * the view the adapter setup is posted to.
     */
    private LinearLayout mShareRootLayout;
    /**
     * The window of this activity is dimmed to 0.8 while the panel is open and reset to 1 in
     * onDestroy, so both calls must target the same activity.
     */
    private Activity mActivity;
    /**
     * Backdrop area above the panel; it fades in and out, and a tap on it finishes the activity
     * through onClick.
     */
    private View touch;
    private TextView title;
    private RecyclerView mShareList;
    /**
     * Created only when the share-ad setting is non-zero or cannot be read; destroyed in
     * onDestroy.
     */
    private ShareAdInfater shareAdInfater;//广告视频
    /**
     * A new instance is created on each Weibo share tap.
     */
    private IWBAPI mWBAPI;//微博分享

    //拿到视频的足足路径
    private String path = new String();
    //抖音分享
    private final String mOldDouYinPath = "com.ss.android.ugc.aweme.share.SystemShareRealActivity";
    /**
     * Tried first for type 2; mOldDouYinPath is the fallback when starting this class throws.
     */
    private final String mNewDouYinPath = "com.ss.android.ugc.aweme.share.ui.SystemShareNewActivity";

    //微博分享
    private final String sina_app_key = "YOUR_SINA_APP_KEY";
    //微博授权回调地址
    private final String sina_url = "http://www.sharesdk.cn";

    //动画，设置半透明
    private AlphaAnimation enterAnimation;
    private AlphaAnimation exitAnimation;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // Every share method builds its file from this value, so a missing extra leaves it null
        // and new File(path) throws a NullPointerException at click time.
        path = getIntent().getStringExtra("path");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_share_video_by_local;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(false);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        //初始化
        MobSDK.init(this);
    }

    @Override
    public void initView() {
        //初始化控件
        mShareRootLayout = findViewById(R.id.share_root_layout);
        touch = findViewById(R.id.share_touch);
        title = findViewById(R.id.text);
        mShareList = findViewById(R.id.share_list);
        super.initView();

        //拿到预览的活动
        mActivity = AppManager.getInstance().getPreviewContext();
        // Falls back to the main activity when no preview is registered; if both are null,
        // setBackgroundAlpha does nothing.
        if (mActivity == null) {
            mActivity = AppManager.getInstance().getMainActivity();
        }

        //初始化界面
        initContentView();

        //开始动画效果，设置窗口背后显示
        startEnterAnimation();

        //设置分享列表
        if (mShareRootLayout != null) {
            // Posting delays this until the root layout is measured; run directly, getWidth()
            // would return 0 and the computed item width would be negative.
            mShareRootLayout.post(() -> initAdapter());
        }
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The panel closes as soon as anything covers it, including the chooser or the target app
        // it just launched, so it is never resumed later.
        finish();
    }

    @Override
    public void onDestroy() {
        // The ad is released first, then the exit fade runs, then the dimmed window behind is
        // restored to alpha 1.
        if (shareAdInfater != null) {
            shareAdInfater.destroy();
        }
        startExitAnimation();
        super.onDestroy();
        setBackgroundAlpha(mActivity, 1f);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default transition so the panel slides out at the bottom while the activity
        // underneath holds still.
        overridePendingTransition(R.anim.activity_hold, R.anim.push_bottom_out);
    }

    //进入时的动画效果
    private void startEnterAnimation() {
        if (touch == null) {
            return;
        }

        // Fades the backdrop from 10% to full opacity over 300 ms.
        enterAnimation = new AlphaAnimation(0.1f, 1f);
        enterAnimation.setDuration(300);
        touch.startAnimation(enterAnimation);
    }

    //结束时的动画效果
    private void startExitAnimation() {
        if (touch == null) {
            return;
        }

        // The reverse fade, from full opacity to 10% over 300 ms.
        exitAnimation = new AlphaAnimation(1f, 0.1f);
        exitAnimation.setDuration(300);
        touch.startAnimation(exitAnimation);
    }

    //初始化界面需要的数据
    private void initContentView() {
        //设置窗口背景透明
        setBackgroundAlpha(mActivity, 0.8f);

        //设置文字大小和颜色
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(26));
        // The indices 23 and 27 passed below are character positions in this exact string. Changing
        // the text moves which characters get the orange color.
        SpannableString space = new SpannableString("部分应用渠道因自身对视频时长有限制\n您可以开通SVIP通过线上链接分享，避免受限制");
        //关键代码，只显示一个颜色
        TextUtil.setForegroundColorText(space, 23, 27, Color.parseColor("#FF7700"));
        title.setText(space);

        //系数
        ((LinearLayout.LayoutParams) title.getLayoutParams()).setMargins(
                TextUtil.getScaleValue(52),
                TextUtil.getScaleValue(33),
                TextUtil.getScaleValue(149),
                TextUtil.getScaleValue(0)
        );

        ((LinearLayout.LayoutParams) findViewById(R.id.container).getLayoutParams()).setMargins(
                0,
                TextUtil.getScaleValue(0),
                0,
                0
        );

        //设置监听,销毁
        touch.setOnClickListener(this);

        //初始化广告
        try {
            // A value of 0 returns before the ad is created; if any step of this chain throws, the
            // exception is only printed and the code goes on to show the ad.
            int type = PreferencesHepler.getInstance().getInitializationSetting().getData().getAdvertisement().getShare_adver();
            if (type == 0) {
                //不开启广告
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化广告
        shareAdInfater = new ShareAdInfater((RelativeLayout) findViewById(R.id.share_gdt_layout));
        // The ad is shown inside the share_gdt_layout container from the layout.
        shareAdInfater.showAD();
    }

    //添加图标列表
    private void initAdapter() {
        // The last constructor argument is the type that onItemClick dispatches on; because the
        // entries are added in order, position and type match (0 to 6).
        List<ShareInfo> shareInfos = new ArrayList<>();
        shareInfos.add(new ShareInfo(getString(R.string.share_wechat), "com.tencent.mm", R.drawable.share_wechat, 0));
        shareInfos.add(new ShareInfo(getString(R.string.share_new_qq), "com.tencent.mobileqq", R.drawable.share_new_qq, 1));
        shareInfos.add(new ShareInfo(getString(R.string.share_douyin), IntentHelper.package_douyin, R.drawable.icon_share_douyin, 2));
        shareInfos.add(new ShareInfo(getString(R.string.share_sina), "com.sina.weibo", R.drawable.icon_share_sina, 3));
        shareInfos.add(new ShareInfo(getString(R.string.share_kuaishou), IntentHelper.package_kuaishou, R.drawable.icon_share_kuaishou, 4));
        shareInfos.add(new ShareInfo(getString(R.string.share_dingding), IntentHelper.package_dingding, R.drawable.icon_share_dingding, 5));
        // The package is empty for type 6, which is why onItemClick skips the install check for
        // it.
        shareInfos.add(new ShareInfo(getString(R.string.share_blue), "", R.drawable.share_blue, 6));

        //参数
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mShareList.setLayoutManager(layoutManager);

        // 根据屏幕宽度和单个item个数设置item的宽度
        final int itemWidth = (mShareRootLayout.getWidth() - DisplayUtil.dip2px(this, 15) * 2) / 5;
        // Five columns share the root width minus 15 dp of padding on each side; for example, a
        // 1080 px root with dip2px(15) = 45 gives (1080 - 90) / 5 = 198 px per item.
        ShareAdapter adapter = new ShareAdapter(shareInfos, itemWidth);
        mShareList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                //跳转分享列表轮流分享
                //获取点击类型
                ShareInfo info = shareInfos.get(position);
                // 2 and 3 have their own share paths; every other type goes to share(type).
                int type = info.getType();

                //第6个是其他，不需要跳转直接分享的
                if (type != 6) {
                    //先判断应用有没有安装
                    if (!IntentHelper.isInstallApp(ShareVideoByLocalActivity.this, info.getPackageName())) {
                        // The install check uses the package stored in the list entry, so the
                        // check and the intent target can differ if those strings diverge.
                        ToastHelper.s("应用未安装!");
                        return;
                    }
                }

                //分享新的视频
                //分享
                if (type == 2) {
                    //抖音新版的路径
                    try {
                        // An exception thrown while building the URI or starting the activity
                        // moves on to the old class name; the toast appears only when both
                        // attempts throw.
                        shareDouYin(mNewDouYinPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //失败
                        //如果打不开抖音，尝试打开旧版
                        try {
                            shareDouYin(mOldDouYinPath);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            //分享失败,打印
                            ToastHelper.s("抖音分享失败，请联系客服");
                        }
                    }
                } else if (type == 3) {
                    // Shared through the SDK instead of a plain intent.
                    shareBySina();
                } else {
                    // Types 0, 1, 4, 5 and 6 reach the switch in share.
                    share(type);
                }
            }
        });

    }

    /**
     * 设置背景半透明效果
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Returns quietly when neither the preview nor the main activity was available.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The alpha applies to the whole window of the given activity, not to this panel.
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        //点击视图退出
        finish();
    }

    /**
     * 直接分享
     * 此处默认传播路径
     *
     * @param index
     */
    private void share(int index) {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //第二个参数为配置的authorities
            uri = FileProvider.getUriForFile(this, "com.bradatia.fileprovider", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);//设置分享内容
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

        // Each case pins the intent to one app or activity; an index with no case leaves the
        // intent unrestricted, and the chooser then lists every app that accepts video.
        switch (index) {
            case 0:
                //微信
                share_intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                break;
            case 1:
                //新qq
            {
                share_intent.addCategory(Intent.CATEGORY_DEFAULT);
                share_intent.setComponent(new ComponentName("com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity"));
                break;
            }
            case 2:
                //抖音
                share_intent.setComponent(new ComponentName("com.ss.android.ugc.aweme",
                        "com.ss.android.ugc.aweme.share.ui.SystemShareNewActivity"));
                break;
            case 4:
                share_intent.setComponent(new ComponentName("com.smile.gifmaker",
                        "com.yxcorp.gifshow.activity.UriRouterActivity"));
                break;
            case 5:
                //钉钉
                share_intent.setComponent(new ComponentName("com.alibaba.android.rimet",
                        "com.alibaba.android.rimet.biz.BokuiActivity"));
                break;
            case 6:
                //蓝牙
                share_intent.setPackage("com.android.bluetooth");
                break;
            case 7:
                //信息
                share_intent.setClassName("com.android.mms",
                        "com.android.mms.ui.ComposeMessageActivity");
                break;
            default:
                break;
        }

        // The video MIME type is what lets the receiving activities match this ACTION_SEND intent.
        share_intent.setType("video/*");
        // setFlags replaces all existing flags, so it has to come before addFlags; the read grant
        // lets the receiving app open the content URI.
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share_intent, "分享到"));
    }

    /**
     * 抖音分享视频
     *
     * @param className
     */
    private void shareDouYin(String className) throws Exception {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //第二个参数为配置的authorities
            uri = FileProvider.getUriForFile(this, "com.bradatia.fileprovider", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);//设置分享内容
        //抖音的两种分享方式
        //旧版：com.ss.android.ugc.aweme.share.SystemShareRealActivity
        //新版：com.ss.android.ugc.aweme.share.ui.SystemShareNewActivity
        share_intent.setComponent(new ComponentName("com.ss.android.ugc.aweme", className));
        share_intent.setType("video/*");
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started directly without a chooser, so a missing class throws ActivityNotFoundException
        // to the caller, which uses that to try the other class name.
        startActivity(share_intent);
    }

    /**
     * 微博分享
     */
    private void shareBySina() {
        // Built on every share with the fixed app key and callback URL fields; the last argument
        // is an empty string.
        AuthInfo authInfo = new AuthInfo(this, sina_app_key, sina_url, "");
        //创建微博 SDK 接口实例
        mWBAPI = WBAPIFactory.createWBAPI(this);
        //注册App
        mWBAPI.registerApp(this, authInfo);
        //关闭日志
        mWBAPI.setLoggerEnable(false);

        WeiboMultiMessage mWeiboMultiMessage = new WeiboMultiMessage();
        VideoSourceObject multiMediaObject = new VideoSourceObject();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses the same URI rule as share, a FileProvider content URI on API 24+ and a file
            // URI below.
            multiMediaObject.videoPath = FileProvider.getUriForFile(this, "com.bradatia.fileprovider", new File(path));
        } else {
            multiMediaObject.videoPath = Uri.fromFile(new File(path));
        }

        //设置多媒体资源
        mWeiboMultiMessage.videoSourceObject = multiMediaObject;
        // Hands the message with the video to the SDK, which carries out the share.
        mWBAPI.shareMessage(this, mWeiboMultiMessage, true);
    }
}
