/*
 * Lists wallet bill entries for the current member id. They are requested page by page with
 * DataManager.pointBills and come back to onMessage as a GetCoinItem event. The page field is
 * shared by both ends: request() sends its current value, and onMessage clears the list when it is
 * 1. It moves forward only when a response brings entries. Pull-to-refresh resets it to 1 before
 * asking, while load-more sends the value as it stands. The mode extra picks the title and the
 * unit suffix after each amount.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.GetCoinItem;
import com.bradatia.framework.activity.TBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包明细（需登录）："mode" 为 MODE_BEANS（魔豆）或 MODE_COIN（魔币），决定标题和单位；
 * 账单按页从服务端取，下拉重取第一页，上拉取下一页
 */
public class MyBillDetailActivity extends TBaseActivity {

    public static final int MODE_BEANS = 1;
    public static final int MODE_COIN = 2;

    /**
     * The page size sent with every request.
     */
    private static final int LIMIT = 20;

    private int mode = MODE_BEANS;
    private int page = 1;
    /**
     * Default colours for gains and spends. A response may replace them, and rows drawn afterwards
     * use the new values.
     */
    private String plusColor = "#ffc110";
    private String minusColor = "#333333";
    private final List<GetCoinItem.DataList> data = new ArrayList<>();
    private PullLoadMoreRecyclerView recyclerView;
    private BaseQuickAdapter<GetCoinItem.DataList, BaseViewHolder> adapter;
    private TextView emptyTv;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // Any value other than MODE_COIN is shown as beans, since the title and unit test only for
        // MODE_COIN.
        mode = getIntent().getIntExtra("mode", MODE_BEANS);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_bill_detail;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        TextView titleTv = findViewById(R.id.ab_title);
        recyclerView = findViewById(R.id.my_bill_recyclerView);
        emptyTv = findViewById(R.id.my_bill_empty);
        findViewById(R.id.ab_goback).setOnClickListener(v -> finish());
        super.initView();
        titleTv.setText(mode == MODE_COIN ? R.string.my_bill_title_coin : R.string.my_bill_title_beans);
        final String unit = getString(mode == MODE_COIN ? R.string.my_bill_unit_coin : R.string.my_bill_unit_beans);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<GetCoinItem.DataList, BaseViewHolder>(R.layout.adpter_coin_order, data) {
            @Override
            protected void convert(BaseViewHolder helper, GetCoinItem.DataList item) {
                helper.setImageResource(R.id.id_coin_iv, R.drawable.ic_coin);
                helper.setText(R.id.id_title, typeName(item.type));
                helper.setText(R.id.id_time_title, item.time);
                // The unit is fixed when the adapter is built; num "-5" with a unit U shows "-5U".
                helper.setText(R.id.id_coin_number, item.num + unit);
                // A leading minus sign marks a spend; a null num counts as a gain.
                boolean minus = item.num != null && item.num.startsWith("-");
                helper.setTextColor(R.id.id_coin_number, Color.parseColor(minus ? minusColor : plusColor));
            }
        });
        recyclerView.setPushRefreshEnable(true);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // page is reset before the call so the response clears the old rows.
                page = 1;
                request();
            }

            @Override
            public void onLoadMore() {
                request();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        request();
    }

    private void request() {
        DataManager.pointBills(getMember_id(), page, LIMIT);
    }

    /**
     * Maps GetCoinItem's type constants to labels; null and unknown types share the "other" label.
     */
    private String typeName(String type) {
        if (type == null) {
            return getString(R.string.my_bill_type_other);
        }
        switch (type) {
            case GetCoinItem.SIGN:
                return getString(R.string.my_bill_type_sign);
            case GetCoinItem.RECORD:
                return getString(R.string.my_bill_type_record);
            case GetCoinItem.AD_VIDEO:
                return getString(R.string.my_bill_type_ad_video);
            case GetCoinItem.EXPORT:
                return getString(R.string.my_bill_type_export);
            case GetCoinItem.EXCHANGE_VIP:
                return getString(R.string.my_bill_type_exchange_vip);
            case GetCoinItem.EXCHANGE_OTHER:
                return getString(R.string.my_bill_type_exchange_other);
            case GetCoinItem.INVITE_OTHER:
                return getString(R.string.my_bill_type_invite);
            default:
                return getString(R.string.my_bill_type_other);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetCoinItem item) {
        // The pull or load indicator is stopped first, also for failed responses.
        recyclerView.setPullLoadMoreCompleted();
        if (!item.isResult()) {
            ToastHelper.s(item.getMsg());
            return;
        }
        if (item.data != null) {
            // The server may colour the amounts itself.
            if (item.data.puls_color != null) {
                plusColor = item.data.puls_color;
            }
            if (item.data.minus_color != null) {
                minusColor = item.data.minus_color;
            }
        }
        // page still holds the value that was requested, so 1 means a first or refreshed load and
        // the old rows are dropped.
        if (page == 1) {
            data.clear();
        }
        // Only a non-empty reply advances the counter. After page 1 returns 20 rows, page becomes
        // 2 and the next load-more asks for 2. An empty reply keeps the counter, so the same page
        // is requested next time.
        if (item.data != null && item.data.bills_list != null && !item.data.bills_list.isEmpty()) {
            data.addAll(item.data.bills_list);
            page++;
        } else if (page > 1) {
            // An empty first page skips this string and shows the empty text instead.
            ToastHelper.s(R.string.my_bill_no_more);
        }
        adapter.notifyDataSetChanged();
        emptyTv.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
