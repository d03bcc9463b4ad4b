/*
 * Builds a full-screen bottom popup share panel from a Bundle of share data and turns a tap on a
 * channel button into a ShareSDK share call whose parameters depend on the page code. init must
 * run before show: it inflates the layout, registers with EventBus, copies Bundle keys into
 * fields, creates the PopupWindow and wires the buttons, and it does this only once per instance.
 * Showing the popup adds a dimming view to the activity's decor view, and dismissing removes it.
 * SharePlayerSquareEntity events delivered on the main thread update a reward label and the
 * isFinishTask flag, which the local-video share path reads.
 */
package com.bradatia.component.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.VideoShare2Activity;
import com.bradatia.component.commander.IDoor;
import com.bradatia.component.commander.ShareType;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.Constant_Data;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.model.response.SharePlayerSquareEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.GDTUnionSDK2Util;
import com.bradatia.utils.ShareAdInfater;
import com.bradatia.utils.ShareSDKShareHelper;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享控件,调用示例如下:
 * Share2Support share2Support = new Share2Support(context,mData);
 * share2Support.show(parentView);
 * mData可用如下方式生成
 * Share2Support.createBaseDataformat(title, url, imageUrl, content, page);  注意此时需特别注意的是 @page字段只能是以下值
 * public static final int PAGE_VIDEOAPPLICATION = 11;               //精华应用
 * public static final int PAGE_LUPINGDASHI  = 22;                //录屏大师
 * public static final int PAGE_VIDEOPLAY    = 33;                //视频播放
 * public static final int PAGE_MYCLOUDVIDEO = 44;                //我的云录屏
 * public static final int PAGE_MYCLOCALVIDEO = 55;               //我的本地录屏
 * public static final int PAGE_MYSCREENSHOT  = 66;               //我的截屏
 */
public class Share2Support implements View.OnClickListener, IDoor {

    public final static int PAGE_VIDEOAPPLICATION = 11;               //精华应用
    public final static int PAGE_LUPINGDASHI = 22;                //录屏大师
    public final static int PAGE_VIDEOPLAY = 33;                //视频播放
    public final static int PAGE_MYCLOUDVIDEO = 44;                //我的云录屏
    public final static int PAGE_MYCLOCALVIDEO = 55;               //我的本地录屏
    public final static int PAGE_MYSCREENSHOT = 66;               //我的截屏
    private static final String TAG = "Share2Support";
    /**
     * View id used to look up the dimming overlay in the decor view, so addShadow adds at most one
     * overlay and the static removeShadow can find it from any Activity.
     */
    private static final int SHADOW_ID = 10005153;

    LinearLayout meipai;

    LinearLayout wx;
    LinearLayout qq;
    LinearLayout wxfriends;
    LinearLayout qzone;
    LinearLayout wb;
    View touch;
    TextView cancel;
    RelativeLayout gdt_layout;
    RelativeLayout container;
    HorizontalScrollView scrollView;

    RelativeLayout sysj_layout;
    LinearLayout sysj;

    TextView reward;

    TextView open_va;

    /**
     * Set by onMessage; while false, a local-video share sends a reward request.
     */
    private boolean isFinishTask;

    private Bundle mData;
    private String title;
    private String url;
    private int page;
    private String imageUrl;
    private String text;
    private String videoId;
    /**
     * Read from the "noAd" key; true stops initContentView from loading the banner ad.
     */
    private boolean noAd = false ;

    private UnifiedBannerView bannerView;
    private SharePlayerSquareEntity entity;

    /**
     * Guards init so the layout is inflated and the EventBus registration made only once; later
     * Bundles arrive through chengeData and refreshIntent instead.
     */
    private boolean isInit = false;
    Context context;
    View contentView;
    PopupWindow popupWindow;
    private List<String> shareList;

    /**
     * Leaves the popup uninitialised; init or updateShow must run before show, since popupWindow
     * is created only in afterOnCreate.
     */
    public Share2Support(Context context) {
        this.context = context;
    }

    public Share2Support(Context context, Bundle mData) {
        this.context = context;
        init(mData);
    }


    /**
     * Order matters: contentView must exist before afterOnCreate wraps it in the PopupWindow, and
     * refreshIntent must set page and noAd before initView, whose initContentView hides buttons
     * and decides on the banner from them. A second call, even with another Bundle, does nothing.
     */
    public void init(Bundle mData) {
        if (!isInit) {
            this.mData = mData;
            contentView = LayoutInflater.from(context).inflate(getContentView(), null, false);
            EventBus.getDefault().register(this);
            refreshIntent();
            afterOnCreate();
            initView();
            isInit = true;
        }
    }

