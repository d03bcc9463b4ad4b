/*
 * Shows the same VIP plan grid as a read-only info screen, with no total and no pay button.
 * loadData requests the plans, and onMessae handles the MiguVipEntity event on the main thread. It
 * decorates each plan by level and, on the first event only, highlights the plan whose level
 * equals the user's stored VIP level. Tapping a card just moves the highlight between plans.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.view.SpacesItemDecoration;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.MiguVipEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguVipInfoActivity extends TBaseActivity {
    private RecyclerView recharge_vip_recyclerview;
    private BaseQuickAdapter<MiguVipEntity.DataBean, BaseViewHolder> adapter;

    private final List<MiguVipEntity.DataBean> datas = new ArrayList<>();

    /**
     * The highlighted card. It stays null when the user has no level or no plan matches it, and
     * the click handler handles that null.
     */
    private MiguVipEntity.DataBean chooseEntity;

    /**
     * Limits the level-based preselection to the first event received.
     */
    private AtomicBoolean isFirst = new AtomicBoolean(true);

    @Override
    public int getContentView() {
        return R.layout.activity_migu_vip_info;
    }

    @Override
    public void initView() {
        recharge_vip_recyclerview = findViewById(R.id.recharge_vip_recyclerview);

        super.initView();
        setStatusBar(Color.WHITE, true);
        setAbTitle(R.string.migu_pay_title);

        adapter = new BaseQuickAdapter<MiguVipEntity.DataBean, BaseViewHolder>(R.layout.adapter_migu_info, datas) {
            @Override
            protected void convert(BaseViewHolder helper, MiguVipEntity.DataBean miguEntity) {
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

                        // The new flag is set before the old one is cleared, then all cards are
                        // redrawn so both change their look.
                        miguEntity.setSelect(true);
                        if (chooseEntity != null) {
                            chooseEntity.setSelect(false);
                        }
                        chooseEntity = miguEntity;
                        notifyDataSetChanged();
                    }
                });

                helper.setText(R.id.id_migu_vip_tv, miguEntity.getName());
                helper.setTextColor(R.id.id_migu_vip_tv, miguEntity.getName_color());

                ListView listView = helper.getView(R.id.id_MeasureListview);
                listView.setAdapter(new CommonAdapter<String>(MiguVipInfoActivity.this, miguEntity.getDescription(), R.layout.adapter_miguvip_desc) {
                    @Override
                    public void convert(ViewHolder holder, String desc, int position) {
                        holder.setText(R.id.vip_desc_text, desc);
                    }
                });

                listView.setEnabled(false);
                listView.setPressed(false);
                listView.setClickable(false);
                listView.setFocusable(false);
            }

            // Both visual states are written explicitly because the holders are recycled between
            // cards.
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

        // Two columns, vertical, with reverseLayout set to true, the same as the pay screen.
        recharge_vip_recyclerview.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, true));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recharge_vip_recyclerview.setItemAnimator(animator);
        recharge_vip_recyclerview.setAdapter(adapter);
        recharge_vip_recyclerview.addItemDecoration(new SpacesItemDecoration(15, datas));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessae(MiguVipEntity event) {
        if (datas.size() > 0) {
            datas.clear();
        }

        for (MiguVipEntity.DataBean entity : event.getData()) {
            // Levels 1 to 3 get their own icon and colour. Any other level is left as it came.
            switch (String.valueOf(entity.getLevel())) {
                case "1":
                    entity.setPic(R.drawable.v1);
                    entity.setName_color(ActivityCompat.getColor(MiguVipInfoActivity.this, R.color.migu_vip1));
                    break;
                case "2":
                    entity.setPic(R.drawable.v2);
                    entity.setName_color(ActivityCompat.getColor(MiguVipInfoActivity.this, R.color.migu_vip2));
                    break;
                case "3":
                    entity.setPic(R.drawable.v3);
                    entity.setName_color(ActivityCompat.getColor(MiguVipInfoActivity.this, R.color.migu_vip3));
                    break;
            }
        }

        // Replaces the cleared list with the decorated objects.
        datas.addAll(event.getData());

        synchronized (datas) {
            if (isFirst.get()) {
                isFirst.set(false);
                if (datas.size() > 0) {
                    String vip_level = VipManager.getInstance().vipLevel();
                    // 没有会员等级时不预选，但列表仍需刷新
                    if (!StringUtil.isNull(vip_level)) {
                        // Compares the level as text with the stored level. A user at "2"
                        // highlights the level-2 card. When several cards match, the last one
                        // becomes chooseEntity.
                        for (MiguVipEntity.DataBean entity : datas) {
                            if (vip_level.equals(String.valueOf(entity.getLevel()))) {
                                chooseEntity = entity;
                                entity.setSelect(true);
                            }
                        }
                    }
                }
            }
        }

        // Skipped when the event comes in before initView has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        DataManager.getMiguVIPRechargeInfo();
    }
}
