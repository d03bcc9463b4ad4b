/*
 * Shows a screen for buying VIP packages at levels 1 to 3 and sends the chosen level and month
 * count to the payment screen. initView binds the views, registers with VipManager, builds the
 * level list and the four month slots, and loadData requests the recharge info. The
 * VipRechargeNewEntity handler stores the packages, the renewal discount and the level list,
 * chooses the starting level, and redraws through changeChooseVip. changeChooseVip fills the month
 * slots through VipMoneyUISupport.moneyUI, applies sale-day pricing, and refreshes the level list.
 * The shared state that ties these steps together is chooseLevel and thisMonthPosition.
 */
package com.bradatia.component.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

//vip充值
@Deprecated
public class RechargeNewVipFragment extends TBaseTitleFragment implements View.OnClickListener, VipManager.OnVipObserver {

    /**
     * Default for actions when the intent has no "actions" extra; any value other than VIP3_ACTION
     * makes onMessage take the level from the server or the current VIP level.
     */
    public static final int DEFUALT_ACTION = -1;
    /**
     * When the intent's "actions" equals this and it also has a "chooseLevel" extra, the first
     * data load selects that level instead of the server's.
     */
    public static final int VIP3_ACTION = 0;

    private TextView[] buyMonthViews;

    private View migu_vip_parent_layout;
    private ListView recharge_vip_ListViewY1;
    private TextView recharge_vip_money_yuanjia2;
    private TextView recharge_vip_money;
    private TextView recharge_vip_pay_now;
    private VipMoneyUISupport vipMoneyUISupport;
    private View top_sale_layout;
    private ImageView top_sale_iv;
    private TextView top_sale_tv;
    private ViewGroup top_vip_choose_layout;
    private ImageView[] top_vip1_choose_ivs;
    private TextView top_vip2_choose_tv;
    private TextView top_vip1_choose_tv;
    private TextView top_vip3_choose_tv;
    private TextView recharge_vip_renew_money;
    private View id_renew_layout;
    private View id_center_line_pay_view;
    private TextView id_sale_or_keep_tip;
    private ImageView top_vip3_recommend_iv;
    private View id_line_layout;
    private View[] top_vip_chooses;
    /**
     * Read from the intent in saveOpratePara and compared with VIP3_ACTION once data arrives.
     */
    private int actions = DEFUALT_ACTION;
    /**
     * True only while an intent-supplied level is still waiting to be applied; onMessage clears it
     * the first time it uses chooseLevel2.
     */
    private boolean isFirstChooseLevel;
    private int chooseLevel2;
    private VipListDelegate vipListDelegate;
    private TextView recharge_vip_money_renew_text;
    /**
     * Index 0 holds the gray shape and index 1 the yellow solid shape, both loaded in initView.
     */
    private Drawable[] monthSelectDrawables = new Drawable[2];
    /**
     * Selected month slot, 0 to 3, mapped to 1, 3, 6 or 12 months by getMonthCount; -1 means no
     * slot is chosen yet.
     */
    private int thisMonthPosition = -1;
    /**
     * Selected VIP level; it stays -1 until the first recharge response arrives. Level 2 is mapped
     * to 3 when it comes from the server, the VIP info or a list click.
     */
    private int chooseLevel = -1;
    private List<VipRechargeNewEntity.DataBean> data = new ArrayList<>();
    private final List<VipRechargeNewEntity.VipAllInfoBean> vipAllInfos = new ArrayList<>();
    private VipRechargeNewEntity.PackageMemuBean packageMemuBeen;

    /**
     * Renewal discount factor kept as text and parsed in checkSaleDay; "1" leaves prices unchanged
     * until a response supplies the real factor.
     */
    private String keepSale = "1";

    /**
     * First list index of each of up to three distinct levels, filled by initVipDetail.
     */
    private int[] levelPositions = new int[3];
    private final Drawable placeholderDrawable = new BitmapDrawable();

    public void topVipChoose(View view) {
        // Clicks are ignored until a recharge response has filled data, so no level is chosen
        // before prices exist.
        if (data.size() <= 0)
            return;
        int id = view.getId();
        if (id == R.id.top_vip_choose_3) {//vip3
            chooseLevel = 3;
        } else if (id == R.id.top_vip_choose_2) {//vip2
            chooseLevel = 2;
        } else if (id == R.id.top_vip_choose_1) {//vip1
            chooseLevel = 1;
        }
        umVipChoose();
        changeChooseVip();
        changeLine();
    }

