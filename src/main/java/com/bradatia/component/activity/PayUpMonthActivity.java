/*
 * Lets a member pay an upgrade for a number of months. The month and amount arrive as intent
 * extras, the screen requests the list of recharge ways, and the pay button asks DataManager to
 * create an order with the selected pay type. Replies come back as EventBus events handled on the
 * main thread: a recharge-way reply fills the adapter, and a successful order reply starts a
 * payment built by PaymentHelper. When the payment succeeds, any open RechargeActivity is closed,
 * the profile is reloaded and this screen finishes.
 */
package com.bradatia.component.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.adapter.PayAdapter;
import com.bradatia.component.fragment.mall.MallContract;
import com.bradatia.component.fragment.mall.MallModel;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.PayRechargeWay;
import com.bradatia.data.model.response.PayRechargeWayEntity;
import com.bradatia.data.pay.IPayment;
import com.bradatia.data.pay.PaymentEntity;
import com.bradatia.data.pay.PaymentHelper;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class PayUpMonthActivity extends TBaseActivity {
    public static final String MONEY = "money";
    public static final String MONTH = "month";
    private float money;
    private int month;
    private List<PayRechargeWay> data = new ArrayList<>();
    private PayAdapter adapter;
    private ListView listView;
    private TextView pay;
    private MallContract.IMallModel iMallModel;
    /**
     * Pay type read when the button is clicked. It is used again when the order reply arrives, so
     * the payment uses the type the order was created with.
     */
    private int pendingPayType;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        Bundle extras = getIntent().getExtras();
        // getExtras() must not be null here. A missing key yields 0, so both the month and the
        // displayed price would then be zero.
        month = extras.getInt(MONTH);
        money = extras.getFloat(MONEY);
        iMallModel = new MallModel();

        ToastHelper.s("月份 " + month + " ， 金额 " + money);
    }

    @Override
    public void initView() {
        super.initView();
        listView = findViewById(R.id.pay_listview);
        pay = findViewById(R.id.pay_pay_now);

        setAbTitle(R.string.pay_up_svip_title);
        pay.setText("立即支付￥" + StringUtil.formatNum2(money));

        adapter = new PayAdapter(this, data);
        listView.setAdapter(adapter);

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPayType = adapter.getPayType();
                // Only sends the order request. The reply arrives later as a PaymentEntity in
                // onMessage, which then starts the actual payment.
                DataManager.payUpSvip(getMember_id(), pendingPayType, month);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        DataManager.payRechargeWay();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
        // payment is assigned only in payNow, so on a fresh create it is null and no intent is
        // handed over.
        if (payment != null) {
            Log.i(tag, "handleIntent: afterOnCreate");
            payment.handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see the newest one rather
        // than the launch intent.
        setIntent(intent);
        if (payment != null) {
            Log.i(tag, "handleIntent: onNewIntent");
            payment.handleIntent(intent);
        }
    }

    /**
     * Kept after payNow so that intents arriving later through onNewIntent or afterOnCreate can be
     * passed to the same payment object.
     */
    private IPayment payment;

    private void payNow(int payType, PaymentEntity entity) {
        // A null result means no payment could be built for this pay type, which leads to the
        // failure toast below.
        payment = PaymentHelper.createPayment(this, payType);
        if (null != payment) {
            payment.executePayment(entity, new IPayment.Callback() {
                @Override
                public void success() {
                    onEventMessage();
                    ToastHelper.s("支付成功");
                    // Null when no RechargeActivity is tracked by AppManager, in which case there
                    // is nothing to close.
                    RechargeActivity rechargeActivity = (RechargeActivity) AppManager.getInstance().getActivity(RechargeActivity.class);
                    if (rechargeActivity != null) {
                        rechargeActivity.finish();
                    }
                    // Reloads the member's own profile, passing the same id twice, so screens
                    // listening for it can pick up the new status.
                    DataManager.userProfilePersonalInformation(getMember_id(), getMember_id());
                    finish();
                }

                @Override
                public void fail(String msg) {
                    ToastHelper.s(msg);
                }
            });
        } else {
            ToastHelper.s("支付初始化失败！");
        }
    }

    private void onEventMessage() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PayRechargeWayEntity entity) {
        if (entity != null) {
            if (entity.isResult()) {
                // data is created at declaration and never reassigned, and the adapter holds this
                // same list. Clearing and refilling it in place and then notifying is enough to
                // refresh the rows.
                if (null != data) {
                    data.clear();
                    data.addAll(entity.getData());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PaymentEntity entity) {
        if (entity.isResult()) {
            // The pay type is the one captured at click time, so it matches the server order even
            // if the selection changed in between.
            payNow(pendingPayType, entity);
        } else {
            ToastHelper.s(entity.getMsg());
        }
    }
}
