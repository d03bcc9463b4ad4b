/*
 * Runs a checkout screen for several purchase kinds. It reads the amount, plan and kind from
 * intent extras, shows a list of payment channels, and on the pay button asks the server for an
 * order of the matching kind. Channel lists and most order results come back as EventBus events
 * handled on the main thread; MOBI_PAY orders return through a listener instead. A successful
 * order goes to payNow, which builds an IPayment for the channel picked at tap time and runs it.
 * Its success callback logs analytics, closes the recharge screens, refreshes the profile and
 * finishes this activity, while a month equal to PAY_TYPE_SIGN_MONTH switches to one fixed channel
 * and requires a ticked agreement box.
 */
package com.bradatia.component.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.baselibrary.utils.ScreenUtils;
import com.lorrorex.baselib.JSONHelper;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.adapter.PayAdapter;
import com.bradatia.component.fragment.SettingFragment;
import com.bradatia.component.fragment.mall.MallContract;
import com.bradatia.component.fragment.mall.MallModel;
import com.bradatia.component.fragment.mall.OnLoadDataListener;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.model.event.WeiXinRespEvent;
import com.bradatia.data.model.event.enCodecingAndRechargeEvent;
import com.bradatia.data.model.response.GetNewVIPRechargeInfo;
import com.bradatia.data.model.response.PayRechargeWay;
import com.bradatia.data.model.response.PayRechargeWayEntity;
import com.bradatia.data.model.response.VIPGiftInfo;
import com.bradatia.data.pay.IPayment;
import com.bradatia.data.pay.PaymentEntity;
import com.bradatia.data.pay.PaymentHelper;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.utils.CanvasSupport;
import com.bradatia.utils.ClickUtils;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initView and loadData read the fields that refreshIntent fills, so they build the intended
 * screen only after refreshIntent has run.
 */
public class PayActivity extends TBaseActivity {

    /**
     * Backing list shared with PayAdapter. onMessage replaces its contents in place, so the
     * adapter, which holds this same reference, sees the new channels.
     */
    private List<PayRechargeWay> data = new ArrayList<>();
    private ListView listView;
    private PayAdapter adapter;
    /**
     * Channel selected when pay was tapped. An order result can arrive later, and keeping it here
     * means payNow starts that channel even if the selection changes in the meantime.
     */
    private int pendingPayType;
    private TextView pay;
    /**
     * Divisor used only for the MODOU_PAY price label.
     */
    private int exchange_rate;
    private float money;
    /**
     * Passed unchanged to the MODOU_PAY and MOBI_PAY order requests.
     */
    private int pos;
    private int recharge_type;
    /**
     * Read from extras only for VIP_PAY and VIP_UP_PAY; for the other kinds it stays 0, so they
     * can never enter the PAY_TYPE_SIGN_MONTH flow.
     */
    private int month;
    /**
     * Sent with MOBI_PAY and VIP orders and used to pick analytics events; level 3 also drives the
     * month check in checkIsSaleInternalRecord.
     */
    private int level;


    public static final String EXCHANGE_RATE = "exchange_rate";
    public static final String MONTH = "month";
    public static final String MONEY = "money";
    public static final String POS = "pos";
    public static final String RECHARGE_TYPE = "recharge_type";
    public static final String LEVEL = "level";

    /**
     * Purchase kinds carried in the RECHARGE_TYPE extra; each one selects a title, a price label
     * and an order request in initView.
     */
    public static final int MODOU_PAY = 0;
    /**
     * Sent as the pay type for the auto-renewal order, in place of the adapter's selection.
     */
    public static final int PAY_TYPE_SIGN = 6;
    /**
     * Compared with month, not with a pay type: a month of 13 turns on the auto-renewal flow in
     * loadData, the click handler and payNow.
     */
    public static final int PAY_TYPE_SIGN_MONTH = 13;
    public static final int MOBI_PAY = 1;
    public static final int VIP_PAY = 2;
    public static final int VIP_UP_PAY = 3;
    public static final int VIP_GIFT = 4;

    /**
     * Extra key under which a VIP_GIFT launch carries the serializable gift details that are read
     * on click.
     */
    public static final String KEY = "key_";
    public static final int _ACTION = 1118481;

    private MallContract.IMallModel iMallModel;

