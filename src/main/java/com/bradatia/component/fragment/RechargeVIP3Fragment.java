/*
 * Drives a VIP recharge screen: it requests package pricing, receives it through EventBus
 * subscriptions on the main thread, lists tiers in a ListView and lets the user pick one of four
 * durations before opening payment. Pricing flows from onMessage into data, packageMemuBeen and
 * keepSale, then through changeChooseVip and changeMonth into setMoney. setMoney computes list
 * price, package price, renewal discount and sale-day discount in a fixed order. The amount handed
 * to payment is saleDayMoneyRate, the last value of that chain, not the list price. Sale-day
 * events refresh the prices and banner, while VIP changes re-request pricing.
 */
package com.bradatia.component.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.PayActivity;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.SaleDayEmployee;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.SaleDayEntity;
import com.bradatia.data.model.response.VipRechargeNewEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.adapter.CommonAdapter;
import com.bradatia.framework.adapter.ViewHolder;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the month buttons, the pay button and the migu_vip_parent_layout
 * banner, and as a VipManager observer whose callback re-requests pricing.
 */
public class RechargeVIP3Fragment extends TBaseTitleFragment implements View.OnClickListener, VipManager.OnVipObserver {
    /**
     * Launch parameter read from the intent extra "actions"; stays -1 when the extra is absent.
     */
    private int actions = -1;

    private ListView recharge_vip_ListViewY1;
    /**
     * Price labels: original price, package price, the renewal or sale note, the discounted amount
     * and its prefix label.
     */
    private TextView recharge_vip_money_yuanjia2, recharge_vip_money, recharge_vip_money_renew_text, recharge_vip_renew_money, id_sale_or_keep_tip;
    private ImageView top_sale_iv;
    private View top_sale_layout;
    private TextView top_sale_tv;
    private TextView top_vip3_choose_tv;
    private TextView recharge_vip_pay_now;
    private ViewGroup top_vip_choose_layout;
    private View migu_vip_parent_layout;
    private View id_renew_layout, id_center_line_pay_view;

    private ImageView top_vip3_recommend_iv;

    /**
     * Per-level, per-duration package prices and icons from the last successful response;
     * onMessage sets it before filling data, so any path past setMoney's empty check already has
     * it.
     */
    private VipRechargeNewEntity.PackageMemuBean packageMemuBeen;

    /**
     * Month buttons indexed by position: 0 three months, 1 six, 2 twelve, 3 one month.
     * changeMonth, setMoney, getMonthCount and onClick all share this position order.
     */
    private TextView[] buyMonthViews;
    /**
     * Index into buyMonthViews of the selected duration, -1 until the first changeMonth; while -1,
     * getMonthCount returns -1 and setMoney keeps the previous amounts.
     */
    private int thisMonthPosition = -1;
    /**
     * Selected tier level; -1 until pricing arrives, and changeChooseVip does nothing while it is
     * below 1. onMessage always sets it to 3.
     */
    private int chooseLevel = -1;
    /**
     * Level from the intent extra "chooseLevel"; saveOpratePara fills this and isFirstChooseLevel
     * together.
     */
    private int chooseLevel2;
    private boolean isFirstChooseLevel;
    private Drawable[] monthSelectDrawables = new Drawable[2]; // 0:unselect , 1:select

    /**
     * Renewal discount multiplier kept as text; onMessage replaces it with the response's value
     * and handlerSale parses it, e.g. "0.8" turns 150 into 120. The default "1" leaves the price
     * unchanged.
     */
    private String keepSale = "1";
    /**
     * Running payable amount: handlerSale sets it, checkSaleDay then multiplies it by the sale
     * rate, and the pay button sends it as "money". Because checkSaleDay multiplies in place,
     * handlerSale must run first on every recalculation or the rate would compound.
     */
    private float saleDayMoneyRate;

    /**
     * chooseMoney is monthly list price times months, used for the original-price text and the pay
     * guard; chooseRealityMoney is the package price for the duration; chooseSaleRealityMoney is
     * that price after the renewal discount.
     */
    private float chooseMoney, chooseRealityMoney, chooseSaleRealityMoney;

    /**
     * Per-level monthly prices; cleared and refilled on each response, and searched by getMyPrice.
     */
    private List<VipRechargeNewEntity.DataBean> data = new ArrayList<>();
    /**
     * Rows of the tier ListView; the adapter holds this same list, so it is refilled in place by
     * initVipDetail rather than replaced.
     */
    private final List<VipRechargeNewEntity.VipAllInfoBean> vipAllInfos = new ArrayList<>();

