/*
 * Presents a share sheet and sends the item described by the launching Intent to a chosen channel,
 * while the main activity's window is made partly transparent. refreshIntent reads the extras.
 * initView binds the views and hides platforms missing from an optional shareList, and
 * initContentView hides more buttons per source page and may show an ad. A click calls share,
 * which builds ShareSDK parameters per page and hands every channel except SYSJ and MeiPai to
 * ShareSDK. For the local-video page, share instead posts a Share2VideoShareEvent after 200 ms,
 * which onMessage turns into record updates and an upload, or a MeiPai share, before closing.
 * onPause and most clicks finish the sheet, and onDestroy restores the main window's alpha.
 */
package com.bradatia.component.activity;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.mob.MobSDK;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.commander.ShareType;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.UploadManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.model.entity.Tag;
import com.bradatia.data.model.event.Share2VideoShareEvent;
import com.bradatia.data.model.response.SharePlayerSquareEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.MeiPaiShareUtils;
import com.bradatia.utils.ShareAdInfater;
import com.bradatia.utils.ShareSDKShareHelper;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * using:分享列表
 */

public class ShareActivity extends TBaseActivity implements View.OnClickListener {
    /**
     * Source-page codes compared with the "page" extra. share and initContentView branch on them,
     * and a page matching none of them leaves the share parameters empty.
     */
    public static final int PAGE_LUPINGDASHI = 22;//游戏录屏大师
    public static final int PAGE_VIDEOAPPLICATION = 11;//视频特效
    public static final int PAGE_VIDEOPLAY = 33;//视频播放列表
    public static final int PAGE_MYCLOUDVIDEO = 44;//我的云端
    public static final int PAGE_MYCLOCALVIDEO = 55;//我的本地
    public static final int PAGE_MYSCREENSHOT = 66;//我的截图
    public static final int PAGE_FORM_WHERE = 99;     //分享界面跳转的位置
    // input
    private int page;                      //判断是哪个界面进行的分享
    private String url;         //需要分享的链接
    private String title;       //标题
    private String imageUrl;    //分享的图片
    private String text;
    private String videoId;
    private int from_where;
    private AlphaAnimation exitAnimation, enterAnimation;
    private VideoCaptureEntity mVideoCaptureEntity;
    /**
     * Reward-task response stored by onMessage. share reads its hook and task id, and makes no
     * reward call while it is null.
     */
    private SharePlayerSquareEntity entity;
    /**
     * Set when the reward task's title comes back empty. It hides the reward label and stops share
     * from triggering further rewards.
     */
    private boolean isFinishTask;
    private HorizontalScrollView scrollView;

    private LinearLayout sysj, meipai, wx, qq, wxfriends, qzone, wb;
    private TextView cancel, reward, open_va;
    private View touch;

    /**
     * Optional list of channel keys from the Intent. When present, only the platform buttons it
     * names stay visible.
     */
    private List<String> shareList;


    private RelativeLayout gdt_layout, container;
    private ShareAdInfater shareAdInfater;


    private RelativeLayout sysj_layout;

