/*
 * Shows the member's videos in a two-column grid, loaded ten items per page. Requests go out
 * through DataManager, and results come back as UserProfileTimelineLists2Entity events handled on
 * the main thread. Those events fill the shared datas list and advance the page counter. A swipe
 * at the top reloads page one, and a pull at the grid's end fetches the current page. A touch
 * listener on the swipe layout checks on each press whether the grid is at its very top, and later
 * move events return that result.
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
import com.bradatia.data.model.entity.VideoImage;
import com.bradatia.data.model.response.UserProfileTimelineLists2Entity;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;
import com.bradatia.framework.fragment.TBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoFragment extends TBaseFragment implements
        PullToRefreshBase.OnRefreshListener2<GridView> {

    private PullToRefreshGridView id_PullToRefreshGridView;
    private LpdsSwipeRefreshLayout swipe_refresh_widget;
    /**
     * Backing list of the adapter, changed only in onMessage: it is cleared for page one and
     * appended to for later pages.
     */
    private final List<VideoImage> datas = new ArrayList<>();
    private BaseAdapter adapter = null;

    /**
     * Number of the next page to request. It is reset to 1 before a fresh load and increased after
     * each successful response, except an empty one past page one.
     */
    private int page = 1;

    /**
     * Set by requestCheckIntercept on every press and read back on move events.
     */
    private boolean mShowFlag = false; //控制是否拦截事件
    private GridView rootListView;

    @Override
    public void initView(View v) {
        id_PullToRefreshGridView = v.findViewById(R.id.id_PullToRefreshGridView);
        swipe_refresh_widget = v.findViewById(R.id.swipe_refresh_widget);
        super.initView(v);
        swipe_refresh_widget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                DataManager.userProfileTimelineLists2(getMember_id(), getMember_id(), page, 10);
                // The spinner is hidden after a fixed 1200 ms, whether or not the response has
                // arrived.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipe_refresh_widget.setRefreshing(false);
                    }
                }, 1200);
            }
        });

        // Only pulling from the end is enabled, so onPullDownToRefresh stays empty and a refresh
        // from the top goes through the swipe layout.
        id_PullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        id_PullToRefreshGridView.setOnRefreshListener(this);
        rootListView = id_PullToRefreshGridView.getRefreshableView();
        rootListView.setNumColumns(2);
        id_PullToRefreshGridView.setAdapter(adapter = new CommonAdapter<VideoImage>(getActivity(), datas, R.layout.adapter_my_video_show) {
            @Override
            public void convert(ViewHolder holder, final VideoImage videoImage, int position) {
                ImageHelper.displayImage(getActivity(), videoImage.getFlag(), (ImageView) holder.getView(R.id.id_user_video_iv));
                ImageHelper.displayImage(getActivity(), getUser().getAvatar(), (ImageView) holder.getView(R.id.id_user_iv));
                // The time length is read as whole seconds and turned into milliseconds, so "90"
                // becomes 90000. A string that is not an integer makes parseInt throw.
                holder.setText(R.id.Id_video_time_tv, VideoCommanPlant.generateTime(Integer.parseInt(videoImage.getTime_length()) * 1000));
                holder.setText(R.id.id_content, videoImage.getName());
                // Held in a final local for the click listener. The listener is replaced on every
                // bind, so a recycled cell opens the video it currently shows.
                final String u=videoImage.getmUrl();
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityManager.startActivityActivity(MyVideoFragment.this.getContext(), u);
                    }
                });
            }
        });

        swipe_refresh_widget.setIntercept(new LpdsSwipeRefreshLayout.InterceptListener() {
            @Override
            public boolean isIntercept(MotionEvent ev) {
                boolean isIntercept = true; //true:不拦截下层视图事件，false:拦截下层视图事件
                switch (ev.getAction()) {
                    // A press rechecks the scroll position and move events return the stored
                    // answer. Release, cancel and any other action return true.
                    case MotionEvent.ACTION_DOWN:
                        requestCheckIntercept();
                        Log.i("tag_show", "isIntercept: " + mShowFlag);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isIntercept = mShowFlag;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        isIntercept = true;
                        break;
                }
                return isIntercept;
            }
        });
    }

    /**
     * Sets mShowFlag to true only when the first visible child holds a ViewHolder for position 0
     * whose visible rect starts at 0, meaning the grid is scrolled fully to the top. An empty
     * grid, any other first item, or a partly hidden first row all give false.
     */
    private void requestCheckIntercept() {
        //检测列表是否滑到顶部
        if (rootListView.getChildCount() > 0) {
            Object tag = rootListView.getChildAt(0).getTag();
            if (tag != null && tag instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) tag;
                if (holder.mPosition == 0) {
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
    public void onMessage(UserProfileTimelineLists2Entity event) {
        if (event.isResult()) {
            if (page == 1) {
                datas.clear();
                if (event.getData().size() == 0) {
                    ToastHelper.s(event.getMsg());

                }
            } else {
                if (event.getData().size() == 0) {
                    ToastHelper.s("没有更多数据了");
                    return;
                }
            }
            if (event.getData().size() > 0) {
                datas.addAll(event.getData());
            }
            adapter.notifyDataSetChanged();
            page++;
        } else {
            ToastHelper.s(event.getMsg());
        }
    }

    @Override
    public void loadData(View v) {
        super.loadData(v);
        page = 1;
        DataManager.userProfileTimelineLists2(getMember_id(), getMember_id(), page, 10);
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_my2_video;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        DataManager.userProfileTimelineLists2(getMember_id(), getMember_id(), page, 10);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                id_PullToRefreshGridView.onRefreshComplete();
            }
        }, 800);
    }
}
