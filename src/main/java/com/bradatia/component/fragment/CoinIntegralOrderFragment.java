/*
 * Lists the user's points history in a list with pull-to-refresh and load-more, 20 entries per
 * page. refresh requests the current page through DataManager, and the reply comes back as a
 * GetCoinItem event on the main thread. A reply for page 1 replaces the list, later pages append
 * to it, and page moves forward only when a non-empty page arrives. The reply also carries the
 * colours for gains and deductions, which the adapter reads every time it binds a row.
 */
package com.bradatia.component.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.GetCoinItem;
import com.bradatia.framework.fragment.TBaseFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinIntegralOrderFragment extends TBaseFragment{
    private PullLoadMoreRecyclerView id_recyclerView;
    /**
     * Kept so that notifyDataSetChanged can be called after datas, which the adapter shares,
     * changes.
     */
    private RecyclerView.Adapter adapter;
    private final List<GetCoinItem.DataList> datas = new ArrayList<>();
    private final int limit = 20;
    /**
     * The next page to request: it starts at 1, is reset to 1 by a pull-down refresh and moves
     * forward only after a non-empty page.
     */
    private int page = 1;
    /**
     * Text colours for gains and deductions. Each successful reply with data replaces them, and
     * both must be strings that Color.parseColor accepts, such as #ffc110.
     */
    private String pc = "#ffc110";

    private String mc = "#333333";
    @Override
    protected int getCreateView() {
        return R.layout.fragment_exchange_coin_integral;
    }

    @Override
    public void initView(View v) {
        id_recyclerView = v.findViewById(R.id.id_recyclerView);
        super.initView(v);
        id_recyclerView.setLinearLayout();
        id_recyclerView.setAdapter(adapter = new BaseQuickAdapter<GetCoinItem.DataList, BaseViewHolder>(R.layout.adpter_coin_order,datas) {
            @Override
            protected void convert(BaseViewHolder helper, GetCoinItem.DataList item) {
                String filedName = "";
                // Type codes 1 to 7 each map to a label and an icon; any other code gets the 其他
                // label and the plain coin icon.
                switch (item.type) {
                    default: {
                        filedName = "其他";
                        helper.setImageResource(R.id.id_coin_iv, R.drawable.ic_coin);
                        break;
                    }
                    case "1": {
                        filedName = "每日签到";
                        helper.setImageResource(R.id.id_coin_iv, R.drawable.ic_simple_coin_sign);

                        break;
                    }
                    case "2": {
                        filedName = "录制视频";
                        helper.setImageResource(R.id.id_coin_iv, R.drawable.ic_integral_record_video);

                        break;
                    }
                    case "3": {
                        filedName = "观看激励视频";
                        helper.setImageResource(R.id.id_coin_iv, R.drawable.ic_integral_look_video);

                        break;
                    }
                    case "4": {
                        filedName = "导出视频";
                        helper.setImageResource(R.id.id_coin_iv, R.drawable.ic_integral_export_video);

                        break;
                    }
                    case "5": {
                        filedName = "兑换vip";
                        helper.setImageResource(R.id.id_coin_iv, R.drawable.ic_integral_exchange_vip);

                        break;
                    }
                    case "6": {
                        filedName = "友商兑换";
                        helper.setImageResource(R.id.id_coin_iv, R.drawable.ic_integral_partner);

                        break;
                    }
                    case "7": {
                        filedName = "邀请下载";
                        helper.setImageResource(R.id.id_coin_iv, R.drawable.ic_integral_invite);

                        break;
                    }
                }
                helper.setText(R.id.id_title, filedName);
                helper.setText(R.id.id_time_title, item.time);
                helper.setText(R.id.id_coin_number, item.num + "积分");
                // An amount starting with - is a deduction and uses mc: -10 is drawn in mc and 10
                // in pc. A null amount also gets pc.
                if (item.num != null && item.num.startsWith("-")) {
                    helper.setTextColor(R.id.id_coin_number, Color.parseColor(mc));
                } else {
                    helper.setTextColor(R.id.id_coin_number, Color.parseColor(pc));
                }
            }
        });

        id_recyclerView.setPushRefreshEnable(true);
        id_recyclerView.setFooterViewText("上拉刷新");
        id_recyclerView.setColorSchemeResources(R.color.menu_help_blue_1);
        id_recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh starts again from page 1, so the reply clears the list.
                // Load-more reuses page, which already points past the last loaded page.
                page = 1;
                refresh();
            }

            @Override
            public void onLoadMore() {
                refresh();
            }
        });

    }

    private void refresh() {
        DataManager.pointBills(getMember_id(),page,limit);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        refresh();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetCoinItem item){
        if(item.isResult()){
            if(item.data!=null) {
                pc = item.data.puls_color;
                mc = item.data.minus_color;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            });
            // A page-1 reply clears the list before appending, so a refresh never duplicates rows.
            if(page==1) {
                datas.clear();
            }
            if(item.data!=null&&item.data.bills_list!=null&&item.data.bills_list.size()!=0){
                Log.i(tag, "onMessage:"+item.data.bills_list.size());
                datas.addAll(item.data.bills_list);
                page++;
            }else{
                ToastHelper.s("没有更多了");
            }

            adapter.notifyDataSetChanged();

        }else{
            // A failed reply only stops the refresh or load-more indicator; the list and page stay
            // as they were.
            refreshComplete();
        }
    }

    private void refreshComplete() {
        Log.i(tag, "refreshComplete: ");
        id_recyclerView.setPullLoadMoreCompleted();
    }
}
