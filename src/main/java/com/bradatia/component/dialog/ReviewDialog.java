/*
 * Shows a bottom sheet of comments for one recommended video. It has a paged list that loads more
 * on pull-up, a like toggle on each comment and a field for posting a new comment. The video comes
 * from setRecommondEntity, which must be called before the dialog loads, sends or counts anything,
 * because loadData, sendReviewData, handlerReviewCount and the pull-up handler all read
 * recommondEntity. Requests go out through DataManager, and the onMessage overloads handle the
 * responses. A list response fills the shared data list and advances page, and a successful post
 * resets page to 1 and reloads. Sending and typing require login, which is checked through
 * PreferencesHepler.
 */
package com.bradatia.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Comment;
import com.bradatia.data.model.response.BulletDo203Bullet2VideoEntity;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.data.model.response.VideoCommentLike2Entity;
import com.bradatia.data.model.response.VideoCommentListEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;
import com.bradatia.framework.dialog.BaseBottomDialog;
import com.bradatia.utils.TimeHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;

public class ReviewDialog extends BaseBottomDialog implements PullToRefreshBase.OnRefreshListener2<ListView> {
    
    public ReviewDialog(Context context) {
        super(context);
    }
    
    public void setRecommondEntity(RecommondEntity.ADataBean entity) {
        this.recommondEntity = entity;
    }
    
