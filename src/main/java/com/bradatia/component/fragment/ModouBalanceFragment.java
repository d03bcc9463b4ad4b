/*
 * Displays the member's bean balance from getUser_2 on the hosting TBaseActivity and wires buttons
 * to bean recharge, the bean bill list and the points shop. initView binds views and listeners
 * before calling super.initView. loadData calls refresh after the base load. A main-thread profile
 * event refreshes the balance only when the event reports a successful result.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.MyBillDetailActivity;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.TextUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModouBalanceFragment extends TBaseTitleFragment {

    private TextView id_modou_balance_tv;
    private Member member;
    private View id_my_bill_layout;

    @Override
    public String getTitle() {
        return "魔豆";
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_modou_balance;
    }

    @Override
    public void initView(View view) {
        id_modou_balance_tv = (TextView) view.findViewById(R.id.id_modou_balance_tv);
        id_my_bill_layout = view.findViewById(R.id.id_my_bill_layout);
        view.findViewById(R.id.id_modou_buy_btn).setOnClickListener(v -> {
            buy();
        });
        view.findViewById(R.id.id_my_bill_layout).setOnClickListener(v -> {
            myBill();
        });
        view.findViewById(R.id.id_modou_exchange_btn).setOnClickListener(v -> {
            exchenge();
        });
        super.initView(view);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        refresh();
    }

    /**
     * Fetches the member again from the activity each time, so the newest profile data is used;
     * the host must be a TBaseActivity.
     */
    private void refresh() {
        member = ((TBaseActivity)getActivity()).getUser_2();
        // Shows getCurrency, not getCoin, formatted as text through TextUtil.convertMoney.
        id_modou_balance_tv.setText(TextUtil.convertMoney(String.valueOf(member.getCurrency())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity data) {
        // Events whose isResult is false leave the current balance on screen unchanged.
        if (data.isResult()) {
            refresh();
        }
    }

    public void buy() {
        ActivityManager.startRechargeModouActivity(getActivity());
    }

    public void myBill() {
        // Opens the shared bill list filtered to bean entries by MODE_BEANS.
        ActivityManager.startMyWalletBillActivity(getActivity(), MyBillDetailActivity.MODE_BEANS);
    }

    public void exchenge() {
        // The exchange button leads to the points shop rather than a withdrawal page.
        ActivityManager.startJiFenShopActivity(getActivity());
    }
}
