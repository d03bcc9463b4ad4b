/*
 * Wraps a focusable PopupWindow that lists a video's comments. It is as wide as the screen, 63% of
 * its height tall, and shown at the bottom. loadData resets paging and asks DataManager for the
 * first page. onMessage(VideoCommentListEntity) appends the returned comments to data, clearing
 * them first on page 1. It also toggles the empty view, advances page and refreshes the count
 * title. A like click flips the comment's state locally at once, remembers it in likingComment and
 * sends the request; onMessage(VideoCommentLike2Entity) flips it back if the response reports
 * failure. Callers create it with createPopupWindow, then use show and loadData.
 */
package com.bradatia.component.popupwindows;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Comment;
import com.bradatia.data.model.response.VideoCommentLike2Entity;
import com.bradatia.data.model.response.VideoCommentListEntity;
import com.bradatia.data.model.response.VideoDoComment2CommentEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoActivityReviewPopupWindow {

    PopupWindow popupWindow;
    /**
     * The page number the next list response belongs to. loadData resets it to 1, and it rises by
     * one only after a non-empty page arrives.
     */
    private int page = 1;
    private String videoId;
    private View empty;
    private View id_bottom_layout;
    private TextView id_review_title_count;
    private View id_id_review_close;
    private RecyclerView id_review_recycleview;
    private View id_review_send_tv;
    private EditText id_review_et;


    /**
     * init must run after popupWindow is assigned, because every view lookup goes through
     * getContentView, which reads popupWindow.
     */
    private VideoActivityReviewPopupWindow(View contentView, int width, int height) {
        popupWindow = new PopupWindow(contentView, width, height, true);
        //弹出软键盘时调整布局高度，使其不会遮挡输入框
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //给popupwindow设置一个键盘的模式，来控制popupwindow的高度
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }

    public static VideoActivityReviewPopupWindow createPopupWindow(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_video_activity_review, null, false);
        // The height is 63% of the screen, truncated; for example, a 2000px-high screen gives a
        // 1260px popup.
        VideoActivityReviewPopupWindow window = new VideoActivityReviewPopupWindow(rootView,
                ScreenUtil.getScreenWidth(context),
                (int) (ScreenUtil.getScreenHeight(context) * 0.63));
        return window;
    }

    private void init() {
        empty = getContentView().findViewById(R.id.ll_video_player_empty);
        id_bottom_layout = getContentView().findViewById(R.id.id_bottom_layout);
        id_review_title_count = getContentView().findViewById(R.id.id_review_title_count);
        id_id_review_close = getContentView().findViewById(R.id.id_id_review_close);
        id_review_recycleview = getContentView().findViewById(R.id.id_review_recycleview);
        id_review_send_tv = getContentView().findViewById(R.id.id_review_send_tv);
        id_review_et = getContentView().findViewById(R.id.id_review_et);


        id_review_send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送评论事件
                sendReviewData();
            }
        });

        id_review_recycleview.setLayoutManager(new LinearLayoutManager(getContentView().getContext()));
        // The adapter is backed directly by data. That final field's initializer runs before the
        // constructor body, so it is non-null here, and later changes to it show after a notify
        // call.
        id_review_recycleview.setAdapter(new BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.adapter_review_common, data) {
            @Override
            protected void convert(BaseViewHolder helper, Comment item) {
                // The position is captured when the row is bound, and the like listener uses that
                // value later when it is clicked.
                int position = helper.getPosition();
                helper.setText(R.id.id_user_name_tv, item.getNickname());
                //显示头像
                ImageHelper.displayImage(getContentView().getContext(),
                        item.getAvatar(),
                        ((ImageView) helper.getView(R.id.id_content_iv)));
                //获取对方评论的内容
                helper.setText(R.id.id_content_tv, item.getContent());
                helper.setText(R.id.id_review_like_count_tv, item.getLikeNum());
                helper.setText(R.id.id_review_time_iv, item.getTime());
                //点赞
                if (item.getLike_tick() == 1) {
                    helper.setImageResource(R.id.id_review_like_count_iv, R.drawable.video_activity_like);
                } else {
                    helper.setImageResource(R.id.id_review_like_count_iv, R.drawable.video_activity_not_like);

                }
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeContentClick(position);
                    }
                };
                helper.setOnClickListener(R.id.id_review_like_count_layout, listener);
            }
        });

        id_id_review_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        setAnimationStyle(R.style.take_photo_anim);

    }

    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Without a login this only shows a toast. Otherwise the like count and state change at once,
     * before the server answers.
     */
    private void likeContentClick(int position) {
        if (!PreferencesHepler.getInstance().isLogin()) {
            ToastHelper.s("请先登录！");
            return;
        }

        //点赞,还是取消点赞
        Comment item = data.get(position);
        if (item != null) {
            toggleLike(item);
            // Remembered so that a failed like response can undo the same change; it is cleared
            // when any response arrives.
            likingComment = item;
            DataManager.videoCommentLike2(
                    item.getComment_id(),
                    PreferencesHepler.getInstance().getMember_id());
            //刷新界面
            notifyDataSetChanged(position);
        }
    }


    /**
     * Parses likeNum as an integer and moves it one step with the flag. For example, tick 1 and
     * "12" become tick 0 and "11"; a non-numeric count makes Integer.valueOf throw
     * NumberFormatException.
     */
    private static void toggleLike(Comment item) {
        if (item.getLike_tick() == 1) {
            item.setLikeNum("" + (Integer.valueOf(item.getLikeNum()) - 1));
            item.setLike_tick(0);
        } else {
            item.setLikeNum("" + (Integer.valueOf(item.getLikeNum()) + 1));
            item.setLike_tick(1);
        }
    }

    private final List<Comment> data = new ArrayList<>();

    private Comment likingComment;

    /**
     * Only a position above 0 that is inside the adapter's count refreshes a single row. Position
     * 0, -1 (used when a like is reverted) or one out of range redraws the whole list.
     */
    public void notifyDataSetChanged(int position) {
        if (id_review_recycleview != null && id_review_recycleview.getAdapter() != null) {
            if (position > 0 && id_review_recycleview.getAdapter().getItemCount() > position) {
                id_review_recycleview.getAdapter().notifyItemChanged(position);
            } else {
                id_review_recycleview.getAdapter().notifyDataSetChanged();
            }

        }
    }

    private void sendReviewData() {
        // Empty input only shows the "comment cannot be empty" toast.
        if (id_review_et.getText().length() > 0) {
            String s = id_review_et.getText().toString();
        } else {
            ToastHelper.s("评论不能为空！");
        }
    }

    public void loadData(String videoId, String id) {
        // Resetting page to 1 makes the next list response replace the existing comments instead
        // of appending to them.
        page = 1;
        this.videoId = videoId;
        DataManager.videoCommentList211(videoId, id, page);

    }

    private boolean who;

    public void onMessage(VideoCommentListEntity eventEntity) {
        if (eventEntity.isResult()) {
            // Only a non-empty list touches data and advances page; an empty or null list leaves
            // both as they are.
            if (eventEntity.getData().getList() != null && eventEntity.getData().getList().size() > 0) {
                if (page == 1) {
                    data.clear();
                }
                empty.setVisibility(View.GONE);
                data.addAll(eventEntity.getData().getList());
                id_review_recycleview.getAdapter().notifyDataSetChanged();
                page += 1;
            } else {
                //无数据
                if (data == null || data.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                }
                id_review_recycleview.getAdapter().notifyDataSetChanged();
            }
            handlerReviewCount();
        }
    }

    /**
     * A null event is ignored. On failure the server message is shown and the optimistic toggle is
     * undone, and in both cases the pending comment is forgotten.
     */
    public void onMessage(VideoCommentLike2Entity eventEntity) {
        if (eventEntity != null) {
            if (!eventEntity.isResult()) {
                ToastHelper.s(eventEntity.getMsg());
                if (likingComment != null) {
                    toggleLike(likingComment);
                    notifyDataSetChanged(-1);
                }
            }
            likingComment = null;
        }
    }

    public void onMessage(VideoDoComment2CommentEntity verifyTokenEntity) {
        if (!verifyTokenEntity.isResult()) {
            return;
        }
    }

    /**
     * The title counts loaded comments only; for example, 15 loaded items show "15条评论".
     */
    private void handlerReviewCount() {
        //刷新总评论数
        if (data.size() > 0) {
            id_review_title_count.setText(data.size() + "条评论");
        } else {
            id_review_title_count.setText(R.string.review);
        }
    }


    /**
     * Does nothing when the window or parent is null or the popup is already showing. Otherwise it
     * anchors at the bottom of the parent's window with no offset.
     */
    public static void show(VideoActivityReviewPopupWindow window, View parent) {
        if (window != null) {
            if (!window.isShowing()) {
                if (parent != null) {
                    window.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

                }
            }
        }
    }

    public View getContentView() {
        return popupWindow.getContentView();

    }

    /**
     * Reports false when popupWindow is null instead of throwing.
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void setAnimationStyle(@StyleRes int animationStyle) {
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(animationStyle);

        }
    }


}
