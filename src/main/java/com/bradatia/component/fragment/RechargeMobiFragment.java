/*
 * Shows a coin recharge screen: the user picks a preset amount from a three-column grid or types a
 * custom one, sees its price in yuan, and starts payment. initView wires the views, creates a
 * MallPresenter and asks it for the options. The presenter answers through refreshCoinList, which
 * appends the custom-entry slot, installs the adapter, stores the exchange rate and prices index
 * 2. Item taps and the pay button read the adapter's selected position, where the last index means
 * custom input. Balance labels refresh on init and on each UserInfomationEvent.
 */
package com.bradatia.component.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.PayActivity;
import com.bradatia.component.adapter.RechargeCoinAdapter;
import com.bradatia.component.fragment.mall.MallContract;
import com.bradatia.component.fragment.mall.MallPresenter;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.event.UserInfomationEvent;
import com.bradatia.data.model.response.RechargeCoinEntity;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeMobiFragment extends TBaseTitleFragment implements
        MallContract.IRechargeCoinListView, View.OnClickListener {

    private RecyclerView mRecyclerView;

    private RechargeCoinAdapter mAdapter;
    private TextView mPrice;
    private TextView mRate;
    private TextView mCoin;
    private TextView mBeans;
    private MallContract.IMallPresenter presenter;

    /**
     * Coins per yuan, as the rate label shows; a price is the coin amount divided by this value.
     */
    private float mRateFloat;
    /**
     * Preset coin amounts plus a trailing -1; stays null until refreshCoinList first runs.
     */
    private List<Integer> mOptions;
    /**
     * Balance string read from the user; set to "0" when missing so that Float.parseFloat does not
     * fail.
     */
    private String coin;

    public static RechargeMobiFragment newInstance() {
        RechargeMobiFragment fragment = new RechargeMobiFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A tap moves the adapter's selection and reprices for the tapped position.
     */
    final OnItemClickListener mListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            mAdapter.refreshSelectItem(position);
            setPrice(position);
        }
    };

    @Override
    protected int getCreateView() {
        return R.layout.fragment_recharge_mobi;
    }

    @Override
    public void initView(View mRoot) {
        super.initView(mRoot);
        mRecyclerView = mRoot.findViewById(R.id.rv_my_recharge_coin);
        mRecyclerView.addOnItemTouchListener(mListener);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.addItemDecoration(new RechargeFeimoBeanFragment.SpacesItemDecoration(10));
        mPrice = (TextView) mRoot.findViewById(R.id.tv_coin_price);
        mRate = (TextView) mRoot.findViewById(R.id.tv_coin_rate);
        mCoin = (TextView) mRoot.findViewById(R.id.tv_my_currency_coin);
        mBeans = (TextView) mRoot.findViewById(R.id.tv_my_currency_beans);
        mRoot.findViewById(R.id.rl_payment_now).setOnClickListener(this);
        presenter = new MallPresenter();
        presenter.setCoinListView(this);
        // The options arrive later through refreshCoinList, while refreshMoney fills the balance
        // labels right away.
        presenter.getCoinList();
        refreshMoney();
    }

    /**
     * Reads the current user again on each call, so it also serves the event handler below; coin
     * is shown with one decimal through formatMoneyOnePoint.
     */
    private void refreshMoney() {
        Member entity = getUser();
        coin = entity.getCoin();
        if (StringUtil.isNull(entity.getCoin())) {
            coin = "0";
        }
        setTextViewText(mCoin, StringUtil.formatMoneyOnePoint(Float.parseFloat(coin)));
        setTextViewText(mBeans, StringUtil.formatMoney(entity.getCurrency()));
    }

    @Override
    public void refreshCoinList(RechargeCoinEntity result) {
        if (result != null) {
            // The presenter's list is extended in place, so mOptions.size() - 1 is the custom
            // slot.
            mOptions = result.getOption();
            // trailing -1 entry stands for the custom amount input
            mOptions.add(-1);
            // The adapter is created once; later results only replace its data.
            if (mAdapter == null) {
                mAdapter = new RechargeCoinAdapter(this, mOptions);
            } else {
                mAdapter.setNewData(mOptions);
            }
            mRecyclerView.setAdapter(mAdapter);
            mRateFloat = result.getExchangeRate();
            // Shows the price of index 2 as the starting value on the price label.
            setPrice(2);
            setTextViewText(mRate, "(1人民币=" + mRateFloat + "魔币)");
        }
    }

    @Override
    public void refreshFault() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_payment_now:
                if (mAdapter == null) {
                    return;
                }
                // getNumber gives the preset amount or the typed amount; anything below 1 shows a
                // toast and stops.
                if (getNumber() < 1) {
                    ToastHelper.s("充值魔币数量不低于1哦~");
                    return;
                }
                startPaymentWayActivity();
                break;
        }
    }

    private void startPaymentWayActivity() {
        // The yuan price is formatted to two decimals and parsed back to a float; exchange_rate
        // and pos are fixed values.
        ActivityManager.startPaymentWayActivity(
                getActivity(),
                "recharge_type", PayActivity.MOBI_PAY,
                "money", Float.parseFloat(getPrice(mAdapter.getSelectPrice())),
                "exchange_rate", 1,
                "pos", 4
        );
    }

    public void setPrice(int pos) {
        Log.d(tag, "setPrice: pos = " + pos);
        // TextUtil.toColor wraps the amount in colour markup, which Html.fromHtml then renders.
        String price = "售价：" + TextUtil.toColor(getPrice(pos), "#fe5e5e") + " 元";
        mPrice.setText(Html.fromHtml(price));
    }

    /**
     * Divides the coin amount at pos by the rate, for example 600 coins at rate 10 gives "60.00".
     * The last index uses the typed amount instead. Any exception leaves result at 0, giving
     * "0.00".
     */
    private String getPrice(int pos) {
        Double result = 0d;
        try {
            if (pos != mOptions.size() - 1) {
                Double moneyInt = Double.valueOf(mOptions.get(pos));
                Double rate = Double.valueOf(mRateFloat);
                result = moneyInt / rate;
            } else {
                Double number = Double.valueOf(mAdapter.getInputNumber());
                Double rate = Double.valueOf(mRateFloat);
                result = number / rate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(result);
    }

    /**
     * Returns 0 before any options are loaded; otherwise returns the selected preset or the typed
     * amount.
     */
    private int getNumber() {
        if (mAdapter == null) {
            return 0;
        }
        int position = mAdapter.getSelectPrice();
        if (position != mOptions.size() - 1) {
            return mOptions.get(position);
        } else {
            return mAdapter.getInputNumber();
        }
    }

    /**
     * Runs on the main thread because refreshMoney updates views; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfomationEvent usrInfomatinEntity) {
        if (usrInfomatinEntity != null) {
            refreshMoney();
        }
    }

    @Override
    public String getTitle() {
        return "充值魔币";
    }

}
