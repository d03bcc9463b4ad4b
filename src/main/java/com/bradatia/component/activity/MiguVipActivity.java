/*
 * Shows the monthly VIP plans in a two-column grid and lets the user pick one and pay for it.
 * loadData starts the request, and the plans are handled in onMessae when a MiguVipEntity event is
 * delivered. Each plan is given an icon and a name colour by its level. On the first event only, a
 * plan is preselected and its price becomes the amount due. A tap on a card moves the selection
 * and updates the amount shown. The pay button passes that amount and the chosen level to the
 * telephone pay screen.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.view.SpacesItemDecoration;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.MiguVipEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguVipActivity extends TBaseActivity {
    private RecyclerView recharge_vip_recyclerview;
    private BaseQuickAdapter<MiguVipEntity.DataBean, BaseViewHolder> adapter;
    /**
     * Marks that no price has been taken yet. It matches the starting value of money, so onClick
     * refuses to pay until a plan has set a price.
     */
    private final String MONEY_ZERO = "0";
    /**
     * Makes sure the default selection is applied only for the first MiguVipEntity event; later
     * events just replace the list.
     */
    private AtomicBoolean isFirst = new AtomicBoolean(true);

    private final List<MiguVipEntity.DataBean> datas = new ArrayList<>();

    /**
     * The card currently marked as selected. The click handler compares it by reference, so
     * tapping the same object again does nothing.
     */
    private MiguVipEntity.DataBean chooseEntity;

    /**
     * The chosen plan's price as text. setMoney shows it and onClick passes it to the pay screen.
     */
    private String money = "0";

    private TextView recharge_vip_money;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
    }

    @Override
    public void initView() {
        recharge_vip_recyclerview = findViewById(R.id.recharge_vip_recyclerview);
        recharge_vip_money = findViewById(R.id.recharge_vip_money);
        findViewById(R.id.recharge_vip_pay_now).setOnClickListener(v -> onClick(v));

        super.initView();
        setStatusBar(Color.WHITE, true);
        setAbTitle(R.string.migu_pay_title);
        // money is still "0" at this point, so the total first reads 0 until a plan is chosen.
        setMoney();

        adapter = new BaseQuickAdapter<MiguVipEntity.DataBean, BaseViewHolder>(R.layout.adapter_migu_info, datas) {
            @Override
            protected void convert(BaseViewHolder helper, MiguVipEntity.DataBean miguEntity) {
                // The price is wrapped in an HTML font tag so only the number shows red. A price
                // of 15 renders as "15 元/月" with 15 in red.
                helper.setText(R.id.id_migu_money_tv, Html.fromHtml("<font color=#ff0000>" + miguEntity.getPrice() + "</font> 元/月"));
                setIsSelected(helper, miguEntity);

                helper.setImageResource(R.id.vip_icon_crown, miguEntity.getPic());
                helper.setOnClickListener(R.id.vip_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重复点击无效
                        if (miguEntity == chooseEntity) {
                            return;
                        }

                        MiguVipActivity.this.money = miguEntity.getPrice() + "";
                        // The new card is flagged before the old one is cleared. When nothing was
                        // chosen yet, only the new card's flag is set.
                        miguEntity.setSelect(true);
                        if (chooseEntity != null) {
                            chooseEntity.setSelect(false);
                        }
                        chooseEntity = miguEntity;

                        setMoney();
                        // Redraws every card so that setIsSelected repaints both the card just
                        // chosen and the one just dropped.
                        notifyDataSetChanged();
                    }
                });

                helper.setText(R.id.id_migu_vip_tv, miguEntity.getName());
                helper.setTextColor(R.id.id_migu_vip_tv, miguEntity.getName_color());

                // Each card holds a nested ListView of description lines, and it gets a fresh
                // adapter every time the card is bound.
                ListView listView = helper.getView(R.id.id_MeasureListview);
                listView.setAdapter(new CommonAdapter<String>(MiguVipActivity.this, miguEntity.getDescription(), R.layout.adapter_miguvip_desc) {
                    @Override
                    public void convert(ViewHolder holder, String desc, int position) {
                        holder.setText(R.id.vip_desc_text, desc);
                    }
                });

                // The inner list is made inert so it doesn't react to touches or take focus
                // itself.
                listView.setEnabled(false);
                listView.setPressed(false);
                listView.setClickable(false);
                listView.setFocusable(false);
            }

            // Both branches set the background and the tick icon. Recycled holders must not keep
            // the state of the card they showed before.
            private void setIsSelected(BaseViewHolder helper, MiguVipEntity.DataBean miguEntity) {
                if (miguEntity.isSelect()) {
                    helper.setBackgroundRes(R.id.vip_root_child_layout, R.drawable.recharge_vip_selected);
                    helper.getView(R.id.vip_selected_icon).setVisibility(View.VISIBLE);
                } else {
                    helper.setBackgroundRes(R.id.vip_root_child_layout, R.drawable.recharge_open_sysj_bg);
                    helper.getView(R.id.vip_selected_icon).setVisibility(View.INVISIBLE);
                }
            }
        };

        // Two spans, vertical, with reverseLayout set to true, so the grid is laid out starting
        // from the bottom.
        recharge_vip_recyclerview.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, true));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recharge_vip_recyclerview.setItemAnimator(animator);
        recharge_vip_recyclerview.setAdapter(adapter);
        // The 15dp spacing is converted to pixels, and the decoration also gets the live plan
        // list.
        recharge_vip_recyclerview.addItemDecoration(new SpacesItemDecoration(ScreenUtil.dp2px(this, 15f), datas));
    }

    /**
     * Writes "支付:" followed by the current money in red, then "元", into the total line.
     */
    private void setMoney() {
        recharge_vip_money.setText(Html.fromHtml("支付:<font color=#ff0000>" + money + "</font> 元"));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_migu_vip;
    }

    @Override
    public void loadData() {
        super.loadData();

        loadVipData();
    }

    /**
     * 请求VIP数据
     */
    private void loadVipData() {
        // Nothing is returned here; the plan list is handled in onMessae.
        DataManager.getMiguVIPRechargeInfo();
    }

    public void onClick(View v) {
        if (MONEY_ZERO.equals(money)) {
            ToastHelper.s("正在加载...");
            return;
        }

        // The level is passed as a string alongside the price string chosen by the selection.
        ActivityManager.startTelephonePayActivity(this, money, String.valueOf(chooseEntity.getLevel()));
    }

    /**
     * Runs on the main thread, so the list and the views are changed where the adapter reads them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessae(MiguVipEntity event) {
        // Each event replaces the previous plans rather than adding to them.
        if (datas.size() > 0) {
            datas.clear();
        }

        for (MiguVipEntity.DataBean entity : event.getData()) {
            // Matches on the level as text. Level 2, for example, gets icon v2 and colour
            // migu_vip2. Any other level keeps whatever pic and colour it already had.
            switch (String.valueOf(entity.getLevel())) {
                case "1":
                    entity.setPic(R.drawable.v1);
                    entity.setName_color(ActivityCompat.getColor(MiguVipActivity.this, R.color.migu_vip1));
                    break;
                case "2":
                    entity.setPic(R.drawable.v2);
                    entity.setName_color(ActivityCompat.getColor(MiguVipActivity.this, R.color.migu_vip2));
                    break;
                case "3":
                    entity.setPic(R.drawable.v3);
                    entity.setName_color(ActivityCompat.getColor(MiguVipActivity.this, R.color.migu_vip3));
                    break;
            }
        }

        // Adds the same objects decorated just above, so convert sees their pic and colour.
        datas.addAll(event.getData());

        synchronized (datas) {
            if (isFirst.get()) {
                isFirst.set(false);
                if (datas.size() > 0) {
                    String vip_level = VipManager.getInstance().vipLevel();
                    //默认选中
                    if (StringUtil.isNull(vip_level) || !"3".equals(vip_level)) {
                        // A missing level, or any level other than "3", selects the first plan. A
                        // user at level "2", for example, gets datas.get(0).
                        chooseEntity = datas.get(0);
                        chooseEntity.setSelect(true);
                    } else {
                        // For a level-3 user the level-3 plan is selected. If several plans have
                        // level 3, each one gets the flag and the last one becomes chooseEntity.
                        for (MiguVipEntity.DataBean entity : datas) {
                            if ("3".equals(String.valueOf(entity.getLevel()))) {
                                chooseEntity = entity;
                                entity.setSelect(true);
                            }
                        }
                        // Falls back to the first plan when no plan has level 3.
                        if (chooseEntity == null) {
                            chooseEntity = datas.get(0);
                            chooseEntity.setSelect(true);
                        }
                    }

                    // Copies the default plan's price into the total, so the pay button works
                    // without any tap.
                    money = chooseEntity.getPrice() + "";
                    setMoney();
                }
            }
        }

        // The adapter is still null if the event arrives before initView has built it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