    @Override
    public int getContentView() {
        return R.layout.activity_pay;
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        // Expects the intent to carry extras. getInt on a missing key gives 0, so an absent
        // RECHARGE_TYPE is treated as MODOU_PAY.
        Bundle b = getIntent().getExtras();
        startRechargeActivityByUpload = getIntent().getBooleanExtra("startRechargeActivityByUpload",false);
        exchange_rate = b.getInt(EXCHANGE_RATE);
        pos = b.getInt(POS);
        recharge_type = b.getInt(RECHARGE_TYPE);
        level = b.getInt(LEVEL);

        // The VIP kinds read money here and the other kinds read it in the switch below, so each
        // known kind reads MONEY exactly once.
        if (recharge_type == VIP_PAY || recharge_type == VIP_UP_PAY) {
            money = b.getFloat(MONEY);
            month = b.getInt(MONTH);
        }

        switch (recharge_type) {
            case MODOU_PAY:
                money = b.getFloat(MONEY);
                break;
            case MOBI_PAY:
                money = b.getFloat(MONEY);
                break;

            case PayActivity.VIP_GIFT:
                money = b.getFloat(MONEY);
                break;
            default:
                break;
        }

        // Source page, compared in payNow's success path with the CanvasSupport and
        // SettingFragment page types; it is -1 when the extra is absent.
        from_page = b.getInt("from", -1);
        iMallModel = new MallModel();
    }


