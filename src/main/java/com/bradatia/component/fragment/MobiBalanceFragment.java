/*
 * Displays the member's coin balance from getUser_2 on the hosting TBaseActivity and wires three
 * buttons to recharge, the coin bill list and a withdrawal web page. initView binds the balance
 * text view and the click listeners before handing the view to super.initView. loadData runs the
 * base loading and then refresh. A profile event delivered on the main thread repeats the refresh,
 * so the shown balance follows later profile updates.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.MyBillDetailActivity;
import com.bradatia.component.activity.WebActivityJS;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.TextUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobiBalanceFragment extends TBaseTitleFragment {

    private TextView id_mobi_balance_tv;
    private Member member;
    private View id_my_bill_layout;
    private boolean DEBUG = false;

    @Override
    public String getTitle() {
        return "魔币";
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_mobi_balance;
    }

    @Override
    public void initView(View view) {
        id_mobi_balance_tv = (TextView) view.findViewById(R.id.id_mobi_balance_tv);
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
     * Re-reads the member from the activity on each call instead of reusing the stored field, so a
     * refresh after a profile update shows the newest coin value; getActivity must be a
     * TBaseActivity or the cast throws.
     */
    private void refresh() {
        member = ((TBaseActivity)getActivity()).getUser_2();
        // The coin count goes through String.valueOf and then TextUtil.convertMoney, so the label
        // shows the formatted text rather than the raw number.
        id_mobi_balance_tv.setText(TextUtil.convertMoney(String.valueOf(member.getCoin())));
    }

    public static int MODOU_MAX_COUNT = 999999999;

    /**
     * Refreshes on any profile event, without the isResult check that the bean fragment applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity data) {
        refresh();
    }

    public void buy() {
        ActivityManager.startRechargeActivity(getActivity(), 1, "pos", 2);
    }

    public void myBill() {
        // Opens the shared bill list filtered to coin entries by MODE_COIN.
        ActivityManager.startMyWalletBillActivity(getActivity(), MyBillDetailActivity.MODE_COIN);
    }

    public void exchenge() {
        // Builds the web page entry from a fixed URL, the withdrawal title and an empty third
        // argument, then opens it in WebActivityJS.
        WebActivityJSEntity entity = new WebActivityJSEntity("http://apps.example/Sysj221/WalletInstructions/withdrawal", "提现", "");
        WebActivityJS.startWebActivityJS(getActivity(), entity);
    }
}
