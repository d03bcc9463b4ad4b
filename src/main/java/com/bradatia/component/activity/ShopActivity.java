/*
 * Shows the goods list of the in-app currency mall. loadData calls onPullDownToRefresh, which only
 * starts a request through DataManager; the reply arrives on the event bus as a
 * CurrencyMallGoodsListEntity on the main thread. onMessage copies the goods of each category into
 * the list that the adapter holds and then ends the refresh state. Pull gestures are disabled, so
 * the request is started only from loadData.
 */
package com.bradatia.component.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bradatia.R;
import com.bradatia.component.adapter.ShopAdapter;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.Good;
import com.bradatia.data.model.entity.GoodClass;
import com.bradatia.data.model.response.CurrencyMallGoodsListEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.PullToRefreshFragment;
import com.bradatia.utils.OverscrollDecorHelper;
import com.bradatia.utils.PullToRefreshHepler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopActivity extends TBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private List<Good> data;
    private ShopAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_shop;
    }

    @Override
    public int inflateActionBar() {
        return R.layout.ab_main;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setSystemBarBackgroundWhite();
        setAbTitle(R.string.shop_title);
    }

    @Override
    public void initView() {
        super.initView();
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pulltorefresh);
        // With gestures disabled, neither refresh callback fires from user input.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = pullToRefreshListView.getRefreshableView();
        data = new ArrayList<>();
        // The adapter keeps a reference to this same list, so onMessage only has to add items and
        // call notifyDataSetChanged.
        adapter = new ShopAdapter(this, data);
        listView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(this);
        OverscrollDecorHelper.listView(listView);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts the first load through the refresh callback instead of a separate method.
        onPullDownToRefresh(pullToRefreshListView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only starts the request; the list is filled later in onMessage.
        DataManager.currencyMallGoodsList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshHepler.setLastUpdatedLabel(refreshView);
        // Loads nothing: it updates the "last updated" label and ends the refresh after a short
        // delay.
        PullToRefreshHepler.onRefreshCompleteDelayed(
                getHandler(), pullToRefreshListView, PullToRefreshFragment.TIME_REFRESH_SHORT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CurrencyMallGoodsListEntity entity) {
        // A failed or empty reply leaves the list unchanged, but onRefreshComplete still runs, so
        // the refresh indicator is always cleared.
        if (entity.isResult() && entity.getData().size() > 0) {
            for (GoodClass goodClass : entity.getData()) {
                // Categories with a null or empty goods list add nothing; the rest are added in
                // reply order.
                if (goodClass.getList() != null && goodClass.getList().size() > 0) {
                    data.addAll(goodClass.getList());
                }
            }
            adapter.notifyDataSetChanged();
        }
        pullToRefreshListView.onRefreshComplete();
    }
}
