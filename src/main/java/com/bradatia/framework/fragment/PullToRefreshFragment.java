/*
 * Turns a fragment whose layout holds a PullToRefreshListView under the id pulltorefresh into a
 * paged list screen. initView, called from BaseFragment's onCreateView, finds that widget, enables
 * pulling from both ends and registers this fragment as its listener. A pull down resets page to 1
 * and calls onRefresh, and a pull up calls onLoadMore. Both pulls pass the isRefreshing gate and
 * then ask PullToRefreshHepler to end the animation later on the shared main-thread handler. The
 * other helpers forward to listView or pullToRefreshListView and return early while those are
 * still null.
 */
package com.bradatia.framework.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bradatia.R;
import com.bradatia.framework.activity.IPullToRefresh;
import com.bradatia.logic.supprot.FilterArrary;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.PullToRefreshHepler;

import java.util.List;

public abstract class PullToRefreshFragment<T> extends TBaseFragment implements IPullToRefresh,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Delay used by refreshCompleteDelayedShort; nothing in this class calls that method itself.
     */
    public static final int TIME_REFRESH_SHORT = 1800;

    /**
     * Delay scheduled after every accepted pull, in either direction, through
     * refreshCompleteDelayedLong.
     */
    public static final int TIME_REFRESH_LONG = 6000;

    /**
     * Backing list for the rows; getData exposes it as a List<T> and getSize reports its size.
     */
    protected FilterArrary<T> data = new FilterArrary<T>();

    protected PullToRefreshListView pullToRefreshListView;
    protected ListView listView;

    /**
     * Set when a pull is accepted; while it is true, further pulls in either direction start no
     * new onRefresh or onLoadMore.
     */
    protected boolean isRefreshing;

    /**
     * onPullDownToRefresh resets this to 1, onPullUpToRefresh leaves it as it is, and this class
     * never increments it.
     */
    public int page = 1;
    /**
     * When true, a pull while NetUtil reports no connection shows the network toast and ends the
     * animation at once instead of loading; with the default false the check is skipped.
     */
    protected boolean isIntercept = false;
    private View loadingView;

    protected void refreshCompleteDelayedShort() {
        PullToRefreshHepler.onRefreshCompleteDelayed(handler, pullToRefreshListView, TIME_REFRESH_SHORT);
    }

    protected void refreshCompleteDelayedLong() {
        PullToRefreshHepler.onRefreshCompleteDelayed(handler, pullToRefreshListView, TIME_REFRESH_LONG);
    }

    /**
     * Ends the refresh animation with a zero delay; the offline branches of both pull handlers use
     * it.
     */
    protected void refreshComplete() {
        PullToRefreshHepler.onRefreshCompleteDelayed(handler, pullToRefreshListView, 0);
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // The cast requires the layout from getCreateView to contain a PullToRefreshListView under
        // this id; if none is found, the setMode call on the next line throws.
        this.pullToRefreshListView = (PullToRefreshListView) contentView.findViewById(R.id.pulltorefresh);
        this.pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.pullToRefreshListView.setOnRefreshListener(this);
        // The header, footer, adapter and listener helpers below act on this inner ListView and do
        // nothing until this line has run.
        this.listView = this.pullToRefreshListView.getRefreshableView();
    }

    @Override
    public void loadData(View contentView) {
        super.loadData(contentView);

    }

    private View getLoadingView() {
        if (loadingView == null) {
            // Inflated once with no parent and then cached, so removeEmptyView works on the same
            // instance each time.
            loadingView = inflater.inflate(R.layout.view_loading, null);
        }
        return loadingView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offline check runs before the busy check, so an offline pull ends its animation even
        // while isRefreshing is set.
        if (isIntercept && !NetUtil.isConnected()) {
            showToastNet();
            refreshComplete();
            return;
        }
        if (!isRefreshing) {
            // A refresh restarts paging: if a subclass has moved page to 4, it is 1 again by the
            // time onRefresh reads it.
            page = 1;
            isRefreshing = true;

            onRefresh();
            // The end of the animation is scheduled after TIME_REFRESH_LONG regardless of when
            // onRefresh's work finishes, and the last-updated label is set after both calls.
            refreshCompleteDelayedLong();
            PullToRefreshHepler.setLastUpdatedLabel(refreshView);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (isIntercept && !NetUtil.isConnected()) {
            showToastNet();
            refreshComplete();
            return;
        }
        // Unlike a pull down, page is not touched here, so onLoadMore sees its current value.
        if (!isRefreshing) {
            isRefreshing = true;
            onLoadMore();
            refreshCompleteDelayedLong();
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
     * Add a fixed view to appear at the top of the list.
     *
     * @param v The view to add.
     */
    protected void addHeaderView(View v) {
        if (null == listView || null == v)
            return;
        listView.addHeaderView(v);
    }

    protected ListAdapter getAdapter() {
        if (null != listView)
            return listView.getAdapter();
        return null;
    }

    /**
     * Sets the view to show if the adapter is empty
     */
    protected void setEmptyView(View emptyView) {
        if (null == listView)
            return;
        listView.setEmptyView(emptyView);
    }

    protected void removeEmptyView() {
        if (null == listView)
            return;
        // Removes the cached loading view from whatever ViewGroup holds it, not the view passed to
        // setEmptyView. If it has no parent, nothing changes. The call inflates the loading view
        // if it does not exist yet.
        View loading = getLoadingView();
        if (loading.getParent() instanceof ViewGroup)
            ((ViewGroup) loading.getParent()).removeView(loading);
    }

    /**
     * Add a fixed view to appear at the bottom of the list.
     */
    protected void addFooterView(View v) {
        if (null == listView || null == v)
            return;
        listView.addFooterView(v);
    }

    /**
     * Removes a previously-added header view.
     */
    protected void removeHeaderView(View v) {
        if (null == listView || null == v)
            return;
        listView.removeHeaderView(v);
    }

    /**
     * Removes a previously-added footer view.
     */
    protected void removeFooterView(View v) {
        if (null == listView || null == v)
            return;
        listView.removeFooterView(v);
    }

    /**
     * Sets the adapter that provides the data and the views to represent the data
     */
    protected void setAdapter(ListAdapter adapter) {
        // A null adapter is ignored here; removeAdapter is the way to clear the list's adapter.
        if (null == listView || null == adapter)
            return;
        listView.setAdapter(adapter);
    }

    /**
     * Remove the adapter
     */
    protected void removeAdapter() {
        if (null == listView)
            return;
        listView.setAdapter(null);
    }

    public List<T> getData() {
        return data;
    }

    protected void setRefreshing() {
        if (null != pullToRefreshListView) {
            pullToRefreshListView.setRefreshing();
        }
    }

    protected void setMode(PullToRefreshBase.Mode mode) {
        if (null != pullToRefreshListView) {
            pullToRefreshListView.setMode(mode);
        }
    }

    public void setModeStart() {
        if (null != pullToRefreshListView) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    public void setModeEnd() {
        if (null != pullToRefreshListView) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    public void setModeBoth() {
        if (null != pullToRefreshListView) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    public void setModeDisabled() {
        if (null != pullToRefreshListView) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * Register a callback to be invoked when an item in this AdapterView has
     * been clicked.
     *
     * @param listener The callback that will be invoked.
     */
    protected void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (null == listView)
            return;
        listView.setOnItemClickListener(listener);
    }

    /**
     * Sets the listener that is notified when the list view scrolls.
     */
    protected void setOnScrollListener(AbsListView.OnScrollListener listener) {
        if (null == listView)
            return;
        listView.setOnScrollListener(listener);
    }

    public int getSize() {
        // data starts non-null, so this guard matters only if a subclass sets the field to null,
        // in which case the size is 0.
        if (null != data) {
            return data.size();
        }
        return 0;
    }
}
