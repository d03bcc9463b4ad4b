/*
 * Shows a member's collected videos in a two-column grid, loaded one page at a time through
 * DataManager. A swipe down on the outer layout and the initial load reset the page to 1, and a
 * pull up from the grid's end asks for the current page. The replies arrive as
 * MemberCollectVideoList2Entity events on the main thread in onMessage, which fills the shared
 * datas list that the adapter draws. The page counter ties requests to replies: a reply is applied
 * only if it matches the current page, and then the counter moves on.
 */
package com.bradatia.component.fragment;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.view.LpdsSwipeRefreshLayout;
import com.bradatia.component.view.videoactivity.VideoCommanPlant;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.MemberCollectVideoList2Entity;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;
import com.bradatia.framework.fragment.TBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeVideoFragment extends TBaseFragment implements PullToRefreshBase.OnRefreshListener2<GridView> {
    private PullToRefreshGridView id_PullToRefreshGridView;
    private LpdsSwipeRefreshLayout swipe_refresh_widget;
    /**
     * The adapter draws this list, and a tap passes the same list to the player, so it is changed
     * in place and never replaced.
     */
    private final List<RecommondEntity.ADataBean> datas = new ArrayList<>();
    private BaseAdapter adapter = null;
    /**
     * Next page to request. It starts at 1 and grows only after a reply is applied, so after page
     * 1 lands a pull-up asks for page 2.
     */
    private int page = 1;
    private GridView rootListView;

    @Override
    public void initView(View view) {
        id_PullToRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.id_PullToRefreshGridView);
        swipe_refresh_widget = (LpdsSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        super.initView(view);
        swipe_refresh_widget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                DataManager.memberCollectVideoList(getMember_id(), page);
                // The spinner stops after 1.2 seconds whether or not the reply has come.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_widget.setRefreshing(false);
                    }
                }, 1200L);
            }
        });

        // Only pull-up loads more here, which is why onPullDownToRefresh is empty. Pull-down
        // refresh belongs to the outer swipe layout.
        id_PullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        id_PullToRefreshGridView.setOnRefreshListener(this);

        rootListView = id_PullToRefreshGridView.getRefreshableView();

        rootListView.setNumColumns(2);
        adapter = new CommonAdapter<RecommondEntity.ADataBean>(getActivity(), datas, R.layout.adapter_video_show) {

            @Override
            public void convert(final ViewHolder holder, RecommondEntity.ADataBean entity, final int position) {
                ImageHelper.displayImage(getActivity(), entity.getFlag(), (ImageView) holder.getView(R.id.id_user_video_iv));
                ImageHelper.displayImage(getActivity(), entity.getAvatar(), (ImageView) holder.getView(R.id.id_user_iv));
                // The length string is read as seconds and scaled to milliseconds: "65" becomes
                // 65000. A non-numeric value throws NumberFormatException while the row is drawn.
                String strLong = VideoCommanPlant.generateTime(Integer.parseInt(entity.getTime_length()) * 1000);
                holder.setText(R.id.Id_video_time_tv, strLong);
                holder.setText(R.id.id_content, entity.getTitle());
                holder.setText(R.id.id_user, entity.getNickname());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The player gets the whole loaded list and the tapped index, so it can
                        // move between neighbouring videos.
                        ActivityManager.starLikeListVideo(getActivity(), datas, position);
                    }
                });
            }
        };

        id_PullToRefreshGridView.setAdapter(adapter);

        swipe_refresh_widget.setIntercept(new LpdsSwipeRefreshLayout.InterceptListener() {

            @Override
            public boolean isIntercept(MotionEvent motionEvent) {
                // The check runs once on touch-down. Every later MOVE of that gesture reuses its
                // stored flag, and every other action returns true.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        requestCheckIntercept();
                        Log.i("tag_show", "isIntercept: " + mShowFlag);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        return mShowFlag;
                    default:
                        return true;

                }
            }
        });
    }

    /**
     * This flag is written only by requestCheckIntercept on each touch-down and read on moves.
     */
    private boolean mShowFlag = false;

    // Allows the swipe refresh only while the first grid item is fully scrolled to the top
    private void requestCheckIntercept() {
        // An empty grid falls through to false.
        if (rootListView.getChildCount() > 0) {
            Object tag = rootListView.getChildAt(0).getTag();
            if (tag != null && tag instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) tag;
                // The first child on screen must be adapter item 0, and its visible rect must
                // start at its own top, meaning none of it is scrolled off.
                if (viewHolder.mPosition == 0) {
                    Rect rect = new Rect();
                    rootListView.getChildAt(0).getLocalVisibleRect(rect);
                    if (rect.top == 0) {
                        mShowFlag = true;
                        Log.i(this.tag, "requestCheckIntercept: rect = " + rect);
                        return;
                    }
                }
            }
        }
        mShowFlag = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MemberCollectVideoList2Entity event) {
        if (event.isResult()) {
            // A reply for a page other than the current one is ignored before the list is touched.
            if (!event.getParameter_map().get("page").equals("" + page)) {
                return;
            }
            // Page 1 replaces the list, so a refresh does not duplicate items. An empty first page
            // shows the server message, yet still moves page on to 2.
            if (page == 1) {
                datas.clear();
                if (event.getData().getList().size() == 0) {
                    ToastHelper.s(event.getMsg());
                }
            } else {
                // An empty later page returns before the counter moves, so the next pull-up asks
                // for the same page again.
                if (event.getData().getList().size() == 0) {
                    ToastHelper.s("没有更多数据了");
                    return;
                }
            }
            if (event.getParameter_map().get("page").equals("" + page)) {
                // Append, redraw, then advance, so the next request asks for the following page.
                datas.addAll(event.getData().getList());
                adapter.notifyDataSetChanged();
                page++;
            }

        } else {
            // A failed reply only shows its message. The list and the page are left as they were.
            ToastHelper.s(event.getMsg());
        }
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        // Each load starts over from page 1. The reply then clears any earlier items.
        page = 1;
        DataManager.memberCollectVideoList(getMember_id(), page);
    }


    @Override
    protected int getCreateView() {
        return R.layout.fragment_like_video;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // This requests the current page, which was already advanced past the last applied reply.
        // The footer closes after 800 ms whatever the outcome.
        DataManager.memberCollectVideoList(getMember_id(), page);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                id_PullToRefreshGridView.onRefreshComplete();
            }
        }, 800);
    }

}
