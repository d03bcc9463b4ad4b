/*
 * Builds the landscape video playback screen: it inflates its layout, finds the child views, and
 * creates a business object through VideoCommanPlant.createNew, passing itself as the view and an
 * anonymous ViewSizeEntity as the live source of the video surface's id and size. Server responses
 * arrive on the main thread through EventBus and are matched to this view by video id before like,
 * comment and share counts in the shared data bean and on screen are updated. When the business
 * reports new data through onChange, the view refreshes every label, wires the remaining click
 * listeners and resets the seek bar. Player callbacks switch the play icon, and onUpdate writes
 * the "position/duration" time text. The constructor registers on the bus and exit() unregisters.
 */
package com.bradatia.component.view.videoactivity;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.dialog.ReviewDialog;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.manager.advertisement.itf.IAdExpression;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.view.videoactivity.entity.RequestLayoutEntity;
import com.bradatia.component.view.videoactivity.entity.ViewSizeEntity;
import com.bradatia.component.view.videoactivity.itf.IActionListener;
import com.bradatia.component.view.videoactivity.itf.IVideoActivityView;
import com.bradatia.component.view.videoactivity.itf.IVideoCommandBusiness;
import com.bradatia.component.view.videoactivity.itf.UpperMain;
import com.bradatia.component.view.videoactivity.itf.ViewSimpleController;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.data.itf.OnDataChange;
import com.bradatia.data.itf.OnUpdate;
import com.bradatia.data.model.response.BulletDo203Bullet2VideoEntity;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.data.model.response.ShareVideoEntity;
import com.bradatia.data.model.response.VideoCommentLike2Entity;
import com.bradatia.data.model.response.VideoCommentListEntity;
import com.bradatia.data.model.response.VideoFlower2Entity;
import com.bradatia.framework.activity.BaseActivity;
import com.bradatia.framework.entity.BaseResponseEntity;
import com.bradatia.utils.UmengAnalyticsHelper2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 横屏播放页面
 */
public class VideoActivityHorizaotalView extends FrameLayout implements IVideoActivityView, View.OnClickListener, OnDataChange, OnUpdate<Integer, Integer>, IActionListener {
    public static final String TAG = "VideoActivityView";
    /**
     * Created in init and never replaced; most methods dereference it and its getData() without a
     * null check, so they rely on construction having finished.
     */
    private IVideoCommandBusiness<RecommondEntity.ADataBean> mBusiness;//业务逻辑接口实现

    //----------------------------------------------------------
    //视图的Id
    private View id_center_videoview;//播放器视图
    //========左侧按钮=================
    private View id_like_layout;
    private View id_review_layout;
    //点赞图标
    private ImageView id_like_iv;
    private TextView id_like_tv;
    private ImageView id_review_iv;
    private TextView id_review_tv;
    //===========================

    //====================================================
    private boolean isShowHepl = true;//广告帮助视图是否显示
    private View id_layout;//广告帮助视图
    //========广告视图==================================
    private TextView id_ad_tv;//广告显示
    private View id_ad_bar_layout;//广告进度帮组
    private View id_no_ad_bar_layout;//非广告啊
    private TextView id_ad_title_tv;//广告标题

    //=========================
    //横屏播放控件等信息

    private TextView id_title_tv;//视频名称
    private View id_pa_iv;//播放界面中间的播放按钮
    private ImageView id_play_iv;//最底部的播放按钮
    //分享的图标
    private ImageView id_share_iv;
    private TextView id_share_tv;

    private View id_change_screen_iv;//切换横屏全屏的按钮

    private TextView id_progressBar_time_tv;//时间轴

    private ProgressBar id_loadBar;//加载的视图
    private SeekBar id_progressBar_time;//播放时间轴

    //==========================================

    //=======================
    private ReviewDialog dialog;//评论弹窗
    private View id_layout_parent;//整体布局，也是一个关闭或者显示中间控制的开关