    /**
     * Only swaps the Bundle; url, title and the other fields keep their old values until
     * refreshIntent runs again.
     */
    public void chengeData(Bundle mData) {
        this.mData = mData;
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Each key is read in its own try block, so one failing read does not stop the rest; with a
     * null Bundle every getter throws, which is caught and logged, and the fields keep their
     * values. A missing "page" gives 0, which matches no PAGE_ constant, and missing strings give
     * null.
     */
    public void refreshIntent() {
        try {
            page = getIntent().getInt("page", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            url = getIntent().getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            title = getIntent().getString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imageUrl = getIntent().getString("imageUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            text = getIntent().getString("content");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            videoId = getIntent().getString("videoId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            noAd = getIntent().getBoolean("noAd", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int getContentView() {
        return R.layout.activity_share;
    }


    public void afterOnCreate() {
        // Focusable full-screen window; the overrides tie the dimming overlay to the window's own
        // show and dismiss, so any path that closes it, _finish included, also removes the
        // overlay.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                addShadow();
                super.showAtLocation(parent, gravity, x, y);
            }

            @Override
            public void dismiss() {
                super.dismiss();
                // Runs after super.dismiss so the overlay goes once the window is closed;
                // getActivity casts the inflated view's context to Activity.
                removeShadow(Share2Support.this.getActivity());
            }
        };
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        // MobSDK is initialised here, during init, ahead of any ShareSDK call made in share.
        MobSDK.init(contentView.getContext());
    }

    private void addShadow() {
        // Looks the overlay up by SHADOW_ID first, so showing the popup again does not stack a
        // second overlay on the decor view.
        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        View view = decorView.findViewById(SHADOW_ID);
        if (view == null) {
            view = new View(getActivity());
            view.setId(SHADOW_ID);
            view.setBackground(new ColorDrawable(0xbb000000));
            decorView.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Log.i(TAG, "addShadow: " + view);
    }

    /**
     * Static so a caller holding only an Activity can clear the overlay; it does nothing when no
     * view with SHADOW_ID is present.
     */
    public static void removeShadow(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View view = decorView.findViewById(SHADOW_ID);
        if (view != null) {
            decorView.removeView(view);
        }
        Log.i(TAG, "addShadow: " + view);
    }

    public void initView() {
        scrollView = contentView.findViewById(R.id.scrollView);

        sysj_layout = contentView.findViewById(R.id.share_sysj_layout);
        sysj = contentView.findViewById(R.id.share_sysj);
        reward = contentView.findViewById(R.id.share_sysj_reward);
        open_va = contentView.findViewById(R.id.share_sysj_open_va);

        meipai = contentView.findViewById(R.id.share_meipai);
        wx = contentView.findViewById(R.id.share_wx);
        qq = contentView.findViewById(R.id.share_qq);
        wxfriends = contentView.findViewById(R.id.share_wxfriends);
        qzone = contentView.findViewById(R.id.share_qzone);
        wb = contentView.findViewById(R.id.share_wb);
        touch = contentView.findViewById(R.id.share_touch);
        cancel = contentView.findViewById(R.id.share_cancel);
        gdt_layout = contentView.findViewById(R.id.share_gdt_layout);
        container = contentView.findViewById(R.id.share_gdt_container);

        // This listener is replaced in initContentView, where touch is given this class's onClick.
        touch.setOnClickListener(v -> _finish());

        // With a shareList, all five channel buttons are hidden first and only those named by
        // known keys are shown again, e.g. ["qq", "sina"] shows only qq and wb; unknown keys are
        // ignored, and an empty list leaves all five hidden. Without a list, the layout's own
        // visibility stands.
        shareList = getIntent().getStringArrayList("shareList");
        if (shareList != null) {
            qq.setVisibility(View.GONE);
            wxfriends.setVisibility(View.GONE);
            qzone.setVisibility(View.GONE);
            wb.setVisibility(View.GONE);
            wx.setVisibility(View.GONE);
            for (String y : shareList) {
                switch (y) {
                    case "weixin":
                        wx.setVisibility(View.VISIBLE);
                        break;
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
                    default:
                        break;
                }
            }
        }

        initContentView();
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

        // meipai is hidden here whatever the page, so the later page checks repeat this for it.
        meipai.setVisibility(View.GONE);

        if (page == PAGE_MYSCREENSHOT) {
            meipai.setVisibility(View.GONE);
        }

        // For these four pages the sysj row is hidden too; it stays visible for local video,
        // screenshot and any other page code.
        if (page == PAGE_MYCLOUDVIDEO || page == PAGE_LUPINGDASHI || page == PAGE_VIDEOPLAY || page == PAGE_VIDEOAPPLICATION) {
            sysj_layout.setVisibility(View.GONE);
            meipai.setVisibility(View.GONE);
        }

        // The banner loads only when noAd is false and VipManager does not report level 3;
        // otherwise bannerView stays null, which destroy checks.
        if (!noAd && !VipManager.getInstance().isLevel3()) {
            bannerView = GDTUnionSDK2Util.bannerView((Activity) context, container, gdt_layout, "YOUR_GDT_BANNER_ID", new ShareAdInfater.CallBack() {
                @Override
                public void onClose() {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == wx) {
            share(context, title, url, text, imageUrl, "Wechat");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-微信");
        } else if (v == meipai) {
            share(context, title, url, text, imageUrl, "MeiPai");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-美拍");
        } else if (v == qq) {
            share(context, title, url, text, imageUrl, "QQ");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-QQ");
        } else if (v == wxfriends) {
            share(context, title, url, text, imageUrl, "WechatMoments");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-朋友圈");
        } else if (v == wb) {
            share(context, title, url, text, imageUrl, "SinaWeibo");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-微博");
        } else if (v == qzone) {
            share(context, title, url, text, imageUrl, "QZone");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-QQ空间");
        } else if (v == sysj) {
            share(context, title, url, text, imageUrl, "SYSJ");
            UmengAnalyticsHelper2.onEvent("fenxiang", "分享渠道-sysj");
        } else if (v == open_va) {
            DialogManager.showMessageGoDialog(context,context.getResources().getString(R.string.messagego_content));
            return;
        }else if (v == touch || v == cancel) {
            VideoShare2Activity activity = (VideoShare2Activity) AppManager.getInstance().getActivity(VideoShare2Activity.class);
            if (activity != null) activity.dialogDismiss();
        }

        _finish();
    }


    public void _finish() {
        popupWindow.dismiss();
    }


    /**
     * Fills ShareParams according to the page code, then hands them to the named ShareSDK
     * platform. "SYSJ" and "MeiPai" never reach ShareSDK; they act only through the page branches.
     * The context argument is used only for the final analytics event.
     */
    public void share(Context context, String title, String url, String text, String imageUrl, String platform) {

        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();

        // For local video no parameters are filled; after 200 ms a reward request may be sent, and
        // an event carrying the platform name is posted for its subscribers to act on.
        if (page == PAGE_MYCLOCALVIDEO) {
            UITask.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A reward is requested only after onMessage has stored an entity and left
                    // isFinishTask false; SYSJ passes the entity's hook and task id, and other
                    // platforms pass only the "1" argument.
                    if (entity != null) {
                        if (platform.equals("SYSJ")) {
                            if (!isFinishTask)
                                DataManager.triggerReward(PreferencesHepler.getInstance().getMember_id(), entity.getData().getHook(), entity.getData().getTask_id(), null);
                        } else {
                            if (!isFinishTask) {
                                DataManager.triggerReward(PreferencesHepler.getInstance().getMember_id(), null, null, "1");
                            }
                        }
                    }
                    EventManager.postShare2VideoShareEvent(platform);

                }
            }, 200);
        } else if (page == PAGE_MYSCREENSHOT) {

            // Screenshots share a local image path as an image share; SYSJ instead opens the image
            // share screen after 200 ms, and QZone also gets a fixed link and text.
            sp.setImagePath(imageUrl);
            sp.setShareType(Platform.SHARE_IMAGE);

            if (platform.equals("SYSJ")) {

                UITask.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.startImageShareActivity(Share2Support.this.context, imageUrl);
                    }
                }, 200);
            } else if (platform.equals("QZone")) {
                sp.setTitleUrl("http://www.share-site.example/");
                sp.setUrl("http://www.share-site.example/");// 网友点进链接后，可以看到分享的详情
                sp.setTitle(title);
                sp.setText("我分享了一张图片");
            }

        } else if (page == PAGE_MYCLOUDVIDEO) {
            // MeiPai gets no parameters for cloud video; every other platform shares a web page.
            if (!platform.equals("MeiPai")) {
                sp.setImageUrl(imageUrl);
                sp.setTitle(title);
                sp.setText(text);
                // SinaWeibo puts the url into the text itself with no separator, e.g. text "Hi"
                // and url "u" give "Hiu".
                if (platform.equals("SinaWeibo")) {
                    sp.setText(text + url);
                }
                sp.setUrl(url);// 网友点进链接后，可以看到分享的详情
                sp.setTitleUrl(url); // 标题的超链接

                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
        } else if (page == PAGE_LUPINGDASHI) {
            sp.setImageUrl(imageUrl);
            sp.setTitle(title);
            sp.setText(text);
            if (platform.equals("SinaWeibo")) {
                sp.setText(text + url);
            }
            sp.setUrl(url);// 网友点进链接后，可以看到分享的详情
            sp.setTitleUrl(url); // 标题的超链接
            sp.setShareType(Platform.SHARE_WEBPAGE);
        } else if (page == PAGE_VIDEOPLAY) {

            // shareType is present only in Bundles built by createBaseDataformatWX; a Wechat share
            // that has one goes out as a mini-program, and every other case falls back to a web
            // page share.
            ShareType shareType = (ShareType) mData.getSerializable("shareType");
            if (platform.equals("Wechat") && shareType != null) {
                sp.setImageUrl(shareType.getImageUrl());
                sp.setTitle(shareType.getTitle());
                sp.setText(text);

                sp.setWxUserName("YOUR_WX_MINIPROGRAM_USERNAME");
                // String.format fills the four %s with the shareType key, its id, the stored
                // member id and the key again, in that order.
                sp.setWxPath(String.format("/pages/videoplayer/videoplayer?url=https://video.media-host.example/%s&id=%s&member_id=%s&qn_key=%s", shareType.getQiNiuKey(), shareType.getId(), PreferencesHepler.getInstance().getMember_id(), shareType.getQiNiuKey()));
                sp.setUrl(Constant_Data.getMUrl(shareType.getUrl()));
                //小程序类型
                sp.setShareType(Platform.SHARE_WXMINIPROGRAM);

            } else {
                sp.setImageUrl(imageUrl);
                sp.setTitle(title);
                sp.setText(text);
                if (platform.equals("SinaWeibo")) {
                    sp.setText(text + url);
                }
                sp.setUrl(url);// 网友点进链接后，可以看到分享的详情
                sp.setTitleUrl(url); // 标题的超链接
                sp.setShareType(Platform.SHARE_WEBPAGE);
            }
        } else if (page == PAGE_VIDEOAPPLICATION) {
            sp.setImageUrl(imageUrl);
            sp.setTitle(title);
            sp.setText(text);
            if (platform.equals("SinaWeibo")) {
                sp.setText(text + url);
            }
            sp.setUrl(url);// 网友点进链接后，可以看到分享的详情
            sp.setTitleUrl(url); // 标题的超链接
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }


        // Platform names that reach this point go to ShareSDK, with ShareSDKShareHelper supplying
        // the result listener built from videoId.
        if (!platform.equals("SYSJ") && !platform.equals("MeiPai")) {
            Platform pl = ShareSDK.getPlatform(platform);
            pl.setPlatformActionListener(ShareSDKShareHelper.getListener(false, videoId));
            pl.share(sp);

            UmengAnalyticsHelper.onEvent(context, "210_share_all");
        }
    }

    /**
     * Shows the reward label only while the task is unfinished.
     */
    private void refreshReward() {
        if (isFinishTask) {
            reward.setVisibility(View.GONE);
        } else {
            reward.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SharePlayerSquareEntity result) {
        if (result == null) return;
        if (result.isResult()) {
            this.entity = result;
            if (!StringUtil.isNull(result.getData().getTitle())) {
                isFinishTask = false;
                refreshReward();
                String con = result.getData().getTitle();
                if (con.contains("##")) {
                    String[] data = con.split("##", -1);
                    reward.setText(Html.fromHtml(data[0] + TextUtil.toColor(result.getData().getReward(), "#ff0000") + data[1]));
                }
            } else {
                isFinishTask = true;
                refreshReward();
            }
        }
    }

    /**
     * Returns the Bundle held in mData, which all Bundle reads in this class go through.
     */
    public Bundle getIntent() {
        return mData;
    }

    public Activity getActivity() {
        return (Activity) contentView.getContext();
    }

    @Override
    public void destroy() {
        try {
            EventBus.getDefault().unregister(this);
            if (bannerView != null) {
                bannerView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAtObject(Object... o) {
        if (o != null) {
            show((View) o[0]);
        }
    }

    @Override
    public IDoor updateShow(Bundle mData) {
        init(mData);
        chengeData(mData);
        refreshIntent();
        return this;
    }

    /**
     * pageType should be one of the PAGE_ constants; for any other value share fills no
     * parameters.
     */
    public static Bundle createBaseDataformat(String title, String url, String imageUrl, String content, int pageType) {

        Bundle mData = new Bundle();
        mData.putString("title", title);
        mData.putString("url", url);
        mData.putString("imageUrl", imageUrl);
        mData.putString("content", content);
        mData.putInt("page", pageType);

        return mData;
    }

    /**
     * Adds the ShareType so a PAGE_VIDEOPLAY Wechat share can go out as a mini-program; title and
     * url are taken from the ShareType.
     */
    public static Bundle createBaseDataformatWX(ShareType shareType, String imageUrl, String content, int pageType) {

        Bundle mData = createBaseDataformat(shareType.getTitle(), shareType.getUrl(), imageUrl, content, pageType);
        mData.putSerializable("shareType", shareType);

        return mData;
    }
}