    private VipListDelegate vipListDelegate;

    /**
     * Index of the first row of each of up to three distinct consecutive levels in vipAllInfos,
     * filled by initVipDetail.
     */
    private int[] levelPositions = new int[3];

    @Override
    protected int getCreateView() {
        return R.layout.fragment_vip_detail2;
    }

    /**
     * Reads launch extras from the host activity's intent. An absent "chooseLevel" falls back to
     * the current chooseLevel, which is still -1 when initView calls this, so isFirstChooseLevel
     * ends true only when the extra carries a value other than -1.
     */
    private void saveOpratePara() {
        isFirstChooseLevel = true;
        chooseLevel2 = getActivity().getIntent().getIntExtra("chooseLevel", chooseLevel);
        actions = getActivity().getIntent().getIntExtra("actions", actions);
        if (chooseLevel2 == -1) {
            isFirstChooseLevel = false;
        }
    }

    /**
     * Binds views, calls super.initView, registers for VIP changes and reads launch extras.
     * Pricing is not shown here; the amounts and tier rows fill in only when onMessage receives a
     * response.
     */
    @Override
    public void initView(View rootView) {
        recharge_vip_ListViewY1 = (ListView) rootView.findViewById(R.id.recharge_vip_ListViewY1);
        recharge_vip_money_yuanjia2 = (TextView) rootView.findViewById(R.id.recharge_vip_money_yuanjia2);
        recharge_vip_money = (TextView) rootView.findViewById(R.id.recharge_vip_money);
        recharge_vip_pay_now = (TextView) rootView.findViewById(R.id.recharge_vip_pay_now);
        migu_vip_parent_layout = rootView.findViewById(R.id.migu_vip_parent_layout);
        top_sale_layout = rootView.findViewById(R.id.top_sale_layout);
        top_sale_iv = (ImageView) rootView.findViewById(R.id.top_sale_iv);
        top_sale_tv = (TextView) rootView.findViewById(R.id.top_sale_tv);
        top_vip_choose_layout = (ViewGroup) rootView.findViewById(R.id.top_vip_choose_layout);
        top_vip3_choose_tv = (TextView) rootView.findViewById(R.id.top_vip3_choose_tv);
        recharge_vip_renew_money = (TextView) rootView.findViewById(R.id.recharge_vip_renew_money);
        recharge_vip_money_renew_text = (TextView) rootView.findViewById(R.id.recharge_vip_money_renew_text);
        id_renew_layout = rootView.findViewById(R.id.id_renew_layout);
        id_center_line_pay_view = rootView.findViewById(R.id.id_center_line_pay_view);
        id_sale_or_keep_tip = (TextView) rootView.findViewById(R.id.id_sale_or_keep_tip);
        top_vip3_recommend_iv = (ImageView) rootView.findViewById(R.id.top_vip3_recommend_iv);
        buyMonthViews = new TextView[]{
                (TextView) rootView.findViewById(R.id.id_three_month_btn),
                (TextView) rootView.findViewById(R.id.id_six_month_btn),
                (TextView) rootView.findViewById(R.id.id_twelve_month_btn),
                (TextView) rootView.findViewById(R.id.id_one_month_btn)};
        super.initView(rootView);

        VipManager.getInstance().registerVipChangeListener(this);
        saveOpratePara();
        UmengAnalyticsHelper2.onEvent("vip", "VIP页面曝光数");
        UmengAnalyticsHelper3.onEvent("101_recharge", "recharge_entry", "VIP购买页面展示一次+1");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Attaches the tier adapter over vipAllInfos, which is still empty here; rows appear once
        // onMessage fills the list and notifyAdapter runs.
        vipListDelegate = new VipListDelegate();
        vipListDelegate.init();

        // Index 0 is the unselected background, 1 the selected one; changeMonth switches between
        // them.
        monthSelectDrawables[0] = getActivity().getResources().getDrawable(R.drawable.shape_gray);
        monthSelectDrawables[1] = getActivity().getResources().getDrawable(R.drawable.shape_vip_yellow_solid);

        // each month button keeps its discount icon as tag
        buyMonthViews[0].setTag(rootView.findViewById(R.id.id_three_month_discount_iv));
        buyMonthViews[1].setTag(rootView.findViewById(R.id.id_six_month_discount_iv));
        buyMonthViews[2].setTag(rootView.findViewById(R.id.id_twelve_month_discount_iv));
        buyMonthViews[3].setTag(rootView.findViewById(R.id.id_one_month_discount_iv));
        for (TextView month : buyMonthViews) {
            month.setOnClickListener(this);
        }

        recharge_vip_pay_now.setOnClickListener(this);

        // The channel decides whether the banner is visible; its click listener is set either way.
        boolean isShowMiGuVip = UmengAnalyticsHelper.isMiguVipShowByChannel();
        if (isShowMiGuVip) {
            migu_vip_parent_layout.setVisibility(View.VISIBLE);
        } else {
            migu_vip_parent_layout.setVisibility(View.GONE);
        }
        migu_vip_parent_layout.setOnClickListener(this);
        // Shows or hides the sale banner from whatever sale-day state is already known;
        // onMessage(SaleDayEntity) refreshes it when such an event arrives.
        checkInitSaleDay();

        SaleDayEmployee.needData();
    }

