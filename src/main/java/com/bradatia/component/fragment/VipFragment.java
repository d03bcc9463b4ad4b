/*
 * Shows the signed-in user's membership level and expiry date, and its button opens the recharge
 * screen. initView finds the views. refresh fills them once in loadData and again on each
 * successful UserProfilePersonalInformationEntity event. refresh reads the member from the hosting
 * TBaseActivity, so the fragment must sit in such an activity.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.TimeHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wallet tab for the membership: which level the user holds and until when, with the entry to buy
 * or renew it.
 */
public class VipFragment extends TBaseTitleFragment {

    /**
     * Holds the level text, and also the not-opened text when there is no membership.
     */
    private TextView id_vip_level_tv;
    private TextView id_vip_time_tv;
    private TextView id_vip_open_btn;

    @Override
    public String getTitle() {
        return "会员";
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_vip;
    }

    @Override
    public void initView(View view) {
        id_vip_level_tv = (TextView) view.findViewById(R.id.id_vip_level_tv);
        id_vip_time_tv = (TextView) view.findViewById(R.id.id_vip_time_tv);
        id_vip_open_btn = (TextView) view.findViewById(R.id.id_vip_open_btn);
        // The button's label changes with the state, but a click always goes to open.
        id_vip_open_btn.setOnClickListener(v -> open());
        super.initView(view);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        // Runs after the base load, once the views from initView have been found.
        refresh();
    }

    /**
     * vipStatus "2" is expired and "4" running; any other status, or no VIP info, shows no
     * membership. Levels 1 and 2 are VIP, 3 is SVIP.
     */
    private void refresh() {
        Member member = ((TBaseActivity) getActivity()).getUser_2();
        Member.VIPInfo vipInfo = member == null ? null : member.getVipInfo();
        String status = member == null ? null : member.getVipStatus();
        // Example: status "4" with VIP info shows a running membership. Status "3", or "4" with
        // null VIP info, falls into the not-opened branch.
        if (vipInfo == null || !("2".equals(status) || "4".equals(status))) {
            id_vip_level_tv.setText("未开通会员");
            id_vip_time_tv.setVisibility(View.GONE);
            id_vip_open_btn.setText("开通会员");
            return;
        }
        // Any level other than "3", including null, is shown as VIP.
        id_vip_level_tv.setText("3".equals(vipInfo.getLevel()) ? "SVIP会员" : "VIP会员");
        id_vip_time_tv.setVisibility(View.VISIBLE);
        String time = "";
        // A failed date conversion leaves time empty, so the row shows only the suffix.
        try {
            time = TimeHelper.getTime(vipInfo.getEnd_time(), "yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status "2" gets the ended suffix and "4" the coming-end suffix. No other status reaches
        // this line.
        id_vip_time_tv.setText("2".equals(status) ? time + " 已到期" : time + " 到期");
        id_vip_open_btn.setText("续费会员");
    }

    /**
     * Runs on the main thread because refresh writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity data) {
        if (data.isResult()) {
            refresh();
        }
    }

    public void open() {
        ActivityManager.startRechargeActivity3(getActivity());
    }
}