    private UnifiedBannerView bannerView;


    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // Each extra is read in its own try, so one failing read leaves the others filled. An
        // absent int extra gives 0, which matches no page constant.
        try {
            page = getIntent().getIntExtra("page", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            url = getIntent().getStringExtra("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imageUrl = getIntent().getStringExtra("imageUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            text = getIntent().getStringExtra("content");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            videoId = getIntent().getStringExtra("videoId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            from_where = getIntent().getIntExtra("form_where", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The serialized video record is read only for the local-video page, so it stays null
        // elsewhere, and the local-video paths depend on it.
        if (page == PAGE_MYCLOCALVIDEO) {
            try {
                mVideoCaptureEntity = (VideoCaptureEntity) getIntent().getSerializableExtra("VideoEntity");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Log.d(tag, "refreshIntent: page=" + page);
        Log.d(tag, "refreshIntent: url=" + url);
        Log.d(tag, "refreshIntent: title=" + title);
        Log.d(tag, "refreshIntent: imageUrl=" + imageUrl);
        Log.d(tag, "refreshIntent: text=" + text);
        Log.d(tag, "refreshIntent: mVideoCaptureEntity=" + mVideoCaptureEntity);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_share;
    }


    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(false);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        MobSDK.init(this);
    }

    /**
     * Changes the alpha of the given activity's whole window, not this one's. Callers pass the
     * main activity, lowering it to 0.8 while the sheet shows and back to 1 in onDestroy. A null
     * activity is ignored.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        if (context == null) {
            return;
        }
        Window window = context.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        window.setAttributes(params);
    }


    @Override
    public void initView() {
        scrollView = findViewById(R.id.scrollView);

        sysj_layout = (RelativeLayout) findViewById(R.id.share_sysj_layout);
        sysj = (LinearLayout) findViewById(R.id.share_sysj);
        reward = (TextView) findViewById(R.id.share_sysj_reward);
        open_va = (TextView) findViewById(R.id.share_sysj_open_va);
        meipai = (LinearLayout) findViewById(R.id.share_meipai);
        wx = (LinearLayout) findViewById(R.id.share_wx);
        qq = (LinearLayout) findViewById(R.id.share_qq);
        wxfriends = (LinearLayout) findViewById(R.id.share_wxfriends);
        qzone = (LinearLayout) findViewById(R.id.share_qzone);
        wb = (LinearLayout) findViewById(R.id.share_wb);
        touch = findViewById(R.id.share_touch);
        cancel = (TextView) findViewById(R.id.share_cancel);
        gdt_layout = findViewById(R.id.share_gdt_layout);
        container = findViewById(R.id.share_gdt_container);


        super.initView();
        setBackgroundAlpha(AppManager.getInstance().getMainActivity(), 0.8f);

        //所有地方的分享按钮都计算数量
        UmengAnalyticsHelper3.onEvent("101_share", "share", "所有地方的分享点击次数都+1");

        shareList = getIntent().getStringArrayListExtra("shareList");
        // Example: ["qq","sina"] first hides all five platform buttons, then shows only QQ and
        // Weibo. Unknown keys are ignored, an empty list leaves all five hidden, and the SYSJ and
        // MeiPai buttons are not touched here.
        if (shareList != null) {
            qq.setVisibility(View.GONE);
            wxfriends.setVisibility(View.GONE);
            qzone.setVisibility(View.GONE);
            wb.setVisibility(View.GONE);
            wx.setVisibility(View.GONE);
            for (String s : shareList) {
                switch (s) {
                    case "qq":
                        qq.setVisibility(View.VISIBLE);
                        break;
                    case "weixin_friend":
                        wxfriends.setVisibility(View.VISIBLE);
                        break;
                    case "qzone":
                        qzone.setVisibility(View.VISIBLE);
                        break;
                    case "sina":
                        wb.setVisibility(View.VISIBLE);
                        break;
                    case "weixin":
                        wx.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }


        // Must run after the buttons above are bound, since it attaches their listeners and
        // changes their visibility.
        initContentView();
        startEnterAnimation();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Only this page requests the reward-task data; the reward state that share uses is filled
        // in by onMessage(SharePlayerSquareEntity).
        if (page == PAGE_MYCLOCALVIDEO) {
            DataManager.sharePlayerSquare(getMember_id());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause, such as another screen covering the sheet, closes it.
        finish();
    }

    @Override
    public void onDestroy() {
        if (shareAdInfater != null) {
            shareAdInfater.destroy();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        // The fade-out starts on the touch overlay during teardown, after the ad and banner are
        // released.
        startExitAnimation();
        super.onDestroy();
        // Runs after super.onDestroy, so the main window becomes fully opaque again once the sheet
        // is gone.
        setBackgroundAlpha(AppManager.getInstance().getMainActivity(), 1f);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with the hold and push-bottom-out pair.
        overridePendingTransition(R.anim.activity_hold, R.anim.push_bottom_out);
    }

    private void startEnterAnimation() {
        if (touch != null) {
            // Fades the touch overlay from 0.1 to full opacity over 300 ms; startExitAnimation
            // runs the reverse.
            enterAnimation = new AlphaAnimation(0.1f, 1.0f);
            enterAnimation.setDuration(300);
            touch.startAnimation(enterAnimation);
        }
    }

    private void startExitAnimation() {
        if (touch != null) {
            exitAnimation = new AlphaAnimation(1.0f, 0.1f);
            exitAnimation.setDuration(300);
            touch.startAnimation(exitAnimation);
        }
    }

    private void initContentView() {
        sysj.setOnClickListener(this);
        open_va.setOnClickListener(this);
        meipai.setOnClickListener(this);
        wx.setOnClickListener(this);
        qq.setOnClickListener(this);
        wxfriends.setOnClickListener(this);
        qzone.setOnClickListener(this);
        wb.setOnClickListener(this);
        touch.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Hides MeiPai when a VideoShare2Activity is alive and reports its checked state.
        VideoShare2Activity videoShareActivity = (VideoShare2Activity) AppManager.getInstance().getActivity(VideoShare2Activity.class);
        if (videoShareActivity != null) {
            if (videoShareActivity.getIsChecked()) {
                meipai.setVisibility(View.GONE);
            }
        }
        if (page == PAGE_MYSCREENSHOT) {
            meipai.setVisibility(View.GONE);
        }

        // These four pages lose both the SYSJ row and MeiPai, leaving only the ShareSDK platforms.
        if (page == PAGE_MYCLOUDVIDEO || page == PAGE_LUPINGDASHI || page == PAGE_VIDEOPLAY || page == PAGE_VIDEOAPPLICATION) {
            sysj_layout.setVisibility(View.GONE);
            meipai.setVisibility(View.GONE);
        }


        // A stored share_adver of 0 returns here without an ad. If reading that setting throws,
        // the catch falls through and the ad is still shown.
        try {
            if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAdvertisement().getShare_adver() == 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same view as gdt_layout. The inflater is kept so that onDestroy can destroy it.
        shareAdInfater = new ShareAdInfater((RelativeLayout) findViewById(R.id.share_gdt_layout));
        shareAdInfater.showAD();


    }

    @Override
    public void onClick(View view) {
        //=======各个分享点击事件======
        if (view == wx) {
            // Each platform button passes its ShareSDK platform name. SYSJ and MeiPai use names
            // that share handles itself.
            share(this, title, url, text, imageUrl, "Wechat");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-微信");
            UmengAnalyticsHelper3.onEvent("101_share", "share", "（本地，云端，截图）分享时，点击微信一次+1");
        } else if (view == meipai) {
            share(this, title, url, text, imageUrl, "MeiPai");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-美拍");
        } else if (view == qq) {
            share(this, title, url, text, imageUrl, "QQ");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-QQ");
            UmengAnalyticsHelper3.onEvent("101_share", "share", "（本地，云端，截图）分享时，点击QQ渠道一次+1");
        } else if (view == wxfriends) {
            share(this, title, url, text, imageUrl, "WechatMoments");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-朋友圈");
            UmengAnalyticsHelper3.onEvent("101_share", "share", "（本地，云端，截图）分享时，点击朋友圈一次+1");
        } else if (view == wb) {
            share(this, title, url, text, imageUrl, "SinaWeibo");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-微博");
            UmengAnalyticsHelper3.onEvent("101_share", "share", "（本地，云端，截图）分享时，点击微博一次+1");
        } else if (view == qzone) {
            share(this, title, url, text, imageUrl, "QZone");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-QQ空间");
            UmengAnalyticsHelper3.onEvent("101_share", "share", "（本地，云端，截图）分享时，点击QQ空间一次+1");
        } else if (view == sysj) {
            share(this, title, url, text, imageUrl, "SYSJ");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-sysj");
        } else if (view == open_va) {
            // Opens a dialog and returns without finishing, so the sheet stays open.
            DialogManager.showMessageGoDialog(this, getString(R.string.messagego_content));
            return;
        } else if (view == touch || view == cancel) {
            Log.i(tag, "touch or cancel!!");
            // Touch or cancel also dismisses VideoShare2Activity's dialog when that activity is
            // alive, then closes the sheet.
            VideoShare2Activity videoShareActivity = (VideoShare2Activity) AppManager.getInstance().getActivity(VideoShare2Activity.class);
            if (videoShareActivity != null) {
                videoShareActivity.dialogDismiss();
            }
            finish();
            return;
        }
        // Without a local video entity, any click closes the sheet. For local video, a share click
        // closes it on the share event, or on pause.
        if (mVideoCaptureEntity == null) {
            finish();
        }
    }


    /**
     * 分享接口
     *
     * @param title       标题
     * @param url         需要分享的链接
     * @param imageUrl    发起分享的内容的URL，如果是分享图片，使用图紧URL ，或者使用IMAGE_PATH
     * @param shareChanel 分享的类型
     */
    public void share(final Context context, final String title, final String url, final String text, final String imageUrl, final String shareChanel) {

        Platform.ShareParams sp = new Platform.ShareParams();
        // Local video builds no parameters. After 200 ms the runnable may trigger a reward, then
        // posts the chosen channel as a Share2VideoShareEvent for
        // onMessage(Share2VideoShareEvent).
        if (page == PAGE_MYCLOCALVIDEO) {
            UITask.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // No reward call happens until the reward entity has arrived, nor once the
                    // task is finished. SYSJ passes the hook and task id, and other channels pass
                    // only "1" as the last argument.
                    if (entity != null) {
                        if (shareChanel.equals("SYSJ")) {
                            if (!isFinishTask) {
                                Log.i(tag, "triggerReward-->1");
                                DataManager.triggerReward(getMember_id(), entity.getData().getHook(), entity.getData().getTask_id(), null);
                            }
                        } else {
                            if (!isFinishTask) {
                                Log.i(tag, "triggerReward-->2");
                                DataManager.triggerReward(getMember_id(), null, null, "1");
                            }
                        }
                    }
                    // Posted whether or not a reward was triggered.
                    EventManager.postShare2VideoShareEvent(shareChanel);
                }
            }, 200);

            if (mVideoCaptureEntity == null) {
                finish();
            }
        } else if (page == PAGE_MYSCREENSHOT) {//我的本地截图页面分享
            // Screenshots are sent as a local image path with the image share type.
            sp.setImagePath(imageUrl);
            sp.setShareType(Platform.SHARE_IMAGE);
            ShareType shareType1 = (ShareType) getIntent().getSerializableExtra("shareType");
            if (shareChanel.equals("SYSJ")) {
                // SYSJ hands the image path to startImageShareActivity after 200 ms and finishes
                // the sheet straight away.
                UITask.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.startImageShareActivity(ShareActivity.this, imageUrl);
                    }
                }, 200);
                finish();
            } else if (shareChanel.equals("QZone")) {
                // QZone also gets a fixed link for the title and body, the caller's title and a
                // fixed text.
                sp.setTitleUrl("http://lp.briretra.com/"); // 标题的超链接
                sp.setUrl("http://lp.briretra.com/");
                sp.setTitle(title);  // 标题
                sp.setText("我分享了一张图片");
            }
        } else if (page == PAGE_MYCLOUDVIDEO) {//我的云端列表页面分享
            // MeiPai builds nothing here, and the ShareSDK call below also skips it.
            if (!shareChanel.equals("MeiPai")) {
                ShareType shareType1 = (ShareType) getIntent().getSerializableExtra("shareType");
                // WeChat with a ShareType extra sends a webpage built from the ShareType's image,
                // title and url plus the Intent text.
                if (shareChanel.equals("Wechat") && shareType1 != null) {
                    sp.setImageUrl(shareType1.getImageUrl());//网络图片路径
                    sp.setTitle(shareType1.getTitle());
                    sp.setText(text);
                    String URL = String.format("/pages/videoplayer/videoplayer?url=https://svideo.17sysj.com/%s&id=%s&member_id=%s&qn_key=%s", shareType1.getQiNiuKey(), shareType1.getId(), PreferencesHepler.getInstance().getMember_id(), shareType1.getQiNiuKey());
                    sp.setUrl(shareType1.getUrl());//设置视频url
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                } else {
                    // Other channels use the ShareType fields, falling back to the Intent's
                    // imageUrl, title and url when no ShareType was passed.
                    if (shareType1 != null) {
                        sp.setImageUrl(shareType1.getImageUrl());//网络图片路径
                        sp.setTitle(shareType1.getTitle());
                        sp.setText(text);
                        sp.setUrl(shareType1.getUrl());
                        sp.setTitleUrl(shareType1.getUrl());
                    } else {
                        sp.setImageUrl(imageUrl);//网络图片路径
                        sp.setTitle(title);
                        sp.setText(text);
                        sp.setUrl(url);
                        sp.setTitleUrl(url);  // 标题的超链接
                    }
                    if (shareChanel.equals("SinaWeibo")) {
                        sp.setText(text + url);
                    }
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        } else if (page == PAGE_LUPINGDASHI) { //游戏录屏大师
            sp.setImageUrl(imageUrl);//网络图片路径
            sp.setTitle(title);
            sp.setText(text);
            if (shareChanel.equals("SinaWeibo")) {
                sp.setText(text + url);
            }
            sp.setUrl(url);
            sp.setTitleUrl(url);  // 标题的超链接
            sp.setShareType(Platform.SHARE_WEBPAGE);
        } else if (page == PAGE_VIDEOPLAY) { //精彩视频播放
            sp.setImageUrl(imageUrl);//网络图片路径
            sp.setTitle(title);
            sp.setText(text);
            if (shareChanel.equals("SinaWeibo")) {
                sp.setText(text + url);
            }
            sp.setUrl(url);
            sp.setTitleUrl(url);  // 标题的超链接
            sp.setShareType(Platform.SHARE_WEBPAGE);
        } else if (page == PAGE_VIDEOAPPLICATION) { //游戏视频列表
            sp.setImageUrl(imageUrl);//网络图片路径
            sp.setTitle(title);
            sp.setText(text);
            if (shareChanel.equals("SinaWeibo")) {
                sp.setText(text + url);
            }
            sp.setUrl(url);
            sp.setTitleUrl(url);  // 标题的超链接
            sp.setShareType(Platform.SHARE_WEBPAGE);

        }

        // On every page, each channel except SYSJ and MeiPai is shared through ShareSDK by
        // platform name, with a listener built from videoId.
        if (!shareChanel.equals("SYSJ") && !shareChanel.equals("MeiPai")) {
            Platform SHARE_WEIXIN = ShareSDK.getPlatform(shareChanel);
            SHARE_WEIXIN.setPlatformActionListener(ShareSDKShareHelper.getListener(false, videoId));
            SHARE_WEIXIN.share(sp);
            // Counted once per ShareSDK share call, before its result is known.
            UmengAnalyticsHelper.onEvent(context, "210_share_all");
            Log.d(tag, "share: " + true);
        }
    }


    /**
     * The reward label shows only while the reward task is unfinished.
     */
    private void refreshReward() {
        if (isFinishTask) {
            reward.setVisibility(View.GONE);
        } else {
            reward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the reward-task response on the main thread. A null or unsuccessful response leaves
     * entity and isFinishTask unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SharePlayerSquareEntity shareEntity) {
        if (shareEntity != null) {
            if (shareEntity.isResult()) {
                entity = shareEntity;
                // An empty title means the task is already finished.
                if (StringUtil.isNull(shareEntity.getData().getTitle())) {
                    //完成了分享
                    isFinishTask = true;
                    refreshReward();
                } else {
                    isFinishTask = false;
                    refreshReward();
                    String str = shareEntity.getData().getTitle();
                    // The title marks where the reward goes with "##". Example: "Share to earn
                    // ##coins" splits into "Share to earn " and "coins", and the reward, colored
                    // red, is inserted between them before the text is parsed as HTML. Pieces
                    // after a second "##" are dropped, and a title without "##" leaves the label
                    // text unchanged.
                    if (str.contains("##")) {
                        String[] strings = str.split("##", -1);
                        String message = strings[0] + TextUtil.toColor(shareEntity.getData().getReward(), "#ff0000") + strings[1];
                        reward.setText(Html.fromHtml(message));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Share2VideoShareEvent event) {
        Log.d(tag, "event=" + event);
        String shareChannel = event.getShareChannel();
        // MeiPai shares the local file directly; every other channel records and uploads the
        // video.
        if (shareChannel.equals("MeiPai")) {
            MeiPaiShareUtils.meipaiShare(mVideoCaptureEntity.getVideo_path(), ShareActivity.this);
        } else {
            String name = mVideoCaptureEntity.getVideo_name();
            // One leading dot is removed from the stored name, so ".clip" becomes "clip". That
            // name is written back and used for the upload.
            if (name.startsWith(".")) {
                name = name.substring(1);
            }
            VideoCaptureManager.updateNameByPath(mVideoCaptureEntity.getVideo_path(), name);

            ArrayList<String> tagList = new ArrayList<>();
            ArrayList<Tag> gameList = new ArrayList<>();

            // Tags are written with a fixed game id and name and with empty lists.
            VideoCaptureManager.updateMatchGameTagsByPath(mVideoCaptureEntity.getVideo_path(),
                    "5057", "王者荣耀",
                    "", "",
                    tagList,
                    gameList);

            VideoCaptureManager.updateStationByPath(mVideoCaptureEntity.getVideo_path(),
                    shareChannel,
                    getMember_id(),
                    "",
                    name,
                    "",
                    0,
                    tagList
            );
            // The upload receives the same channel, member id, name and fixed game id as the
            // station record above.
            UploadManager.startVideo(shareChannel,
                    getMember_id(),
                    name,
                    "5057",
                    "",
                    "",
                    0,
                    tagList,
                    mVideoCaptureEntity, null);
            // Posts the video's path together with the code 2.
            EventManager.postVideoEditor2VideoManagerEvent(new String[]{mVideoCaptureEntity.getVideo_path()}, 2);
        }
        // The sheet closes after either branch.
        finish();
    }
}