    /**
     * Asks VipManager, passing the level as a string such as "3", whether the user gets the
     * renewal price at the selected level.
     */
    private boolean isSaleVip() {
        return VipManager.getInstance().isSaleVipUser("" + chooseLevel);
    }

    /**
     * Top sale banner: text from getTopSaleText, icon from the sale-day entity; a missing link in
     * that chain is caught and printed, so the banner still shows with its text.
     */
    private void checkInitSaleDay() {
        if (isSaleDay()) {
            top_sale_layout.setVisibility(View.VISIBLE);
            top_sale_tv.setText(getTopSaleText());

            try {
                ImageHelper.displayImage2(getActivity(), SaleDayEmployee.getInstance().getSaleDayEntity().getData().getActiveNotice().getRechargeNotice().getIcon(), top_sale_iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            top_sale_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the monthly price of the selected level, e.g. "30元/月"; getMyPrice gives 0 when the
     * level is not in data.
     */
    private void topVipChooseId() {
        int color = ActivityCompat.getColor(getActivity(), R.color.vip_color_orange2);
        top_vip3_choose_tv.setTextColor(color);
        top_vip3_choose_tv.setText(getMyPrice(chooseLevel) + "元/月");

    }

    /**
     * Moves the selection to position: restyles the buttons, swaps discount icons between normal
     * and check versions, then recomputes prices through setMoney. On the first call all four
     * buttons are reset before the new one is highlighted; later calls only restore the previous
     * button. Out-of-range positions are ignored, and any exception is printed and skips the
     * remaining steps, setMoney included.
     */
    private synchronized void changeMonth(int position) {
        try {
            if (position < 0 || position >= buyMonthViews.length) {
                return;
            }
            VipRechargeNewEntity.PackageMemuBean.BeanXX money = null;
            switch (this.chooseLevel) {
                case 1:
                    money = packageMemuBeen.get_$1();
                    break;
                case 2:
                    break;
                case 3:
                    money = packageMemuBeen.get_$3();
                    break;
            }

            // First selection: every button starts from the unselected look and every icon from
            // its normal image before the chosen one is marked.
            if (thisMonthPosition == -1) {
                thisMonthPosition = position;
                buyMonthViews[0].setBackground(monthSelectDrawables[0]);
                buyMonthViews[0].setTextColor(Color.parseColor("#999999"));
                buyMonthViews[1].setBackground(monthSelectDrawables[0]);
                buyMonthViews[1].setTextColor(Color.parseColor("#999999"));
                buyMonthViews[2].setBackground(monthSelectDrawables[0]);
                buyMonthViews[2].setTextColor(Color.parseColor("#999999"));
                buyMonthViews[3].setBackground(monthSelectDrawables[0]);
                buyMonthViews[3].setTextColor(Color.parseColor("#999999"));

                if (money != null) {
                    if (!StringUtil.isNull(money.get_$3().getIcon()))
                        ImageHelper.displayImage(getActivity(), money.get_$3().getIcon(), (ImageView) buyMonthViews[0].getTag());
                    if (!StringUtil.isNull(money.get_$6().getIcon()))
                        ImageHelper.displayImage(getActivity(), money.get_$6().getIcon(), (ImageView) buyMonthViews[1].getTag());
                    if (!StringUtil.isNull(money.get_$12().getIcon()))
                        ImageHelper.displayImage(getActivity(), money.get_$12().getIcon(), (ImageView) buyMonthViews[2].getTag());
                    if (!StringUtil.isNull(money.get_$1().getIcon()))
                        ImageHelper.displayImage(getActivity(), money.get_$1().getIcon(), (ImageView) buyMonthViews[3].getTag());
                }


                // Each check icon is loaded only when that duration also has a normal icon.
                switch (position) {
                    case 0:
                        if (!StringUtil.isNull(money.get_$3().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$3().getCheck_icon(), (ImageView) buyMonthViews[0].getTag());
                        break;
                    case 1:
                        if (!StringUtil.isNull(money.get_$6().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$6().getCheck_icon(), (ImageView) buyMonthViews[1].getTag());
                        break;
                    case 2:
                        if (!StringUtil.isNull(money.get_$12().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$12().getCheck_icon(), (ImageView) buyMonthViews[2].getTag());
                        break;
                    case 3:
                        if (!StringUtil.isNull(money.get_$1().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$1().getCheck_icon(), (ImageView) buyMonthViews[3].getTag());
                        break;
                }
                buyMonthViews[thisMonthPosition].setBackground(monthSelectDrawables[1]);
                buyMonthViews[thisMonthPosition].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_new_top_vip));
            } else {
                // Restores the normal icon of the previously selected button before marking the
                // new one.
                switch (thisMonthPosition) {
                    case 0:
                        if (!StringUtil.isNull(money.get_$3().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$3().getIcon(), (ImageView) buyMonthViews[0].getTag());
                        break;
                    case 1:
                        if (!StringUtil.isNull(money.get_$6().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$6().getIcon(), (ImageView) buyMonthViews[1].getTag());
                        break;
                    case 2:
                        if (!StringUtil.isNull(money.get_$12().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$12().getIcon(), (ImageView) buyMonthViews[2].getTag());
                        break;
                    case 3:
                        if (!StringUtil.isNull(money.get_$1().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$1().getIcon(), (ImageView) buyMonthViews[3].getTag());
                        break;
                }
                switch (position) {
                    case 0:
                        if (!StringUtil.isNull(money.get_$3().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$3().getCheck_icon(), (ImageView) buyMonthViews[0].getTag());
                        break;
                    case 1:
                        if (!StringUtil.isNull(money.get_$6().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$6().getCheck_icon(), (ImageView) buyMonthViews[1].getTag());
                        break;
                    case 2:
                        if (!StringUtil.isNull(money.get_$12().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$12().getCheck_icon(), (ImageView) buyMonthViews[2].getTag());
                        break;
                    case 3:
                        if (!StringUtil.isNull(money.get_$1().getIcon()))
                            ImageHelper.displayImage(getActivity(), money.get_$1().getCheck_icon(), (ImageView) buyMonthViews[3].getTag());
                        break;
                }
                // Style moves from the old button to the new one; thisMonthPosition is updated
                // last because these lines still need the old index.
                buyMonthViews[thisMonthPosition].setBackground(monthSelectDrawables[0]);
                buyMonthViews[thisMonthPosition].setTextColor(Color.parseColor("#999999"));
                buyMonthViews[position].setBackground(monthSelectDrawables[1]);
                buyMonthViews[position].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_new_top_vip));
                thisMonthPosition = position;
            }

            // Prices depend on both level and duration, so every duration change recomputes them.
            setMoney(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests pricing; the screen fills in only when a VipRechargeNewEntity event reaches
     * onMessage.
     */
    @Override
    public void loadData(View rootView) {
        super.loadData(rootView);
        DataManager.getVIPRechargeInfo2();
    }

    @Deprecated
    private void setMonthText() {
    }

    @Override
    public String getTitle() {
        return "充值";
    }

    /**
     * Recomputes every displayed amount for the current level and duration. Order matters:
     * handlerMoneyShow shows the package price, handlerSale sets saleDayMoneyRate, and
     * checkSaleDay multiplies it by the sale rate. Example: monthly price 30, six months, package
     * price 150, renewal "0.8", sale rate 0.5 gives chooseMoney 180, chooseRealityMoney 150, 120
     * after handlerSale and 60 after checkSaleDay, which the pay button sends.
     */
    private void setMoney(List<VipRechargeNewEntity.DataBean> data) {
        // Nothing to price before the first response has filled data.
        if (data.size() == 0) {
            return;
        }
        int money = getMyPrice(chooseLevel);
        // Position -1 matches no case, so the previous chooseMoney and chooseRealityMoney are
        // kept.
        switch (thisMonthPosition) {
            case 0: //三个月
                chooseMoney = money * 3;
                chooseRealityMoney = getchooseRealityMoney(3);
                break;
            case 1: //六个月
                chooseMoney = money * 6;
                chooseRealityMoney = getchooseRealityMoney(6);
                break;
            case 2: //12个月
                chooseMoney = money * 12;
                chooseRealityMoney = getchooseRealityMoney(12);
                break;
            case 3: //1个月
                chooseMoney = money;
                chooseRealityMoney = getchooseRealityMoney(1);
                break;
        }
        // Both optional rows start hidden; handlerMoneyShow, handlerSale and checkSaleDay reveal
        // them when they apply.
        recharge_vip_money_yuanjia2.setVisibility(View.GONE);
        id_renew_layout.setVisibility(View.GONE);
        handlerMoneyShow();
        handlerSale();
        checkSaleDay();
        String total = "原价：" + chooseMoney + "元";

        // This local shadows the keepSale field; the center line over the original price shows
        // whenever a sale day or renewal discount applies.
        boolean keepSale = isSaleDay() || isSaleVip();
        if (keepSale) {
            id_center_line_pay_view.setVisibility(View.VISIBLE);
        } else {
            id_center_line_pay_view.setVisibility(View.GONE);
        }
        recharge_vip_money_yuanjia2.setText(total);
    }

    /**
     * Looks up the package price for monthLevel months at the selected level, e.g. level 3 and 6
     * months reads get_$3().get_$6().getPrice(). Level 2, or a month count other than 1, 3, 6 or
     * 12, falls back to the single-month price from getMyPrice.
     */
    private float getchooseRealityMoney(int monthLevel) {
        float chooseRealMoney = getMyPrice(chooseLevel);
        switch (monthLevel) {
            case 1:
                switch (chooseLevel) {
                    case 1:
                        chooseRealMoney = packageMemuBeen.get_$1().get_$1().getPrice();
                        break;
                    case 2:
                        break;
                    case 3:
                        chooseRealMoney = packageMemuBeen.get_$3().get_$1().getPrice();
                        break;
                }
                break;
            case 3:
                switch (chooseLevel) {
                    case 1:
                        chooseRealMoney = packageMemuBeen.get_$1().get_$3().getPrice();
                        break;
                    case 2:
                        break;
                    case 3:
                        chooseRealMoney = packageMemuBeen.get_$3().get_$3().getPrice();
                        break;
                }
                break;
            case 6:
                switch (chooseLevel) {
                    case 1:
                        chooseRealMoney = packageMemuBeen.get_$1().get_$6().getPrice();
                        break;
                    case 2:
                        break;
                    case 3:
                        chooseRealMoney = packageMemuBeen.get_$3().get_$6().getPrice();
                        break;
                }
                break;
            case 12:
                switch (chooseLevel) {
                    case 1:
                        chooseRealMoney = packageMemuBeen.get_$1().get_$12().getPrice();
                        break;
                    case 2:
                        break;
                    case 3:
                        chooseRealMoney = packageMemuBeen.get_$3().get_$12().getPrice();
                        break;
                }
                break;
        }
        return chooseRealMoney;
    }

    /**
     * On a sale day, reveals the discount row and multiplies saleDayMoneyRate, already set by
     * handlerSale, by the sale rate; e.g. 120 at rate 0.5 becomes 60. The note reads as renewal
     * plus sale when the user also qualifies for renewal, otherwise as sale, with month text from
     * SaleDayEmployee.saleMonth2.
     */
    private void checkSaleDay() {
        if (isSaleDay()) {
            id_renew_layout.setVisibility(View.VISIBLE);

            Log.i(TAG, "checkSaleDay: 优惠 SaleDayRate = " + getSaleDayRate());
            saleDayMoneyRate *= getSaleDayRate();
            String renewMoney = StringUtil.formatNum2(saleDayMoneyRate) + " 元";
            recharge_vip_renew_money.setText(renewMoney);

            String month = SaleDayEmployee.saleMonth2(getMonthCount());
            boolean saleVip = isSaleVip();

            if (saleVip) {
                id_sale_or_keep_tip.setText("续费：");
                recharge_vip_money_renew_text.setText(Html.fromHtml("(续费优惠+" + month + ")"));
            } else {
                id_sale_or_keep_tip.setText("促销：");
                recharge_vip_money_renew_text.setText(Html.fromHtml("(" + month + ")"));
            }
        }
    }

    /**
     * Shows the package price. monthPosition stays 0 only for the one-month button or no
     * selection, and only then is the original-price text made visible.
     */
    private void handlerMoneyShow() {
        String realityMoneyText = StringUtil.formatNum2(chooseRealityMoney) + " 元";
        int monthPosition = 0;
        switch (thisMonthPosition) {
            case 0:
                monthPosition = 1;
                break;
            case 1:
                monthPosition = 2;
                break;
            case 2:
                monthPosition = 3;
                break;
        }
        recharge_vip_money.setText(realityMoneyText);
        if (monthPosition == 0) {
            recharge_vip_money_yuanjia2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts from the package price and, for renewal-eligible users, multiplies by keepSale; e.g.
     * 150 with "0.8" gives 120. If keepSale does not parse, the exception is printed and
     * saleDayMoneyRate keeps whatever value it held before this call. Without renewal,
     * saleDayMoneyRate is just the package price.
     */
    private void handlerSale() {
        chooseSaleRealityMoney = chooseRealityMoney;
        if (isSaleVip()) {
            id_renew_layout.setVisibility(View.VISIBLE);

            Log.i(TAG, "handlerSale: 续费 keepSale " + keepSale);
            try {
                // One assignment sets both the discounted price and the running payable amount
                // that checkSaleDay may reduce further.
                saleDayMoneyRate = chooseSaleRealityMoney = chooseRealityMoney * Float.parseFloat(keepSale);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String renewMoney = StringUtil.formatNum2(saleDayMoneyRate) + " 元";
            recharge_vip_renew_money.setText(renewMoney);
            id_sale_or_keep_tip.setText("续费：");
            recharge_vip_money_renew_text.setText("(续费优惠)");
        } else {
            saleDayMoneyRate = chooseSaleRealityMoney;
        }
    }

    /**
     * Monthly price of the first entry in data with level v, or 0 when none matches, including
     * while data is empty.
     */
    private int getMyPrice(int v) {
        for (VipRechargeNewEntity.DataBean vip : data) {
            if (vip.getLevel() == v) {
                return vip.getPrice();
            }
        }
        return 0;
    }

    /**
     * Pay button: records analytics, sends users who are not logged in to phone login, refuses a
     * zero list price, and otherwise opens payment. Month buttons map to positions as the note on
     * the one-month case lists.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_vip_pay_now: //购买
                onEventMessage();
                UmengAnalyticsHelper2.onEvent("vip", "VIP-购买");
                if (chooseLevel == 1) {
                    UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "VIP购买页面点击确定一次+1");
                } else {
                    UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面点击确定一次+1");
                }

                //跳转到登录界面
                if (!PreferencesHepler.getInstance().isLogin()) {
                    ActivityManager.startLoginPhoneActivity(getActivity(), false);
                    return;
                }

                // chooseMoney stays 0 until a duration is chosen and priced, so this also catches
                // a tap before pricing arrives.
                if (chooseMoney <= 0) {
                    showToastShort("请输入您要购买VIP的月份！");
                    return;
                }
                int month = getMonthCount();
                logMsg("onClick: 等级 = " + chooseLevel + " , 待支付金额 = " + chooseMoney + " , 月份 = " + month);

                // getMonthCount gives -1 without a selection; then nothing opens, and a toast
                // appears only when GodDebug.isDebug() is true.
                if (month != -1) {
                    // The amount passed is the discounted saleDayMoneyRate, not chooseMoney.
                    ActivityManager.startPayActivityForVIP(getActivity(),
                            "recharge_type", PayActivity.VIP_PAY,
                            "money", saleDayMoneyRate,
                            "level", chooseLevel,
                            "month", month
                    );
                }
                break;
            case R.id.id_one_month_btn:
                changeMonth(3); //0:三个月，1:六个月，2:12个月 ,3:1个月
                break;
            case R.id.id_three_month_btn:
                changeMonth(0);
                break;
            case R.id.id_six_month_btn:
                changeMonth(1);
                break;
            case R.id.id_twelve_month_btn:
                changeMonth(2);
                break;
            case R.id.migu_vip_parent_layout:
                ActivityManager.startMiguPayActivity(getActivity());
                break;
        }
    }

    /**
     * Sends analytics events keyed by level and thisMonthPosition; level 2 sends only the
     * UmengAnalyticsHelper2 event, and nothing is sent while the position is -1.
     */
    private void onEventMessage() {
        switch (chooseLevel) {
            case 1: //VIP
                switch (thisMonthPosition) {
                    case 0:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-一月-发起");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "VIP购买页面选择一个月的情况下，点击了确定一次+1");
                        break;
                    case 1:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-三月-发起");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "VIP购买页面选择三个月的情况下，点击了确定一次+1");
                        break;
                    case 2:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-六月-发起");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "VIP购买页面选择六个月的情况下，点击了确定一次+1");
                        break;
                    case 3:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-十二月-发起");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "VIP购买页面选择十二个月的情况下，点击了确定一次+1");
                        break;
                }
                break;
            case 2: //VIP2
                switch (thisMonthPosition) {
                    case 0:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-一月-发起");
                        break;
                    case 1:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-三月-发起");
                        break;
                    case 2:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-六月-发起");
                        break;
                    case 3:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-十二月-发起");
                        break;
                }
                break;
            case 3: //SVIP
                switch (thisMonthPosition) {
                    case 0:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-一月-发起");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面选择一个月的情况下，点击了确定一次+1");
                        break;
                    case 1:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-三月-发起");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面选择三个月的情况下，点击了确定一次+1");
                        break;
                    case 2:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-六月-发起");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面选择六个月的情况下，点击了确定一次+1");
                        break;
                    case 3:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-十二月-发起");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面选择十二个月的情况下，点击了确定一次+1");
                        break;
                }
                break;
        }
    }

    /**
     * Sends one analytics event naming the selected level; levels other than 1, 2 and 3 send
     * nothing.
     */
    private void umVipChoose() {
        switch (chooseLevel) {
            case 1: //VIP
                UmengAnalyticsHelper2.onEvent("vip", "VIP-V1");
                break;
            case 2: //VIP2
                UmengAnalyticsHelper2.onEvent("vip", "VIP-V2");
                break;
            case 3:   //SVIP
                UmengAnalyticsHelper2.onEvent("vip", "VIP-V3");
                break;
        }
    }

    /**
     * Refreshes everything that depends on the level: the monthly-price label, the amounts and the
     * tier rows. It returns at once while chooseLevel is below 1, so a sale-day event arriving
     * before pricing only refreshes the banner.
     */
    private void changeChooseVip() {
        if ((chooseLevel - 1 < 0)) {
            return;
        }
        topVipChooseId();
        setMoney(data);
        if (vipListDelegate != null) {
            vipListDelegate.notifyAdapter();
        }
    }


    /**
     * Copies the rows into the adapter's list and records where each new level starts, stopping
     * after three. Example: levels 1,1,2,3,3 give levelPositions 0,2,3. Entries are compared only
     * with their neighbour, so a level that reappears later counts again; with fewer than three
     * levels the remaining slots keep earlier values.
     */
    private void initVipDetail(List<VipRechargeNewEntity.VipAllInfoBean> vipAllInfo) {
        vipAllInfos.clear();
        vipAllInfos.addAll(vipAllInfo);
        int change = -1;
        int index = 0;
        for (int j = 0; j < vipAllInfos.size(); j++) {
            if (change != vipAllInfos.get(j).getLevel()) {
                levelPositions[index] = j;
                change = vipAllInfos.get(j).getLevel();
                index++;
            }
            if (levelPositions.length == index) {
                break;
            }
        }

    }

    /**
     * 获取月份
     */
    private int getMonthCount() {
        // Maps thisMonthPosition to a month count: 0 gives 3, 1 gives 6, 2 gives 12, 3 gives 1,
        // anything else -1.
        int monthCount = -1;
        switch (thisMonthPosition) {
            case 0:
                monthCount = 3;
                break;
            case 1:
                monthCount = 6;
                break;
            case 2:
                monthCount = 12;
                break;
            case 3:
                monthCount = 1;
                break;
            default:
                if (GodDebug.isDebug()) {
                    showToastShort("请输入正确的月份格式");
                }
        }
        return monthCount;
    }


    /**
     * Applies a pricing response on the main thread; null or failed responses are ignored.
     * keepSale, packageMemuBeen and data must be set before changeChooseVip and changeMonth price
     * anything. Level 3 is always preselected, and checkMonth minus 1 becomes the position, so 1
     * selects the three-month button and a value outside 1 to 4 leaves the duration unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VipRechargeNewEntity vipRechargeNewEntity) {
        if (vipRechargeNewEntity == null || !vipRechargeNewEntity.isResult()) {
            return;
        }
        // Kept as text; handlerSale parses it back to a float.
        this.keepSale = "" + vipRechargeNewEntity.getRenewalDiscount();
        this.packageMemuBeen = vipRechargeNewEntity.getPackageMemu();

        data.clear();
        data.addAll(vipRechargeNewEntity.getData());
        initVipDetail(vipRechargeNewEntity.getVipAllInfo());

        chooseLevel = 3;
        changeChooseVip();

        changeMonth(vipRechargeNewEntity.getCheckMonth() - 1);
    }

    /**
     * Read from SaleDayEmployee on every recalculation rather than cached here.
     */
    public boolean isSaleDay() {
        return SaleDayEmployee.isSaleDay();
    }

    /**
     * Multiplier that checkSaleDay applies to saleDayMoneyRate.
     */
    public float getSaleDayRate() {
        return SaleDayEmployee.saleRate();
    }

    /**
     * Banner text from the sale-day data; any missing link in the chain falls back to a fixed
     * default label.
     */
    public String getTopSaleText() {
        try {
            return SaleDayEmployee.getInstance().getSaleDayEntity().getData().getActiveNotice().getRechargeNotice().getNotice();
        } catch (Exception e) {
            e.printStackTrace();
            return "限时优惠";
        }
    }


    /**
     * Any sale-day update re-prices the current selection and refreshes the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SaleDayEntity saleDayEntity) {
        onDataChange();
    }

    public void onDataChange() {
        changeChooseVip();
        checkInitSaleDay();
    }

    /**
     * Owns the tier ListView adapter; rows are bound from vipAllInfos and restyled from
     * chooseLevel whenever notifyAdapter runs.
     */
    private class VipListDelegate {

        void init() {
            recharge_vip_ListViewY1.setAdapter(new CommonAdapter<VipRechargeNewEntity.VipAllInfoBean>(getActivity(), vipAllInfos, R.layout.adapter_vip_new2) {
                @Override
                public void convert(ViewHolder holder, VipRechargeNewEntity.VipAllInfoBean o, int position) {
                    String url = null;
                    if (chooseLevel >= o.getLevel()) {
                        url = o.getSelectedCoin();
                        holder.setImageView(R.id.id_vip_check, R.drawable.vip_choose);
                        holder.setText(R.id.id_text, Html.fromHtml(o.getName_checked()));
                        holder.setTextColor(R.id.id_text, Color.parseColor("#333333"));
                    } else if (chooseLevel < o.getLevel()) {
                        url = o.getNotSelectedCoin();
                        holder.setImageView(R.id.id_vip_check, R.drawable.vip_no_choose);
                        holder.setText(R.id.id_text, Html.fromHtml(o.getName()));
                        holder.setTextColor(R.id.id_text, Color.parseColor("#d2d2d2"));
                    }
                    ImageHelper.displayImage2(getActivity(), url, (ImageView) holder.getView(R.id.id_vip_ic));

                    // Reset first because ListView reuses row views, which may still carry a
                    // visible divider from an earlier row.
                    holder.getView(R.id.id_lineView).setVisibility(View.GONE);
                    if (position != vipAllInfos.size() - 1) {
                        if (vipAllInfos.get(position + 1).getLevel() > o.getLevel() && o.getLevel() != 2)
                            holder.getView(R.id.id_lineView).setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /**
         * Posts the refresh to the UI thread; does nothing before init has set the adapter.
         */
        private void notifyAdapter() {
            if (recharge_vip_ListViewY1.getAdapter() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseAdapter) recharge_vip_ListViewY1.getAdapter()).notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Any VIP change re-requests pricing, which re-runs onMessage: level back to 3 and the
     * duration to the response's checkMonth.
     */
    @Override
    public void onVipObservable(Member.VIPInfo vipInfo) {
        DataManager.getVIPRechargeInfo2();
    }
}
