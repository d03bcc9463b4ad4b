package com.bradatia.component.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.adapter.MyCloudVideoAdapter;
import com.bradatia.component.dialog.VideoSharePaymentDialog;
import com.bradatia.component.manager.advertisement.AdDelegate;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.VideoImage;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.model.response.CheckVideoLoadEntity;
import com.bradatia.data.model.response.NewCurrencyMallRecommendedLocationEntity;
import com.bradatia.data.model.response.OldVideoReplayEntity;
import com.bradatia.data.model.response.VideoCloudDeleteCancelEntity;
import com.bradatia.data.model.response.VideoCloudDeleteEntity;
import com.bradatia.data.model.response.VideoCloudListEntity;
import com.bradatia.data.upload.VideoShareTask;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.logic.supprot.FilterArrary;
import com.bradatia.logic.supprot.VipFilterObserver;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频管理的云端视频页: the user's uploaded videos, page by page, with list ads at location "14".
 * The delete-mode selection lives in VideoManagerFragment's static lists, as for local videos.
 */
public class MyCloudVideoFragment extends TBaseFragment implements VideoShareTask.Callback {

    /**
     * Per member, whether the notice about deleted cloud videos was seen: View.GONE (the default)
     * while not seen, View.VISIBLE once the user opened this page with the notice showing.
     */
    private static final String POINT_PREFERENCES = "cloud_point";

    /**
     * The page last asked for. MainActivity resets it to 1 before it reloads the list itself.
     */
    public int page = 1;
    public FilterArrary<VideoImage> data = new FilterArrary<>();
    public VipFilterObserver<VideoImage> vipFilterObserver;
    public AdDelegate<VideoImage> adDelegate;

    private ListView listView;
    private TextView tipEmpty;
    private View loginLayout;
    private MyCloudVideoAdapter adapter;
    private VideoManagerFragment fragment;
    private boolean isLoading;
    private boolean hasMore = true;
    /**
     * The row whose 申请推荐位 was tapped (the adapter posts it before asking for the goods), -1 when none.
     */
    private int recommendPosition = -1;

    public static int getPoint(String memberId) {
        return preferences().getInt(String.valueOf(memberId), View.GONE);
    }

    public static void markPoint(String memberId) {
        preferences().edit().putInt(String.valueOf(memberId), View.VISIBLE).apply();
    }

    public static void clearCloudPoint() {
        preferences().edit().clear().apply();
    }