    private View id_ad_goback;//返回按钮
    private  TextView id_ad_btntv;//查看详情的按钮

    //视图高宽
    private final ViewSizeEntity entity = new ViewSizeEntity() {
        @Override
        public String getId() {
            // Falls back to an empty id while no business or data exists.
            if (mBusiness != null && mBusiness.getData() != null) {
                return mBusiness.getData().getId();
            }
            return "";
        }

        @Override
        public int getW() {
            return id_center_videoview.getMeasuredWidth();
        }

        @Override
        public int getH() {
            return id_center_videoview.getMeasuredHeight();
        }

        @Override
        public SurfaceView getSurfaceView() {
            // The cast requires id_center_videoview in the layout to be a SurfaceView, otherwise
            // it throws ClassCastException.
            return (SurfaceView) id_center_videoview;
        }

        @Override
        public int getContextId() {
            // The hash of the hosting context tells apart surfaces that belong to different
            // activity instances.
            return getContext().hashCode();
        }
    };

    public VideoActivityHorizaotalView(UpperMain upperMain) {
        super(upperMain.getContext());
        init(upperMain);
    }

    private void init(UpperMain upperMain) {
        // Registration happens during construction, so the bus holds a reference to this view
        // until exit() is called.
        EventBus.getDefault().register(this);
        // Inflating with a null root drops the root's layout_ attributes, so the inflated tree
        // gets FrameLayout's default match_parent params from addView.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.fragment_horizontal_video_activity, null, false));
        //----------------播放器部分--------------------------------------------------
        //播放器视图
        id_center_videoview = findViewById(R.id.id_center_videoview);
        //喜欢按钮和点击区域及数量文本显示
        id_like_layout = findViewById(R.id.id_like_layout);
        id_like_iv = (ImageView) findViewById(R.id.id_like_iv);
        id_like_tv = (TextView) findViewById(R.id.id_like_tv);

        id_review_layout = findViewById(R.id.id_review_layout);
        id_review_iv = (ImageView) findViewById(R.id.id_review_iv);
        id_review_tv = (TextView) findViewById(R.id.id_review_tv);
        //-----------------------------------------------------------------------------------
        //----------------与底部进度条---------------------------------------------
        //广告文字
        id_ad_tv = (TextView) findViewById(R.id.id_ad_tv);
        id_ad_btntv = (TextView) findViewById(R.id.id_ad_btntv);
        //布局部分
        id_ad_bar_layout = findViewById(R.id.id_ad_bar_layout);//广告进度帮组
        id_layout = findViewById(R.id.id_layout);//广告帮助视图
        id_ad_title_tv = (TextView) findViewById(R.id.id_ad_title_tv);//广告标题
        //标题视图部分
        id_title_tv = (TextView) findViewById(R.id.id_title_tv);//全屏时的总体图用于显示标题
        //分享
        id_share_iv = (ImageView) findViewById(R.id.id_share_iv);
        id_share_tv = (TextView) findViewById(R.id.id_share_tv);
        //全屏按钮
        id_change_screen_iv = findViewById(R.id.id_change_screen_iv);
        //播放部分id
        id_layout_parent = findViewById(R.id.id_layout_parent);//整个小背景
        id_progressBar_time = (SeekBar) findViewById(R.id.id_progressBar_time);//进度条
        id_progressBar_time_tv = (TextView) findViewById(R.id.id_progressBar_time_tv);//时间轴
        id_loadBar = (ProgressBar) findViewById(R.id.id_loadBar);//缓冲条
        id_pa_iv = findViewById(R.id.id_pa_iv);//播放大按钮
        id_play_iv = (ImageView) findViewById(R.id.id_play_iv);//播放按钮
        //-----------------------------------------------------------------------------------
        //------------------广告部分----------------------------------
        //广告部分的内容
        id_no_ad_bar_layout = findViewById(R.id.id_no_ad_bar_layout);//非广告部分
        id_ad_goback = findViewById(R.id.id_ad_goback);//返回按钮

        // Only the ad button, back button, screen switch and parent layout get listeners here; the
        // like, comment, share and play buttons are wired in dataChange, so taps on them do
        // nothing before data arrives.
        id_ad_btntv.setOnClickListener(this);
        //------------------------------------------
        findViewById(R.id.id_goback).setOnClickListener(this);//返回按钮
        //--------------------------------------------------------------------------------------------------------
        //事件处理
        findViewById(R.id.id_change_screen_iv).setOnClickListener(this);
        id_layout_parent.setOnClickListener(this);
        //业务逻辑
        mBusiness = VideoCommanPlant.createNew(getContext(), this, entity);
        ((LpdsVideoCommandBusiness) mBusiness).upperMain = upperMain;
        // Hands the loading bar and the large centre play button to the video logic so it can show
        // and hide them itself.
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
        // SeekBarSupport drives the seek bar and forwards each time update to this view's
        // onUpdate.
        mBusiness.setOnUpdate(new SeekBarSupport(id_progressBar_time).setOnUpdate(this));
        // Registering here is what makes onActionStart, onActionPause and onActionPreparedAfter
        // reach this view.
        mBusiness.getVideoLogic().addActionListener(this);

    }