    @Override
    protected int getContentView() {
        return R.layout.popupwindow_video_activity_review;
    }
    
    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        // init() must run first because it assigns id_review_recycleview, which the lines below
        // read. The wrapper's existing layout params are reused when present, and new match-parent
        // params are made only when there are none.
        init();
        ViewGroup.LayoutParams layoutParams = id_review_recycleview.getRefreshableViewWrapper().getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The cast requires the dialog's base context to be an Activity.
        Window window = ((Activity) getBaseContext()).getWindow();
        // Both branches set the list wrapper to 62% of the window's decor-view height; for
        // example, a decor view 2000 px tall gives 1240 px.
        if (window.getDecorView().getHeight() > window.getDecorView().getWidth()) {// 竖屏
            layoutParams.height = (int) (window.getDecorView().getHeight() * 0.62);
            id_review_recycleview.getRefreshableViewWrapper().setLayoutParams(layoutParams);
        } else {
            layoutParams.height = (int) (window.getDecorView().getHeight() * 0.62);
            id_review_recycleview.getRefreshableViewWrapper().setLayoutParams(layoutParams);
        }
    }
    
    private View id_id_review_close;
    private View id_bottom_layout;
    private TextView id_review_title_count;
    private PullToRefreshListView id_review_recycleview;
    private EditText id_review_et;
    private View id_review_send_tv;
    /**
     * 1-based page number sent with each list request. It advances after each non-null page, and
     * it resets to 1 on pull-down and after a successful post.
     */
    private int page = 1;
    
    private ListView listView;
    private View empty;
    
    private void init() {
        empty = findViewById(R.id.ll_video_player_empty);
        id_bottom_layout = findViewById(R.id.id_bottom_layout);
        id_review_title_count = (TextView) findViewById(R.id.id_review_title_count);
        id_id_review_close = findViewById(R.id.id_id_review_close);
        id_review_recycleview = (PullToRefreshListView) findViewById(R.id.id_review_recycleview);
        id_review_send_tv = findViewById(R.id.id_review_send_tv);
        id_review_et = (EditText) findViewById(R.id.id_review_et);
        id_review_send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreferencesHepler.getInstance().isLogin()) {
                    ActivityManager.startLoginPhoneActivity(getContext(), true);
                    return;
                }
                sendReviewData();
            }
        });

        // While logged out, the field cannot take focus from a touch, so tapping it does not open
        // the keyboard. The touch listener below turns focus back on once the user is logged in.
        if (!PreferencesHepler.getInstance().isLogin()) {
            id_review_et.setFocusableInTouchMode(false);
        }

        id_review_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch-down, a logged-out user is sent to login and the event is consumed.
                // Otherwise focus is enabled, and returning false lets the EditText handle the
                // touch as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!PreferencesHepler.getInstance().isLogin()) {
                        ActivityManager.startLoginPhoneActivity(getContext(), true);
                        return true;
                    }
                    id_review_et.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        
        
        // Only pulling from the end is enabled, so a gesture here triggers onPullUpToRefresh.
        id_review_recycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        id_review_recycleview.setOnRefreshListener(this);
        listView = id_review_recycleview.getRefreshableView();
        // The empty view shows while the list has no adapter or no rows, that is, until a
        // non-empty page arrives.
        listView.setEmptyView(empty);
        id_id_review_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }
    
    private CommonAdapter<Comment> adapter;
    
    /**
     * Called lazily, from the first successful list response only. The adapter renders the shared
     * data list, so later pages only need notifyDataSetChanged.
     */
    private void createAdapter() {
        listView.setAdapter(adapter = new CommonAdapter<Comment>(getContext(), data, R.layout.adapter_review_common) {
            @Override
            public void convert(ViewHolder holder, final Comment comment, final int position) {
                holder.setText(R.id.id_user_name_tv, comment.getNickname());
                ImageHelper.displayImage(context, comment.getAvatar(), (ImageView) holder.getView(R.id.id_content_iv));
                holder.setText(R.id.id_content_tv, comment.getContent());
                holder.setText(R.id.id_review_like_count_tv, comment.getLikeNum());
                // If TimeHelper cannot format the time it throws, and the catch skips only the
                // time text so the rest of the row still binds.
                try {
                    holder.setText(R.id.id_review_time_iv, TimeHelper.getVideoImageUpTime(comment.getTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // like_tick 1 shows the liked icon; any other value shows the not-liked icon.
                if (comment.getLike_tick() == 1) {
                    holder.setImageView(R.id.id_review_like_count_iv, R.drawable.video_activity_like);
                } else {
                    holder.setImageView(R.id.id_review_like_count_iv, R.drawable.video_activity_not_like);
                }
    
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, so the click toggles the row that
                        // held that position when it was bound.
                        likeContentClick(position);
                    }
                };
    
                holder.getView(R.id.id_review_like_count_layout).setOnClickListener(clickListener);
                // The divider line is hidden on the last row only.
                if (position != getCount() - 1) {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                    
                }
            }
        });
    }
    
    /**
     * Toggles the like locally before sending the request. The count is parsed as an int, moved by
     * one and written back as a string: "7" with like_tick 0 becomes "8" with like_tick 1, and a
     * second click returns it to "7". Logged-out users get a toast and nothing changes.
     */
    private void likeContentClick(int position) {
        if (!PreferencesHepler.getInstance().isLogin()) {
            ToastHelper.s("请先登录！");
            return;
        }
        Comment comment = data.get(position);
        if (comment != null) {
            if (comment.getLike_tick() == 1) {//已点赞
                comment.setLikeNum("" + (Integer.valueOf(comment.getLikeNum()) - 1));
                comment.setLike_tick(0);
            } else {//未点赞
                comment.setLikeNum("" + (Integer.valueOf(comment.getLikeNum()) + 1));
                comment.setLike_tick(1);
            }
    
            DataManager.videoCommentLike2(comment.getComment_id(), PreferencesHepler.getInstance().getMember_id());
            notifyDataSetChanged();
        }
    }
    
    /**
     * The null checks let this be called before init has run or before the first page has created
     * the adapter.
     */
    public void notifyDataSetChanged() {
        if (id_review_recycleview != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    
    private void sendReviewData() {

        UmengAnalyticsHelper2.onEvent("tuijian", "评论-发送");
        //事件自定义统计
        UmengAnalyticsHelper3.onEvent("101_share","share","点击评论状态的发送评论按钮一次+1");
        // Only a non-empty field is posted, and it is cleared right after the request. The list
        // reloads only when onMessage(BulletDo203Bullet2VideoEntity) reports success.
        if (id_review_et.getText().length() > 0) {
            String contentStr = id_review_et.getText().toString();
            String userid = PreferencesHepler.getInstance().getMember_id();
            DataManager.DANMUKU.bulletDo203Bullet2Video(recommondEntity.getId(), "1000", userid, contentStr);
            id_review_et.setText("");
        } else {
            ToastHelper.s("评论不能为空！");
        }
    }
    
    private RecommondEntity.ADataBean recommondEntity;
    /**
     * Final list handed to the adapter. It is cleared only when a page-1 response arrives, so a
     * refresh keeps the old rows on screen until the new ones land.
     */
    private final List<Comment> data = new ArrayList<>();
    
    /**
     * Requests the current page for this video with the stored member id. data changes only when
     * onMessage(VideoCommentListEntity) handles a response.
     */
    public void loadData() {
        DataManager.videoCommentList211(recommondEntity.getId(), PreferencesHepler.getInstance().getMember_id(), page);
    }
    
    /**
     * Pull-up path: the ids come from the caller, and page is the counter already advanced by the
     * last response, so this fetches the next page.
     */
    public void loadDataMore(String content_id, String user_id) {
        DataManager.videoCommentList211(content_id, user_id, page);
    }
    
    /**
     * Page 1 replaces the list and later pages append. page advances only when the list is
     * non-null, so a missing page is requested again with the same number on the next pull.
     * onRefreshComplete runs on every path to stop the pull indicator.
     */
    public void onMessage(VideoCommentListEntity videoCommentListEntity) {
        if (videoCommentListEntity.isResult()) {
            if (videoCommentListEntity.getData().getList() != null) {
                if (page == 1) {
                    data.clear();
                }
                data.addAll(videoCommentListEntity.getData().getList());
                if (adapter == null) {
                    createAdapter();
                }
                page++;
                adapter.notifyDataSetChanged();
            }
            handlerReviewCount();
        } else {
            ToastHelper.s(videoCommentListEntity.getMsg());
        }
        id_review_recycleview.onRefreshComplete();
        
    }
    
    public void onMessage(BulletDo203Bullet2VideoEntity bulletDo203Bullet2VideoEntity) {
        // The title count is refreshed from recommondEntity whether or not the post succeeded, and
        // the server message is shown as a toast in both cases.
        handlerReviewCount();
        if (bulletDo203Bullet2VideoEntity.isResult()) {
            page = 1;
            loadData();//刷新某一页，page
        }
        ToastHelper.s(bulletDo203Bullet2VideoEntity.getMsg());
    }


    private void handlerReviewCount() {
        
        // The count is compared as a string against "0": "5" shows "5条评论", while null, "0" or an
        // empty string fall back to the plain review title.
        if (recommondEntity.getComment_count() != null && recommondEntity.getComment_count().compareTo("0") > 0) {
            id_review_title_count.setText(recommondEntity.getComment_count() + "条评论");
        } else {
            id_review_title_count.setText(R.string.review);
        }
    }
    
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the next response replace data instead of appending to it.
        page = 1;
        loadData();
    }
    
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Takes the member id from the stored user profile, whereas loadData uses getMember_id.
        loadDataMore(recommondEntity.getId(), PreferencesHepler.getInstance().getUserProfilePersonalInformation().getMember_id());
    }
    
    public void onMessage(VideoCommentLike2Entity videoCommentLike2Entity) {
        
    }
}
