/*
 * Shows one video item in a FrameLayout: it inflates a vertical video layout, fills the title,
 * avatar, like, comment, share and ad widgets from the current RecommondEntity.ADataBean, and
 * sends taps to playback, sharing, liking and a comment dialog. Construction registers the view
 * with EventBus and builds an IVideoCommandBusiness through VideoCommanPlant. onChange then
 * refreshes the widgets and attaches the click listeners. Server results arrive as EventBus events
 * on the main thread, and most handlers act only when the response's video id matches the current
 * item and the view is attached. Page-level queries go to the UpperMain passed in, and exit must
 * be called to drop the EventBus registration.
 */
package com.bradatia.component.view.videoactivity;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.dialog.ReviewDialog;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.manager.advertisement.itf.IAdExpression;
import com.bradatia.component.service.BannerService;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.view.videoactivity.entity.RequestLayoutEntity;
import com.bradatia.component.view.videoactivity.entity.ViewSizeEntity;
import com.bradatia.component.view.videoactivity.itf.IActionListener;
import com.bradatia.component.view.videoactivity.itf.IVideoActivityView;
import com.bradatia.component.view.videoactivity.itf.IVideoCommandBusiness;
import com.bradatia.component.view.videoactivity.itf.UpperMain;
import com.bradatia.component.view.videoactivity.itf.ViewSimpleController;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.itf.OnDataChange;
import com.bradatia.data.itf.OnUpdate;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.response.BulletDo203Bullet2VideoEntity;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.data.model.response.ShareVideoEntity;
import com.bradatia.data.model.response.VideoCommentLike2Entity;
import com.bradatia.data.model.response.VideoCommentListEntity;
import com.bradatia.data.model.response.VideoFlower2Entity;
import com.bradatia.framework.entity.BaseResponseEntity;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.bradatia.views.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包含视频播放和评论点赞的基础类
 *
 */
public class VideoActivityView extends FrameLayout implements IVideoActivityView, View.OnClickListener, OnDataChange, OnUpdate<Integer, Integer>, IActionListener, UpperMain {

    /**
     * Host that supplies page state; every UpperMain getter of this class delegates to it, while
     * mBusiness is handed this view as its UpperMain.
     */
    private UpperMain upperMain;
    public static final String TAG = "VideoActivityView";
    private TextView id_title_ad_tv;
    private View id_like_layout;
    private ImageView id_like_iv;
    private TextView id_like_tv;
    private View id_review_layout;
    private ImageView id_review_iv;
    private TextView id_review_tv;
    private TextView id_ad_tv;
    private View id_ad_downloading_layout;
    private ImageView id_share_iv;
    private TextView id_share_tv;
    private View id_change_screen_iv;
    private CircleImageView id_user_activity_iv;
    private TextView id_user_name_activity_tv;
    private TextView id_text_title_activity_tv;
    private View id_center_videoview;
    private SeekBar id_progressBar_time;
    private TextView id_progressBar_time_tv;
    private ProgressBar id_loadBar;
    private View id_pa_iv;
    /**
     * Assigned in init and never null after construction; it holds the current item and the video
     * logic, and most methods dereference it unchecked.
     */
    private IVideoCommandBusiness<RecommondEntity.ADataBean> mBusiness;
    /**
     * Created on the first comment tap and discarded by handlerDialog on every refresh, so an open
     * dialog never keeps showing an earlier item's comments.
     */
    private ReviewDialog dialog;

    /**
     * init runs here, so EventBus registration, view lookup and business creation all happen
     * during construction.
     */
    public VideoActivityView(UpperMain upperMain) {
        super(upperMain.getContext());
        this.upperMain = upperMain;
        init();
    }



    /**
     * Returns early with no data or a destroyed business. Click listeners are attached only here,
     * so taps before the first successful refresh do nothing; re-attaching the same listener on
     * later refreshes is harmless.
     */
    private synchronized void dataChange() {
        if (mBusiness.getData() == null || mBusiness.isDestory()) {
            return;
        }
        refreshData();
        id_like_layout.setOnClickListener(this);
        id_review_layout.setOnClickListener(this);
        id_share_iv.setOnClickListener(this);
        id_change_screen_iv.setOnClickListener(this);
        id_pa_iv.setOnClickListener(this);
        findViewById(R.id.id_c_layout).setOnClickListener(this);

    }


