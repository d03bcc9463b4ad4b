/*
 * Lists the user's coaching orders in pages requested through DataManager, with each reply
 * arriving as a bus event. loadData asks for page 1. The scroll listener calls loadMore when
 * scrolling stops at the last row, and loadMore asks for the next page unless a request is pending
 * or the last page came back empty. onMessage clears isLoading, replaces or extends data, steps
 * page back on failure, and then switches between the list and the empty tip.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.PlayWithPlaceOrderEntity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的陪练订单: the coaching orders the user placed, newest first, one page more each time the list
 * is scrolled to its end.
 */
public class PlayWithPlaceOrderListFragment extends TBaseFragment {

    /**
     * Sort key sent with every page request.
     */
    private static final String BY_ORDER = "time";

    private ListView listView;
    private TextView tipEmpty;
    private final List<PlayWithPlaceOrderEntity.OrderBean> data = new ArrayList<>();
    private OrderAdapter adapter;

    /**
     * Page last asked for; onMessage reads it to choose between replacing and appending, and
     * loadMore moves it only while no request is pending.
     */
    private int page = 1;
    private boolean isLoading;
    /**
     * Turns false when a page comes back empty, after which loadMore asks for nothing more.
     */
    private boolean hasMore = true;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_playwithplaceorderlist;
    }

    @Override
    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.playwithplaceorder_list);
        tipEmpty = (TextView) view.findViewById(R.id.playwithplaceorder_empty);
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling settles with the last row in view: with 20 rows, a last
                // visible position of 19 asks for the next page.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= data.size() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        super.initView(view);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        // Starts again from the first page each time data is loaded.
        page = 1;
        load();
    }

    private void loadMore() {
        if (isLoading || !hasMore) {
            return;
        }
        page++;
        load();
    }

    private void load() {
        isLoading = true;
        DataManager.getPlayWithPlaceOrder(BY_ORDER, page);
    }

    /**
     * Page 1 replaces the list; later pages are appended. An empty page ends the paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PlayWithPlaceOrderEntity entity) {
        // Cleared first so that a failed reply does not block later scrolls.
        isLoading = false;
        if (entity.isResult()) {
            if (page == 1) {
                data.clear();
            }
            List<PlayWithPlaceOrderEntity.OrderBean> list = entity.getData();
            // A null or empty page means there are no more orders, and it leaves the rows already
            // shown in place.
            hasMore = list != null && !list.isEmpty();
            if (hasMore) {
                data.addAll(list);
            }
        } else {
            if (!StringUtil.isNull(entity.getMsg())) {
                showToastShort(entity.getMsg());
            }
            // The failed page is asked for again on the next scroll.
            if (page > 1) {
                // Page 3 failing steps back to 2, so the next scroll asks for 3 again; a failed
                // page 1 keeps the rows already shown.
                page--;
            }
        }
        // Both branches end here, so the empty tip also appears when the very first page fails.
        adapter.notifyDataSetChanged();
        tipEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public PlayWithPlaceOrderEntity.OrderBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_playwithplaceorder, parent, false);
            }
            // Each row shows the order number, state text, a title joining area, level and round
            // count, the price in 魔币 and the creation time.
            PlayWithPlaceOrderEntity.OrderBean order = getItem(position);
            ((TextView) convertView.findViewById(R.id.playwithplaceorder_no)).setText("订单号：" + order.getOrder_no());
            ((TextView) convertView.findViewById(R.id.playwithplaceorder_state)).setText(order.getState_text());
            ((TextView) convertView.findViewById(R.id.playwithplaceorder_title))
                    .setText(order.getGame_area() + " " + order.getGame_level() + " " + order.getGame_count() + "局");
            ((TextView) convertView.findViewById(R.id.playwithplaceorder_price)).setText(order.getPrice() + "魔币");
            ((TextView) convertView.findViewById(R.id.playwithplaceorder_time)).setText(order.getCreate_time());
            return convertView;
        }
    }
}
