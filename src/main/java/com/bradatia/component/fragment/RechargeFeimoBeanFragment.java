/*
 * Lets the user pick or type an amount of 魔豆 to buy and shows its price in yuan, then hands the
 * choice to the pay screen. loadData asks DataManager for the recharge rule, and the reply comes
 * back through EventBus to onMessage(RechargeRuleEntity). That handler stores the rule, refills
 * the option list the grid adapter shares, and selects a default amount. Grid taps and typed
 * amounts both go through setMoney, which keeps choose_money and the price label in step using the
 * rule's exchange rate. The pay button checks login and the amount rules before starting the pay
 * activity, while UserInfomationEvent only refreshes the balance row.
 */
package com.bradatia.component.fragment;

import android.graphics.Rect;
import android.text.Editable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.PayActivity;
import com.bradatia.component.adapter.RechargeFeimoBeanAdapter;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.event.UserInfomationEvent;
import com.bradatia.data.model.response.RechargeRuleEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeFeimoBeanFragment extends TBaseTitleFragment implements View.OnClickListener {

    private final String tag = this.getClass().getSimpleName();
    /**
     * Argument key for the entry position; refreshBunble reads it into pos, and the pay branch of
     * onClick passes it on.
     */
    public static final String POS = "pos_feimoBean";
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so onMessage clears and refills it in place
     * instead of replacing it.
     */
    private List<Integer> data = new ArrayList();
    private RechargeFeimoBeanAdapter adapter;
    private TextView money, exchange_rate, pay_now;
    /**
     * Set only in onMessage; setMoney and the pay branch read its exchange rate.
     */
    private RechargeRuleEntity entity;
    /**
     * Amount of 魔豆 last chosen, by grid tap or typed text; onClick checks it before paying.
     */
    private float choose_money;
    private int pos;//启动充值页面的位置
    private TextView open_sysj;
    private View id_mobi_modou_show_layout;
    private TextView tv_my_currency_coin;
    private TextView tv_my_currency_beans;
    private String coin;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_recharge_feimobean;
    }

    @Override
    public void refreshBunble() {
        super.refreshBunble();
        // When no arguments bundle was set, this call throws NullPointerException, and the catch
        // leaves pos at its default of 0.
        try {
            pos = getArguments().getInt(POS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void refreshMoney() {
        Member member = getUser();
        coin = member.getCoin();
        // A coin value that StringUtil.isNull reports as missing is replaced by "0", so
        // Float.parseFloat below gets a number.
        if (StringUtil.isNull(member.getCoin())) {
            coin = "0";
        }
        setTextViewText(tv_my_currency_coin, StringUtil.formatMoneyOnePoint(Float.parseFloat(coin)));
        setTextViewText(tv_my_currency_beans, StringUtil.formatMoney(member.getCurrency()));
    }

    @Override
    public void initView(View contentView) {
        id_mobi_modou_show_layout = contentView.findViewById(R.id.id_mobi_modou_show_layout);
        tv_my_currency_coin = (TextView) contentView.findViewById(R.id.tv_my_currency_coin);
        tv_my_currency_beans = (TextView) contentView.findViewById(R.id.tv_my_currency_beans);
        super.initView(contentView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recharge_recyclerview);
        money = (TextView) contentView.findViewById(R.id.recharge_money);
        exchange_rate = (TextView) contentView.findViewById(R.id.recharge_exchange_rate);
        pay_now = (TextView) contentView.findViewById(R.id.recharge_pay_now);
        open_sysj = (TextView) contentView.findViewById(R.id.recharge_open_sysj);

        // Label with no price, shown until the first rule arrives and setMoney fills it in.
        money.setText("售价： " + "元");

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new RechargeFeimoBeanAdapter(getActivity(), data);

        recyclerView.setAdapter(adapter);
        //控制距离
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        adapter.setItemClickListener(new RechargeFeimoBeanAdapter.OnItemListener() {
            @Override
            public void onclick(View v, int position) {
                // The tapped option's Integer is unboxed and widened to float for setMoney.
                setMoney(data.get(position));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Empty text is ignored, so the last chosen amount and price stay in place.
                if (StringUtil.isNull(text)) {
                    return;
                } else {
                    setMoney(Float.parseFloat(text));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        pay_now.setOnClickListener(this);
        open_sysj.setOnClickListener(this);

        // The balance row is shown only when GodDebug.isDebug() is true.
        if (GodDebug.isDebug()) {
            id_mobi_modou_show_layout.setVisibility(View.VISIBLE);
        } else {
            id_mobi_modou_show_layout.setVisibility(View.GONE);
        }
        refreshMoney();
    }

    @Override
    public void loadData(View contentView) {
        super.loadData(contentView);
        // The result is not returned here; it reaches onMessage(RechargeRuleEntity) as an event.
        DataManager.getRechargeRule();
    }

    @Override
    public String getTitle() {
        return "充值魔豆";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_open_sysj:
                IntentHelper.openVideoApplication(true);
                UmengAnalyticsHelper.onEvent(getActivity(), "210_videoApplication_download");
                break;
            case R.id.recharge_pay_now:
                // A user who is not logged in is sent to phone login and nothing else happens.
                if (!PreferencesHepler.getInstance().isLogin()) {
                    ActivityManager.startLoginPhoneActivity(getActivity(), false);
                    return;
                }
                // The amount must be at least 100 and a multiple of 10: 95 fails here, 155 fails
                // the next check, and 200 goes on to payment.
                if (choose_money < 100) {
                    ToastHelper.s("充值数量最低为100");
                    return;
                } else if (choose_money % 10 != 0) {
                    ToastHelper.s("充值数量为10的倍数");
                } else {
                    //启动选择支付方式的页面
                    Log.i(tag, "进入充值页面的位置-->pos=" + pos);
                    // Extras go as key and value pairs: the pay type, the chosen amount, the
                    // exchange rate and the entry position.
                    ActivityManager.startPayActivityForFeimoBean(getActivity(), "recharge_type", PayActivity.MODOU_PAY
                            , "money", choose_money, "exchange_rate", entity.getExchangeRate(), "pos", pos);
                }
        }
    }

    private void setMoney(float b) {
        this.choose_money = b;
        // Price is the amount divided by the exchange rate; for example, 500 at a rate of 10 gives
        // 50, formatted by formatNum2.
        String resultMoney = StringUtil.formatNum2(b / entity.getExchangeRate());//数值
        // TextUtil.toColor wraps the amount in red markup, which Html.fromHtml turns into styled
        // text.
        String show = "售价：" + TextUtil.toColor(resultMoney, "#ff0000") + " 元";
        money.setText(Html.fromHtml(show));
    }

    /**
     * MAIN thread mode runs the handler on the main thread, where the views it changes may be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RechargeRuleEntity entity) {
        Log.i(tag, "onMessage");
        if (entity != null) {
            this.entity = entity;
            // Clearing first means a repeated rule replaces the options instead of adding to them.
            data.clear();
            data.addAll(entity.getOption());
            //刷新页面
            exchange_rate.setText("(1人民币=" + entity.getExchangeRate() + "魔豆" + ")");
            // The second option, at index 1, becomes the default choice and price.
            setMoney(data.get(1));//初始化设置第二项的价格
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfomationEvent event) {
        if (event != null) {
            refreshMoney();
        }
    }

    /**
     * Adds fixed spacing around each grid cell; the space is in pixels and applies to left, right
     * and bottom only.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            super();
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        }

    }

}