    /**
     * 刷新单个数据
     */
    private void refreshData() {
        // The dialog is closed first so it cannot outlive the item, and the seek bar is reset last
        // for the new video.
        RecommondEntity.ADataBean adDataBean = mBusiness.getData();
        handlerDialog();
        handlerCommondCount(adDataBean);
        handlerLike(adDataBean);
        handlerSimpleData(adDataBean);
        handlerAdLogic(adDataBean);
        handlerSeekBar();
    }

    private void handlerDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Progress restarts at 0 of 100, and the label shows a placeholder until timeUpdater or
     * onUpdate writes real times.
     */
    private void handlerSeekBar() {
        id_progressBar_time.setProgress(0);
        id_progressBar_time.setMax(100);
        id_progressBar_time_tv.setText("--/--");
    }

    private void handlerSimpleData(RecommondEntity.ADataBean adDataBean) {
        id_text_title_activity_tv.setText(adDataBean.getTitle());
        id_user_name_activity_tv.setText(adDataBean.getNickname());
        id_share_tv.setText(adDataBean.getShare_count());
        ImageHelper.displayImage(getContext(), adDataBean.getAvatar(), id_user_activity_iv);
    }

    /**
     * The bean is passed as its IAdExpression. For FM_SIMPLE_VIDEO_AD the click handler casts it
     * to Ad, so items of that mold must be Ad instances; any other mold except NO_AD leaves the ad
     * widgets as the previous item set them.
     */
    private void handlerAdLogic(final IAdExpression ad) {
        switch (ad.getAdMold()) {
            case IAD.FM_SIMPLE_VIDEO_AD:
                id_ad_tv.setVisibility(View.VISIBLE);
                id_ad_downloading_layout.setVisibility(View.VISIBLE);
                id_ad_downloading_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerService.ad((Ad) ad);
                        AdvertisementManager.handlerAdlogic(getContext(), ad);
                    }
                });
                break;
            case IAD.NO_AD:
                // INVISIBLE keeps the tag's space in the layout, while the download layout is
                // removed with GONE.
                id_ad_tv.setVisibility(View.INVISIBLE);
                id_ad_downloading_layout.setVisibility(View.GONE);
                id_ad_downloading_layout.setOnClickListener(null);
                break;
            default:
                break;
        }
    }

    private void handlerCommondCount(RecommondEntity.ADataBean adDataBean) {
        id_review_tv.setText(adDataBean.getComment_count());
    }


    /**
     * Layout inflated by init; an override must keep every view id init looks up, with compatible
     * types, since the results are cast.
     */
    protected int getContentView() {
        return R.layout.fragment_vertical_video_activity;
    }

    private void init() {
        // Pairs with the unregister call in exit; until then EventBus holds a reference to this
        // view.
        EventBus.getDefault().register(this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a null root, the layout_ attributes on the inflated root are ignored, and addView
        // gives it this FrameLayout's default params.
        View contentView = inflater.inflate(getContentView(), null, false);
        addView(contentView);

        id_center_videoview = findViewById(R.id.id_center_videoview);

        id_title_ad_tv = (TextView) findViewById(R.id.id_title_ad_tv);
        id_like_layout = findViewById(R.id.id_like_layout);
        id_like_iv = (ImageView) findViewById(R.id.id_like_iv);
        id_like_tv = (TextView) findViewById(R.id.id_like_tv);
        id_review_layout = findViewById(R.id.id_review_layout);
        id_review_iv = (ImageView) findViewById(R.id.id_review_iv);
        id_review_tv = (TextView) findViewById(R.id.id_review_tv);
        id_ad_tv = (TextView) findViewById(R.id.id_ad_tv);
        id_ad_downloading_layout = findViewById(R.id.id_ad_downloading_layout);
        id_share_iv = (ImageView) findViewById(R.id.id_share_iv);
        id_share_tv = (TextView) findViewById(R.id.id_share_tv);
        id_change_screen_iv = findViewById(R.id.id_change_screen_iv);
        id_user_activity_iv = (CircleImageView) findViewById(R.id.id_user_activity_iv);
        id_user_name_activity_tv = (TextView) findViewById(R.id.id_user_name_activity_tv);
        id_text_title_activity_tv = (TextView) findViewById(R.id.id_text_title_activity_tv);
        id_progressBar_time = (SeekBar) findViewById(R.id.id_progressBar_time);
        id_progressBar_time_tv = (TextView) findViewById(R.id.id_progressBar_time_tv);
        id_loadBar = (ProgressBar) findViewById(R.id.id_loadBar);
        id_pa_iv = findViewById(R.id.id_pa_iv);

        // entity is an instance field whose initializer runs before the constructor body, so it is
        // already set here even though it is declared further down. While createNew runs,
        // mBusiness is still null, which entity.getId tolerates.
        mBusiness = VideoCommanPlant.createNew(getContext(), this, entity);
        mBusiness.setUpperMain(this);
        // Tells the video logic which views to toggle for loading and for the paused play button.
        mBusiness.getVideoLogic().setViewSimpleController(new ViewSimpleController() {
            @Override
            public View getLoadView() {
                return id_loadBar;
            }

            @Override
            public View getPlayImage9() {
                return id_pa_iv;
            }
        });

        // SeekBarSupport drives the seek bar and forwards progress to this class's onUpdate.
        mBusiness.setOnUpdate(new SeekBarSupport(id_progressBar_time).setOnUpdate(this));

        mBusiness.getVideoLogic().addActionListener(this);

        // The layout's id_center_videoview must be a SurfaceView; its lifecycle callback comes
        // from upperMain.
        SurfaceHolder surfaceHolder = ((SurfaceView) id_center_videoview).getHolder();
        surfaceHolder.addCallback(getCallBack());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoCommentListEntity videoCommentListEntity) {
        // Forwards only when a dialog exists and the response's video_id matches the current item.
        if (!(dialog == null || !checkIdIsMy(videoCommentListEntity))) {
            dialog.onMessage(videoCommentListEntity);
        }
    }

    // 收到请求大小的保存
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RequestLayoutEntity requestLayoutEntity) {
        Log.i("RequestLayoutEntity", "onMessage: getContext().hashCode() = "+getContext().hashCode()+"   ,  requestLayoutEntity.getContextId() "+requestLayoutEntity.getContextId());
        // All four checks must pass: data present, same video id, attached to a parent, and the
        // same Context hash that entity.getContextId reports. Only the matching view in the
        // sending Context is resized.
        if (getBusiness().getData() != null &&
                getBusiness().getData().getId().equals(requestLayoutEntity.getId()) &&
                getParent() != null &&
                getContext().hashCode() == requestLayoutEntity.getContextId()) {
            Log.i("RequestLayoutEntity", "onMessage: "+requestLayoutEntity + "  "+mBusiness.getData().getTitle());
            // Existing params are changed in place, which does not by itself trigger layout, hence
            // the requestLayout below. For example, W 1080 and H 608 become the surface's width
            // and height in pixels.
            if (id_center_videoview.getLayoutParams() != null) {
                ViewGroup.LayoutParams layoutParams = id_center_videoview.getLayoutParams();
                layoutParams.width = requestLayoutEntity.getW();
                layoutParams.height = requestLayoutEntity.getH();
            } else {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = requestLayoutEntity.getW();
                layoutParams.height = requestLayoutEntity.getH();
                id_center_videoview.setLayoutParams(layoutParams);
            }
            id_center_videoview.requestLayout();
        }

    }


    /**
     * Returns false while mBusiness.getData() is null. The response's "video_id" parameter must equal
     * the current id, and a detached view (no parent) never matches.
     */
    public boolean checkIdIsMy(BaseResponseEntity videoCommentListEntity) {
        // Also throws if the current item's id is null, since equals is called on it.
        return mBusiness.getData() != null && mBusiness.getData().getId().equals(videoCommentListEntity.getParameter_map().get("video_id")) && getParent() != null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BulletDo203Bullet2VideoEntity requestLayoutEntity) {
        if (!checkIdIsMy(requestLayoutEntity)) {
            return;
        }
        if (requestLayoutEntity.isResult()) {
            // The count is stored as a string, so it is parsed, incremented and stored back, for
            // example "12" becoming "13"; a non-numeric count throws NumberFormatException. The
            // comment is added even when no dialog is open.
            mBusiness.getData().setComment_count("" + (Integer.parseInt(mBusiness.getData().getComment_count()) + 1));
            handlerCommondCount(mBusiness.getData());
        }
        if (dialog != null) {
            dialog.onMessage(requestLayoutEntity);
        }
    }

    // 收到服务器发送过来的是否成功收藏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoFlower2Entity videoFlower2Entity) {
        Log.i("VideoFlower2Entity", "onMessage: "+videoFlower2Entity+"     "+(mBusiness.getData() == null ? null : mBusiness.getData().getTitle()));
        // Only responses for the current, attached item change the like state; any other response
        // is ignored without a toast.
        if (videoFlower2Entity != null && checkIdIsMy(videoFlower2Entity)) {
            if (videoFlower2Entity.isResult()) {
                ToastHelper.s(videoFlower2Entity.getMsg());
                RecommondEntity.ADataBean adDataBean = mBusiness.getData();
                // A returned flower_count of 1 means the video is now collected: "5" becomes "6"
                // with is_collect 1. Otherwise it becomes "4" with is_collect 0. Only the local
                // count is adjusted; the server's total is not used.
                if (videoFlower2Entity.getData().getFlower_count() == 1) {
                    adDataBean.setIs_collect(1); // 有关按钮是否开启的标志
                    adDataBean.setFlower_count("" + (Integer.parseInt(mBusiness.getData().getFlower_count()) + 1));
                } else {
                    adDataBean.setIs_collect(0);
                    adDataBean.setFlower_count("" + (Integer.parseInt(mBusiness.getData().getFlower_count()) - 1));
                }
                handlerLike(adDataBean);
            } else {
                ToastHelper.s(videoFlower2Entity.getMsg());
            }
        }
    }

    // 收到服务器发送过来的评论点赞的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoCommentLike2Entity videoFlower2Entity) {
        // Unlike the other handlers, there is no id check: each registered instance shows the
        // toast, and any open dialog gets successful results.
        if (videoFlower2Entity.isResult() && dialog != null) {
            dialog.onMessage(videoFlower2Entity);
        }
        ToastHelper.s(videoFlower2Entity.getMsg());
    }


    // 收到消息 分享了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShareVideoEntity shareVideoEntity) {
        if (!shareVideoEntity.isResult() || !checkIdIsMy(shareVideoEntity)) {
            return;
        }
        UmengAnalyticsHelper3.onEvent("101_share",
                "share",
                "将视频分享出去完成之后+1（捕捉到真的分享了一个视频出去的行为）");
        UmengAnalyticsHelper2.onEvent("tuijian", "分享-成功");

        // The server's share count replaces the local value instead of being incremented, so
        // repeated events stay consistent.
        mBusiness.getData().setShare_count("" + shareVideoEntity.getOData().getShare_count());
        id_share_tv.setText("" + shareVideoEntity.getOData().getShare_count());
    }

    /**
     * 处理点赞逻辑
     */
    private void handlerLike(final RecommondEntity.ADataBean adDataBean) {
        // The view check guards calls made before init has looked up the widgets.
        if (adDataBean == null || id_like_iv == null) {
            return;
        }
        int is_collect = adDataBean.getIs_collect();
        // Only is_collect == 1 shows the liked icon; any other value shows the not-liked one.
        if (is_collect == 1) {
            id_like_iv.setImageResource(R.drawable.video_activity_like);
        } else {
            id_like_iv.setImageResource(R.drawable.video_activity_not_like);
        }
        id_like_tv.setText(adDataBean.getFlower_count());
    }

    @Override
    public IVideoCommandBusiness<RecommondEntity.ADataBean> getBusiness() {
        return mBusiness;
    }


    /**
     * Handed to VideoCommanPlant in init to report the surface, its id and its size. getH and getW
     * return 0 until the surface has been measured.
     */
    private final ViewSizeEntity entity = new ViewSizeEntity() {


        @Override
        public SurfaceView getSurfaceView() {
            return (SurfaceView) id_center_videoview;
        }

        @Override
        public String getId() {
            // Returns an empty string while mBusiness or its data is missing, so callers never
            // receive null from here.
            String id = "";
            if (mBusiness != null) {
                if (mBusiness.getData() != null) {
                    id = mBusiness.getData().getId();
                }
            }
            return id;
        }

        @Override
        public int getH() {
            return id_center_videoview.getMeasuredHeight();
        }

        @Override
        public int getW() {
            return id_center_videoview.getMeasuredWidth();
        }

        @Override
        public int getContextId() {
            // The same Context hash that onMessage(RequestLayoutEntity) compares against, tying
            // resize events to one Activity.
            return getContext().hashCode();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_change_screen_iv:// 切换屏幕
                UmengAnalyticsHelper3.onEvent("101_share",
                        "share",
                        "竖屏状态下，点击一次全屏按钮+1");
                UmengAnalyticsHelper2.onEvent("tuijian", "视频-全屏");

                // The fullscreen page opens only from vertical mode, with the whole list, page and
                // position so it can continue from the same item; in other orientations the tap
                // only records analytics.
                if (getOrientationType() == IVideoActivityView.VERTICAL) {
                    ActivityManager.startVideoActivityHorizontalActivity(getContext(), getAllData(), getPage(), getSynPosition());
                }
                break;
            case R.id.id_share_iv:// 分享
                // The context must be an Activity whose decor view contains R.id.root, or the cast
                // or the lookup fails.
                CommondLogic.handlerShare(mBusiness, ((Activity) getContext()).getWindow().getDecorView().findViewById(R.id.root));
                break;
            case R.id.id_review_layout:// 评论
                UmengAnalyticsHelper2.onEvent("faxian", "视频-评论发起");
                UmengAnalyticsHelper3.onEvent("101_share",
                        "share",
                        "点击评论按钮一次+1");
                // The dialog is reused while it exists, but the item is set and its comments
                // reloaded on every tap.
                if (dialog == null) {
                    dialog = new ReviewDialog(v.getContext());
                    dialog.setCanceledOnTouchOutside(true);
                }
                dialog.setRecommondEntity(getBusiness().getData());
                dialog.loadData();
                dialog.show();
                break;
            case R.id.id_like_layout: // 收藏
                CommondLogic.handlerLikeVideo(mBusiness);
                break;
            case R.id.id_c_layout:
                // Tapping the content area toggles playback, while the play image below only ever
                // starts it.
                if (mBusiness.getVideoLogic().isPlay()) {
                    mBusiness.getVideoLogic().pauseVideo();
                } else {
                    mBusiness.getVideoLogic().startVideo();
                }
                break;
            case R.id.id_pa_iv:
                mBusiness.getVideoLogic().startVideo();
                break;
        }
    }

    @Override
    public void onChange() {
        dataChange();
    }

    @Override
    public void destroy() {
        // Resets the loading and play indicators before destroying the business. It does not
        // unregister from EventBus; exit does that.
        handlerDestroy();
        mBusiness.destroy();
    }

    private void handlerDestroy() {
        id_loadBar.setVisibility(View.GONE);
        id_pa_iv.setVisibility(View.VISIBLE);
    }

    @Override
    public void exit() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ViewGroup getMainView() {
        // This view itself, through getObjectKernel.
        return getObjectKernel();
    }


    @Override
    public void onUpdate(Integer integer, Integer aInteger) {
        id_progressBar_time_tv.setText(VideoCommanPlant.generateTime(aInteger) + "/" + VideoCommanPlant.generateTime(mBusiness.getVideoLogic().getVideoDuration()));
        mBusiness.getData().setPlayThisTime(aInteger);
    }

    /**
     * Start, stop, prepared-before and seek-pause need no UI work; only pause records analytics,
     * and prepared-after writes the duration label.
     */
    @Override
    public void onActionStart() {

    }

    @Override
    public void onActionStop() {

    }

    @Override
    public void onActionPause() {
        UmengAnalyticsHelper2.onEvent("faxian", "视频-暂停");
        UmengAnalyticsHelper3.onEvent("101_share",
                "share",
                "推荐页面，将视频暂停一次+1");
    }

    @Override
    public void onActionPreparedBefore() {
    }

    @Override
    public void onActionPreparedAfter() {
        // Runs the updater once, on the calling thread; it is not scheduled to repeat.
        timeUpdater.run();
    }

    @Override
    public void onActionSeekPause() {

    }


    /**
     * Delegates to upperMain, as do the other UpperMain getters below.
     */
    @Override
    public RecommondEntity.ADataBean getCurrentData() {
        return upperMain.getCurrentData();
    }

    @Override
    public ArrayList<RecommondEntity.ADataBean> getAllData() {
        return upperMain.getAllData();
    }

    @Override
    public int getOrientationType() {
        return upperMain.getOrientationType();
    }


    @Override
    public SurfaceHolder.Callback getCallBack() {
        return upperMain.getCallBack();
    }

    @Override
    public int getPage() {
        return upperMain.getPage();
    }

    @Override
    public int getSynPosition() {
        return upperMain.getSynPosition();
    }

    /**
     * Shows a zero position next to the duration, before any progress update arrives.
     */
    private Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            if (id_progressBar_time_tv != null) {
                id_progressBar_time_tv.setText("00:00/" + VideoCommanPlant.generateTime(mBusiness.getVideoLogic().getVideoDuration()));
            }
        }
    };

    @Override
    public ViewGroup getObjectKernel() {
        // Returns this FrameLayout as both the main view and the object kernel.
        return this;
    }
}