    /**
     * Matches a server response to this view by the "video_id" request parameter, and only while
     * the view is attached. Several instances can be registered on the bus at once, so a detached
     * view ignores the event. It returns false while getData() is null.
     */
    public boolean checkIdIsMy(BaseResponseEntity entity) {
        return mBusiness.getData() != null && mBusiness.getData().getId().equals(entity.getParameter_map().get("video_id")) && this.getParent() != null;
    }

    //评论列表的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoCommentListEntity entity) {
        // The dialog exists only after the comment button has been tapped once, so earlier
        // comment-list responses are dropped.
        if (dialog != null && checkIdIsMy(entity)) {
            dialog.onMessage(entity);
        }
    }

    //调节视频大小
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RequestLayoutEntity entity) {
        // Matches on the entity's own id rather than through checkIdIsMy, then checks attachment
        // separately.
        if (getBusiness().getData() != null && getBusiness().getData().getId().equals(entity.getId())) {
            if (this.getParent() != null) {
                RelativeLayout.LayoutParams layoutParams = null;
                Log.i("RequestLayoutEntity", "onMessage: " + entity + "  " + mBusiness.getData().getTitle());
                if (id_center_videoview.getLayoutParams() != null) {
                    // Existing params are cast to RelativeLayout.LayoutParams, so the video view's
                    // parent is expected to be a RelativeLayout.
                    layoutParams = (RelativeLayout.LayoutParams) id_center_videoview.getLayoutParams();
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    id_center_videoview.setLayoutParams(layoutParams);
                }
                layoutParams.width = entity.getW();
                layoutParams.height = entity.getH();

                // A portrait size such as 720x1280 gets centred in the parent, while a landscape
                // size such as 1920x1080 has the rule removed and keeps its other layout rules.
                if (layoutParams.width < layoutParams.height) {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                } else {
                    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                }

                // The params object is changed in place, which does not trigger a layout pass on
                // its own, so one is requested here.
                id_center_videoview.requestLayout();
            }
        }

    }

    //发表评论的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BulletDo203Bullet2VideoEntity entity) {
        if (checkIdIsMy(entity)) {
            if (entity.isResult()) {
                // Counts are stored as strings, so "12" is parsed, incremented and written back as
                // "13"; a non-numeric stored count makes parseInt throw NumberFormatException.
                mBusiness.getData().setComment_count("" + (Integer.parseInt(mBusiness.getData().getComment_count()) + 1));
                handlerCommondCount(mBusiness.getData());
            }
            if (dialog != null) {
                dialog.onMessage(entity);
            }
        }
    }

    ///点赞回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoFlower2Entity entity) {
        // Checked before logging because the log line reads the title from the data.
        if (mBusiness.getData() == null) {
            return;
        }
        Log.i("VideoFlower2Entity", "onMessage: "+entity +"     "+mBusiness.getData().getTitle());
        if (entity == null) {
            return;
        }
        if (checkIdIsMy(entity)) {
            if (entity.isResult()) {
                ToastHelper.s(entity.getMsg());
                RecommondEntity.ADataBean data = mBusiness.getData();
                // A returned flower_count of 1 means the video is now liked: a stored "5" becomes
                // "6" with is_collect 1, and any other value gives "4" with is_collect 0.
                if (entity.getData().getFlower_count() == 1) {
                    data.setIs_collect(1);
                    data.setFlower_count("" + (Integer.parseInt(mBusiness.getData().getFlower_count()) + 1));
                } else {
                    data.setIs_collect(0);
                    data.setFlower_count("" + (Integer.parseInt(mBusiness.getData().getFlower_count()) - 1));
                }
                handlerLike(data);
            } else {
                ToastHelper.s(entity.getMsg());
            }
        }
    }

    //评论点赞的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoCommentLike2Entity entity) {
        // Not filtered through checkIdIsMy, so every registered instance handles this event, and
        // the toast appears whether or not the request succeeded.
        if (entity.isResult() && dialog != null) {
            dialog.onMessage(entity);
        }
        ToastHelper.s(entity.getMsg());
    }

    //分享回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShareVideoEntity entity) {
        if (entity.isResult() && checkIdIsMy(entity)) {
            UmengAnalyticsHelper2.onEvent("tuijian", "分享-成功");
            UmengAnalyticsHelper3.onEvent("101_share", "share", "将视频分享出去完成之后+1（捕捉到真的分享了一个视频出去的行为）");
            // Takes the server's share count rather than incrementing the local one, so the label
            // and data bean match the server.
            mBusiness.getData().setShare_count("" + entity.getOData().getShare_count());
            id_share_tv.setText(entity.getOData().getShare_count() + "");
        }
    }

    /**
     * Runs only when data exists and the business is not destroyed; listeners are attached here so
     * they act on loaded data.
     */
    private synchronized void dataChange() {
        if (mBusiness.getData() != null && !mBusiness.isDestory()) {
            //将数据处理刷新
            refreshData();
            //点赞按钮和评论按钮点击监听
            id_like_layout.setOnClickListener(this);
            id_review_layout.setOnClickListener(this);
            //分享监听
            id_share_iv.setOnClickListener(this);
            id_change_screen_iv.setOnClickListener(this);
            //平视界面的点击事件监听
            id_pa_iv.setOnClickListener(this);
            id_ad_goback.setOnClickListener(this);
            id_play_iv.setOnClickListener(this);
            //播放按钮的状态更新
            changePalyIv(true);
            //是否显示中间的按钮等
            isShowHepl = true;
            // Each new data set makes the helper layout visible again, whatever its state was for
            // the previous video.
            isShowHepl();
        }
    }

    /**
     * Fills the comment and like counts, the share count and the ad or non-ad bar with title, then
     * resets the seek bar to its placeholder.
     */
    private void refreshData() {
        RecommondEntity.ADataBean data = mBusiness.getData();
        //评论数和点赞数显示
        handlerCommondCount(data);

        handlerLike(data);
        //简单的一些数据处理
        handlerSimpleData(data);
        //广告逻辑判断
        handlerAdLogic(data);
        //时间轴显示处理
        handlerSeekBar();
        //显示标题
        handlerAdLogic();
    }

    /**
     * Reads the ad mold from the current data: NO_AD shows the plain bar with the title in
     * id_title_tv, FM_SIMPLE_VIDEO_AD shows the ad bar with the title in id_ad_title_tv, and any
     * other value leaves both bars as they were.
     */
    private void handlerAdLogic() {
        int adMold = this.mBusiness.getData().getAdMold();
        switch (adMold) {
            case IAD.NO_AD:
                id_no_ad_bar_layout.setVisibility(VISIBLE);
                id_ad_bar_layout.setVisibility(GONE);
                id_title_tv.setText(this.mBusiness.getData().getTitle());
                break;
            case IAD.FM_SIMPLE_VIDEO_AD:
                id_ad_bar_layout.setVisibility(VISIBLE);
                id_no_ad_bar_layout.setVisibility(GONE);
                id_ad_title_tv.setText(this.mBusiness.getData().getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Resets progress to 0 of 100 and shows "--/--" until onUpdate or onActionPreparedAfter writes
     * real times.
     */
    private void handlerSeekBar() {
        id_progressBar_time.setProgress(0);
        id_progressBar_time.setMax(100);
        id_progressBar_time_tv.setText("--/--");
    }

    private void handlerSimpleData(RecommondEntity.ADataBean data) {
        id_share_tv.setText(data.getShare_count());
    }

    /**
     * Called with the data bean, which is therefore an IAdExpression; unlike the no-argument
     * version it writes the title to id_title_tv for every ad mold.
     */
    private void handlerAdLogic(IAdExpression adExpression) {
        int adMold = adExpression.getAdMold();
        switch (adMold) {
            case IAD.NO_AD:
                id_no_ad_bar_layout.setVisibility(VISIBLE);
                id_ad_bar_layout.setVisibility(GONE);
                break;
            case IAD.FM_SIMPLE_VIDEO_AD:
                id_ad_bar_layout.setVisibility(VISIBLE);
                id_no_ad_bar_layout.setVisibility(GONE);
                break;
            default:
                break;
        }
        id_title_tv.setText(mBusiness.getData().getTitle());
    }

    private void handlerCommondCount(RecommondEntity.ADataBean data) {
        id_review_tv.setText(data.getComment_count());
    }

    /**
     * Applies the current flag to the helper layout; showing it also calls handlerPostCancel.
     */
    private void isShowHepl() {
        if (isShowHepl) {
            id_layout.setVisibility(VISIBLE);
            handlerPostCancel();
        } else {
            id_layout.setVisibility(GONE);
        }
    }

    private void handlerPostCancel() {
    }

    /**
     * The cast requires the hosting context to be a BaseActivity.
     */
    private Handler getActivityHandler() {
        return ((BaseActivity) getContext()).getHandler();
    }

    //点赞显示处理
    private void handlerLike(RecommondEntity.ADataBean data) {
        // Skips the update when there is no data or the icon view was not found.
        if (data == null || id_like_iv == null) {
            return;
        }
        int is_collect = data.getIs_collect();
        if (is_collect == 1) {
            id_like_iv.setImageResource(R.drawable.video_activity_like);
        } else {
            id_like_iv.setImageResource(R.drawable.video_activity_not_like);
        }
        // The count string is shown as stored, so it reflects the local increments made in the
        // like callback.
        id_like_tv.setText(data.getFlower_count());
    }


    @Override
    public IVideoCommandBusiness<RecommondEntity.ADataBean> getBusiness() {
        return mBusiness;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_share_iv) {
            // Sharing is handed to CommondLogic together with the video view; the share count is
            // updated later by the ShareVideoEntity callback.
            CommondLogic.handlerShare(mBusiness, id_center_videoview);


        } else if (id == R.id.id_review_layout) {
            //对评论进行处理
            UmengAnalyticsHelper2.onEvent("tuijian", "视频-评论发起");
            UmengAnalyticsHelper3.onEvent("101_share", "share", "点击评论按钮一次+1");
            // The dialog is created once and reused; each tap binds it to the current video and
            // reloads the comments, so it follows whichever video is loaded.
            if (dialog == null) {
                dialog = new ReviewDialog(v.getContext());
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setRecommondEntity(this.getBusiness().getData());
            dialog.loadData();
            dialog.show();

        } else if (id == R.id.id_like_layout) {
            //对点赞的处理
            CommondLogic.handlerLikeVideo(mBusiness);
        } else if (id == R.id.id_c_layout) {
            if (mBusiness.getVideoLogic().isPlay()) {
                mBusiness.getVideoLogic().pauseVideo();
            } else {
                mBusiness.getVideoLogic().startVideo();
            }
        } else if (id == R.id.id_pa_iv) {
            mBusiness.getVideoLogic().startVideo();
        } else if (id == R.id.id_goback) {
            UmengAnalyticsHelper2.onEvent("tuijian", "返回竖屏");
            ((Activity) getContext()).finish();
        } else if (id == R.id.id_play_iv) {
            changePlayImage();
        } else if (id == R.id.id_layout_parent) {
            // Clears every pending callback and message on the activity's handler before toggling
            // the helper layout.
            getActivityHandler().removeCallbacksAndMessages(null);
            isShowHepl = !isShowHepl;
            isShowHepl();
        } else if (id == R.id.id_ad_btntv) {//点击广告
            // The cast requires the current data bean to implement IAdExpression.
            AdvertisementManager.handlerAdlogic(this.getContext(), (IAdExpression) getBusiness().getData());
        }
    }

    private void changePlayImage() {
        // Chooses the action from the player state at tap time; the icon itself changes later
        // through onActionStart or onActionPause.
        if (mBusiness.getVideoLogic().isPlay()) {//已经播放
            mBusiness.getVideoLogic().pauseVideo();
        } else {//准备播放或停止
            mBusiness.getVideoLogic().startVideo();
        }
    }

    private void changePalyIv(boolean isPause) {
        // true shows the pause drawable and false shows the play drawable, so the icon always
        // offers the opposite action.
        if (isPause) {
            id_play_iv.setImageResource(R.drawable.video_activity_pause);
        } else {
            id_play_iv.setImageResource(R.drawable.video_activity_play);
        }
    }

    @Override
    public void onChange() {
        dataChange();
    }

    @Override
    public void destroy() {
        // Releases only the business; bus registration stays until exit() is called.
        mBusiness.destroy();
    }

    @Override
    public void exit() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ViewGroup getMainView() {
        return getObjectKernel();
    }

    @Override
    public void onUpdate(Integer integer, Integer integer2) {//处理时间轴事件和进度条事件，进度条事件由SeekBarSupport完成
        // The second argument is the current position in the units generateTime expects, and the
        // first is not read here; the text reads "position/duration".
        id_progressBar_time_tv.setText(VideoCommanPlant.generateTime(integer2) + "/" + VideoCommanPlant.generateTime(mBusiness.getVideoLogic().getVideoDuration()));//时间轴
        // Saves the position into the shared data bean so other code reading it sees where
        // playback reached.
        mBusiness.getData().setPlayThisTime(integer2);
    }

    @Override
    public ViewGroup getObjectKernel() {
        return this;
    }

    @Override
    public void onActionPause() {
        // Shows the play drawable and records a pause analytics event in both analytics helpers.
        changePalyIv(false);
        UmengAnalyticsHelper2.onEvent("tuijian", "视频-暂停");
        UmengAnalyticsHelper3.onEvent("101_share", "share", "推荐页面，将视频暂停一次+1");
    }

    @Override
    public void onActionStart() {
        changePalyIv(true);
    }

    @Override
    public void onActionPreparedAfter() {
        // Run directly on the calling thread, not posted, so the duration appears as soon as the
        // player is prepared.
        timeUpdater.run();
    }

    @Override
    public void onActionPreparedBefore() {

    }

    @Override
    public void onActionSeekPause() {

    }

    @Override
    public void onActionStop() {

    }

    /**
     * Writes "00:00/" plus the formatted duration; the null check covers a call before the time
     * text view has been found.
     */
    private Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            if (id_progressBar_time_tv != null) {
                id_progressBar_time_tv.setText("00:00/" + VideoCommanPlant.generateTime(mBusiness.getVideoLogic().getVideoDuration()));
            }
        }
    };
}
