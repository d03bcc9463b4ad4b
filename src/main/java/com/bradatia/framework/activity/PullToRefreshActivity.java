package com.bradatia.framework.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bradatia.R;
import com.bradatia.utils.PullToRefreshHepler;

/**
 * Activity counterpart of PullToRefreshFragment. The layout must contain a PullToRefreshListView
 * with id pulltorefresh, or initView fails at setMode on a null view.
 */
public abstract class PullToRefreshActivity<T> extends TBaseActivity implements IPullToRefresh,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Delay in milliseconds after which the refresh indicator is closed even if no result came.
     */
    public static final int TIME_REFRESH_LONG = 6000;

    protected PullToRefreshListView pullToRefreshListView;
    protected ListView listView;

    /**
     * Set here when a load starts; subclasses clear it when the result arrives, or later pulls are
     * ignored.
     */
    protected boolean isRefreshing;

    /**
     * A pull-down resets page to 1. A pull-up leaves it unchanged, so the result handler advances
     * it.
     */
    public int page = 1;

    private View loadingView;

    @Override
    public void initView() {
        super.initView();
        this.pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pulltorefresh);
        this.pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.pullToRefreshListView.setOnRefreshListener(this);
        this.listView = this.pullToRefreshListView.getRefreshableView();
    }

    /**
     * Inflated once and reused, e.g. as the list's empty view while the first page loads.
     */
    protected View getLoadingView() {
        if (loadingView == null) {
            loadingView = inflater.inflate(R.layout.view_loading, null);
        }
        return loadingView;
    }

    protected void refreshComplete() {
        PullToRefreshHepler.onRefreshCompleteDelayed(handler, pullToRefreshListView, 0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!isRefreshing) {
            page = 1;
            isRefreshing = true;
            onRefresh();
            PullToRefreshHepler.onRefreshCompleteDelayed(handler, pullToRefreshListView, TIME_REFRESH_LONG);
            PullToRefreshHepler.setLastUpdatedLabel(refreshView);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!isRefreshing) {
            isRefreshing = true;
            onLoadMore();
            PullToRefreshHepler.onRefreshCompleteDelayed(handler, pullToRefreshListView, TIME_REFRESH_LONG);
            PullToRefreshHepler.setLastUpdatedLabel(refreshView);
        }
    }

    @Override
    public void onRefresh() {
        Log.d(tag, "onRefresh: ");
    }

    @Override
    public void onLoadMore() {
        Log.d(tag, "onLoadMore: ");
    }

    /**
     * A null adapter is ignored.
     */
    protected void setAdapter(ListAdapter adapter) {
        if (null == listView || null == adapter)
            return;
        listView.setAdapter(adapter);
    }

    protected void setMode(PullToRefreshBase.Mode mode) {
        if (null != pullToRefreshListView) {
            pullToRefreshListView.setMode(mode);
        }
    }

    public void setModeDisabled() {
        if (null != pullToRefreshListView) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
