/*
 * Runs the VIP purchase screen: it shows the member's status, a banner, a row of package cells and
 * a list of pay types, then places an order and follows it through to a result screen. Server data
 * arrives as EventBus messages. onMessage(GetNewVIPRechargeInfo) stores the package info and calls
 * chooseMonth, which runs changelevel and changeBuyMoney to price every cell and then the chosen
 * one, applying the renewal discount and the sale-day rate. The buy button leads through payVip to
 * a DataManager request; a PaymentEntity reply goes to payNow and an IPayment, while a
 * PaymentMonthEntity reply opens an H5 page, after which onResume polls the profile for a later
 * VIP end time. After a successful payment, paySuccessRefreshVipInfo queries the order state and
 * openPayResultActivity opens the result page and closes the activity. initView must finish its
 * channel-dependent cell removal before initData, because initData sizes every cell array from the
 * cell count.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briretra.baselibrary.sp.NormalPreference;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.H5PayDemoActivity;
import com.bradatia.component.activity.InnerRecSupportActivity;
import com.bradatia.component.activity.MonthPayResultActivity;
import com.bradatia.component.activity.PayActivity;
import com.bradatia.component.activity.PayResultActivity;
import com.bradatia.component.activity.QuestionActivity;
import com.bradatia.component.activity.Recharge2Activity;
import com.bradatia.component.activity.WebActivityJS2;
import com.bradatia.component.adapter.PayTypeAdapter;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.dialog.LoadingDialog;
import com.bradatia.component.dialog.VipDealDialog;
import com.bradatia.component.manager.SaleDayEmployee;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.popupwindows.InvitePopupWindow;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.EventMessage;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.model.event.WeiXinRespEvent;
import com.bradatia.data.model.response.GetNewVIPRechargeInfo;
import com.bradatia.data.model.response.PayRechargeWay;
import com.bradatia.data.model.response.PayRechargeWayEntity;
import com.bradatia.data.model.response.SaleDayEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.pay.IPayment;
import com.bradatia.data.pay.OrderState;
import com.bradatia.data.pay.PayInfo;
import com.bradatia.data.pay.PaymentEntity;
import com.bradatia.data.pay.PaymentHelper;
import com.bradatia.data.pay.PaymentMonthEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.fragment.BaseFragment;
import com.bradatia.framework.image.BitmapUtil;
import com.bradatia.utils.AnimUtils;
import com.bradatia.utils.AppUtil;
import com.bradatia.utils.CanvasSupport;
import com.bradatia.utils.ClickUtils;
import com.bradatia.utils.DisplayUtil;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.TimeHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.bradatia.utils.nodoubleclick.AntiShake;
import com.bradatia.views.CircleImageView;
import com.bradatia.views.PageView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员充值（custom payment flow，custom discount，many type payments）
 */
public class RechargeVIPNewFragment extends BaseFragment implements View.OnClickListener, VipManager.OnVipObserver {

    /**
     * initView sets the banner's height from the screen width; onStart starts autoplay and onStop
     * stops it.
     */
    private Banner id_show_Banner;

    /**
     * Container of the package cells. A child's index is also the cell position used by
     * chooseMonth and getMonthCount; a fifth child, when there is one, is the cycle package.
     */
    private ViewGroup id_month_layout;

    /**
     * initData replaces each of these per-cell arrays with one as long as id_month_layout's child
     * count, so the length of 4 given here only holds until then.
     */
    private TextView[] id_month_tvs = new TextView[4];//3个月 6个月 12个月 1个月

    private TextView[] id_month_sale_real_tvs = new TextView[4];//3个月 6个月 12个月 1个月 再后面是连续包月

    private TextView[] id_month_price_tvs = new TextView[4];

    private TextView[] id_sale_month_ivs = new TextView[4];

    private View[] id_month_choose_layouts = new View[4];

    private TextView[] id_month_other_tip_tvs = new TextView[4];

    /**
     * Cell backgrounds filled in initData. chooseMonth puts index 0 on the cell being left and
     * index 1 on the newly chosen cell.
     */
    private Drawable[] bgMonthDrawable;

    private Drawable[] buyBgDrawable;

    private TextView id_buy_btn;

    private HorizontalScrollView id_horizontal_view;

    private LinearLayout id_horizontal_view_tips;

    private LinearLayout group_price_tips;

    private TextView id_sale_bottom_tip_tv;

    /**
     * Built on the first tap of the auto-renew tip text and reused for every later tap.
     */
    private InvitePopupWindow tipPopupWindow;

    private RelativeLayout mTopBarLayout;

    /**
     * Last successful package info, from the cache or from the network. changelevel returns early
     * while it is null, and changeBuyMoney does nothing.
     */
    private GetNewVIPRechargeInfo vipRechargeInfo;

    /**
     * mPayListLayout holds the pay-type list used for fixed-length packages; changeBuyMoney shows
     * mPayContinuityLayout in its place when cell 4 is chosen.
     */
    private ConstraintLayout mPayListLayout, mPayContinuityLayout;
    private RecyclerView mPayTypeList;
    /**
     * Built on the same mPayTypeData list instance, so changes to that list show up after
     * notifyDataSetChanged.
     */
    private PayTypeAdapter mPayTypeAdapter;

    private TextView mVipPrice, mVipSavePrice, mVipSaveToast;
    private LinearLayout mVipAgreementLayout, mMonthDealLayout, mVipQuestionLayout;
    private TextView mPayAgreement, mMonthDealVip, mMonthDealRule, mMonthDealPrivacy;
    private ImageView mMonthDealView;

    private CircleImageView mUserAvatar;
    private TextView mUserName;
    private TextView mUserToast;
    private TextView mUserLogin;
    private ImageView mUserVipTag;

    /**
     * Made visible by initView on the channel where the last cell is removed, and hidden on every
     * other channel.
     */
    private LinearLayout mNoMonthPayToastLayout;  // vivo渠道

    /**
     * 已经选中的会员等级
     */
    private int chooseLevel;

    /**
     * 当前选中由月份所换算成的金额
     */
    private float chooseRealityMoney;

    /**
     * Price after the renewal discount only, set by handlerSale from chooseRealityMoney.
     */
    private float chooseSaleRealityMoney;

    /**
     * Final payable price: chooseSaleRealityMoney times the sale-day rate on sale days, or the
     * cycle price for cell 4. It is shown on the button and passed in the PayInfo on the result
     * page.
     */
    private float saleDayMoneyRate;

    /**
     * Index of the chosen cell. It starts at 0, so the first chooseMonth call resets cell 0's
     * background before it highlights its own cell.
     */
    private int thisMonthPosition;

    /**
     * Month count that payVip takes from getMonthCount. onEventMessagePay,
     * paySuccessRefreshVipInfo and checkIsSaleInternalRecord read it after the order is placed.
     */
    private int month;

    /**
     * Sale notice fragments for the chosen cell. chooseMonth clears the list, then changeBuyMoney,
     * handlerSale and checkSaleDay append to it in that order, and checkSaleDay joins the entries
     * into the bottom tip.
     */
    private final List<String> saleList = new ArrayList<>();

    /**
     * When true, paySuccessRefreshVipInfo calls EventManager.postLoginPhoneActivityByUpload with
     * "svip" after a successful payment.
     */
    private boolean startRechargeActivityByUpload = false;

    /**
     * Renewal discount multiplier from getRenewalDiscount. It is applied only while isSaleVip() is
     * true; for example, 0.9 turns a 100.00 package into 90.00.
     */
    private float keepSale = 0;

    /**
     * 上个页面跳转过来的标识
     */
    private int from_page = -1;

    /**
     * Pay type used with paymentVIP and to create the IPayment. It is forced to TYPE_ALI for the
     * cycle cell; otherwise it follows the selected pay-type row.
     */
    private int mCurPayType = PaymentHelper.TYPE_ALI;    // 当前选中的支付类型
    private int mCurPayPosition = 0;  // 当前选中的支付方式位置
    /**
     * isNeedSkipZfb is set when the cycle package's H5 page opens and cleared once a result is
     * reached. isSkipH5Suc tells onResume whether this is the first return from that page.
     */
    private boolean isNeedSkipZfb = false;
    private boolean isSkipH5Suc = false;
    /**
     * VIP end time recorded before each profile poll. A later end time in the response counts as a
     * completed cycle payment.
     */
    private long mVipEndTime = 0;
    /**
     * Marks that the next profile response was requested by loadVipData, so profile events from
     * other callers are ignored.
     */
    private boolean isCurFragmentRequest = false;

    /**
     * Counts the profile responses handled. onResume polls only while this count is at most
     * mMaxRequest, so at most 16 polls go out when each one is answered.
     */
    private int mRequestCount = 0;
    private final int mMaxRequest = 15;

    /**
     * Entry to InnerRecSupportActivity; initView makes it visible only on API level 29 and above.
     */
    private View to_inner_support;

    /**
     * Read only in paySuccessRefreshVipInfo, where it decides which success event is logged.
     */
    public void setFrom_page(int from_page) {
        this.from_page = from_page;
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_vip_detail_new;
    }

    public void setStartRechargeActivityByUpload(boolean startRechargeActivityByUpload) {
        this.startRechargeActivityByUpload = startRechargeActivityByUpload;
    }