    @Override
    public void initView() {
        super.initView();
        listView = (ListView) findViewById(R.id.pay_listview);
        pay = (TextView) findViewById(R.id.pay_pay_now);
        switch (recharge_type) {
            case MODOU_PAY:
                setAbTitle(R.string.pay_title);
                // MODOU_PAY shows money divided by exchange_rate, e.g. money 600 with rate 100
                // shows 6. The division is done in float, so a rate of 0 gives Infinity rather
                // than throwing.
                pay.setText(getString(R.string.recharge_pay_now) + "￥" + StringUtil.formatNum2(money / exchange_rate));
                break;
            case MOBI_PAY:
                setAbTitle(R.string.pay_mobi_title);
                pay.setText(getString(R.string.recharge_pay_now) + "￥" + StringUtil.formatNum2(money));
                break;
            case VIP_PAY:
                setAbTitle(R.string.pay_vip_title);
                pay.setText(getString(R.string.recharge_pay_now) + "￥" + StringUtil.formatNum2(money));
                break;
            case VIP_UP_PAY:
                setAbTitle(R.string.pay_up_svip_title);
                pay.setText(getString(R.string.recharge_pay_now) + "￥" + StringUtil.formatNum2(money));
                break;

            case VIP_GIFT:
                setAbTitle(R.string.vip_gift);
                pay.setText(getString(R.string.recharge_pay_now) + "￥" + StringUtil.formatNum2(money));
                break;
        }
        // The adapter starts with the empty list; rows appear once onMessage(PayRechargeWayEntity)
        // fills it.
        adapter = new PayAdapter(PayActivity.this, data);
        listView.setAdapter(adapter);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too close together only show a toast and place no order.
                if (ClickUtils.isFastClick()) {
                    ToastHelper.s("支付操作频繁");
                } else {
                    // Only the auto-renewal flow needs the agreement box, which loadData makes
                    // visible; the null check covers a layout without it.
                    if (PAY_TYPE_SIGN_MONTH == month) {
                        if (findViewById(R.id.reading_check) != null && !((CheckBox) findViewById(R.id.reading_check)).isChecked()) {
                            ToastHelper.s("请阅读并同意自动续费服务规则");
                            return;
                        }
                    }


                    // Captured before the request goes out, so an asynchronous result pays with
                    // the channel chosen at this moment.
                    pendingPayType = adapter.getPayType();
                    // Except for MOBI_PAY, these calls hand back no result here; for those kinds
                    // payNow is reached only when a PaymentEntity event arrives at onMessage.
                    switch (recharge_type) {
                        case MODOU_PAY:
                            DataManager.payment(getMember_id(), money + "", adapter.getPayType(), pos);
                            break;
                        case MOBI_PAY:
                            iMallModel.payment(2
                                    , getMember_id()
                                    , level
                                    , String.valueOf(money)
                                    , adapter.getPayType()
                                    , pos
                                    , new OnLoadDataListener<PaymentEntity>() {
                                        @Override
                                        public void onSuccess(PaymentEntity entity) {
                                            // On this path a false result shows nothing, whereas
                                            // the event path toasts the server message.
                                            if (entity.isResult()) {
                                                payNow(pendingPayType, entity);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            ToastHelper.s(getString(R.string.pay_error));
                                        }
                                    });
                            break;
                        case VIP_PAY:
                            if (level == 1) {
                                UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "VIP选择支付渠道页面点击立即支付一次+1");

                            } else {
                                UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "SVIP选择支付渠道页面点击立即支付一次+1");
                            }
                            UmengAnalyticsHelper2.onEvent("vip", "VIP-支付");
                            // The auto-renewal order is requested with PAY_TYPE_SIGN, but
                            // pendingPayType, taken from the adapter above, still decides which
                            // IPayment payNow builds.
                            if (PAY_TYPE_SIGN_MONTH == month) {
                                UmengAnalyticsHelper3.onEvent("2022_VIP_RECHARGE", "my_vipcenter_recharge_pay_immediately", "统计用户在支付渠道页面，点击立即支付，点击一次，次数+1");
                                DataManager.paymentRecharge(getMember_id(), PAY_TYPE_SIGN);
                            } else {
                                DataManager.paymentVIP(getMember_id(), level, adapter.getPayType(), month);
                            }
                            break;
                        case VIP_UP_PAY:
                            DataManager.payUpSvip(getMember_id(), adapter.getPayType(), month);
                            break;

                        case VIP_GIFT:
                            Bundle b = getIntent().getExtras();
                            // Reads from the current intent, which onNewIntent replaces, so the
                            // gift details must be present in whichever intent launched the screen
                            // last.
                            VIPGiftInfo.DataBean dataBean = (VIPGiftInfo.DataBean) b.getSerializable(PayActivity.KEY);
                            DataManager.payExpressFee(dataBean.getMember_id(), dataBean.getRecipient(), dataBean.getPhone(), dataBean.getAddress(), "" + money, adapter.getPayType());
                            break;

                    }
                }
            }
        });
    }

    /**
     * Logs a purchase event for levels 1 to 3 combined with months 1, 3, 6 or 12. Level 2 reports
     * to only one helper, and any other combination logs nothing. It is called from payNow's
     * success callback, before the delay.
     */
    private void onEventMessage() {
        switch (level) {
            case 1:
                switch (month) {
                    case 1:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-一月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了VIP一个月一次+1");
                        break;
                    case 3:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-三月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了VIP三个月一次+1");
                        break;
                    case 6:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-六月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了VIP六个月一次+1");
                        break;
                    case 12:
                        UmengAnalyticsHelper2.onEvent("vip", "V1-十二月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了VIP十二个月一次+1");
                        break;
                }
                break;
            case 2:
                switch (month) {
                    case 1:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-一月-成功购买");
                        break;
                    case 3:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-三月-成功购买");
                        break;
                    case 6:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-六月-成功购买");
                        break;
                    case 12:
                        UmengAnalyticsHelper2.onEvent("vip", "V2-十二月-成功购买");
                        break;
                }
                break;

            case 3:
                switch (month) {
                    case 1:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-一月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了SVIP一个月一次+1");
                        break;
                    case 3:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-三月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了SVIP三个月一次+1");
                        break;
                    case 6:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-六月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了SVIP六个月一次+1");
                        break;
                    case 12:
                        UmengAnalyticsHelper2.onEvent("vip", "V3-十二月-成功购买");
                        UmengAnalyticsHelper3.onEvent("101_recharge", "VIP_buy", "成功购买了SVIP十二个月一次+1");
                        break;
                }
                break;


        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the user's profile each time the screen returns to the front after another
        // activity covered it.
        DataManager.userProfilePersonalInformation(getMember_id(), getMember_id());
    }

    @Override
    public void loadData() {
        super.loadData();
        // Ordinary plans ask the server for channels; the answer arrives as a PayRechargeWayEntity
        // event.
        if (PAY_TYPE_SIGN_MONTH != month) {
            DataManager.payRechargeWay();
        } else {
            // The auto-renewal plan parses a fixed one-entry channel list inside a ThreadUtil
            // runnable instead of asking the server.
            ThreadUtil.start(new Runnable() {
                @Override
                public void run() {
                    // the monthly auto-renewal plan only offers Alipay
                    PayRechargeWayEntity data = JSONHelper.parse("{\n\"result\": true,\n\"msg\": \"请求成功\",\n\"data\": [\n{\n\"pay_type\": \"1\",\n\"pay_name\": \"支付宝支付\",\n\"note\": \"推荐有支付宝账号的用户使用\",\n\"icon\": \"http://static.example/images/alipay.png\"\n}\n]\n}",
                            PayRechargeWayEntity.class);
                    if (data != null) {
                        // Blanks the icon and note and shortens the name. get(0) relies on the
                        // fixed string holding one entry.
                        data.getData().get(0).setIcon("");
                        data.getData().get(0).setNote("");
                        data.getData().get(0).setPay_name("支付宝");
                        // Posting the entity sends the fixed list through the same onMessage
                        // handler as a server list.
                        EventBus.getDefault().post(data);
                    }
                    // The view changes are posted through handler rather than made inside the
                    // ThreadUtil runnable.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pay.setBackground(getResources().getDrawable(R.drawable.recharge_pay_bg2));
                            ((RelativeLayout.LayoutParams) pay.getLayoutParams()).bottomMargin = ScreenUtils.getScaleValue(30);

                            findViewById(R.id.reading_container).setVisibility(View.VISIBLE);
                            // Makes the checkbox a scaled 28 square by giving the width and height
                            // the same value.
                            findViewById(R.id.reading_check).getLayoutParams().width = findViewById(R.id.reading_check).getLayoutParams().height = ScreenUtils.getScaleValue(28);
                            ((TextView) findViewById(R.id.reading_content)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(24));

                            String string = getString(R.string.pay_reading_content);
                            SpannableString spannableString = new SpannableString(string);
                            int color = Color.parseColor("#40A7FF");
                            // Characters 6 to 16 of the agreement string become a link that opens
                            // the reading screen, and they take the color above. The range is
                            // fixed, so the string resource must be at least 16 characters long.
                            TextUtil.setSpanClick(spannableString, 6, 16, new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    ActivityManager.startPayReadingActivity2(PayActivity.this);
                                }
                            });
                            TextUtil.setForegroundColorText(spannableString, 6, 16, color);
                            ((CheckBox) findViewById(R.id.reading_check)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        pay.setTag("1");
                                    } else {
                                        pay.setTag("0");
                                    }
                                    PreferencesHepler.getInstance().savePayActivityReadingCheck(isChecked);
                                }
                            });
                            ((TextView) findViewById(R.id.reading_content)).setText(spannableString);
                            ((TextView) findViewById(R.id.reading_content)).setMovementMethod(LinkMovementMethod.getInstance());
                            ((CheckBox) findViewById(R.id.reading_check)).setChecked(PreferencesHepler.getInstance().getPayActivityReadingCheck());
                        }
                    });
                }
            });
        }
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
        if (payment != null) {
            Log.i(tag, "handleIntent: afterOnCreate");
            payment.handleIntent(getIntent());
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the intent makes later getIntent calls, such as the VIP_GIFT extras read on
        // click, see this one.
        setIntent(intent);
        // Passes the new intent to the payment that payNow created, if there is one.
        if (payment != null) {
            Log.i(tag, "handleIntent: onNewIntent");
            payment.handleIntent(intent);
        }
    }


    /**
     * Set by payNow and used by onNewIntent and the WeiXinRespEvent handler; it stays null until
     * payNow first runs.
     */
    private IPayment payment;

    private void payNow(final int payType, final PaymentEntity entity) {
        // Each call replaces the previous payment, so the event handlers always work with the
        // latest one.
        payment = PaymentHelper.createPayment(PayActivity.this, payType);
        if (payment != null) {
            payment.executePayment(entity, new IPayment.Callback() {
                @Override
                public void success() {
                    onEventMessage();
                    // Shows a progress dialog and waits 1500 ms before closing the screens and
                    // refreshing the profile.
                    showProgressDialog("请稍后....");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PAY_TYPE_SIGN_MONTH == month) {
                                UmengAnalyticsHelper3.onEvent("2022_VIP_RECHARGE", "my_vipcenter_recharge_pay_immediately_success", "统计用户购买会员自动续费次数，成功开通一次，次数+1");
                            }
                            if (from_page == CanvasSupport.PAGE_TYPE) {
                                UmengAnalyticsHelper3.onEvent("2022_FLOAT_CANVAS", "float_canvas_vip_pay_success", "统计用户从悬浮窗，点击画笔，再点击跳转开通会员，并成功开通会员，开通一次，次数+1");

                            } else if (from_page == SettingFragment.PAGE_TYPE) {
                                UmengAnalyticsHelper3.onEvent("2022_SETTING_CANVAS", "setting_vip_pay_success", "统计用户从设置页面，点击画笔，再点击跳转开通会员，并成功开通会员，开通一次，次数+1");

                            }
                            ToastHelper.s("支付成功");
                            // A screen opened from an upload flow posts an event carrying "svip"
                            // so that flow can continue.
                            if (startRechargeActivityByUpload) {

                                EventManager.postLoginPhoneActivityByUpload("svip");
                            }
                            // Closes any open recharge screens as well, so the user does not land
                            // back on a plan picker after paying.
                            Activity activity = AppManager.getInstance().getActivity(RechargeActivity.class);
                            if (activity != null) activity.finish();

                            Activity activity2 = AppManager.getInstance().getActivity(Recharge2Activity.class);
                            if (activity2 != null) activity2.finish();


                            DataManager.userProfilePersonalInformation(getMember_id(), getMember_id());

                            // finish comes before checkIsSaleInternalRecord. That method only sets
                            // a static field and may post a toast, so it still runs on the
                            // finishing instance.
                            EventBus.getDefault().post(new enCodecingAndRechargeEvent());
                            finish();
                            checkIsSaleInternalRecord(entity);
                        }
                    }, 1500);
                }

                @Override
                public void fail(String msg) {
                    ToastHelper.s(msg);
                }
            });
        } else {
            // A null from createPayment means the chosen pay type has no payment implementation,
            // so nothing is charged.
            ToastHelper.s("支付初始化失败！");
        }
    }

    /**
     * Static, so the value outlives this activity and is shared by every instance; -1 until
     * checkIsSaleInternalRecord sets it.
     */
    public static int needShowSoundInternal = -1;

    /**
     * Runs after a successful payment. VIP_GIFT closes the gift screen and schedules a shipping
     * toast, and level 3 may set needShowSoundInternal to 1 from the month list. The value from
     * the server entity then overrides that result.
     */
    private void checkIsSaleInternalRecord(PaymentEntity entity) {
        switch (recharge_type) {
            case PayActivity.VIP_PAY:
            case PayActivity.VIP_GIFT:
                if (recharge_type == VIP_GIFT) {
                    try {
                        // Any exception from finding or finishing the gift screen is caught, so
                        // the steps below still run.
                        Activity activity = AppManager.getInstance().getActivity(GetInternalSoundGiftActivity.class);
                        activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The toast is delayed 500 ms, so it appears after the screens have closed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.s("小录立即发货，请注意查收");
                        }
                    },500);
                }


                // Builds the months that qualify: 12, plus the key of each menu entry whose tip is
                // non-empty. For example, if only _$6 has a tip and its key is 6, the list is [12,
                // 6], and a month of 6 sets the flag to 1.
                if (level == 3) {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(12);
                    GetNewVIPRechargeInfo.PackageMemuBean.RootBean packageMemuBean = PreferencesHepler.getInstance().getPackageMemuBean();
                    if (packageMemuBean != null && packageMemuBean.get_$6() != null && !StringUtil.isNull(packageMemuBean.get_$6().getTip())) {
                        list.add(packageMemuBean.get_$6().getKey());
                    }

                    if (packageMemuBean != null && packageMemuBean.get_$3() != null && !StringUtil.isNull(packageMemuBean.get_$3().getTip())) {
                        list.add(packageMemuBean.get_$3().getKey());
                    }

                    if (packageMemuBean != null && packageMemuBean.get_$1() != null && !StringUtil.isNull(packageMemuBean.get_$1().getTip())) {
                        list.add(packageMemuBean.get_$1().getKey());
                    }


                    for (int key : list) {
                        if (month == key) {
                            needShowSoundInternal = 1;
                        }
                    }
                }
                break;
        }

        // Overwrites the value set above with the server's toJump; the month-based value survives
        // only when this read throws.
        try {
            needShowSoundInternal = entity.getData().getToJump();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private int from_page = -1;

    private int isClickPay = -1;
    private boolean startRechargeActivityByUpload = false;

    /**
     * Replaces the channel rows with a successful list from the server or from the fixed
     * auto-renewal list; a false result keeps the current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PayRechargeWayEntity data) {
        if (data != null && data.isResult()) {
            if (this.data != null) {
                this.data.clear();
                this.data.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WeiXinRespEvent event) {
        // A code of 0 counts as success and runs the same callback as a direct success. This
        // depends on payNow having already set payment.
        if (event.getCode() == 0) {
            if (payment.getCallback() != null)
                payment.getCallback().success();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PaymentEntity entity) {
        // A failed order shows the server message. A successful one starts the channel payment
        // with the selection captured when pay was tapped.
        if (!entity.isResult()) {
            ToastHelper.s(entity.getMsg());
        } else {
            payNow(pendingPayType, entity);
        }
    }
}