    /**
     * Maps level 1 to tab 0, and levels 2 and 3 to tab 1; any other level leaves the tab alone.
     */
    private void changeLine() {
        switch (this.chooseLevel) {
            case 1:
                setTabScrollPosition(0);
                break;
            case 3:
            case 2:
                setTabScrollPosition(1);
                break;
        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_vip_detail_update;
    }

    @Override
    public void initView(View view) {
        recharge_vip_ListViewY1 = (ListView) view.findViewById(R.id.recharge_vip_ListViewY1);
        recharge_vip_money_yuanjia2 = (TextView) view.findViewById(R.id.recharge_vip_money_yuanjia2);
        recharge_vip_money = (TextView) view.findViewById(R.id.recharge_vip_money);
        recharge_vip_pay_now = (TextView) view.findViewById(R.id.recharge_vip_pay_now);
        migu_vip_parent_layout = view.findViewById(R.id.migu_vip_parent_layout);
        top_sale_layout = view.findViewById(R.id.top_sale_layout);
        top_sale_iv = (ImageView) view.findViewById(R.id.top_sale_iv);
        top_sale_tv = (TextView) view.findViewById(R.id.top_sale_tv);
        top_vip_choose_layout = (ViewGroup) view.findViewById(R.id.top_vip_choose_layout);
        top_vip3_choose_tv = (TextView) view.findViewById(R.id.top_vip3_choose_tv);
        top_vip2_choose_tv = (TextView) view.findViewById(R.id.top_vip2_choose_tv);
        top_vip1_choose_tv = (TextView) view.findViewById(R.id.top_vip1_choose_tv);
        recharge_vip_renew_money = (TextView) view.findViewById(R.id.recharge_vip_renew_money);
        recharge_vip_money_renew_text = (TextView) view.findViewById(R.id.recharge_vip_money_renew_text);
        id_renew_layout = view.findViewById(R.id.id_renew_layout);
        id_center_line_pay_view = view.findViewById(R.id.id_center_line_pay_view);
        id_sale_or_keep_tip = (TextView) view.findViewById(R.id.id_sale_or_keep_tip);
        top_vip3_recommend_iv = (ImageView) view.findViewById(R.id.top_vip3_recommend_iv);
        id_line_layout = view.findViewById(R.id.id_line_layout);
        // All three level buttons share topVipChoose, which tells them apart by view id.
        view.findViewById(R.id.top_vip_choose_3).setOnClickListener(view1 -> topVipChoose(view1));
        view.findViewById(R.id.top_vip_choose_2).setOnClickListener(view1 -> topVipChoose(view1));
        view.findViewById(R.id.top_vip_choose_1).setOnClickListener(view1 -> topVipChoose(view1));
        top_vip_chooses = new View[]{view.findViewById(R.id.top_vip_choose_1),
                view.findViewById(R.id.top_vip_choose_2),
                view.findViewById(R.id.top_vip_choose_3)};
        // Index 0 is the level-1 check image and index 1 the level-3 one; level 2 has no image
        // here.
        top_vip1_choose_ivs = new ImageView[]{(ImageView) view.findViewById(R.id.top_vip1_choose_iv), (ImageView) view.findViewById(R.id.top_vip3_choose_iv)};


        // Order is 3, 6, 12, then 1 month, and each button's tag is set below to its discount
        // image view.
        buyMonthViews = new TextView[]{(TextView) view.findViewById(R.id.id_three_month_btn),
                (TextView) view.findViewById(R.id.id_six_month_btn),
                (TextView) view.findViewById(R.id.id_twelve_month_btn),
                (TextView) view.findViewById(R.id.id_one_month_btn)};
        super.initView(view);
        // After a VIP change, onVipObservable refetches the recharge info, so prices and the
        // default level follow the new membership.
        VipManager.getInstance().registerVipChangeListener(this);
        saveOpratePara();
        // These exposure events fire each time initView runs.
        UmengAnalyticsHelper2.onEvent("vip", "VIP页面曝光数");
        UmengAnalyticsHelper3.onEvent("101_recharge", "recharge_entry", "VIP购买页面展示一次+1");


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        vipListDelegate = new VipListDelegate();
        // The ListView must already be bound above, because init sets its adapter and item click
        // listener.
        vipListDelegate.init();
        monthSelectDrawables[0] = getActivity().getResources().getDrawable(R.drawable.shape_gray);
        monthSelectDrawables[1] = getActivity().getResources().getDrawable(R.drawable.shape_vip_yellow_solid);
        buyMonthViews[0].setTag(view.findViewById(R.id.id_three_month_discount_iv));
        buyMonthViews[1].setTag(view.findViewById(R.id.id_six_month_discount_iv));
        buyMonthViews[2].setTag(view.findViewById(R.id.id_twelve_month_discount_iv));
        buyMonthViews[3].setTag(view.findViewById(R.id.id_one_month_discount_iv));
        for (TextView view1 : buyMonthViews) {
            view1.setOnClickListener(this);
        }
        recharge_vip_pay_now.setOnClickListener(this);
        // The migu_vip_parent_layout entry is shown only when the channel check allows it, but it
        // keeps its click listener either way.
        if (UmengAnalyticsHelper.isMiguVipShowByChannel()) {
            migu_vip_parent_layout.setVisibility(View.VISIBLE);
        } else {
            migu_vip_parent_layout.setVisibility(View.GONE);
        }
        migu_vip_parent_layout.setOnClickListener(this);
        SaleDayEmployee.needData();
        top_vip1_choose_ivs[0].setImageResource(R.drawable.vip_no_choose_pay);
        top_vip1_choose_ivs[1].setImageResource(R.drawable.svip_no_choose_pay);
        sumMoveLine();
        // The month-slot helper is created last in initView, and moneyUI, checkSaleDay and onClick
        // all use it after that.
        vipMoneyUISupport = new VipMoneyUISupport();
        vipMoneyUISupport.init(view);
    }

    /**
     * Places id_line_layout under the inner content of the level-3 button. Example: left 100 px,
     * width 200 px and 40 dp equal to 80 px give a margin of 100 + 80 + 40 = 220 px and a width of
     * 160 px.
     */
    private void sumMoveLine() {
        // The geometry is read only after a 200 ms delay; during initView, before layout, getLeft
        // and getWidth would still be 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The closure returns at once when the activity is finishing, so it does not touch
                // views that are being torn down.
                if (activity.isFinishing())
                    return;
                ViewGroup viewGroup = (ViewGroup) top_vip_chooses[2];
                int left = viewGroup.getChildAt(0).getLeft();
                int paddingLeft = viewGroup.getChildAt(0).getPaddingLeft();
                int width = viewGroup.getChildAt(0).getWidth();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) id_line_layout.getLayoutParams();
                layoutParams.leftMargin = (int) (left + DensityUtil.dip2px(40) + (width * 0.2));
                layoutParams.width = (int) (width * 0.8);
                id_line_layout.requestLayout();
            }
        }, 200);

    }

    /**
     * Reads the requested level and action from the launching intent, falling back to the current
     * values of -1 when the extras are absent.
     */
    private void saveOpratePara() {
        isFirstChooseLevel = true;
        chooseLevel2 = getActivity().getIntent().getIntExtra("chooseLevel", chooseLevel);
        actions = getActivity().getIntent().getIntExtra("actions", actions);
        // With no level in the intent, the first response picks the level the usual way.
        if (chooseLevel2 == -1)
            isFirstChooseLevel = false;
    }

    /**
     * Shows or hides the sale banner based on sale-day state; the notice text falls back through
     * getTopSaleText.
     */
    private void checkInitSaleDay() {
        if (isSaleDay()) {
            top_sale_layout.setVisibility(View.VISIBLE);
            top_sale_tv.setText(getTopSaleText());
            // If any link in the icon chain fails, the exception is caught, so the banner keeps
            // its text but shows no icon.
            try {
                ImageHelper.displayImage2(getActivity(), SaleDayEmployee.getInstance().getSaleDayEntity().getData().getActiveNotice().getRechargeNotice().getIcon(), top_sale_iv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            top_sale_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        DataManager.getVIPRechargeInfo2();
    }

    @Override
    public String getTitle() {
        return "充值";
    }

    /**
     * Returns the package price for a month count of 1, 3, 6 or 12 at level 1 or 3. Because the
     * cases have no break, any other level falls through every case and returns the base price of
     * that level from getMyPrice.
     */
    private float getchooseRealityMoney(int chooseNum) {
        float money = getMyPrice(chooseLevel);
        switch (chooseNum) {
            case 1://一个月
                if (chooseLevel == 1) {//vip1
                    return packageMemuBeen.get_$1().get_$1().getPrice();
                } else if (chooseLevel == 3) {//vip3
                    return packageMemuBeen.get_$3().get_$1().getPrice();
                }

            case 3://三个月
                if (chooseLevel == 1) {//vip1
                    return packageMemuBeen.get_$1().get_$3().getPrice();
                } else if (chooseLevel == 3) {//vip3
                    return packageMemuBeen.get_$3().get_$3().getPrice();
                }

            case 6://六个月
                if (chooseLevel == 1) {//vip1
                    return packageMemuBeen.get_$1().get_$6().getPrice();
                } else if (chooseLevel == 3) {//vip3
                    return packageMemuBeen.get_$3().get_$6().getPrice();
                }
            case 12://十二个月
                if (chooseLevel == 1) {//vip1
                    return packageMemuBeen.get_$1().get_$12().getPrice();
                } else if (chooseLevel == 3) {//vip3
                    return packageMemuBeen.get_$3().get_$12().getPrice();
                }
            default:

        }
        return money;
    }

    //根据level等级显示相关的价格金额数
    private int getMyPrice(int chooseLevel) {
        int money = 0;
        for (VipRechargeNewEntity.DataBean dataBean : data) {
            if (dataBean.getLevel() == chooseLevel) {
                money = dataBean.getPrice();
                break;
            }
        }
        return money;
    }

    /**
     * Hides all four renewal tags, then on a sale day shows only the selected slot's tag and
     * labels it as a renewal or a promotional discount.
     */
    private void checkSaleDay() {
        vipMoneyUISupport.id_renew_sale_price_tvs[0].setVisibility(View.GONE);
        vipMoneyUISupport.id_renew_sale_price_tvs[1].setVisibility(View.GONE);
        vipMoneyUISupport.id_renew_sale_price_tvs[2].setVisibility(View.GONE);
        vipMoneyUISupport.id_renew_sale_price_tvs[3].setVisibility(View.GONE);
        if (isSaleDay()) {
            vipMoneyUISupport.id_renew_sale_price_tvs[thisMonthPosition].setVisibility(View.VISIBLE);
            // The discount multiplies the prices moneyUI has just written, so this method must run
            // once after each moneyUI call; a second run without one would apply keepSale twice.
            if (isSaleVip()) {//续费优惠状态
                // Each pay price comes from the base price just written as the view's text, multiplied by
                // the renewal discount. For example, text "30" with keepSale "0.8" gives 24.0
                // before formatting.
                float price = Float.parseFloat(vipMoneyUISupport.id_pay_price_tvs[0].getText().toString()) * Float.parseFloat(keepSale);
                vipMoneyUISupport.id_pay_price_tvs[0].setText(StringUtil.formatNum2(price));
                float price1 = Float.parseFloat(vipMoneyUISupport.id_pay_price_tvs[1].getText().toString()) * Float.parseFloat(keepSale);
                vipMoneyUISupport.id_pay_price_tvs[1].setText(StringUtil.formatNum2(price1));
                float price2 = Float.parseFloat(vipMoneyUISupport.id_pay_price_tvs[2].getText().toString()) * Float.parseFloat(keepSale);
                vipMoneyUISupport.id_pay_price_tvs[2].setText(StringUtil.formatNum2(price2));
                float price3 = Float.parseFloat(vipMoneyUISupport.id_pay_price_tvs[3].getText().toString()) * Float.parseFloat(keepSale);
                vipMoneyUISupport.id_pay_price_tvs[3].setText(StringUtil.formatNum2(price3));
                vipMoneyUISupport.id_renew_sale_price_tvs[thisMonthPosition].setText("续费优惠");
            } else {//促销优惠状态
                vipMoneyUISupport.id_renew_sale_price_tvs[thisMonthPosition].setText("促销优惠");
            }
        }
    }

    /**
     * VipManager takes the level as text; for example, level 3 is passed as "3".
     */
    private boolean isSaleVip() {
        return VipManager.getInstance().isSaleVipUser(chooseLevel + "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recharge_vip_pay_now) {
            // The per-level, per-month event is sent before the login check, so it counts even
            // when the user is sent to log in.
            onEventMessage();
            UmengAnalyticsHelper2.onEvent("vip", "VIP-购买");
            if (!PreferencesHepler.getInstance().isLogin()) {
                ActivityManager.startLoginPhoneActivity(getActivity(), false);
                return;
            }
            int monthCount = getMonthCount();
            // The debug log reads the selected slot's tag, the package text set in moneyUI, and
            // logs null when no slot is chosen.
            logMsg("onClick: 等级 = " + chooseLevel + " , 待支付金额 = "
                    + (thisMonthPosition >= 0 && thisMonthPosition < 4 ? vipMoneyUISupport.id_month_tvs[thisMonthPosition].getTag() : null)
                    + " , 月份 = " + monthCount);
            // Without a valid slot, getMonthCount has already returned -1, so no payment screen
            // opens.
            if (monthCount == -1)
                return;
            // The arguments are key-value pairs for the payment screen: recharge type, money,
            // level and month count.
            ActivityManager.startPayActivityForVIP(getActivity(), "recharge_type", PayActivity.VIP_PAY, "money", 123f, "level", chooseLevel, "month", monthCount);
        } else if (id == R.id.migu_vip_parent_layout) {
            ActivityManager.startMiguPayActivity(getActivity());
        }

    }

    /**
     * Sends one event named by level and month. Slot 0 is one month, 1 is three, 2 is six and 3 is
     * twelve; an unknown level or slot sends nothing.
     */
    private void onEventMessage() {
        switch (chooseLevel) {
            case 1://V1
                switch (thisMonthPosition) {
                    case 0://一个月
                        UmengAnalyticsHelper2.onEvent("vip", "V1-一月-发起");
                        break;
                    case 1://三个月
                        UmengAnalyticsHelper2.onEvent("vip", "V1-三月-发起");
                        break;
                    case 2://六个月
                        UmengAnalyticsHelper2.onEvent("vip", "V1-六月-发起");
                        break;
                    case 3://十二个月
                        UmengAnalyticsHelper2.onEvent("vip", "V1-十二月-发起");
                        break;
                }
                break;
            case 2://V2
                switch (thisMonthPosition) {
                    case 0://一个月
                        UmengAnalyticsHelper2.onEvent("vip", "V2-一月-发起");
                        break;
                    case 1://三个月
                        UmengAnalyticsHelper2.onEvent("vip", "V2-三月-发起");
                        break;
                    case 2://六个月
                        UmengAnalyticsHelper2.onEvent("vip", "V2-六月-发起");
                        break;
                    case 3://十二个月
                        UmengAnalyticsHelper2.onEvent("vip", "V2-十二月-发起");
                        break;
                }
                break;
            case 3://V3
                switch (thisMonthPosition) {
                    case 0://一个月
                        UmengAnalyticsHelper2.onEvent("vip", "V3-一月-发起");
                        break;
                    case 1://三个月
                        UmengAnalyticsHelper2.onEvent("vip", "V3-三月-发起");
                        break;
                    case 2://六个月
                        UmengAnalyticsHelper2.onEvent("vip", "V3-六月-发起");
                        break;
                    case 3://十二个月
                        UmengAnalyticsHelper2.onEvent("vip", "V3-十二月-发起");
                        break;
                }
                break;
        }
    }

    /**
     * Sends one analytics event per level selection; levels outside 1 to 3 send nothing.
     */
    private void umVipChoose() {
        switch (chooseLevel) {
            case 1:
                UmengAnalyticsHelper2.onEvent("vip", "VIP-V1");
                break;
            case 2:
                UmengAnalyticsHelper2.onEvent("vip", "VIP-V2");
                break;
            case 3:
                UmengAnalyticsHelper2.onEvent("vip", "VIP-V3");
                break;

        }
    }

    /**
     * Maps slot 0 to 1 month, 1 to 3, 2 to 6 and 3 to 12. Any other slot, including the initial
     * -1, returns -1 and shows a toast in debug builds.
     */
    private int getMonthCount() {
        switch (thisMonthPosition) {
            case 0:
                return 1;
            case 1:
                return 3;
            case 2:
                return 6;
            case 3:
                return 12;
        }

        if (GodDebug.isDebug())
            showToastShort("请输入正确的月份格式");
        return -1;
    }


    /**
     * Redraws only once a level of at least 1 exists: moneyUI first, which also runs checkSaleDay,
     * and then the list so its checkmarks follow the new level.
     */
    private void changeChooseVip() {
        if (chooseLevel - 1 >= 0) {
            vipMoneyUISupport.moneyUI();
            if (vipListDelegate != null)
                vipListDelegate.notifyAdapter();
        }
    }

    private void setTabScrollPosition(int position) {
    }

    /**
     * Owns the four month slots. Each array index is one slot, with the month label, pay price,
     * struck-through original price and renewal tag.
     */
    public class VipMoneyUISupport {
        View[] id_layouts = new View[4];
        TextView[] id_month_tvs = new TextView[4];
        TextView[] id_pay_price_tvs = new TextView[4];
        TextView[] id_sale_price_tvs = new TextView[4];
        TextView[] id_renew_sale_price_tvs = new TextView[4];
        /**
         * Captured as -1 when initView constructs this helper; after that it tracks the slot
         * styled as selected, so the next change knows which one to restyle.
         */
        int lastMonthPosition = thisMonthPosition;

        /**
         * The id_layouts container must have exactly four children, because the arrays hold four
         * slots and the code below indexes 0 to 3.
         */
        void init(View view) {
            ViewGroup id_layouts_root = (ViewGroup) view.findViewById(R.id.id_layouts);
            for (int i = 0; i < id_layouts_root.getChildCount(); i++) {
                id_layouts[i] = id_layouts_root.getChildAt(i).findViewById(R.id.id_layout);
                id_month_tvs[i] = (TextView) id_layouts[i].findViewById(R.id.id_month_tv);
                id_pay_price_tvs[i] = (TextView) id_layouts[i].findViewById(R.id.id_pay_price_tv);
                id_sale_price_tvs[i] = (TextView) id_layouts[i].findViewById(R.id.id_sale_price_tv);
                id_renew_sale_price_tvs[i] = (TextView) id_layouts[i].findViewById(R.id.id_renew_sale_price_tv);
            }
            // These starting labels are replaced by moneyUI with package text in the order 1, 3, 6
            // and 12 months, the order getMonthCount uses.
            id_month_tvs[0].setText("3个月");
            id_month_tvs[1].setText("6个月");
            id_month_tvs[2].setText("12个月");
            id_month_tvs[3].setText("1个月");
            // A slot click only restyles the selection; prices stay as moneyUI and checkSaleDay
            // left them.
            id_layouts[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    thisMonthPosition = 0;
                    changeMomthShowUI();
                }
            });
            id_layouts[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    thisMonthPosition = 1;
                    changeMomthShowUI();
                }
            });

            id_layouts[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    thisMonthPosition = 2;
                    changeMomthShowUI();
                }
            });
            id_layouts[3].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    thisMonthPosition = 3;
                    changeMomthShowUI();
                }
            });
        }

        /**
         * Resets the previously selected slot to normal colours, then highlights the current one
         * in gold with the selected background.
         */
        public void changeMomthShowUI() {
            // When the previous slot is 1 to 3, only that slot is reset; any other value,
            // including the initial -1 and slot 0, resets all four.
            if (lastMonthPosition > 0 && lastMonthPosition < 4) {
                id_month_tvs[lastMonthPosition].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_100));
                id_pay_price_tvs[lastMonthPosition].setTextColor(Color.RED);
                id_sale_price_tvs[lastMonthPosition].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_190));
                id_layouts[lastMonthPosition].setBackgroundResource(R.drawable.shape_choose_vip_normal);
            } else {
                for (int i = 0; i < 4; i++) {
                    id_month_tvs[i].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_100));
                    id_pay_price_tvs[i].setTextColor(Color.RED);
                    id_sale_price_tvs[i].setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_190));
                    id_layouts[i].setBackgroundResource(R.drawable.shape_choose_vip_normal);
                }
            }
            // thisMonthPosition must be 0 to 3 here, and every caller sets it in that range first.
            id_month_tvs[thisMonthPosition].setTextColor(ActivityCompat.getColor(getActivity(), R.color.vip_gold_choose));
            id_pay_price_tvs[thisMonthPosition].setTextColor(ActivityCompat.getColor(getActivity(), R.color.vip_gold_choose));
            id_sale_price_tvs[thisMonthPosition].setTextColor(ActivityCompat.getColor(getActivity(), R.color.vip_gold_choose));
            id_layouts[thisMonthPosition].setBackgroundResource(R.drawable.shape_choose_vip_pay);
            lastMonthPosition = thisMonthPosition;

        }

        public void changeMomthMoneyUi(List<VipRechargeNewEntity.DataBean> data) {

        }

        /**
         * Each load with a valid level 1 to 3 resets the selection to slot 0, the one-month
         * package.
         */
        public void initMoneyUI(VipRechargeNewEntity entity) {
            if (chooseLevel > 0 && chooseLevel < 4) {
                thisMonthPosition = 0;
                changeMomthShowUI();
            }
        }

        /**
         * Fills the slots from the level-1 package for level 1, or the level-3 package for levels
         * 2 and 3. Any other level skips the filling but still runs checkSaleDay.
         */
        private void moneyUI() {
            switch (chooseLevel) {
                case 1:
                    id_month_tvs[0].setText(packageMemuBeen.get_$1().get_$1().getText());
                    id_month_tvs[0].setTag(packageMemuBeen.get_$1().get_$1().getText());
                    id_month_tvs[1].setText(packageMemuBeen.get_$1().get_$3().getText());
                    id_month_tvs[1].setTag(packageMemuBeen.get_$1().get_$3().getText());
                    id_month_tvs[2].setText(packageMemuBeen.get_$1().get_$6().getText());
                    id_month_tvs[2].setTag(packageMemuBeen.get_$1().get_$6().getText());
                    id_month_tvs[3].setText(packageMemuBeen.get_$1().get_$12().getText());
                    id_month_tvs[3].setTag(packageMemuBeen.get_$1().get_$12().getText());
                    id_pay_price_tvs[0].setText(packageMemuBeen.get_$1().get_$1().getPrice() + "");
                    id_pay_price_tvs[1].setText(packageMemuBeen.get_$1().get_$3().getPrice() + "");
                    id_pay_price_tvs[2].setText(packageMemuBeen.get_$1().get_$6().getPrice() + "");
                    id_pay_price_tvs[3].setText(packageMemuBeen.get_$1().get_$12().getPrice() + "");
                    // The struck-through prices are the one-month price times the slot's months.
                    // Example: a one-month price of 30 gives "30", "90.0", "180.0" and "360.0".
                    String priceOne = packageMemuBeen.get_$1().get_$1().getPrice() + "";
                    id_sale_price_tvs[0].setText(TextUtil.setStrikethroughSpan(new SpannableString(priceOne), 0, priceOne.length()));
                    String priceThree = (packageMemuBeen.get_$1().get_$1().getPrice() * 3.0F) + "";
                    id_sale_price_tvs[1].setText(TextUtil.setStrikethroughSpan(new SpannableString(priceThree), 0, priceThree.length()));
                    String priceSix = (packageMemuBeen.get_$1().get_$1().getPrice() * 6.0F) + "";
                    id_sale_price_tvs[2].setText(TextUtil.setStrikethroughSpan(new SpannableString(priceSix), 0, priceSix.length()));
                    String price12 = (packageMemuBeen.get_$1().get_$1().getPrice() * 12.0F) + "";
                    id_sale_price_tvs[3].setText(TextUtil.setStrikethroughSpan(new SpannableString(price12), 0, price12.length()));
                    break;
                case 2:
                case 3:
                    id_month_tvs[0].setText(packageMemuBeen.get_$3().get_$1().getText());
                    id_month_tvs[0].setTag(packageMemuBeen.get_$3().get_$1().getText());
                    id_month_tvs[1].setText(packageMemuBeen.get_$3().get_$3().getText());
                    id_month_tvs[1].setTag(packageMemuBeen.get_$3().get_$3().getText());
                    id_month_tvs[2].setText(packageMemuBeen.get_$3().get_$6().getText());
                    id_month_tvs[2].setTag(packageMemuBeen.get_$3().get_$6().getText());
                    id_month_tvs[3].setText(packageMemuBeen.get_$3().get_$12().getText());
                    id_month_tvs[3].setTag(packageMemuBeen.get_$3().get_$12().getText());
                    id_pay_price_tvs[0].setText(packageMemuBeen.get_$3().get_$1().getPrice() + "");
                    id_pay_price_tvs[1].setText(packageMemuBeen.get_$3().get_$3().getPrice() + "");
                    id_pay_price_tvs[2].setText(packageMemuBeen.get_$3().get_$6().getPrice() + "");
                    id_pay_price_tvs[3].setText(packageMemuBeen.get_$3().get_$12().getPrice() + "");
                    String v1Price = packageMemuBeen.get_$3().get_$1().getPrice() + "";
                    id_sale_price_tvs[0].setText(TextUtil.setStrikethroughSpan(new SpannableString(v1Price), 0, v1Price.length()));
                    String v3Price = (packageMemuBeen.get_$3().get_$1().getPrice() * 3.0F) + "";
                    id_sale_price_tvs[1].setText(TextUtil.setStrikethroughSpan(new SpannableString(v3Price), 0, v3Price.length()));
                    String v6Price = (packageMemuBeen.get_$3().get_$1().getPrice() * 6.0F) + "";
                    id_sale_price_tvs[2].setText(TextUtil.setStrikethroughSpan(new SpannableString(v6Price), 0, v6Price.length()));
                    String v12Price = (packageMemuBeen.get_$3().get_$1().getPrice() * 12.0F) + "";
                    id_sale_price_tvs[3].setText(TextUtil.setStrikethroughSpan(new SpannableString(v12Price), 0, v12Price.length()));
                    break;
            }
            checkSaleDay();
        }
    }


    /**
     * Binds vipAllInfos to the ListView and turns list clicks into level changes.
     */
    private class VipListDelegate {
        void init() {
            recharge_vip_ListViewY1.setAdapter(new CommonAdapter<VipRechargeNewEntity.VipAllInfoBean>(getActivity(), vipAllInfos, R.layout.adapter_vip_new2) {
                @Override
                public void convert(ViewHolder vh, VipRechargeNewEntity.VipAllInfoBean item, int position) {
                    String imageUrl = null;
                    // Rows at or below the chosen level look checked, with the selected coin and
                    // dark text; higher rows look unchecked and light. Example: with chooseLevel
                    // 1, level 2 and 3 rows appear greyed.
                    if (chooseLevel >= item.getLevel()) {
                        imageUrl = item.getSelectedCoin();
                        vh.setImageView(R.id.id_vip_check, R.drawable.vip_choose);
                        vh.setText(R.id.id_text, Html.fromHtml(item.getName_checked()));
                        vh.setTextColor(R.id.id_text, Color.parseColor("#333333"));
                    } else if (chooseLevel < item.getLevel()) {
                        imageUrl = item.getNotSelectedCoin();
                        vh.setImageView(R.id.id_vip_check, R.drawable.vip_no_choose);
                        vh.setText(R.id.id_text, Html.fromHtml(item.getName()));
                        vh.setTextColor(R.id.id_text, Color.parseColor("#d2d2d2"));
                    }
                    ImageHelper.displayImage2(getActivity(), imageUrl, (ImageView) vh.getView(R.id.id_vip_ic));
                    // The divider is reset on every bind because views are recycled, and it
                    // reappears only where the next row's level is higher and this row is not
                    // level 2.
                    vh.getView(R.id.id_lineView).setVisibility(View.GONE);
                    if (position != vipAllInfos.size() - 1 && vipAllInfos.get(position + 1).getLevel() > item.getLevel() && item.getLevel() != 2) {
                        vh.getView(R.id.id_lineView).setVisibility(View.VISIBLE);
                    }
                }
            });
            recharge_vip_ListViewY1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Level 2 rows select level 3, matching how onMessage maps level 2.
                    chooseLevel = vipAllInfos.get(i).getLevel();
                    if (chooseLevel == 2) {
                        chooseLevel = 3;
                    }
                    umVipChoose();
                    changeChooseVip();
                }
            });
        }

        /**
         * Posts notifyDataSetChanged to the UI thread, and only once an adapter has been set.
         */
        private void notifyAdapter() {
            if (recharge_vip_ListViewY1.getAdapter() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseAdapter) recharge_vip_ListViewY1.getAdapter()).notifyDataSetChanged();
                    }
                });

        }
    }

    /**
     * Applies a successful recharge response: it stores the discount, the packages and the level
     * data, chooses the level, then redraws. A null or failed response changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VipRechargeNewEntity vipRechargeNewEntity) {
        if (vipRechargeNewEntity != null && vipRechargeNewEntity.isResult()) {
            keepSale = vipRechargeNewEntity.getRenewalDiscount() + "";
            packageMemuBeen = vipRechargeNewEntity.getPackageMemu();
            data.clear();
            data.addAll(vipRechargeNewEntity.getData());
            initVipDetail(vipRechargeNewEntity.getVipAllInfo());
            // The intent's level is used only on the first response and only when actions equals
            // VIP3_ACTION; the intent level is applied as given.
            if (actions == VIP3_ACTION && isFirstChooseLevel) {
                isFirstChooseLevel = false;
                chooseLevel = this.chooseLevel2;
            } else {
                // Otherwise the server's suggested level applies, and for a current VIP it is
                // overridden by the member's own level.
                chooseLevel = vipRechargeNewEntity.getCheckLevel();
                try {
                    if (VipManager.getInstance().isVip()) {
                        chooseLevel = Integer.parseInt(VipManager.getInstance().getVipInfo().getLevel());
                    }
                    if (chooseLevel == 2) {
                        chooseLevel = 3;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // initMoneyUI selects slot 0 before changeChooseVip fills the prices, so checkSaleDay
            // has a valid slot to tag.
            vipMoneyUISupport.initMoneyUI(vipRechargeNewEntity);
            changeChooseVip();
        }
    }

    /**
     * Copies the level list and records where each run of equal levels starts, stopping after
     * three runs. Example: levels 1, 1, 2, 3, 3 give positions 0, 2 and 3.
     */
    private void initVipDetail(List<VipRechargeNewEntity.VipAllInfoBean> vipAllInfo) {
        vipAllInfos.clear();
        vipAllInfos.addAll(vipAllInfo);
        int j = 0;
        int level = -1;
        for (int i = 0; i < vipAllInfos.size(); i++) {
            if (level != vipAllInfos.get(i).getLevel()) {
                levelPositions[j] = i;
                level = vipAllInfos.get(i).getLevel();
                j++;
                if (levelPositions.length == j)
                    break;
            }
        }
    }

    public boolean isSaleDay() {
        return SaleDayEmployee.isSaleDay();
    }

    public float getSaleDayRate() {
        return SaleDayEmployee.saleRate();
    }

    /**
     * A failure anywhere in the notice chain is caught, and the fixed default text is returned.
     */
    public String getTopSaleText() {
        try {
            return SaleDayEmployee.getInstance().getSaleDayEntity().getData().getActiveNotice().getRechargeNotice().getNotice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "限时优惠";
    }

    /**
     * A sale-day update refreshes only the top banner; slot prices pick up the sale state on the
     * next moneyUI call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SaleDayEntity saleDayEntity) {
        onDataChange();
    }

    public void onDataChange() {
        checkInitSaleDay();
    }

    @Override
    public void onVipObservable(Member.VIPInfo vipInfo) {
        DataManager.getVIPRechargeInfo2();
    }
}