    /**
     * Binds views and listeners, applies the channel-specific cell handling, then runs the setup
     * steps in a fixed order. It also registers with VipManager, so onVipObservable refetches the
     * package info after a VIP change.
     */
    @Override
    public void initView(View rootView) {
        id_month_layout = rootView.findViewById(R.id.id_month_layout);
        id_horizontal_view = rootView.findViewById(R.id.id_horizontal_view);
        id_horizontal_view_tips = rootView.findViewById(R.id.id_horizontal_view_tips);
        id_buy_btn = rootView.findViewById(R.id.id_buy_btn);
        id_sale_bottom_tip_tv = rootView.findViewById(R.id.id_sale_bottom_tip_tv);
        group_price_tips = rootView.findViewById(R.id.id_group_price_tips);
        pv_vip_info = rootView.findViewById(R.id.pv_vip_info);
        to_inner_support = rootView.findViewById(R.id.to_inner_support);

        mPayListLayout = rootView.findViewById(R.id.pay_type_list_layout);
        mPayTypeList = rootView.findViewById(R.id.pay_type_list);
        mPayContinuityLayout = rootView.findViewById(R.id.pay_type_continuity_layout);

        mVipPrice = rootView.findViewById(R.id.vip_price);
        mVipSavePrice = rootView.findViewById(R.id.vip_save_price);
        mVipSaveToast = rootView.findViewById(R.id.vip_save_toast);
        mVipAgreementLayout = rootView.findViewById(R.id.vip_agreement_layout);
        mPayAgreement = rootView.findViewById(R.id.pay_agreement);

        mMonthDealView = rootView.findViewById(R.id.month_deal_view);
        mMonthDealLayout = rootView.findViewById(R.id.month_deal_layout);
        mMonthDealVip = rootView.findViewById(R.id.month_deal_vip);
        mMonthDealRule = rootView.findViewById(R.id.month_deal_rule);
        mMonthDealPrivacy = rootView.findViewById(R.id.month_deal_privacy);

        mVipQuestionLayout = rootView.findViewById(R.id.vip_question_layout);
        mUserAvatar = rootView.findViewById(R.id.vip_avatar);
        mUserName = rootView.findViewById(R.id.personal_name);
        mUserToast = rootView.findViewById(R.id.personal_toast);
        mUserLogin = rootView.findViewById(R.id.personal_login);
        mUserVipTag = rootView.findViewById(R.id.personal_vip_tag);

        mNoMonthPayToastLayout = rootView.findViewById(R.id.no_month_pay_toast_layout);

        mTopBarLayout = rootView.findViewById(R.id.id_main);
        id_show_Banner = rootView.findViewById(R.id.id_show_Banner);

        mMonthDealVip.setOnClickListener(this);
        mMonthDealRule.setOnClickListener(this);
        mMonthDealPrivacy.setOnClickListener(this);
        mMonthDealLayout.setOnClickListener(this);
        mVipQuestionLayout.setOnClickListener(this);

        super.initView(rootView);

        // Marks the VIP page as the current pay activity in NormalPreference before any payment
        // can start.
        NormalPreference.getInstance().setCurrentPayActivity(NormalPreference.WX_PAY_ACTIVITY_VIP);
        UmengAnalyticsHelper3.onEvent("2022_vip_recharge_first", "type", "统计用户从各个入口点击开通会员跳转到会员充值页面的次数，跳转一次，次数+1");
        VipManager.getInstance().registerVipChangeListener(this);

        // Height is width × 36 / 75; for example, a 1080 px wide screen gives 518 px, with 518.4
        // truncated by the int cast.
        id_show_Banner.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() * 36 / 75f);

        to_inner_support.setOnClickListener(this);