    private static SharedPreferences preferences() {
        return AppManager.getInstance().getContext().getSharedPreferences(POINT_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_mycloudvideo;
    }

    @Override
    public void initView(View view) {
        if (getParentFragment() instanceof VideoManagerFragment) {
            fragment = (VideoManagerFragment) getParentFragment();
        }
        listView = (ListView) view.findViewById(R.id.mycloudvideo_list);
        tipEmpty = (TextView) view.findViewById(R.id.mycloudvideo_empty);
        loginLayout = view.findViewById(R.id.mycloudvideo_login_layout);
        view.findViewById(R.id.mycloudvideo_login).setOnClickListener(v -> ActivityManager.startLoginPhoneActivity(getActivity(), false));
        super.initView(view);
        // The adapter and the ad delegate both use location "14" for this list.
        data.setLocal("14");
        vipFilterObserver = new VipFilterObserver<>(data);
        adapter = new MyCloudVideoAdapter(data, getActivity(), fragment);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= data.size() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        VideoShareTask.addCallbacks(this);
    }

    /**
     * An upload that ended puts a new video in the cloud: reload.
     */
    @Override
    public void updateProgress(String filePath, boolean result, int status, String msg, double progress) {
        if (status == VideoShareTask.STATUS_SUCCESS) {
            refresh();
        }
    }

    /**
     * The user switched to this page (the pager's hint): reload, for videos added since.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && listView != null) {
            refresh();
        }
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        refresh();
        initAd();
    }

    /**
     * Reloads from page 1, or empties the list when nobody is logged in.
     */
    public void refresh() {
        if (!isLogin()) {
            data.clear();
            refreshContentView();
            return;
        }
        page = 1;
        hasMore = true;
        load();
    }

    private void loadMore() {
        if (isLoading || !hasMore || !isLogin()) {
            return;
        }
        page++;
        load();
    }

    private void load() {
        isLoading = true;
        DataManager.videoCloudList(getMember_id(), page);
    }

    private synchronized void initAd() {
        if (adDelegate == null) {
            adDelegate = AdDelegate.execute(new AdDelegate.Interactive<VideoImage>() {
                @Override
                public VideoImage createNewEntity() {
                    return new VideoImage();
                }

                @Override
                public void onLoadOtherAd() {
                    addAdItem();
                    refreshContentView();
                }

                @Override
                public String getLocal() {
                    return "14";
                }

                @Override
                public List<VideoImage> getDatas() {
                    return data;
                }

                @Override
                public Context getContext() {
                    return getActivity();
                }
            });
        }
    }

    /**
     * An error in the ad delegate is swallowed so the VIP filter check still runs.
     */
    private synchronized void addAdItem() {
        try {
            if (adDelegate != null) {
                adDelegate.handlerData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vipFilterObserver != null) {
            vipFilterObserver.checkStreamlocation();
        }
    }

    /**
     * Shows the login prompt when logged out, the empty tip for an empty list, the list otherwise.
     */
    public void refreshContentView() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listView == null) {
                    return;
                }
                boolean login = isLogin();
                loginLayout.setVisibility(login ? View.GONE : View.VISIBLE);
                tipEmpty.setVisibility(login && data.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setVisibility(login && !data.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Page 1 replaces the list (and ends a delete mode on this page, as its rows change); later
     * pages are appended. An empty page ends the paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoCloudListEntity entity) {
        isLoading = false;
        if (entity.isResult()) {
            if (page == 1) {
                if (fragment != null && fragment.getBooleanByKey("isDeleteMode") && fragment.inWitchPage == 1) {
                    fragment.performClickCancel();
                }
                data.clear();
            }
            List<VideoImage> list = entity.getData();
            hasMore = list != null && !list.isEmpty();
            if (hasMore) {
                data.addAll(list);
            }
            addAdItem();
        } else if (page > 1) {
            // The failed page is asked for again on the next scroll.
            page--;
        }
        refreshContentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoCloudDeleteEntity entity) {
        showToastShort(entity.isResult() ? "删除成功" : entity.getMsg());
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoCloudDeleteCancelEntity entity) {
        showToastShort(entity.isResult() ? "已撤消删除" : entity.getMsg());
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OldVideoReplayEntity entity) {
        showToastShort(entity.isResult() ? "视频已恢复" : entity.getMsg());
        refresh();
    }

    /**
     * The server's answer to the adapter's download check (checkVideoLoad, asked with the video's qn_key): the
     * adapter starts the download it holds for that video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckVideoLoadEntity entity) {
        if (!entity.isResult()) {
            showToastShort(entity.getMsg());
        } else if (adapter != null && entity.getParameter_map() != null) {
            adapter.goLoad((String) entity.getParameter_map().get("qn_key"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Integer position) {
        recommendPosition = position;
    }

    /**
     * The goods for the row asked for: the payment dialog, whose enter click orders the chosen goods (one, type 1,
     * from the app's channel); MainActivity shows the answer and reloads this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NewCurrencyMallRecommendedLocationEntity entity) {
        if (recommendPosition < 0) {
            return;
        }
        recommendPosition = -1;
        if (!entity.isResult()) {
            showToastShort(entity.getMsg());
            return;
        }
        DialogManager.showVideoSharePaymentDialog(getActivity(), entity, new VideoSharePaymentDialog.ClickListener() {
            @Override
            public void onEnterClick(DialogInterface dialog, int i, String id) {
                DataManager.currencyMallPayment(id, "1", UmengAnalyticsHelper.getChannel(), "1");
            }

            @Override
            public void onDismissClick(DialogInterface dialog, int i) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoShareTask.removeCallbacks(this);
        if (adDelegate != null) {
            adDelegate.leave();
        }
    }
}