        mVipAgreementLayout.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= 29) {
            to_inner_support.setVisibility(View.VISIBLE);
        }

        // mChannel must be set before the cell handling below and before onMessage picks a default
        // cell, because both of them branch on it.
        mChannel = UmengAnalyticsHelper3.getChannel(getActivity());

        // On this channel the last child is removed, so initData builds arrays of length 4 and no
        // cycle cell exists. On other channels the fifth cell is only hidden, and changelevel
        // shows it again when isShowCycleDeduction() is true.
        if ("vivo".equals(mChannel)) {
            mNoMonthPayToastLayout.setVisibility(View.VISIBLE);
            id_month_layout.removeViewAt(id_month_layout.getChildCount() - 1);  //  删掉最后一个vivo用不到的自动续费VIP View
        } else {
            mNoMonthPayToastLayout.setVisibility(View.GONE);
            if (id_month_layout.getChildCount() > 4) {
                id_month_layout.getChildAt(4).setVisibility(View.GONE);
            }
        }

        // initData needs the final cell count, and initPayTypeAdapter must build its adapter
        // before onMessage(PayRechargeWayEntity) fills mPayTypeData.
        setTopBarLayout();
        initPayTypeAdapter();
        initData();
        initAgreementText();
        initVipInfo();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                id_buy_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(30f));
            }
        }, 200);
    }

    /**
     * 顶部栏下移状态栏的高度
     */
    private void setTopBarLayout() {
        // Moves the top bar down by the status bar height using a top margin. Any exception, such
        // as the bar's params not being RelativeLayout params, is printed and the bar stays where
        // it was.
        try {
            Activity activity = getActivity();
            int statusBarHeight = DisplayUtil.getStatusBarHeight(activity);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTopBarLayout.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            mTopBarLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化会员信息
     */
    private void initVipInfo() {
        // When logged in, the status line depends on getVipStatus(): "2" shows the expired text
        // with the end date, "4" shows the end date followed by R.string.due, and any other value
        // hides the VIP tag. When logged out, a placeholder avatar and the login link are shown.
        // EventMessage type 6 runs this again.
        if (PreferencesHepler.getInstance().isLogin()) {
            Member member = PreferencesHepler.getInstance().getUserProfilePersonalInformation();
            ImageHelper.displayImage(getActivity(), member.getAvatar(), mUserAvatar);
            mUserName.setText(member.getNickname());
            mUserLogin.setVisibility(View.GONE);
            mUserVipTag.setVisibility(View.VISIBLE);

            switch (member.getVipStatus()) {
                case "2":
                    mUserToast.setText("已过期，于" + formatVipTime(member.getVipInfo()) + "过期");
                    mUserVipTag.setImageResource(R.drawable.icon_recharge_vip_enable);
                    break;
                case "4":
                    mUserToast.setText(formatVipTime(member.getVipInfo()) + getString(R.string.due));
                    mUserVipTag.setImageResource(R.drawable.icon_recharge_vip_able);
                    break;
                default:
                    mUserToast.setText(getString(R.string.vip_pay_toast2));
                    mUserVipTag.setVisibility(View.GONE);
            }
        } else {
            mUserVipTag.setVisibility(View.GONE);
            mUserAvatar.setImageResource(R.drawable.icon_vip_avatar);

            mUserLogin.setVisibility(View.VISIBLE);
            mUserName.setText(getString(R.string.vip_pay_name));
            mUserToast.setText(getString(R.string.vip_pay_toast));

            mUserLogin.setOnClickListener(this);
        }
    }

    /**
     * 选取有效期时间
     */
    private String formatVipTime(Member.VIPInfo entity) {
        // Starts from the top-level end_time and replaces it with the end_time of the first detail
        // entry that has the same level. If formatting that entry throws, the top-level date is
        // kept.
        String endTime = TimeHelper.getTime(entity.getEnd_time(), "yyyy-MM-dd");
        String currentLevel = entity.getLevel();
        if (entity.getDetail() != null && entity.getDetail().size() > 0) {
            for (Member.VIPInfo info : entity.getDetail()) {
                if (currentLevel.equals(info.getLevel())) {
                    try {
                        endTime = TimeHelper.getTime(info.getEnd_time(), "yyyy-MM-dd");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        return endTime;
    }

    private void initPayTypeAdapter() {
        // Single-choice list: a tap clears every row's clicked flag, marks the tapped row and
        // makes its pay_type the current pay type. pay_type must be numeric text, or parseInt
        // throws.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mPayTypeList.setLayoutManager(layoutManager);
        mPayTypeAdapter = new PayTypeAdapter(mPayTypeData);
        mPayTypeList.setAdapter(mPayTypeAdapter);
        mPayTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCurPayPosition = position;
            for (PayRechargeWay entity : mPayTypeData) {
                entity.setClicked(false);
            }
            mPayTypeData.get(position).setClicked(true);
            mCurPayType = Integer.parseInt(mPayTypeData.get(position).getPay_type());
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 套餐列表码表
     */
    private void initData() {
        // Arrays are recreated at the current child count, so index i matches child i, including
        // the fifth cell when it exists. Each cell's tag is its index as a string, and onClick
        // parses it back for chooseMonth.
        id_month_tvs = new TextView[id_month_layout.getChildCount()];
        id_month_sale_real_tvs = new TextView[id_month_layout.getChildCount()];
        id_month_price_tvs = new TextView[id_month_layout.getChildCount()];
        id_sale_month_ivs = new TextView[id_month_layout.getChildCount()];
        id_month_choose_layouts = new View[id_month_layout.getChildCount()];
        id_month_other_tip_tvs = new TextView[id_month_layout.getChildCount()];
        for (int i = 0; i < id_month_layout.getChildCount(); i++) {
            View child = id_month_layout.getChildAt(i);
            id_month_tvs[i] = child.findViewById(R.id.id_month_tv);
            id_month_tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(26f));
            id_month_tvs[i].setPadding(0, TextUtil.getScaleValue(38f), 0, TextUtil.getScaleValue(6f));
            id_month_sale_real_tvs[i] = child.findViewById(R.id.id_month_sale_real_tv);
            id_month_sale_real_tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(36f));
            id_month_price_tvs[i] = child.findViewById(R.id.id_month_price_tv);
            id_month_price_tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(24f));
            id_month_price_tvs[i].setPadding(0, TextUtil.getScaleValue(1f), 0, 0);

            id_month_other_tip_tvs[i] = child.findViewById(R.id.id_month_other_tip_tv);
            id_month_other_tip_tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getTextSize136px(0.021f));
            id_month_other_tip_tvs[i].getLayoutParams().height = TextUtil.getScaleValue(42f);
            id_month_other_tip_tvs[i].getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            id_month_choose_layouts[i] = child.findViewById(R.id.id_month_choose_layout);
            id_month_choose_layouts[i].setClickable(true);
            id_month_choose_layouts[i].setOnClickListener(this);
            id_month_choose_layouts[i].setTag("" + i);

            // Only the last cell gets a right margin, which leaves space at the end of the
            // scrolled row.
            int rightPadding = i == id_month_layout.getChildCount() - 1 ? TextUtil.getScaleValue(20f) : 0;
            ((RelativeLayout.LayoutParams) id_month_choose_layouts[i].getLayoutParams())
                    .setMargins(0, TextUtil.getScaleValue(12f), rightPadding, 0);
            ((RelativeLayout.LayoutParams) id_month_choose_layouts[i].getLayoutParams()).width = TextUtil.getScaleValue(180f);

            id_sale_month_ivs[i] = child.findViewById(R.id.id_sale_month_iv);
            id_sale_month_ivs[i].getLayoutParams().height = TextUtil.getScaleValue(30f);
            id_sale_month_ivs[i].getLayoutParams().width = TextUtil.getScaleValue(68f);
            ((RelativeLayout.LayoutParams) id_sale_month_ivs[i].getLayoutParams()).setMargins(TextUtil.getScaleValue(27f), 0, 0, 0);
        }
        id_buy_btn.setOnClickListener(this);
        bgMonthDrawable = new Drawable[]{
                getResources().getDrawable(R.drawable.shape_gray6),
                getResources().getDrawable(R.drawable.shape_yellow2),
                getResources().getDrawable(R.drawable.shape_red2),
        };
        buyBgDrawable = new Drawable[]{
                getResources().getDrawable(R.drawable.recharge_pay_vip_bg),
                getResources().getDrawable(R.drawable.recharge_pay_svip_bg)
        };

        // The tags above the cells are rebuilt from scratch: one for a renewal-discount user and
        // one for a sale month, and both can appear together.
        group_price_tips.removeAllViews();
        if (isSaleVip()) {
            addGroupPriceTv(getString(R.string.recharge_good_deal));
        }

        if (SaleDayEmployee.getInstance().isSaleMonth()) {
            addGroupPriceTv(getString(R.string.recharge_time));
        }

        if (contentView != null) {
            ((TextView) contentView.findViewById(R.id.id_group_price_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32f));
            ((RelativeLayout.LayoutParams) ((TextView) contentView.findViewById(R.id.id_group_price_tv)).getLayoutParams())
                    .setMargins(TextUtil.getScaleValue(24f), TextUtil.getScaleValue(32f), 0, TextUtil.getScaleValue(12f));
            ((FrameLayout.LayoutParams) contentView.findViewById(R.id.id_month_layout).getLayoutParams())
                    .setMargins(TextUtil.getScaleValue(14f), 0, TextUtil.getScaleValue(14f), ScreenUtils.isLanScape() ? ScreenUtils.getScaleValue(60f) : 0);
        }

        ((RelativeLayout.LayoutParams) id_horizontal_view_tips.getLayoutParams())
                .setMargins(ScreenUtils.getScaleValue(32f), ScreenUtils.getScaleValue(10f), 0, 0);

        ((LinearLayout.LayoutParams) id_horizontal_view_tips.findViewById(R.id.id_horizontal_view_tips_content1).getLayoutParams())
                .setMargins(0, 0, ScreenUtils.getScaleValue(20f), 0);
        ((TextView) id_horizontal_view_tips.findViewById(R.id.id_horizontal_view_tips_content1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(20f));
        ((TextView) id_horizontal_view_tips.findViewById(R.id.id_horizontal_view_tips_content2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(18f));

        // The popup is built once. Its span covers the first 8 characters, the heading before the
        // colon, at 1.2× size in bold. Sizes, colors and margins are applied again on every tap
        // before the popup is shown.
        id_horizontal_view_tips.findViewById(R.id.id_horizontal_view_tips_content2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipPopupWindow == null) {
                    String text = "自动续费服务声明：\n1、到期前24小时为您自动续费；\n2、严格按照承诺扣款，完全透明；\n3、可随时关闭自动续费服务，关闭\n后不再自动续费；";
                    SpannableString tipText = new SpannableString(text);
                    tipText.setSpan(new RelativeSizeSpan(1.2f), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipText.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipPopupWindow = InvitePopupWindow.newInstance(AppManager.getInstance().getMainActivity(),
                            id_horizontal_view_tips.findViewById(R.id.id_horizontal_view_tips_content2), tipText);
                }
                tipPopupWindow.getContentView().findViewById(R.id.container).getLayoutParams().width = TextUtil.getScaleValue(380f);
                tipPopupWindow.getContentView().findViewById(R.id.container).getLayoutParams().height = TextUtil.getScaleValue(238f);
                tipPopupWindow.getContentView().findViewById(R.id.container).setBackground(view.getResources().getDrawable(R.drawable.recharge_tips_bg));
                ((TextView) tipPopupWindow.getContentView().findViewById(R.id.popup_apply_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(20f));
                ((TextView) tipPopupWindow.getContentView().findViewById(R.id.popup_apply_text)).setTextColor(Color.parseColor("#999999"));
                ((TextView) tipPopupWindow.getContentView().findViewById(R.id.popup_apply_text)).setLineSpacing(ScreenUtils.getScaleValue(8f), 1f);
                ((LinearLayout.LayoutParams) ((TextView) tipPopupWindow.getContentView().findViewById(R.id.popup_apply_text)).getLayoutParams())
                        .setMargins(TextUtil.getScaleValue(35f), TextUtil.getScaleValue(30f), TextUtil.getScaleValue(34f), 0); // int left, int top, int right, int bottom
                // Shown against the tip text, with two thirds of the container width and the full
                // container height passed to showPopupWindow2 as offsets.
                tipPopupWindow.showPopupWindow2(id_horizontal_view_tips.findViewById(R.id.id_horizontal_view_tips_content2),
                        tipPopupWindow.getContentView().findViewById(R.id.container).getLayoutParams().width * 2 / 3,
                        tipPopupWindow.getContentView().findViewById(R.id.container).getLayoutParams().height);
            }
        });
    }

    /**
     * 会员协议
     */
    private void initAgreementText() {
        // The highlight string must occur inside the full agreement text, because its index bounds
        // both the click span and the color span. Tapping it records the click and opens the pay
        // reading page.
        String highlight = getString(R.string.member_pay_agreement4);
        String allContent = getString(R.string.member_pay_agreement);
        int start = allContent.indexOf(highlight);
        SpannableString spannable = new SpannableString(allContent);

        int colorLight = Color.parseColor("#06B4FD");
        TextUtil.setSpanClick(spannable, start, start + highlight.length(), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                userClick();
                ActivityManager.startPayReadingActivity3(getContext());
            }
        });
        TextUtil.setForegroundColorText(spannable, start, start + highlight.length(), colorLight);

        mPayAgreement.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mPayAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // 记录是否click
    private void userClick() {
        // Tells a hosting Recharge2Activity that the user interacted and whether the Ali pay type
        // is selected. Any other host is ignored, and exceptions are only printed.
        try {
            if (getActivity() instanceof Recharge2Activity) {
                boolean isSelectAlipay = mCurPayType == PaymentHelper.TYPE_ALI;
                ((Recharge2Activity) getActivity()).isUserClick(isSelectAlipay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 开通会员
    private void payVip() {
        // ClickUtils.isFastClick turns a quick repeat tap into a toast, and no order is placed.
        if (ClickUtils.isFastClick()) {
            ToastHelper.s("支付操作频繁");
            return;
        }
        // month is kept in the field because the success steps read it later. A value of -1 means
        // thisMonthPosition was outside 0 to 4, and the order stops.
        month = getMonthCount();
        if (month == -1) {
            return;
        }
        // For the cycle package, an unticked agreement stops the order and opens VipDealDialog
        // with false, since month equals PAY_TYPE_SIGN_MONTH here. Pressing confirm in the dialog
        // calls payVip again, which then passes this check. On every channel except the one tested
        // here the box is ticked straight away, so the next buy tap goes through even without
        // confirming.
        if (!isAgreeMontDeal && month == PayActivity.PAY_TYPE_SIGN_MONTH) {
            showDealDialog(month != PayActivity.PAY_TYPE_SIGN_MONTH);
            if (!"huawei".equals(mChannel)) {
                isAgreeMontDeal = true;
                mMonthDealView.setImageResource(R.drawable.icon_quality_sel);
            }
            return;
        }

        if (chooseLevel == 1) {
            UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "VIP选择支付渠道页面点击立即支付一次+1");
        } else {
            UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP选择支付渠道页面点击立即支付一次+1");
        }

        UmengAnalyticsHelper2.onEvent("vip", "VIP-支付");

        // A cycle order always uses TYPE_ALI and goes through paymentRecharge with PAY_TYPE_SIGN.
        // Other orders send level, pay type and month count through paymentVIP. Replies arrive as
        // EventBus messages in the onMessage handlers below.
        if (month == PayActivity.PAY_TYPE_SIGN_MONTH) {
            mCurPayType = PaymentHelper.TYPE_ALI;
            UmengAnalyticsHelper3.onEvent("2022_VIP_RECHARGE", "my_vipcenter_recharge_pay_immediately", "统计用户在支付渠道页面，点击立即支付，点击一次，次数+1");
            DataManager.paymentRecharge(PreferencesHepler.getInstance().getMember_id(), PayActivity.PAY_TYPE_SIGN);
        } else {
            DataManager.paymentVIP(PreferencesHepler.getInstance().getMember_id(), chooseLevel, mCurPayType, month);
        }
        userClick();
    }

    /**
     * 用户协议等
     */
    private void showDealDialog(boolean isAutoPay) {
        // Records the click and shows the terms dialog. Confirming logs the per-cell start event,
        // ticks the box on the one channel tested here, runs payVip again and dismisses the
        // dialog.
        userClick();
        VipDealDialog dialog = new VipDealDialog(getActivity(), isAutoPay);
        dialog.setSureClickListener(v -> {
            onEventMessage();
            if ("huawei".equals(mChannel)) {
                isAgreeMontDeal = true;
                mMonthDealView.setImageResource(R.drawable.icon_quality_sel);
            }
            payVip();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // AntiShake.check drops a repeat click on the same view id; every id handled below shares
        // this one listener.
        if (AntiShake.check(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.id_month_choose_layout) {
            // The tag is the cell's index string, set in initData.
            chooseMonth(Integer.parseInt((String) v.getTag()));
        } else if (id == R.id.id_buy_btn) {
            UmengAnalyticsHelper2.onEvent("vip", "VIP-购买");
            UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面点击确定一次+1");
            if (!PreferencesHepler.getInstance().isLogin()) {
                ActivityManager.startLoginPhoneActivity(getActivity(), false);
            } else {
                // chooseRealityMoney stays 0 until the package info has been priced, so a tap
                // before that only asks the user to wait.
                if (chooseRealityMoney <= 0) {
                    ToastHelper.s("请稍等~");
                } else {
                    onEventMessage();
                    payVip();
                }
            }
        } else if (id == R.id.to_inner_support) {
            userClick();
            getActivity().startActivity(new Intent(getContext(), InnerRecSupportActivity.class));
        } else if (id == R.id.vip_agreement_layout) {
            userClick();
            ActivityManager.startPayReadingActivity2(getContext());
        } else if (id == R.id.personal_login) {
            ActivityManager.startLoginPhoneActivity(getActivity(), false);
        } else if (id == R.id.month_deal_vip) {
            userClick();
            WebActivityJS2.startWebActivityJS(getActivity(), new WebActivityJSEntity("http://apps.vendor.example/statement/index?id=81", "会员服务协议", ""));
        } else if (id == R.id.month_deal_rule) {
            userClick();
            WebActivityJS2.startWebActivityJS(getActivity(), new WebActivityJSEntity("http://apps.vendor.example/statement/index?id=63", "自动续费服务规则", ""));
        } else if (id == R.id.month_deal_privacy) {
            userClick();
            ActivityManager.startPrivacyActivity2(getActivity());
        } else if (id == R.id.month_deal_layout) {
            // Toggles the flag that payVip checks for the cycle package, and swaps the check icon
            // to match.
            this.isAgreeMontDeal = !isAgreeMontDeal;
            if (isAgreeMontDeal) {
                mMonthDealView.setImageResource(R.drawable.icon_quality_sel);
            } else {
                mMonthDealView.setImageResource(R.drawable.icon_quality_nor);
            }
        } else if (id == R.id.vip_question_layout) {
            userClick();
            QuestionActivity.start(getActivity());
        }
    }

    /**
     * 监听会员改变更新套餐列表
     */
    @Override
    public void onVipObservable(Member.VIPInfo vipInfo) {
        // The reply reaches onMessage(GetNewVIPRechargeInfo), which prices the cells again.
        DataManager.getNewVIPRechargeInfo();
    }

    @Override
    public void loadData(View rootView) {
        super.loadData(rootView);
        // A single placeholder banner marked with BANNER_DEFAULT is shown until real banners
        // arrive.
        List<GetNewVIPRechargeInfo.BannerInfoBean> bannerList = new ArrayList<>();
        GetNewVIPRechargeInfo.BannerInfoBean bannerInfoBean = new GetNewVIPRechargeInfo.BannerInfoBean();
        bannerInfoBean.setBanner_icon(BANNER_DEFAULT);
        bannerList.add(bannerInfoBean);
        changeBanner(bannerList);

        // Replays the cached package info so the cells are priced at once; onMessage ignores a
        // null value or a failed result. Fresh package info and the pay ways are then requested.
        onMessage(PreferencesHepler.getInstance().getNewVIPRechargeInfo());
        DataManager.getNewVIPRechargeInfo();
        DataManager.payRechargeWay();
    }

    private PageView pv_vip_info;

    @Deprecated
    private void buildVipDetailList2() {
        // Pads every group with blank beans up to the longest group's size, then builds one row
        // per group and starts a new page every 3 groups. For example, groups of 4, 2 and 3 get 0,
        // 2 and 1 blanks and all fit on one page. The blanks are added to the response's own
        // lists.
        List<List<GetNewVIPRechargeInfo.VIPBean>> vlist = vipRechargeInfo.getVipAllInfo().getNVIP();
        if (vlist.size() == 0) {
            return;
        }
        int mMaxSize = vlist.get(0).size();
        for (int i = 1; i < vlist.size(); i++) {
            mMaxSize = Math.max(vlist.get(i).size(), mMaxSize);
        }
        for (int i = 0; i < vlist.size(); i++) {
            List<GetNewVIPRechargeInfo.VIPBean> innerList = vlist.get(i);
            int delta = mMaxSize - innerList.size();
            if (delta > 0) {
                for (int j = 1; j <= delta; j++) {
                    GetNewVIPRechargeInfo.VIPBean clone = new GetNewVIPRechargeInfo.VIPBean();
                    clone.setIcon("");
                    clone.setName("");
                    innerList.add(clone);
                }
            }
        }

        LinearLayout currentPager = null;
        final int pageCount = 3; // 一页的size
        for (int i = 0; i < vlist.size(); i++) {
            if (i % pageCount == 0) {
                currentPager = null;
            }
            if (currentPager == null) {
                currentPager = new LinearLayout(getContext());
                currentPager.setBackgroundColor(Color.WHITE);
                currentPager.setOrientation(LinearLayout.VERTICAL);
                currentPager.setPadding(0, 0, 0, ScreenUtil.dp2px(12f));
                pv_vip_info.addPage(currentPager);
            }

            LinearLayout currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            currentRow.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            currentPager.addView(currentRow);
            for (GetNewVIPRechargeInfo.VIPBean v : vlist.get(i)) {
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_detail_item, currentRow, false);
                currentRow.addView(rootView);
                ImageHelper.displayImage(getContext(), v.getIcon(), (ImageView) rootView.findViewById(R.id.iv_icon));
                ((TextView) rootView.findViewById(R.id.tv_detail)).setText(Html.fromHtml(v.getName()));
            }
        }
    }

    /**
     * Flattens every VIP benefit group into one list and lays it out as pages of up to 2 rows of 4
     * items, in place of the pages shown before. It leaves no pages when the list is null or empty.
     */
    private void buildVipDetailList() {
        pv_vip_info.removeAllPages();
        List<List<GetNewVIPRechargeInfo.VIPBean>> vlist = vipRechargeInfo.getVipAllInfo().getNVIP();
        if (vlist == null || vlist.isEmpty()) {
            return;
        }
        List<GetNewVIPRechargeInfo.VIPBean> beanList = new ArrayList<>();
        for (int i = 0; i < vlist.size(); i++) {
            beanList.addAll(vlist.get(i));
        }

        LinearLayout currentPager = null;
        // 一行最多4个item, 算出需要多少行
        int rowCount = beanList.size() / 4;
        if (beanList.size() % 4 != 0) { // 有余数, 则再添加一行
            rowCount += 1;
        }

        // 一页放两行
        for (int i = 0; i < rowCount; i++) {
            // Rows 0 and 1 share the first page, row 2 starts the second page, and so on.
            if (i % 2 == 0) {
                currentPager = null;
            }
            if (currentPager == null) {
                currentPager = new LinearLayout(getContext());
                currentPager.setBackgroundColor(Color.WHITE);
                currentPager.setOrientation(LinearLayout.VERTICAL);
                currentPager.setPadding(0, 0, 0, ScreenUtil.dp2px(12f));
                pv_vip_info.addPage(currentPager);
            }

            LinearLayout currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            currentRow.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            currentPager.addView(currentRow);

            // 最后一行不足4个时补空白item占位
            int delta = (i + 1) * 4 - beanList.size();
            if (delta > 0) {
                for (int j = 1; j <= delta; j++) {
                    GetNewVIPRechargeInfo.VIPBean clone = new GetNewVIPRechargeInfo.VIPBean();
                    clone.setIcon("");
                    clone.setName("");
                    beanList.add(clone);
                }
            }
            // Each row draws exactly 4 items, indices i*4 to i*4+3, which the padding above
            // guarantees exist.
            for (int n = i * 4; n < (i + 1) * 4; n++) {
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_detail_item, currentRow, false);
                currentRow.addView(rootView);
                ImageHelper.displayImage(getContext(), beanList.get(n).getIcon(), (ImageView) rootView.findViewById(R.id.iv_icon));
                ((TextView) rootView.findViewById(R.id.tv_detail)).setText(Html.fromHtml(beanList.get(n).getName()));
            }
        }
    }

    /**
     * Marker icon value: for it, the banner loader draws the bundled default drawable instead of
     * loading a URL.
     */
    private final String BANNER_DEFAULT = "banner_default";

    private void changeBanner(List<GetNewVIPRechargeInfo.BannerInfoBean> banner_info) {
        // A null or empty list leaves the banner as it is; otherwise images rotate every 3000 ms.
        if (banner_info != null && banner_info.size() > 0) {
            id_show_Banner.setDelayTime(3000);
            id_show_Banner.setImages(banner_info).setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(final Context context, Object object, final ImageView imageView) {
                    GetNewVIPRechargeInfo.BannerInfoBean positionInfo = (GetNewVIPRechargeInfo.BannerInfoBean) object;

                    // A load starts only when the view had no tag on entry, and the view is then
                    // tagged with the bean's hash string. If the view arrives with a tag that
                    // differs from the icon value, the tag is cleared and the image loads on a
                    // later call instead.
                    Object tag = imageView.getTag();
                    Log.i(RechargeVIPNewFragment.this.tag, "displayImage onSizeReady: " + imageView.hashCode());
                    if (tag != null && !positionInfo.getBanner_icon().equals(tag)) {
                        imageView.setTag(null);
                    }

                    if (tag == null) {
                        imageView.setTag("" + positionInfo.hashCode());

                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Glide delivers the loaded bitmap to this target, which sets it on the
                        // view.
                        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                            }
                        };
                        if (positionInfo.getBanner_icon().equals(BANNER_DEFAULT)) {
                            ImageHelper.displayImage(context, R.drawable.vip_recharge_banner_default, simpleTarget);
                        } else {
                            ImageHelper.displayImage(context, positionInfo.getBanner_icon(), simpleTarget);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * saleList is cleared first because changeBuyMoney and the sale helpers append to it. The
     * previous cell's background is reset before the new cell is highlighted, so choosing the same
     * cell again leaves it highlighted.
     */
    private void chooseMonth(int position) {
        saleList.clear();

        id_month_choose_layouts[thisMonthPosition].setBackground(bgMonthDrawable[0]);
        id_month_choose_layouts[position].setBackground(bgMonthDrawable[1]);

        thisMonthPosition = position;

        changelevel();
    }

    private void changelevel() {
        // Without package info there is nothing to price, but chooseMonth has still moved the
        // highlight.
        if (vipRechargeInfo == null) {
            return;
        }
        // The four fixed cells read from the root bean returned by getPackageMemu().get_$3(): cell
        // 0 uses get_$3(), cell 1 get_$6(), cell 2 get_$12() and cell 3 get_$1(). The root bean is
        // saved so checkIsSaleInternalRecord can read it after payment.
        GetNewVIPRechargeInfo.PackageMemuBean.RootBean packageMemuBean = vipRechargeInfo.getPackageMemu().get_$3();
        PreferencesHepler.getInstance().savePackageMemuBean(packageMemuBean);
        // A cell's tip label appears only when its tip text is not empty, and its background is
        // set from tip_icon once the bitmap loads. With no tip the label is INVISIBLE, which keeps
        // its space so the cell heights stay equal.
        if (!StringUtil.isNull(packageMemuBean.get_$3().getTip())) {
            id_month_other_tip_tvs[0].setVisibility(View.VISIBLE);
            if (!StringUtil.isNull(packageMemuBean.get_$3().getTip_icon())) {
                ImageHelper.displayImage(getContext(), packageMemuBean.get_$3().getTip_icon(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        id_month_other_tip_tvs[0].setBackground(new BitmapDrawable(resource));
                    }
                });
            }
        } else {
            id_month_other_tip_tvs[0].setVisibility(View.INVISIBLE);
        }

        if (!StringUtil.isNull(packageMemuBean.get_$6().getTip())) {
            id_month_other_tip_tvs[1].setVisibility(View.VISIBLE);
            if (!StringUtil.isNull(packageMemuBean.get_$6().getTip_icon())) {
                ImageHelper.displayImage(getContext(), packageMemuBean.get_$6().getTip_icon(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        id_month_other_tip_tvs[1].setBackground(new BitmapDrawable(resource));
                    }
                });
            }
        } else {
            id_month_other_tip_tvs[1].setVisibility(View.INVISIBLE);
        }

        if (!StringUtil.isNull(packageMemuBean.get_$12().getTip())) {
            id_month_other_tip_tvs[2].setVisibility(View.VISIBLE);
            if (!StringUtil.isNull(packageMemuBean.get_$12().getTip_icon())) {
                ImageHelper.displayImage(getContext(), packageMemuBean.get_$12().getTip_icon(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        id_month_other_tip_tvs[2].setBackground(new BitmapDrawable(resource));
                    }
                });
            }
        } else {
            id_month_other_tip_tvs[2].setVisibility(View.INVISIBLE);
        }

        if (!StringUtil.isNull(packageMemuBean.get_$1().getTip())) {
            id_month_other_tip_tvs[3].setVisibility(View.VISIBLE);
            if (!StringUtil.isNull(packageMemuBean.get_$1().getTip_icon())) {
                ImageHelper.displayImage(getContext(), packageMemuBean.get_$1().getTip_icon(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        id_month_other_tip_tvs[3].setBackground(new BitmapDrawable(resource));
                    }
                });
            }
        } else {
            id_month_other_tip_tvs[3].setVisibility(View.INVISIBLE);
        }

        id_month_tvs[0].setText(packageMemuBean.get_$3().getText());
        id_month_tvs[1].setText(packageMemuBean.get_$6().getText());
        id_month_tvs[2].setText(packageMemuBean.get_$12().getText());
        id_month_tvs[3].setText(packageMemuBean.get_$1().getText());

        // Shown price = list price × keepSale (renewal users only) × sale-day rate (sale days
        // only); for example, 60.00 × 0.9 × 0.8 = 43.20.
        float monthRealyMoney3 = packageMemuBean.get_$3().getPrice() * (isSaleVip() ? keepSale : 1) * (SaleDayEmployee.isSaleDay() ? getSaleDayRate() : 1);
        float monthRealyMoney6 = packageMemuBean.get_$6().getPrice() * (isSaleVip() ? keepSale : 1) * (SaleDayEmployee.isSaleDay() ? getSaleDayRate() : 1);
        float monthRealyMoney12 = packageMemuBean.get_$12().getPrice() * (isSaleVip() ? keepSale : 1) * (SaleDayEmployee.isSaleDay() ? getSaleDayRate() : 1);
        float monthRealyMoney1 = packageMemuBean.get_$1().getPrice() * (isSaleVip() ? keepSale : 1) * (SaleDayEmployee.isSaleDay() ? getSaleDayRate() : 1);

        // DecimalFormat("0.00") always gives two decimals, and the span resizes only the leading
        // currency sign at index 0.
        SpannableString span = new SpannableString("￥" + new DecimalFormat("0.00").format(monthRealyMoney3));

        span.setSpan(new AbsoluteSizeSpan(TextUtil.getScaleValue(20f), false), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
        id_month_sale_real_tvs[0].setText(span);

        SpannableString span2 = new SpannableString("￥" + new DecimalFormat("0.00").format(monthRealyMoney6));
        span2.setSpan(new AbsoluteSizeSpan(TextUtil.getScaleValue(20f), false), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
        id_month_sale_real_tvs[1].setText(span2);

        SpannableString span3 = new SpannableString("￥" + new DecimalFormat("0.00").format(monthRealyMoney12));
        span3.setSpan(new AbsoluteSizeSpan(TextUtil.getScaleValue(20f), false), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
        id_month_sale_real_tvs[2].setText(span3);

        SpannableString span4 = new SpannableString("￥" + new DecimalFormat("0.00").format(monthRealyMoney1));
        span4.setSpan(new AbsoluteSizeSpan(TextUtil.getScaleValue(20f), false), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
        id_month_sale_real_tvs[3].setText(span4);

        // oneMonth, the get_$1() price before any discount, is the base for the struck-through
        // prices and the discount labels.
        float oneMonth = packageMemuBean.get_$1().getPrice();

        // Applies only when a fifth cell exists. That cell is shown according to
        // isShowCycleDeduction(), and its price line appears only when getCyclePrice() is above 0.
        if (id_month_layout.getChildCount() > 4) {
            id_month_layout.getChildAt(4).setVisibility(vipRechargeInfo.isShowCycleDeduction() ? View.VISIBLE : View.GONE);
            if (vipRechargeInfo.getCyclePrice() > 0) {
                SpannableString span5 = new SpannableString("￥" + new DecimalFormat("0.00").format(vipRechargeInfo.getCyclePrice()));
                span5.setSpan(new AbsoluteSizeSpan(TextUtil.getScaleValue(20f), false), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素，同上。
                id_month_sale_real_tvs[4].setVisibility(View.VISIBLE);
                id_month_sale_real_tvs[4].setText(span5);
            } else {
                id_month_sale_real_tvs[4].setVisibility(View.GONE);
            }
        }

        // The same discount icon is loaded four times, once for each fixed cell's badge.
        ImageHelper.displayImage(getActivity(), vipRechargeInfo.getDiscountIcon(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                id_sale_month_ivs[0].setBackground(BitmapUtil.toDrawable(resource));
            }
        });
        ImageHelper.displayImage(getActivity(), vipRechargeInfo.getDiscountIcon(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                id_sale_month_ivs[1].setBackground(BitmapUtil.toDrawable(resource));
            }
        });
        ImageHelper.displayImage(getActivity(), vipRechargeInfo.getDiscountIcon(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                id_sale_month_ivs[2].setBackground(BitmapUtil.toDrawable(resource));
            }
        });
        ImageHelper.displayImage(getActivity(), vipRechargeInfo.getDiscountIcon(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                id_sale_month_ivs[3].setBackground(BitmapUtil.toDrawable(resource));
            }
        });

        // Cell 3's original price is struck through only for renewal-discount users. Cells 0 to 2
        // always show 3, 6 and 12 times the monthly price struck through.
        if (isSaleVip()) {
            String str = "￥" + new DecimalFormat("0.00").format(oneMonth);
            SpannableString priceSpan = TextUtil.setStrikethroughSpan(new SpannableString(str), 0, str.length());
            id_month_price_tvs[3].setText(priceSpan);
        }

        String str = "￥" + new DecimalFormat("0.00").format(3 * oneMonth);
        id_month_price_tvs[0].setText(TextUtil.setStrikethroughSpan(new SpannableString(str), 0, str.length()));

        String str2 = "￥" + new DecimalFormat("0.00").format(6 * oneMonth);
        id_month_price_tvs[1].setText(TextUtil.setStrikethroughSpan(new SpannableString(str2), 0, str2.length()));

        String str3 = "￥" + new DecimalFormat("0.00").format(12 * oneMonth);
        id_month_price_tvs[2].setText(TextUtil.setStrikethroughSpan(new SpannableString(str3), 0, str3.length()));

        // Discount label = floor(shown price / (months × monthly price) × 10) followed by 折. For
        // example, 45.00 for three months at 20.00 gives floor(7.5) = 7, so the label is "7折".
        float oneMoney = monthRealyMoney3;
        float onePayMoney = 3 * oneMonth;
        String saleText = new DecimalFormat("#").format(Math.floor(oneMoney / onePayMoney * 10
        )) + "折";
        id_sale_month_ivs[0].setText(saleText);

        oneMoney = monthRealyMoney6;
        onePayMoney = 6 * oneMonth;
        saleText = new DecimalFormat("#").format(Math.floor(oneMoney / onePayMoney * 10
        )) + "折";
        id_sale_month_ivs[1].setText(saleText);

        oneMoney = monthRealyMoney12;
        onePayMoney = 12 * oneMonth;
        saleText = new DecimalFormat("#").format(Math.floor(oneMoney / onePayMoney * 10
        )) + "折";
        id_sale_month_ivs[2].setText(saleText);

        oneMoney = monthRealyMoney1;
        onePayMoney = 1 * oneMonth;
        saleText = new DecimalFormat("#").format(Math.floor(oneMoney / onePayMoney * 10
        ));
        id_sale_month_ivs[3].setText(saleText + "折");
        // The one-month badge is hidden when its number comes out as "10", for example when no
        // discount applies.
        id_sale_month_ivs[3].setVisibility(saleText.equals("10") ? View.GONE : View.VISIBLE);
        id_sale_month_ivs[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22f));
        id_sale_month_ivs[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22f));
        id_sale_month_ivs[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22f));
        id_sale_month_ivs[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22f));

        // The fifth cell has no struck price, badge or tip, and its title comes from
        // R.string.recharge_by_month.
        if (id_sale_month_ivs.length > 4) {
            id_sale_month_ivs[4].setVisibility(View.INVISIBLE);
        }

        if (id_month_price_tvs.length > 4) {
            id_month_price_tvs[4].setVisibility(View.INVISIBLE);
        }

        if (id_month_other_tip_tvs.length > 4) {
            id_month_other_tip_tvs[4].setVisibility(View.INVISIBLE);
        }

        if (id_month_tvs.length > 4) {
            id_month_tvs[4].setText(getString(R.string.recharge_by_month));
        }

        // Pricing the chosen cell and the bottom tip is done by changeBuyMoney.
        changeBuyMoney();
    }

    private void changeBuyMoney() {
        if (vipRechargeInfo != null) {
            // oneMonth starts as the monthly list price and is multiplied by the chosen cell's
            // month count, giving the undiscounted total used for the saving line.
            GetNewVIPRechargeInfo.PackageMemuBean.RootBean packageMemuBean = vipRechargeInfo.getPackageMemu().get_$3();
            float oneMonth = packageMemuBean.get_$1().getPrice();

            GetNewVIPRechargeInfo.MonthDetailBeanX beanX = null;
            switch (thisMonthPosition) {
                case 0:
                    beanX = packageMemuBean.get_$3();
                    oneMonth *= 3;
                    // When sale-day data exists, the month notice goes into saleList before the
                    // renewal and sale-day texts; cell 4 adds no notice.
                    if (getMonthNoticeText() != null) {
                        saleList.add(getMonthNoticeText().get_3()); // 月会员使用优惠文本
                    }
                    break;
                case 1:
                    beanX = packageMemuBean.get_$6();
                    oneMonth *= 6;
                    if (getMonthNoticeText() != null) {
                        saleList.add(getMonthNoticeText().get_6()); // 月会员使用优惠文本
                    }
                    break;
                case 2:
                    beanX = packageMemuBean.get_$12();
                    oneMonth *= 12;
                    if (getMonthNoticeText() != null) {
                        saleList.add(getMonthNoticeText().get_12()); // 月会员使用优惠文本
                    }
                    break;
                case 3:
                    beanX = packageMemuBean.get_$1();
                    if (getMonthNoticeText() != null) {
                        saleList.add(getMonthNoticeText().get_1()); // 月会员使用优惠文本
                    }
                    break;
                case 4:
                    // The cycle cell has no bean in the package menu, so a new bean carries
                    // getCyclePrice(). The row also scrolls to its right end so that cell is fully
                    // visible.
                    beanX = new GetNewVIPRechargeInfo.MonthDetailBeanX();
                    beanX.setPrice(vipRechargeInfo.getCyclePrice());

                    id_horizontal_view.smoothScrollTo(id_month_layout.getChildAt(id_month_layout.getChildCount() - 1).getRight(), 0);
                    break;
                default:
                    break;
            }
            id_horizontal_view_tips.setVisibility(thisMonthPosition == 4 ? View.VISIBLE : View.INVISIBLE);

            // Choosing the cycle cell hides the pay-type list, shows the continuity layout (fading
            // it in only if it was hidden), shows the agreement row and forces TYPE_ALI. Other
            // cells do the reverse and restore the pay type from mCurPayPosition when that row
            // exists.
            if (thisMonthPosition == 4) {
                // 切换包月
                mPayListLayout.setVisibility(View.GONE);
                if (mPayContinuityLayout.getVisibility() == View.GONE) {
                    mPayContinuityLayout.setVisibility(View.VISIBLE);
                    AnimUtils.getInstance().alphaAnim(mPayContinuityLayout, 500);
                } else {
                    mPayContinuityLayout.setVisibility(View.VISIBLE);
                }
                mVipAgreementLayout.setVisibility(View.VISIBLE);
                mCurPayType = PaymentHelper.TYPE_ALI;

                mMonthDealRule.setVisibility(View.VISIBLE);
                mMonthDealView.setVisibility(View.VISIBLE);
            } else {
                if (mPayListLayout.getVisibility() == View.GONE) {
                    mPayListLayout.setVisibility(View.VISIBLE);
                    AnimUtils.getInstance().alphaAnim(mPayListLayout, 500);
                } else {
                    mPayListLayout.setVisibility(View.VISIBLE);
                }
                mPayContinuityLayout.setVisibility(View.GONE);
                mVipAgreementLayout.setVisibility(View.GONE);

                if (mPayTypeData != null && mPayTypeData.size() > mCurPayPosition) {
                    mCurPayType = Integer.parseInt(mPayTypeData.get(mCurPayPosition).getPay_type());
                }
                mMonthDealRule.setVisibility(View.GONE);
                mMonthDealView.setVisibility(View.INVISIBLE);
            }

            // chooseRealityMoney is the list price; handlerSale applies keepSale and checkSaleDay
            // applies the sale-day rate, both writing saleDayMoneyRate. For the cycle cell, the
            // list price then replaces their result.
            chooseRealityMoney = beanX.getPrice();
            handlerSale();
            checkSaleDay();

            if (thisMonthPosition == 4) {
                saleDayMoneyRate = chooseRealityMoney;
            }
            // low is the saving compared with buying single months: for example, 6 × 20.00 =
            // 120.00 minus a 100.00 price gives 20.00. For the cycle cell oneMonth stays at one
            // month's price. When low is 0 or less, the saving views are hidden.
            float low = oneMonth - saleDayMoneyRate;

            mVipPrice.setText("￥" + StringUtil.formatNum2(saleDayMoneyRate));
            id_buy_btn.setText(getString(R.string.member_pay_sure_2, StringUtil.formatNum2(saleDayMoneyRate)));
            if (low > 0) {
                mVipSaveToast.setVisibility(View.VISIBLE);
                mVipSavePrice.setVisibility(View.VISIBLE);
                mVipSavePrice.setText("￥" + StringUtil.formatNum2(low));
                // The bottom tip is rewritten with the saving only if checkSaleDay left it
                // visible.
                if (id_sale_bottom_tip_tv.getVisibility() == View.VISIBLE) {
                    id_sale_bottom_tip_tv.setText(Html.fromHtml(getString(R.string.recharge_time_deal) + "：现在续费立减<font color=#FB7522>" + StringUtil.formatNum2(low) + "</font>元"));
                }
            } else {
                mVipSaveToast.setVisibility(View.GONE);
                mVipSavePrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 续费会员按续费折扣计算实际金额
     */
    private void handlerSale() {
        // Always restarts from chooseRealityMoney, so repeated calls do not compound the discount.
        // Renewal users get × keepSale, and the good-deal text is added to saleList.
        chooseSaleRealityMoney = chooseRealityMoney;
        if (isSaleVip()) {
            Log.i(tag, "handlerSale: 续费 keepSale " + keepSale);
            saleList.add(getString(R.string.recharge_good_deal));
            chooseSaleRealityMoney = chooseRealityMoney * keepSale;
            saleDayMoneyRate = chooseSaleRealityMoney;
        } else {
            saleDayMoneyRate = chooseSaleRealityMoney;
        }
    }

    private void checkSaleDay() {
        // On a sale day, saleDayMoneyRate is multiplied by the rate and the top sale text is
        // appended. The tip is then cleared and shown again only if saleList has entries.
        if (SaleDayEmployee.isSaleDay()) {
            Log.i(tag, "checkSaleDay: 优惠 SaleDayRate = " + getSaleDayRate());
            saleDayMoneyRate *= getSaleDayRate();

            saleList.add(getTopSaleText());
        }
        id_sale_bottom_tip_tv.setText("");
        id_sale_bottom_tip_tv.setVisibility(View.GONE);
        if (saleList.size() > 0) {
            String topText = "";
            // A "+" follows each non-empty entry except the last: ["A", "B"] gives "A+B", and ["",
            // "B"] gives "B".
            for (int i = 0; i < saleList.size(); i++) {
                topText += saleList.get(i);
                if (i + 1 < saleList.size()) {
                    if (!StringUtil.isNull(saleList.get(i))) {
                        topText += "+";
                    }
                }
            }
            id_sale_bottom_tip_tv.setText(Html.fromHtml(getString(R.string.recharge_time_deal) + "：<font color=#DB775B>" + topText + "</font>"));
            id_sale_bottom_tip_tv.setVisibility(View.VISIBLE);
        }
    }

    public String getTopSaleText() {
        try {
            // Any exception while walking the sale-day entity, such as a null link, falls back to
            // R.string.recharge_time_deal.
            return SaleDayEmployee.getInstance().getSaleDayEntity().getData().getActiveNotice().getRechargeNotice().getNotice();
        } catch (Exception e) {
            e.printStackTrace();
            return getString(R.string.recharge_time_deal);
        }

    }

    public SaleDayEntity.DataBean.ActiveNoticeBean.RechargeNoticeBean getMonthNoticeText() {
        // Returns null on any exception, in which case changeBuyMoney adds no month notice.
        try {
            return SaleDayEmployee.getInstance().getSaleDayEntity().getData().getActiveNotice().getMonthNotice();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当前月份
     */
    private int getMonthCount() {
        int monthCount;
        // Maps the cell position to the month count the order uses: 0→3, 1→6, 2→12, 3→1,
        // 4→PAY_TYPE_SIGN_MONTH. Any other position gives -1 (with a toast in debug builds), and
        // payVip stops on that value.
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
            case 4: // 连续包月为13
                monthCount = PayActivity.PAY_TYPE_SIGN_MONTH;
                break;
            default:
                if (GodDebug.isDebug()) {
                    ToastHelper.s("请输入正确的月份格式");
                }
                monthCount = -1;
                break;
        }
        return monthCount;
    }

    private float getSaleDayRate() {
        // Sale-day multiplier; callers apply it only when SaleDayEmployee.isSaleDay() is true.
        return SaleDayEmployee.saleRate();
    }

    private boolean isSaleVip() {
        // The renewal discount is decided per chooseLevel, which is passed to VipManager as a
        // string.
        return VipManager.getInstance().isSaleVipUser(chooseLevel + "");
    }

    @Override
    public void onStart() {
        super.onStart();
        id_show_Banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        id_show_Banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the cycle H5 page, the first return opens MonthPayResultActivity after 200 ms, and
        // later returns poll the profile while mRequestCount ≤ mMaxRequest. isSkipH5Suc is set
        // true afterwards either way, so only the first return takes the first path.
        if (isNeedSkipZfb) {
            if (isSkipH5Suc) {
                if (mRequestCount <= mMaxRequest) {
                    loadVipData();
                }
            } else {
                handler.postDelayed(() -> {
                    if (null != vipRechargeInfo) {
                        int payPrice = vipRechargeInfo.getCyclePrice();
                        MonthPayResultActivity.start(getActivity(), payPrice, false);
                    }
                }, 200);
            }
            isSkipH5Suc = true;
        }

        // After an app payment, a progress dialog appears, and paySuccessRefreshVipInfo runs after
        // 3000 ms unless the success or failure callback has already cancelled mPayHandler.
        if (isPaying) {
            showProgressDialog("请稍后....");
            mPayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clearing handler drops a pending 1500 ms refresh posted by the success
                    // callback, so this path and that one do not both refresh.
                    handler.removeCallbacksAndMessages(null);
                    paySuccessRefreshVipInfo();
                }
            }, 3000);
        }
    }

    /**
     * 轮询请求个人信息
     */
    private void loadVipData() {
        try {
            // Records the current VIP end time as a number before the profile request, so the
            // response can be compared against it. A missing or non-numeric end time keeps the
            // previous value.
            Member.VIPInfo vip = PreferencesHepler.getInstance().getUserProfilePersonalInformation().getVipInfo();
            if (null != vip) {
                Log.e("VipRecharge", "m===" + vip.toString());
                String endTime = vip.getEnd_time();
                Log.e("VipRecharge", "endTime1:" + endTime);
                mVipEndTime = Long.parseLong(endTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isCurFragmentRequest = true;
        String memberId = PreferencesHepler.getInstance().getMember_id();
        DataManager.userProfilePersonalInformation(memberId, memberId);
    }

    private void onEventMessage() {
        // Logs a start event for the chosen cell before payment is requested; position 4 logs only
        // the cycle event.
        switch (thisMonthPosition) {
            case 4:
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_first", "type", "统计用户选择连续包月套餐点击确认协议并支付的次数，点击一次，次数+1");
                break;
            case 3:
                UmengAnalyticsHelper2.onEvent("vip", "V3-一月-发起");
                UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面选择一个月的情况下，点击了确定一次+1");
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_first", "type", "统计用户选择1个月套餐点击确认支付的次数，点击一次，次数+1");
                break;
            case 2:
                UmengAnalyticsHelper2.onEvent("vip", "V3-十二月-发起");
                UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面选择十二个月的情况下，点击了确定一次+1");
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_first", "type", "统计用户选择12个月套餐点击确认支付的次数，点击一次，次数+1");
                break;
            case 1:
                UmengAnalyticsHelper2.onEvent("vip", "V3-六月-发起");
                UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面选择六个月的情况下，点击了确定一次+1");
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_first", "type", "统计用户选择6个月套餐点击确认支付的次数，点击一次，次数+1");
                break;
            case 0:
                UmengAnalyticsHelper2.onEvent("vip", "V3-三月-发起");
                UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP购买页面选择三个月的情况下，点击了确定一次+1");
                UmengAnalyticsHelper3.onEvent("2022_vip_recharge_first", "type", "统计用户选择3个月套餐点击确认支付的次数，点击一次，次数+1");
                break;
            default:
        }
    }

    private void onEventMessagePay() {
        // Marks the VIP as paid in ScreenManager, then logs a success event by level (1, 2 or 3)
        // and month (1, 3, 6 or 12). The cycle month count and other levels log nothing here.
        ScreenManager.getInstance().setVipPayed(true);
        switch (chooseLevel) {
            case 3:
                switch (month) {
                    case 12:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-十二月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了SVIP十二个月一次+1");
                        UmengAnalyticsHelper3.onEvent("2022_vip_recharge_second", "type", "统计用户选择12个月套餐点击确认支付并支付成功的次数，点击一次，次数+1");
                        break;
                    case 6:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-六月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了SVIP六个月一次+1");
                        UmengAnalyticsHelper3.onEvent("2022_vip_recharge_second", "type", "统计用户选择6个月套餐点击确认支付并支付成功的次数，点击一次，次数+1");
                        break;
                    case 3:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-三月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了SVIP三个月一次+1");
                        UmengAnalyticsHelper3.onEvent("2022_vip_recharge_second", "type", "统计用户选择3个月套餐点击确认支付并支付成功的次数，点击一次，次数+1");
                        break;
                    case 1:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-一月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了SVIP一个月一次+1");
                        UmengAnalyticsHelper3.onEvent("2022_vip_recharge_second", "type", "统计用户选择1个月套餐点击确认支付并支付成功的次数，点击一次，次数+1");
                        break;
                    default:
                }
                break;
            case 2:
                switch (month) {
                    case 12:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-十二月-成功购买");
                        break;
                    case 6:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-六月-成功购买");
                        break;
                    case 3:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-三月-成功购买");
                        break;
                    case 1:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-一月-成功购买");
                        break;
                    default:
                }
                break;
            case 1:
                switch (month) {
                    case 12:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-十二月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了VIP十二个月一次+1");
                        break;
                    case 6:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-六月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了VIP六个月一次+1");
                        break;
                    case 3:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-三月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了VIP三个月一次+1");
                        break;
                    case 1:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-一月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了VIP一个月一次+1");
                        break;
                    default:
                }
                break;
            default:
        }
    }

    private void addGroupPriceTv(String text) {
        // Appends one styled tag to group_price_tips; the layout params set after addView replace
        // the default ones that addView assigned.
        TextView tv = new TextView(getActivity());
        tv.setTextColor(Color.parseColor("#FF732F"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(22f));
        tv.setGravity(Gravity.CENTER);
        tv.setBackground(getContext().getResources().getDrawable(R.drawable.group_price_tv_tips));
        tv.setPadding(TextUtil.getScaleValue(7f), TextUtil.getScaleValue(1f), TextUtil.getScaleValue(7f), TextUtil.getScaleValue(1f));
        tv.setText(text);
        group_price_tips.addView(tv);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(TextUtil.getScaleValue(17f), 0, 0, 0);
        tv.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetNewVIPRechargeInfo vipRechargeInfo) {
        // Only successful info is cached and applied. chooseLevel and keepSale are set before
        // chooseMonth because changelevel's prices depend on both, through isSaleVip() and the
        // keepSale multiplier.
        if (vipRechargeInfo != null && vipRechargeInfo.isResult()) {
            PreferencesHepler.getInstance().saveNewVIPRechargeInfo(vipRechargeInfo);
            this.vipRechargeInfo = vipRechargeInfo;
            this.chooseLevel = vipRechargeInfo.getCheckLevel();
            this.keepSale = vipRechargeInfo.getRenewalDiscount();

            if ("vivo".equals(mChannel)) {
                // On this channel the index is checkMonth - 1, clamped to the four cells that
                // remain after initView removed the last one.
                chooseMonth(Math.max(0, Math.min(vipRechargeInfo.getCheckMonth() - 1, id_month_layout.getChildCount() - 1)));
            } else {
                // The default cell is getCheckMonth() − 1. Without the cycle option, an index at
                // or past the last cell moves back to the one before it: with 5 cells and
                // checkMonth 5, the index 4 becomes 3. The result is then clamped to the range 0
                // to the last cell.
                int defaultMonth = vipRechargeInfo.getCheckMonth() - 1;
                defaultMonth = vipRechargeInfo.isShowCycleDeduction() ? defaultMonth : defaultMonth >= id_month_layout.getChildCount() - 1 ? id_month_layout.getChildCount() - 2 : defaultMonth;
                chooseMonth(Math.max(0, Math.min(defaultMonth, id_month_layout.getChildCount() - 1)));
            }

            // buildVipDetailList replaces the pages each time it runs. onMessage runs once for the
            // cached info and again for the network response.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buildVipDetailList();
                }
            });

            // Banners are set 200 ms later; debug builds use two fixed test images instead of
            // getBannerInfo().
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (GodDebug.isDebug()) {
                        List<GetNewVIPRechargeInfo.BannerInfoBean> infoBeans = new ArrayList<>();

                        GetNewVIPRechargeInfo.BannerInfoBean infoBean = new GetNewVIPRechargeInfo.BannerInfoBean();
                        infoBean.setBanner_icon("http://img.vendor.example/banner1.jpg");
                        infoBeans.add(infoBean);

                        GetNewVIPRechargeInfo.BannerInfoBean infoBean2 = new GetNewVIPRechargeInfo.BannerInfoBean();
                        infoBean2.setBanner_icon("http://img.vendor.example/banner2.png");
                        infoBeans.add(infoBean2);

                        changeBanner(infoBeans);
                    } else {
                        changeBanner(RechargeVIPNewFragment.this.vipRechargeInfo.getBannerInfo());
                    }
                }
            }, 200);
        }
    }

    /**
     * Channel name read from the analytics helper in initView; it is empty until then.
     */
    private String mChannel = "";  // 渠道

    /**
     * Shared list instance: the adapter was built on it, so onMessage(PayRechargeWayEntity)
     * updates it in place rather than replacing it.
     */
    private List<PayRechargeWay> mPayTypeData = new ArrayList<>();
    /**
     * Agreement flag for the cycle package, toggled by the agreement row and set by payVip or the
     * dialog.
     */
    private boolean isAgreeMontDeal = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PayRechargeWayEntity entity) {
        // Replaces the pay ways and preselects the first row, making its pay_type the current one.
        // An empty list leaves mCurPayType unchanged.
        if (entity != null && entity.isResult()) {
            if (mPayTypeData != null && mPayTypeAdapter != null) {
                mPayTypeData.clear();
                mPayTypeData.addAll(entity.getData());
                if (mPayTypeData.size() > 0) {
                    mPayTypeData.get(0).setClicked(true);
                    mCurPayType = Integer.parseInt(mPayTypeData.get(0).getPay_type());
                }
                mPayTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True from payNow until a failure or openPayResultActivity; onResume uses it to start the
     * fallback refresh.
     */
    private boolean isPaying = false;

    /**
     * Order reply kept for the refresh step; paySuccessRefreshVipInfo returns at once while it is
     * null.
     */
    private PaymentEntity mCurrentPaymentInfo = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PaymentEntity e) {
        // A failed reply only shows its message. A successful one clears the cycle polling flag
        // and starts the payment with the current pay type.
        if (!e.isResult()) {
            ToastHelper.s(e.getMsg());
        } else {
            isNeedSkipZfb = false;
            payNow(mCurPayType, e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WeiXinRespEvent e) {
        // A code of 0 on this event calls the current payment's success callback.
        if (e.getCode() == 0 && payment.getCallback() != null) {
            payment.getCallback().success();
        }
    }

    /**
     * Pay type recorded by payNow; openPayResultActivity turns it into the pay-method text.
     */
    private int mPayTypeId = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OrderState e) {
        // A result with data opens the result page. Otherwise the query is retried once after 1500
        // ms: mRequestOrderNum is cleared when the retry goes out, so a second failure returns
        // early.
        if (e.isResult() && e.getData() != null) {
            openPayResultActivity(mPayTypeId, e);
        } else {
            if (StringUtil.isNull(mRequestOrderNum)) {
                return;
            }
            handler.postDelayed(() -> {
                DataManager.queryOrderState(mRequestOrderNum);
                mRequestOrderNum = "";
            }, 1500);
        }
    }

    /**
     * Order number of the last successful payment, kept only until one retry has been sent.
     */
    private String mRequestOrderNum = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PaymentMonthEntity e) {
        // Requires the payment app to be installed. Opens H5PayDemoActivity with the returned URL,
        // then sets the flags that make onResume show the cycle result and poll.
        if (!e.isResult()) {
            ToastHelper.s(e.getMsg());
        } else {
            if (!AppUtil.isAliPayInstalled(getContext())) {
                ToastHelper.s("请先安装手机支付宝，再执行该操作。");
                return;
            }
            String url = e.getData().getInfo();
            Intent intent = new Intent(getContext(), H5PayDemoActivity.class);
            intent.putExtra("url", url);
            getActivity().startActivity(intent);

            isNeedSkipZfb = true;
            isSkipH5Suc = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity event) {
        // Only responses requested by loadVipData count, and each one moves mRequestCount toward
        // the poll limit. end_time must be numeric text, since Long.parseLong here is not guarded.
        // A later end time than the one recorded opens PayResultActivity with the cycle price and
        // stops the polling.
        if (event.isResult() && isCurFragmentRequest) {
            mRequestCount++;
            Member.VIPInfo vip = PreferencesHepler.getInstance().getUserProfilePersonalInformation().getVipInfo();
            long mVipEndTime2 = 0;
            if (null != vip) {
                String endTime = vip.getEnd_time();
                Log.e("VipRecharge", "endTime2:" + endTime);
                mVipEndTime2 = Long.parseLong(endTime);
            }

            if (mVipEndTime2 > mVipEndTime) {
                if (null != vipRechargeInfo) {
                    int payPrice = vipRechargeInfo.getCyclePrice();
                    PayInfo payInfo = new PayInfo("录屏大师-会员-连续包月服务", "支付宝支付", StringUtil.formatNum2(payPrice), 0, chooseLevel);
                    PayResultActivity.start(getActivity(), payInfo);
                    isNeedSkipZfb = false;
                }
            }
            isCurFragmentRequest = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage eventMessage) {
        // Type 1 finishes the hosting activity (openPayResultActivity posts it as well); type 6
        // refreshes the member header; all other types are ignored.
        switch (eventMessage.getType()) {
            default:
                break;
            case 1:
                getActivity().finish();
                break;
            case 6:
                initVipInfo();
                break;
        }
    }

    private void payNow(final int payType, PaymentEntity entity) {
        // A null payment shows a toast and aborts before any state changes.
        payment = PaymentHelper.createPayment(getContext(), payType);
        if (payment == null) {
            ToastHelper.s("支付初始化失败！");
            return;
        }
        isPaying = true;

        mPayTypeId = payType;
        mCurrentPaymentInfo = entity;
        // On success, the onResume fallback is cancelled and the refresh runs after 1500 ms. On
        // failure, the paying state ends, the fallback is cancelled, the message is shown and the
        // progress dialog closes.
        payment.executePayment(entity, new IPayment.Callback() {
            @Override
            public void success() {
                mPayHandler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        paySuccessRefreshVipInfo();
                    }
                }, 1500);
            }

            @Override
            public void fail(String message) {
                isPaying = false;
                mPayHandler.removeCallbacksAndMessages(null);
                ToastHelper.s(message);
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    private void paySuccessRefreshVipInfo() {
        // Called by the success callback or the onResume fallback. It logs success events, sets
        // the internal-record flag, then queries the order state, whose reply goes to
        // onMessage(OrderState).
        if (mCurrentPaymentInfo == null) {
            return;
        }
        onEventMessagePay();
        if (month == PayActivity.PAY_TYPE_SIGN_MONTH) {
            UmengAnalyticsHelper3.onEvent("2022_VIP_RECHARGE", "my_vipcenter_recharge_pay_immediately_success", "统计用户购买会员自动续费次数，成功开通一次，次数+1");
        }
        if (from_page == CanvasSupport.PAGE_TYPE) {
            UmengAnalyticsHelper3.onEvent("2022_FLOAT_CANVAS", "float_canvas_vip_pay_success", "统计用户从悬浮窗，点击画笔，再点击跳转开通会员，并成功开通会员，开通一次，次数+1");
        } else if (from_page == SettingFragment.PAGE_TYPE) {
            UmengAnalyticsHelper3.onEvent("2022_SETTING_CANVAS", "setting_vip_pay_success", "统计用户从设置页面，点击画笔，再点击跳转开通会员，并成功开通会员，开通一次，次数+1");
        }
        ToastHelper.s("支付成功");
        if (startRechargeActivityByUpload) {
            EventManager.postLoginPhoneActivityByUpload("svip");
        }
        checkIsSaleInternalRecord(mCurrentPaymentInfo);
        String orderNo = mCurrentPaymentInfo.getData().getOrder_no();
        mRequestOrderNum = orderNo;
        DataManager.queryOrderState(orderNo);
    }

    private void openPayResultActivity(int type, OrderState entity) {
        // Ends the paying state and builds the result page title from getMonthCount(), with
        // saleDayMoneyRate as the price and the order's repurchase value. An unrecognised pay type
        // leaves the pay-method text empty.
        isPaying = false;
        String payType = "";
        if (type == PaymentHelper.TYPE_ALI) {
            payType = "支付宝支付";
        } else if (type == PaymentHelper.TYPE_WECHAT) {
            payType = "微信支付";
        } else if (type == PaymentHelper.TYPE_TENCENT) {
            payType = "QQ支付";
        }
        int month = getMonthCount();
        PayInfo payInfo = new PayInfo("录屏大师-会员-VIP会员" + month + "个月", payType, StringUtil.formatNum2(saleDayMoneyRate), entity.getData().getToJumpRepurchase(), chooseLevel);
        PayResultActivity.start(getActivity(), payInfo);
        // EventMessage(1) is also received by this fragment's own handler, which finishes the
        // activity.
        EventBus.getDefault().post(new EventMessage(1));
        getActivity().finish();

    }

    /**
     * Current IPayment; vipPayment forwards the host's incoming intents to it.
     */
    private IPayment payment;

    /**
     * Called by the host with incoming intents. requestCode 1 is logged as arriving after onCreate
     * and anything else as onNewIntent; both are passed to handleIntent, and nothing happens while
     * there is no payment.
     */
    public void vipPayment(int requestCode, Intent data) {
        if (payment != null) {
            if (requestCode == 1) {
                Log.i(tag, "handleIntent: afterOnCreate");
            } else {
                Log.i(tag, "handleIntent: onNewIntent");
            }
            payment.handleIntent(data);
        }
    }

    private LoadingDialog mLoadingDialog;
    /**
     * Separate main-thread handler for the payment fallback, so the success and failure callbacks
     * can cancel it without touching the inherited handler.
     */
    private Handler mPayHandler = new Handler(Looper.getMainLooper());

    private void showProgressDialog(final String message) {
        // Posted to the handler; any earlier dialog is dismissed and replaced, and the new one can
        // be cancelled with back or an outside tap.
        Log.d(tag, "showProgressDialog: message=" + message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    mLoadingDialog = null;
                }
                mLoadingDialog = new LoadingDialog(getContext());
                mLoadingDialog.setProgressText(message);
                mLoadingDialog.setCancelable(true);
                mLoadingDialog.setCanceledOnTouchOutside(true);
                mLoadingDialog.show();
            }
        });
    }

    private void checkIsSaleInternalRecord(PaymentEntity ee) {
        // For level 3, needShowSoundInternal is set to 1 when the bought month count is 12, or
        // equals the key of a get_$6, get_$3 or get_$1 entry that has a tip. Those keys must be
        // numeric text for Integer.valueOf. Afterwards the flag is overwritten with the order's
        // getToJump(), so the earlier value survives only if reading that throws.
        if (chooseLevel == 3) {
            ArrayList<Integer> MonthList = new ArrayList<>();
            MonthList.add(12);
            GetNewVIPRechargeInfo.PackageMemuBean.RootBean packageMemuBean = PreferencesHepler.getInstance().getPackageMemuBean();
            if (packageMemuBean != null && packageMemuBean.get_$6() != null && !StringUtil.isNull(packageMemuBean.get_$6().getTip())) {
                MonthList.add(Integer.valueOf(packageMemuBean.get_$6().getKey()));
            }
            if (packageMemuBean != null && packageMemuBean.get_$3() != null && !StringUtil.isNull(packageMemuBean.get_$3().getTip())) {
                MonthList.add(Integer.valueOf(packageMemuBean.get_$3().getKey()));
            }
            if (packageMemuBean != null && packageMemuBean.get_$1() != null && !StringUtil.isNull(packageMemuBean.get_$1().getTip())) {
                MonthList.add(Integer.valueOf(packageMemuBean.get_$1().getKey()));
            }
            for (int month : MonthList) {
                if (month == this.month) {
                    PayActivity.needShowSoundInternal = 1;
                }
            }
        }
        try {
            PayActivity.needShowSoundInternal = ee.getData().getToJump();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static PaymentHelper.payment and any pending fallback refresh before the base
        // class tears down.
        PaymentHelper.payment = null;
        if (mPayHandler != null) {
            mPayHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
