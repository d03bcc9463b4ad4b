/*
 * Builds the points-center screen. It has a header with the user's avatar, name, point balance and
 * sign-in button, a banner carousel, and card groups for the one-day SVIP exchange, daily tasks
 * and SVIP-only tasks. loadData fires DataManager requests, and the replies come back as EventBus
 * events handled by the onMessage overloads on the main thread, which store each entity and redraw
 * the affected views. Two entities are shared state: getCentersettingEntity holds limits and
 * per-time rewards, and initPointCenterEntity holds the user's progress, sign data and unclaimed
 * points. Cards are built only after the settings arrive. Signing in or claiming points
 * re-requests the point center, and logging out drops the progress and redraws.
 */
package com.bradatia.component.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.briretra.advert.InterstitialAdManager;
import com.briretra.advert.NativeAdManager;
import com.briretra.advert.base.BaseAdFragment;
import com.briretra.advert.interfase.InterstitialAdListener;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.activity.MyPersonalCenterActivity;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdManager;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.component.manager.count.CountManager;
import com.bradatia.component.popupwindows.InvitePopupWindow;
import com.bradatia.component.popupwindows.SignDayPopupWindow;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.IntegralPointData;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.entity.Point;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.model.response.DrawTaskPoint;
import com.bradatia.data.model.response.EnterPointStoreEntity;
import com.bradatia.data.model.response.ExchangeVipByCoin;
import com.bradatia.data.model.response.GetCentersettingEntity;
import com.bradatia.data.model.response.GetUserPointEntity;
import com.bradatia.data.model.response.InitPointCenterEntity;
import com.bradatia.data.model.response.SignInEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.TextUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * @title GetCoinIntegralFragment
 * @desc 获取积分Fragment
 */
public final class GetCoinIntegralFragment extends TBaseFragment {
    private static final String TAG = "GetCoinIntegralFragment";
    private ImageView id_user_iv, id_vip_coin_iv;
    private TextView id_user_name_tv, id_integral_count_tv, id_had_sign_tv;
    private Button id_sign_in_bt;
    /**
     * Card groups in display order. buildSimpleData appends to this list and notifyDataChange
     * walks it, reusing each entry's cacheView so that an entry's views are inflated only once.
     */
    private final List<IntegralPointData> integralPointDatas = new ArrayList<>();
    /**
     * Server settings: task limits, per-time rewards, banner list and VIP cost. Null until the
     * first successful GetCentersettingEntity event, and buildSimpleData returns without drawing
     * while it is null.
     */
    private GetCentersettingEntity getCentersettingEntity;
    /**
     * The signed-in user's progress: task counts, unclaimed points and sign data. Null when logged
     * out or not yet loaded, and the helpers then fall back to "0" counts, zero sums and the
     * normal button state.
     */
    private InitPointCenterEntity initPointCenterEntity;
    /**
     * Created lazily by checkSignWindow and refreshed by changeSignWindowData whenever either
     * entity changes.
     */
    SignDayPopupWindow signDayPopupWindow;
    private ViewGroup id_data_rv;
    private View id_had_sign_layout;
    private Dialog exchangeDialog;
    private InvitePopupWindow invitePopupWindow;
    /**
     * Tip popup for the invite-code row; invitePopupWindow serves the invite task row instead.
     */
    private InvitePopupWindow invide_copy;
    /**
     * Visibility value for the title-bar back button, read in initTop. Set it to View.GONE before
     * the view is created to hide and disable the button. The default 0 equals View.VISIBLE, which
     * leaves the button untouched.
     */
    public int goBack = 0;
    private Banner banner;
    private FrameLayout mAdContainer;
    private NativeAdManager mNativeAdManager;
    private InterstitialAdManager mInterstitialAdManager;
    /**
     * True between a successful interstitial load and its close or load failure; exposed through
     * isInterstitialAdShow().
     */
    private boolean isInterstitialAdShow = false;
    /**
     * Point-store entry reply; its login URL is the page opened by banners with state 1.
     */
    private EnterPointStoreEntity epsEntity;
    private View.OnClickListener clickListener;

    /**
     * 签到
     */
    public void onSign(View view) {
        // Logged-out users get a toast and the login screen, and nothing else runs.
        if (!PreferencesHepler.getInstance().isLogin()) {
            ToastHelper.s(R.string.please_login);
            startlogin();
            return;
        }
        // Sends the sign-in request only when today's sign is not yet recorded. Its SignInEntity
        // reply then re-requests the point center.
        if (!isSignNow()) {
            DataManager.signIn(PreferencesHepler.getInstance().getMember_id());
        }
        // The popup needs point-center data, so before that data loads a tap only sends the
        // request.
        if (null == initPointCenterEntity) {
            return;
        }
        checkSignWindow();
        signDayPopupWindow.show();
    }

    /**
     * 去个人信息界面
     */
    public void onUser(View view) {
        // Avatar taps open the personal screen only for logged-in users; others go straight to
        // login without a toast.
        if (!PreferencesHepler.getInstance().isLogin()) {
            startlogin();
            return;
        }
        ActivityManager.startPersonalActivity(getActivity());
    }

    /**
     * Clears MyPersonalCenterActivity.isOpen before opening phone login; onDestroy sets it back to
     * true.
     */
    public void startlogin() {
        MyPersonalCenterActivity.isOpen = false;
        ActivityManager.startLoginPhoneActivity(getActivity(), false);
    }

    /**
     * Builds the popup once, anchored to the sign button, and sets its arrow from the button and
     * the popup's id_view. Later calls keep the same instance.
     */
    private void checkSignWindow() {
        if (null == signDayPopupWindow) {
            signDayPopupWindow = SignDayPopupWindow.businessInit(getActivity(), id_sign_in_bt, initPointCenterEntity, getCentersettingEntity);
            signDayPopupWindow.setArrow(SignDayPopupWindow.finalParent(id_sign_in_bt, signDayPopupWindow.id_view));
        }
    }

    /**
     * Pushes the current entities into the popup and asks it to redraw, creating the popup first
     * if needed. Called after each settings or point-center update.
     */
    private void changeSignWindowData() {
        checkSignWindow();
        signDayPopupWindow.getCentersettingEntity = getCentersettingEntity;
        signDayPopupWindow.initPointCenterEntity = initPointCenterEntity;
        signDayPopupWindow.change();
    }

    /**
     * isSignNow returning true implies initPointCenterEntity is non-null, so the mark lookup in
     * that branch cannot hit a null entity. Example: mark "5" shows 已签到5天 (signed in 5 days) on
     * the darker orange background.
     */
    private void checkSignButton() {
        boolean signNow = isSignNow();
        if (signNow) {
            id_sign_in_bt.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_orange3));
            id_sign_in_bt.setText("已签到" + initPointCenterEntity.getData().getSign_data().getMark() + "天");
        } else {
            id_sign_in_bt.setText("签到");
            id_sign_in_bt.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_orange2));
        }
        checkFloatSignView();
    }

    /**
     * The floating streak badge shows only when the user is logged in, has not signed today, the
     * point center is loaded and the mark is not "0"; every other case hides it. Example: mark "3"
     * with sign_in "0" shows 已签到3天.
     */
    private void checkFloatSignView() {
        if (!PreferencesHepler.getInstance().isLogin()) {
            id_had_sign_layout.setVisibility(View.GONE);
            return;
        }
        if (isSignNow()) {
            id_had_sign_layout.setVisibility(View.GONE);
            return;
        }
        if (initPointCenterEntity != null) {
            if ("0".equals(initPointCenterEntity.getData().getSign_data().getMark())) {
                id_had_sign_layout.setVisibility(View.GONE);
                return;
            } else {
                id_had_sign_layout.setVisibility(View.VISIBLE);
                id_had_sign_tv.setText("已签到" + initPointCenterEntity.getData().getSign_data().getMark() + "天");
            }
        } else {
            id_had_sign_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 当前登录用户是否签到
     */
    private boolean isSignNow() {
        // Signed today means task_rate.sign_in equals the string "1". A null entity or any other
        // value, including null, counts as not signed.
        if (initPointCenterEntity == null || !"1".equals(initPointCenterEntity.getData().getTask_rate().getSign_in())) {
            return false;
        }
        return true;
    }

    @Override
    protected int getCreateView() {
        return R.layout.activity_get_integral;
    }

    @Override
    public void initView(View rootView) {
        id_user_iv = rootView.findViewById(R.id.id_user_iv);
        id_user_name_tv = rootView.findViewById(R.id.id_user_name_tv);
        id_integral_count_tv = rootView.findViewById(R.id.id_integral_count_tv);
        id_sign_in_bt = rootView.findViewById(R.id.id_sign_in_bt);
        id_vip_coin_iv = rootView.findViewById(R.id.id_vip_coin_iv);
        id_data_rv = rootView.findViewById(R.id.id_data_rv);
        id_had_sign_tv = rootView.findViewById(R.id.id_had_sign_tv);
        id_had_sign_layout = rootView.findViewById(R.id.id_had_sign_layout);
        banner = rootView.findViewById(R.id.id_show_Banner);
        mAdContainer = rootView.findViewById(R.id.signin_ad_container);
        id_sign_in_bt.setOnClickListener(v -> onSign(v));
        id_user_iv.setOnClickListener(v -> onUser(v));
        rootView.findViewById(R.id.id_exchange_integral_bt).setOnClickListener(v -> exchangeCoin(v));
        super.initView(rootView);
        // At this point the entities may still be null. The banner is then skipped and the sign
        // button shows the unsigned state until the events arrive and redraw them.
        initTop(rootView);
        checkMember();
        buildViewFlipper();
        checkSignButton();
    }

    private void buildViewFlipper() {
        // Runs only once settings with a banner list exist. It is called from initView and from
        // the settings event, so whichever of the two happens later fills the banner.
        if (getCentersettingEntity != null && getCentersettingEntity.getData().getBanner() != null) {
            hasBanner = true;
            Log.i(TAG, "buildViewFlipper: " + Arrays.toString(getCentersettingEntity.getData().getBanner().toArray()));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final String url = getCentersettingEntity.getData().getBanner().get(0).url;
                    Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        }
                    });
                }
            });
            // Each banner item is a CoinBanner passed in as the path object. The loader casts it
            // back, loads its url into a centre-cropped full-size cell and binds the click.
            banner.setImages(getCentersettingEntity.getData().getBanner()).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            final GetCentersettingEntity.CoinBanner coinBanner = (GetCentersettingEntity.CoinBanner) path;
                            Log.i(TAG, "displayImage: " + coinBanner.url);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                            ImageHelper.displayImage(context, coinBanner.url, imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Exceptions from starting either screen are caught and
                                    // printed, so they do not escape the click.
                                    try {
                                        // State 1 opens the point-exchange page. Any other state
                                        // logs an analytics event and opens recharge, whose first
                                        // argument is 2 under GodDebug.isDebug() and 1 otherwise.
                                        if (coinBanner.state != 1) {
                                            UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "vip_轮播图点击 +1");
                                            if (GodDebug.isDebug()) {
                                                ActivityManager.startRechargeActivity(getActivity(), 2, "pos", 2, 0, 3);
                                            } else {
                                                ActivityManager.startRechargeActivity(getActivity(), 1, "pos", 2, 0, 3);
                                            }
                                        } else {
                                            gotoCoinExchangeHtml();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }).

                    start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play follows visibility: it starts in onStart and stops in onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Sets the title-bar text and turns the feedback slot into a grey link to the points order
     * list.
     */
    private void initTop(View rootView) {
        TextView user_info_test_title_tv = rootView.findViewById(R.id.ab_title);
        user_info_test_title_tv.setText(R.string.get_integral);
        TextView textView = rootView.findViewById(R.id.ab_feedback);
        textView.setTextColor(ActivityCompat.getColor(getActivity(), R.color.color_999999));
        textView.setText(R.string.get_coin_order_list);
        textView.setVisibility(View.VISIBLE);
        /**点击查看积分订单*/
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order-list link requires login, like the other entry points on this screen.
                if (!PreferencesHepler.getInstance().isLogin()) {
                    startlogin();
                    return;
                }
                ActivityManager.startCoinIntegralOrderActivity(v.getContext());
            }
        });
        // Only View.GONE is acted on, and the back button is then both hidden and disabled.
        if (View.GONE == goBack) {
            View view = rootView.findViewById(R.id.ab_goback);
            view.setEnabled(false);
            view.setVisibility(goBack);
        }
    }

    //去积分兑换页面
    private void gotoCoinExchangeHtml() {
        UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "积分页_积分兑换点击按钮或图片都+1");
        // Nothing opens until an EnterPointStoreEntity reply carrying a login URL has arrived, and
        // that request is only made when logged in. The analytics event is logged either way.
        if (epsEntity != null && epsEntity.data != null && epsEntity.data.getLogin_url() != null) {
            ActivityManager.startUrlActivity(getActivity(), epsEntity.data.getLogin_url());
        }
    }

    public void checkMember() {
        // Logged in, the header shows the avatar, the nickname and a VIP badge only when both
        // isVip and isValidVip hold. Logged out, the header is reset, including the balance text,
        // which is otherwise written only by the GetUserPointEntity event.
        if (PreferencesHepler.getInstance().isLogin()) {
            Member user = getUser();
            ImageHelper.displayImage(getActivity(), user.getAvatar(), id_user_iv);
            id_user_name_tv.setText(user.getNickname());
            if (VipManager.getInstance().isVip() && VipManager.getInstance().isValidVip()) {
                id_vip_coin_iv.setVisibility(View.VISIBLE);
            } else {
                id_vip_coin_iv.setVisibility(View.GONE);
            }
        } else {
            id_integral_count_tv.setText("");
            id_user_iv.setImageResource(R.drawable.normal_person_info);
            id_user_name_tv.setText("");
            id_vip_coin_iv.setVisibility(View.GONE);
        }
    }

    public void exchangeCoin(View view) {
    }

    @Override
    public void loadData(View rootView) {
        // Center settings are requested for everyone. The user-specific calls need a member id and
        // run only when logged in. The native ad is loaded once per fragment.
        super.loadData(rootView);
        DataManager.getCentersetting();
        if (PreferencesHepler.getInstance().isLogin()) {
            loginLoadData();
        }
        loadAd();
    }

    /**
     * Three independent requests, each answered by its matching onMessage method:
     * GetUserPointEntity, InitPointCenterEntity and EnterPointStoreEntity.
     */
    private void loginLoadData() {
        DataManager.getUserPoint(getMember_id());
        DataManager.initPointCenter(getMember_id());
        DataManager.enterPointStore(getMember_id());
    }

    private void loadAd() {
        // Guarded so that repeated loadData calls keep one manager, which onDestroy destroys.
        if (null == mNativeAdManager) {
            mNativeAdManager = AdManager.getInstance().loadSigninNativeAd(getActivity(), getChildFragmentManager(), mAdContainer);
        }
    }

    /**
     * Requested only after a successful sign-in, and only once. The listener keeps
     * isInterstitialAdShow in step with load success, failure and close.
     */
    private void loadInterstitialAd() {
        if (null == mInterstitialAdManager) {
            mInterstitialAdManager = AdManager.getInstance().loadSigninTablePlaqueAd(getActivity(), new InterstitialAdListener() {
                @Override
                public void onAdClose() {
                    isInterstitialAdShow = false;
                }

                @Override
                public void onAdLoadSuccess(BaseAdFragment baseAdFragment) {
                    isInterstitialAdShow = true;
                }

                @Override
                public void onAdLoadFail() {
                    isInterstitialAdShow = false;
                }
            });
        }
    }


    /**
     * Turns the settings plus the optional progress into three card groups, then redraws. Settings
     * are required. Progress may be null, and then counts default to "0" and the rows built here
     * get the normal button state.
     */
    private void buildSimpleData() {
        if (getCentersettingEntity == null) {
            return;
        }
        final GetCentersettingEntity.DataBean data = getCentersettingEntity.getData();
        // Local count of successful exports, used only as the SVIP export fallback when no
        // point-center data is present.
        int allSuccedCount = CountManager.getInstance().getExport().getCountEntity().allSuccedCount;
        IntegralPointData integralPointData;
        {
            // Group 1 is a single exchange row with no task bean and no Point, so its card header
            // shows only the title and the row uses the exchange texts.
            integralPointData   = new IntegralPointData();
            IntegralPointData.SimpleTaskData simpleTaskData = new IntegralPointData.SimpleTaskData();
            // The detail text puts vip_cost in front; a cost of 100 gives 100积分兑换1天SVIP会员 (100
            // points for one day of SVIP).
            integralPointData.setItemTitle("1天SVIP会员");
            simpleTaskData.setParent(integralPointData);
            simpleTaskData.id_ = "vip";
            simpleTaskData.setDetail(data.getVip_cost() + "积分兑换1天SVIP会员");
            simpleTaskData.setTitle("兑换会员");
            simpleTaskData.setClickType(IntegralPointData.SimpleTaskData.CLICK_EXCHANGE_VIP);
            simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.exchenge);
            // Drawable ids are stored as decimal text in picUrl, and notifyDataChange parses them
            // back.
            simpleTaskData.setPicUrl(R.drawable.ic_integral_exchange_vip + "");
            integralPointData.getItemSimpleName().add(simpleTaskData);
            integralPointDatas.add(integralPointData);
        }

        IntegralPointData integralNormalPointData = new IntegralPointData();
        integralNormalPointData.setItemTitle("每日任务");
        // The daily header total is earned record points (type 1) plus earned watch points (type
        // 2), out of max.normal. Example: per 10, 3 records and 10 unclaimed give 20, so with no
        // watches the header reads 20 out of the max.
        integralNormalPointData.setPoint(new Point(sumCureentCoin(initPointCenterEntity, data.getTask_map(), 1) +
                sumCureentCoin(initPointCenterEntity, data.getTask_map(), 2), data.getMax().getNormal()));
        {
            // Record-video row. Its bean supplies getPer() for the detail text, and its count
            // comes from task_rate.video_record.
            IntegralPointData.SimpleTaskData simpleTaskData = new IntegralPointData.SimpleTaskData();
            simpleTaskData.bean = data.getTask_map().getRecord();
            simpleTaskData.setParent(integralNormalPointData);
            simpleTaskData.setClickType(IntegralPointData.SimpleTaskData.CLICK_SCREEN_RECORD);
            simpleTaskData.id_ = "video";
            simpleTaskData.setTitle("录制视频");
            // Points limit, times limit and current count feed the "(current/total)" detail text
            // and the button state.
            simpleTaskData.setTaskPoint(data.getTask_map().getRecord().getPoints_limit());
            simpleTaskData.setTaskTotal(data.getTask_map().getRecord().getTimes_limit() + "");
            if (initPointCenterEntity != null) {
                simpleTaskData.setTaskCurrent(initPointCenterEntity.getData().getTask_rate().getVideo_record());
            } else {
                simpleTaskData.setTaskCurrent("0");
            }
            simpleTaskData.setPicUrl(R.drawable.ic_integral_record_video + "");
            // Button state depends on the current count against the times limit and on unclaimed
            // points; see initButtonType.
            initButtonType(simpleTaskData, IntegralPointData.SimpleTaskData.CLICK_SCREEN_RECORD);
            integralNormalPointData.getItemSimpleName().add(simpleTaskData);
        }
        {
            // Invite task row; its current count is task_rate.invite_down.
            IntegralPointData.SimpleTaskData simpleTaskData = new IntegralPointData.SimpleTaskData();
            simpleTaskData.bean = data.getTask_map().getInvite();
            simpleTaskData.setParent(integralNormalPointData);
            simpleTaskData.setClickType(IntegralPointData.SimpleTaskData.INVITE_LPDS);
            simpleTaskData.id_ = "lookvideoad";
            simpleTaskData.setTitle("邀请好友使用录屏大师");
            simpleTaskData.setTaskPoint(data.getTask_map().getInvite().getPoints_limit());
            simpleTaskData.setTaskTotal(data.getTask_map().getInvite().getTimes_limit() + "");
            if (initPointCenterEntity != null) {
                simpleTaskData.setTaskCurrent(initPointCenterEntity.getData().getTask_rate().getInvite_down());
            } else {
                simpleTaskData.setTaskCurrent("0");
            }
            simpleTaskData.setPicUrl(R.drawable.ic_integral_invite + "");
            initButtonType(simpleTaskData, IntegralPointData.SimpleTaskData.INVITE_LPDS);
            integralNormalPointData.getItemSimpleName().add(simpleTaskData);
        }
        {
            // Invite-code row. It is identified by id_ "invite_code", carries only a title and is
            // drawn with its own layout in notifyDataChange.
            IntegralPointData.SimpleTaskData simpleTaskData = new IntegralPointData.SimpleTaskData();
            simpleTaskData.setParent(integralNormalPointData);
            simpleTaskData.id_ = "invite_code";
            simpleTaskData.setTitle("我的邀请码");
            integralNormalPointData.getItemSimpleName().add(simpleTaskData);
        }
        integralPointDatas.add(integralNormalPointData);
        {
            IntegralPointData integralVipPointData = new IntegralPointData();
            integralVipPointData.setItemTitle("SVIP会员专属任务");
            // SVIP header: earned export points (type 3) out of the export points_limit.
            integralVipPointData.setPoint(new Point(sumCureentCoin(initPointCenterEntity, data.getTask_map(), 3), data.getTask_map().getExport().getPoints_limit()));
            IntegralPointData.SimpleTaskData simpleTaskData = new IntegralPointData.SimpleTaskData();
            simpleTaskData.bean = data.getTask_map().getExport();
            simpleTaskData.setParent(integralVipPointData);
            simpleTaskData.setClickType(IntegralPointData.SimpleTaskData.CLICK_EXPORT_VIDEO_BY_VIP_TASK);
            simpleTaskData.id_ = "export";
            simpleTaskData.setTitle("导出视频");
            simpleTaskData.setPicUrl(R.drawable.ic_integral_export_video + "");
            simpleTaskData.setTaskPoint(data.getTask_map().getExport().getPoints_limit());
            simpleTaskData.setTaskTotal(data.getTask_map().getExport().getTimes_limit() + "");
            if (initPointCenterEntity != null) {
                simpleTaskData.setTaskCurrent(initPointCenterEntity.getData().getTask_rate().getVideo_export());
            } else {
                // Without point-center data, a level-3 VIP sees the local export count capped at
                // times_limit, and everyone else sees 0. Example: limit 5 with 7 local successes
                // shows "5"; 2 successes show "2".
                if (VipManager.getInstance().isLevel3()) {
                    simpleTaskData.setTaskCurrent((allSuccedCount >= data.getTask_map().getExport().getTimes_limit() ?
                            data.getTask_map().getExport().getTimes_limit() : allSuccedCount) + "");
                } else {
                    simpleTaskData.setTaskCurrent("0");
                }
            }
            initButtonType(simpleTaskData, IntegralPointData.SimpleTaskData.CLICK_EXPORT_VIDEO_BY_VIP_TASK);
            integralVipPointData.getItemSimpleName().add(simpleTaskData);
            integralPointDatas.add(integralVipPointData);
        }

        {
            // Existing card views are cleared before notifyDataChange adds views for the entries
            // whose cacheView is still null.
            if (id_data_rv.getChildCount() != 0) {
                id_data_rv.removeAllViews();
                clickListener = null;
            }
            notifyDataChange();
        }
    }

    /**
     * Chooses a row's button state. With no progress it is normal. For export and record,
     * unclaimed points above 0 give plus, else the state is ok once the count reaches times_limit,
     * else normal. Example: record limit 3, video_record "3", record_able "0" gives ok;
     * record_able "10" gives plus.
     */
    private void initButtonType(IntegralPointData.SimpleTaskData simpleTaskData, int type) {
        if (initPointCenterEntity == null) {
            simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.normal);
            return;
        }
        // Settings are non-null here because buildSimpleData returns early without them.
        final GetCentersettingEntity.DataBean data = getCentersettingEntity.getData();
        switch (type) {
            case IntegralPointData.SimpleTaskData.CLICK_EXPORT_VIDEO_BY_VIP_TASK: {//导出视频
                // Counts arrive as strings, and Integer.parseInt here is not inside a try, so a
                // non-numeric value throws to the caller.
                if (Integer.parseInt(initPointCenterEntity.getData().getPoint_cache().getExport_able()) > 0) {
                    simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.plus);
                    return;
                }
                if (Integer.parseInt(initPointCenterEntity.getData().getTask_rate().getVideo_export()) >= data.getTask_map().getExport().getTimes_limit()) {//已完成
                    simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.ok);
                } else {
                    simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.normal);
                }
            }
            break;
            case IntegralPointData.SimpleTaskData.CLICK_SCREEN_RECORD: {//录制视频
                if (Integer.parseInt(initPointCenterEntity.getData().getPoint_cache().getRecord_able()) > 0) {
                    simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.plus);
                    return;
                }
                if (Integer.parseInt(initPointCenterEntity.getData().getTask_rate().getVideo_record()) >= data.getTask_map().getRecord().getTimes_limit()) {//已完成
                    simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.ok);
                } else {
                    simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.normal);
                }
            }
            break;
            // The watch-ad type is always put in the normal state.
            case IntegralPointData.SimpleTaskData.CLICK_VIDEO_AD: {//观看广告
                simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.normal);
            }
            break;
            case IntegralPointData.SimpleTaskData.INVITE_LPDS: {//邀请好友使用录屏大师
                // Invite has no plus state. It is ok once invite_down reaches the times limit,
                // else normal. Example: limit 3 with "3" gives ok, "2" gives normal.
                if (Integer.parseInt(initPointCenterEntity.getData().getTask_rate().getInvite_down()) < getCentersettingEntity.getData().getTask_map().getInvite().getTimes_limit()) {
                    simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.normal);
                } else {
                    simpleTaskData.setClickBottomType(IntegralPointData.ClickBottomType.ok);
                }
            }
            break;
        }
    }

    /**
     * Earned points for one task type equal the per-time reward times the number of times done,
     * minus the points still unclaimed. Types are 1 record, 2 watch and 3 export. Any other type,
     * a null entity, zero times or a parse error gives 0. Example: per 20, times 2, export_able
     * "20" gives 20.
     */
    private int sumCureentCoin(InitPointCenterEntity initPointCenterEntity, GetCentersettingEntity.DataBean.TaskMapBean task_map, int businessType) {
        if (initPointCenterEntity != null) {
            switch (businessType) {
                case 2: {//观看视频
                    try {
                        int times = Integer.parseInt(initPointCenterEntity.getData().getTask_rate().getVideo_watch());
                        // Zero times returns 0 before the unclaimed value is parsed.
                        if (times != 0) {
                            int result = task_map.getWatch().getPer() * times - Integer.parseInt(initPointCenterEntity.getData().getPoint_cache().getWatch_able());
                            return result;
                        } else {
                            return 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;

                    }
                }
                case 1: {//录屏记录
                    try {
                        int times = Integer.parseInt(initPointCenterEntity.getData().getTask_rate().getVideo_record());
                        if (times != 0) {
                            int result = task_map.getRecord().getPer() * times - Integer.parseInt(initPointCenterEntity.getData().getPoint_cache().getRecord_able());
                            return result;
                        } else {
                            return 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;

                    }
                }
                case 3: {//导出视频
                    try {
                        int times = Integer.parseInt(initPointCenterEntity.getData().getTask_rate().getVideo_export());
                        if (times != 0) {
                            int result = task_map.getExport().getPer() * times - Integer.parseInt(initPointCenterEntity.getData().getPoint_cache().getExport_able());
                            return result;
                        } else {
                            return 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Creates each group container once, as a white card with the head_integral header, and each
     * row view once, caching both on the data objects. Later calls only rebind texts, colours and
     * listeners on the cached views.
     */
    private void notifyDataChange() {
        for (IntegralPointData data : integralPointDatas) {
            LinearLayout linearLayout = (LinearLayout) data.cacheView;
            if (linearLayout == null) {
                // A new container gets the header layout first, so task rows added later sit
                // beneath it.
                linearLayout = new LinearLayout(getActivity());
                data.cacheView = linearLayout;
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setBackgroundResource(R.drawable.shape_bg_wilte);
                linearLayout.addView(LayoutInflater.from(activity).inflate(R.layout.head_integral, null, false), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                id_data_rv.addView(linearLayout, layoutParams);
                layoutParams.bottomMargin = DensityUtil.dip2px(10f);
            }
            // Title and point line are looked up inside this card's own header.
            TextView id_title_tv = linearLayout.findViewById(R.id.id_title_tv);
            id_title_tv.setText(data.getItemTitle());
            // Groups without a Point leave the header's point line untouched. Example: current 20
            // and total 100 render 已领取 20/100积分 with 20 in red.
            if (data.getPoint() != null) {
                TextView id_point_tv = linearLayout.findViewById(R.id.id_point_tv);
                id_point_tv.setText(Html.fromHtml("已领取 <font color=#cc000a>" + data.getPoint().currentPoint + "</font>/" + data.getPoint().totalPoint + "积分"));
            }
            for (final IntegralPointData.SimpleTaskData sd : data.getItemSimpleName()) {
                Log.e("lzr", "数据：" + sd.toString());
                View childView = sd.cacheView;
                // Rows are told apart by id_: the invite-code row uses adapter_invite, and every
                // other row uses adapter_message_integral.
                if (sd.id_.equals("invite_code")) {
                    if (sd.cacheView == null) {
                        childView = LayoutInflater.from(activity).inflate(R.layout.adapter_invite, null, false);
                        sd.cacheView = childView;
                        linearLayout.addView(childView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    ((TextView) childView.findViewById(R.id.invite_title)).setText(sd.getTitle());
                    ((LinearLayout) childView.findViewById(R.id.container)).setPadding(TextUtil.getScaleValue(28), TextUtil.getScaleValue(22), TextUtil.getScaleValue(30), TextUtil.getScaleValue(22));
                    ((LinearLayout.LayoutParams) ((LinearLayout) childView.findViewById(R.id.container)).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(5), 0, TextUtil.getScaleValue(10));
                    ((TextView) childView.findViewById(R.id.invite_title)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) childView.findViewById(R.id.invite_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(24));
                    ((TextView) childView.findViewById(R.id.text)).setTextColor(Color.parseColor("#333333"));
                    ((TextView) childView.findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(24));
                    ((TextView) childView.findViewById(R.id.copy)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(22));

                    // The code text is the logged-in profile's getHorizonId() value; when logged
                    // out the text view is not set here.
                    if (PreferencesHepler.getInstance().isLogin()) {
                        ((TextView) childView.findViewById(R.id.text)).setText(PreferencesHepler.getInstance().getUserProfilePersonalInformation().getHorizonId());
                    }

                    ((LinearLayout.LayoutParams) childView.findViewById(R.id.tips).getLayoutParams()).setMargins(TextUtil.getScaleValue(5), 0, 0, 0);
                    ((LinearLayout.LayoutParams) childView.findViewById(R.id.tips).getLayoutParams()).width = TextUtil.getScaleValue(25);
                    ((LinearLayout.LayoutParams) childView.findViewById(R.id.tips).getLayoutParams()).height = TextUtil.getScaleValue(25);
                    ((LinearLayout.LayoutParams) childView.findViewById(R.id.text).getLayoutParams()).setMargins(TextUtil.getScaleValue(22), 0, 0, 0);
                    ((LinearLayout.LayoutParams) childView.findViewById(R.id.copy).getLayoutParams()).setMargins(TextUtil.getScaleValue(57), 0, 0, 0);

                    // Final copy so the anonymous listener can anchor its popup to this row's tips
                    // icon.
                    final View anchorView = childView;
                    childView.findViewById(R.id.tips).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is built on the first tap and reused. The span from 8 to
                            // 13 colours the five characters 输入验证码 (enter the verification code)
                            // orange.
                            if (invide_copy == null) {
                                SpannableString ss = new SpannableString("受邀人在我的页面输入验证码即可完成任务");
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6415")), 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                invide_copy = InvitePopupWindow.newInstance(getActivity(), anchorView.findViewById(R.id.tips), ss);
                            }
                            invide_copy.showPopupWindow();
                        }
                    });

                    // Copying works only when logged in, and the listener copies the code
                    // currently shown in the row's text view. When logged out the copy label reads
                    // 登录后显示 (shown after login).
                    if (PreferencesHepler.getInstance().isLogin()) {
                        final View v = childView;
                        childView.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View vv) {
                                final ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(((TextView) v.findViewById(R.id.text)).getText().toString());
                                ToastHelper.s("复制成功！");
                            }
                        });
                    } else {
                        ((TextView) childView.findViewById(R.id.copy)).setText("登录后显示");
                    }

                } else {
                    // Standard task row, inflated once per SimpleTaskData and rebound on every
                    // pass.
                    if (sd.cacheView == null) {
                        childView = LayoutInflater.from(activity).inflate(R.layout.adapter_message_integral, null, false);
                        sd.cacheView = childView;
                        linearLayout.addView(childView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    TextView title = childView.findViewById(R.id.id_title_tv);
                    title.setText(sd.getTitle());
                    TextView detailTv = childView.findViewById(R.id.id_t_detail_tv);
                    ImageView iconIv = childView.findViewById(R.id.id_icon_iv);
                    TextView pointSumTv = childView.findViewById(R.id.id_point_sum_tv);
                    View pointMoneyIv = childView.findViewById(R.id.id_point_money_iv);
                    View clickLayout = childView.findViewById(R.id.id_click_layout);
                    // The tip icon is made visible only for the invite task, though its click
                    // listener is bound on every row.
                    if (sd.getBusinessType() == IntegralPointData.SimpleTaskData.INVITE_LPDS) {
                        childView.findViewById(R.id.jifen_tips).setVisibility(View.VISIBLE);
                    }
                    final View finalView1 = childView;
                    childView.findViewById(R.id.jifen_tips).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shared invite tip popup, anchored to the row that first creates it.
                            // The span from 3 to 8 highlights 注册并登录 (register and log in).
                            if (invitePopupWindow == null) {
                                SpannableString ss = new SpannableString("好友需注册并登录录屏大师即可完成任务");
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6415")), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                invitePopupWindow = InvitePopupWindow.newInstance(activity, finalView1.findViewById(R.id.jifen_tips), ss);
                            }
                            invitePopupWindow.showPopupWindow();
                        }
                    });
                    // The listener is rebound on every pass with the current sd, so taps act on
                    // the latest data object.
                    clickLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Analytics fire before the login check, so taps from logged-out users
                            // are counted too.
                            umClickTask(sd);
                            if (!PreferencesHepler.getInstance().isLogin()) {
                                ToastHelper.s(R.string.please_login);
                                startlogin();
                                return;
                            }
                            // Rows in the ok state stop here with a toast saying today's points
                            // are already claimed, so the helpers below see normal, plus or
                            // exchange rows.
                            if (sd.getClickBgType().equals(IntegralPointData.ClickBottomType.ok)) {
                                Log.i(tag, "onClick: 已经完成任务 ： " + String.valueOf(sd));
                                ToastHelper.s("今天积分已经领取！");
                                return;
                            }
                            switch (sd.getBusinessType()) {
                                case IntegralPointData.SimpleTaskData.CLICK_SCREEN_RECORD: {//录制视频
                                    gotoRecord(sd);
                                }
                                break;

                                case IntegralPointData.SimpleTaskData.INVITE_LPDS: {//邀请好友使用录屏大师
                                    invite(sd);
                                }
                                break;

                                case IntegralPointData.SimpleTaskData.CLICK_VIDEO_AD: {//观看广告
                                    watchAdVideo(sd);
                                }
                                break;

                                case IntegralPointData.SimpleTaskData.CLICK_EXPORT_VIDEO_BY_VIP_TASK: {//导出视频任务
                                    exportVideoTask(sd);
                                }
                                break;

                                case IntegralPointData.SimpleTaskData.CLICK_EXCHANGE_VIP: {//SVIP兑换
                                    UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "SVIP兑换点击次数,兑换按钮点击一次+1");
                                    // The dialog is created on the first tap; later taps show the
                                    // same instance again.
                                    if (null == exchangeDialog) {
                                        exchangeDialog = DialogManager.ExchangeVipByCoinDialog(getActivity());
                                    } else {
                                        exchangeDialog.show();
                                    }
                                }
                                break;
                            }
                        }
                    });

                    if (sd.getPicUrl() != null) {
                        // Resource ids from buildSimpleData are decimal strings. Text that sorts
                        // after "0" as a string is parsed as a drawable id; otherwise it is loaded
                        // as an image path.
                        if (sd.getPicUrl().compareTo("0") > 0) {
                            iconIv.setImageResource(Integer.parseInt(sd.getPicUrl()));
                        } else {
                            ImageHelper.displayImage(getActivity(), sd.getPicUrl(), iconIv);
                        }
                    }

                    // Exchange rows show their detail string. The others show "(current/total)"
                    // plus the per-time reward from bean, which the exchange row lacks. Example:
                    // current 1, total 3, per 10 gives 已完成(1/3)10积分/次.
                    switch (sd.getClickBgType()) {
                        case exchenge: {
                            detailTv.setText(sd.getDetail());
                        }
                        break;
                        case normal: {
                            detailTv.setText(Html.fromHtml("已完成(<font color=#cc000a>" + sd.getTaskCurrent() + "</font>/" + sd.getTaskTotal() + ")" + sd.bean.getPer() + "积分/次"));
                        }
                        break;
                        case plus:
                        case ok: {
                            detailTv.setText(Html.fromHtml("已完成(<font color=#cc000a>" + sd.getTaskCurrent() + "</font>/" + sd.getTaskTotal() + ")" + sd.bean.getPer() + "积分/次"));
                        }
                        break;
                    }

                    // Defaults are reset on each pass because the views are reused: money icon
                    // hidden, text white.
                    pointMoneyIv.setVisibility(View.GONE);
                    pointSumTv.setTextColor(Color.WHITE);
                    // Normal is an orange outline reading 去完成 (go complete), or 发送邀请 (send invite)
                    // for the invite task. Ok is grey. Plus is solid orange with the coin icon.
                    // Exchange is an orange outline.
                    switch (sd.getClickBgType()) {
                        case normal: {
                            pointSumTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            pointSumTv.setText("去完成");
                            if (sd.getBusinessType() == IntegralPointData.SimpleTaskData.INVITE_LPDS) {
                                pointSumTv.setText("发送邀请");
                            }
                            pointSumTv.setTextColor(Color.parseColor("#FF6415"));
                            clickLayout.setBackgroundResource(R.drawable.orange_stroke_shapre);
                            pointSumTv.setGravity(Gravity.CENTER);
                        }
                        break;
                        case ok: {
                            pointSumTv.setGravity(Gravity.CENTER);
                            pointSumTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            pointSumTv.setText(R.string.integral_ok_exchange);
                            pointSumTv.setTextColor(Color.parseColor("#c1c1c1"));
                            clickLayout.setBackgroundResource(R.drawable.shape_gray5);
                        }
                        break;
                        case plus: {
                            pointSumTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            // N comes from convertNeedPoint and is empty for types without an
                            // unclaimed pool.
                            pointSumTv.setText("领取+" + convertNeedPoint(sd.getBusinessType()));
                            clickLayout.setBackgroundResource(R.drawable.orange_solid_shapre);
                            pointMoneyIv.setVisibility(View.VISIBLE);
                            pointSumTv.setGravity(Gravity.RIGHT);
                        }
                        break;
                        case exchenge: {
                            pointSumTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            pointSumTv.setText(R.string.integral_vip_exchange);
                            pointSumTv.setTextColor(Color.parseColor("#FF6415"));
                            clickLayout.setBackgroundResource(R.drawable.orange_stroke_shapre);
                            pointSumTv.setGravity(Gravity.CENTER);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the unclaimed-points string from point_cache for export, watch or record. Any other
     * type, or no loaded progress, gives an empty string.
     */
    private String convertNeedPoint(int type) {
        if (initPointCenterEntity != null) {
            switch (type) {
                case IntegralPointData.SimpleTaskData.CLICK_EXPORT_VIDEO_BY_VIP_TASK:
                    return initPointCenterEntity.getData().getPoint_cache().getExport_able();
                case IntegralPointData.SimpleTaskData.CLICK_VIDEO_AD:
                    return initPointCenterEntity.getData().getPoint_cache().getWatch_able();
                case IntegralPointData.SimpleTaskData.CLICK_SCREEN_RECORD:
                    return initPointCenterEntity.getData().getPoint_cache().getRecord_able();
            }
        }
        return "";
    }

    /**
     * One analytics event per task type; the exchange row is counted separately inside the click
     * switch.
     */
    private void umClickTask(IntegralPointData.SimpleTaskData sd) {
        switch (sd.getBusinessType()) {
            case IntegralPointData.SimpleTaskData.CLICK_EXPORT_VIDEO_BY_VIP_TASK: {//导出视频任务
                UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "导出视频任务按钮点击一次+1");
            }
            break;
            case IntegralPointData.SimpleTaskData.CLICK_VIDEO_AD: {//观看广告
                UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "点击观看激励视频任务按钮一次+1");
            }
            break;
            case IntegralPointData.SimpleTaskData.CLICK_SCREEN_RECORD: {//录制视频
                UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "点击录制视频任务后面的按钮一次+1");
            }
            break;
            case IntegralPointData.SimpleTaskData.INVITE_LPDS: {//邀请好友使用录屏大师
                UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "每日任务邀请使用录屏大师点击发送+1");
            }
            break;
        }
    }

    private void invite(final IntegralPointData.SimpleTaskData sd) {
        if (PreferencesHepler.getInstance().isLogin()) {
            // Ok rows are ignored here as well as in the click handler. Logged-out calls toast and
            // open login.
            if (sd.getClickBgType() == IntegralPointData.ClickBottomType.ok) {
                return;
            }
            ActivityManager.startInviteShareActivity(activity);
        } else {
            ToastHelper.s(R.string.please_login);
            startlogin();
        }
    }

    /**
     * Plus claims pending points with drawTaskPoint code "4", and the reply triggers a
     * point-center refresh. Normal sends the user to the video page, switching tabs inside
     * MainActivity or starting it and finishing the current activity. Ok does nothing.
     */
    private void exportVideoTask(final IntegralPointData.SimpleTaskData sd) {
        if (sd.getClickBgType() == IntegralPointData.ClickBottomType.plus) {
            DataManager.drawTaskPoint(getMember_id(), "4");
        } else if (sd.getClickBgType() == IntegralPointData.ClickBottomType.normal) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).chooseFragment(MainActivity.PAGE_VIDEO);
            } else {
                ActivityManager.startMainActivityNewTask3(MainActivity.PAGE_VIDEO, 1);
                getActivity().finish();
            }
        }
    }

    boolean hasBanner = false;

    /**
     * Plus claims with code "3". Any other state shows a rewarded video, casting the host activity
     * to TBaseActivity.
     */
    private void watchAdVideo(final IntegralPointData.SimpleTaskData sd) {
        if (PreferencesHepler.getInstance().isLogin()) {
            if (sd.getClickBgType() == IntegralPointData.ClickBottomType.plus) {
                DataManager.drawTaskPoint(getMember_id(), "3");
            } else {
                AdvertisementManager.showVideoAd((TBaseActivity) getActivity());
            }
        } else {
            ToastHelper.s(R.string.please_login);
            startlogin();
        }
    }

    /**
     * Mirrors exportVideoTask with code "2" and the main page, except that here the current
     * activity is finished before the new task is started.
     */
    private void gotoRecord(final IntegralPointData.SimpleTaskData sd) {
        if (sd.getClickBgType() == IntegralPointData.ClickBottomType.plus) {
            DataManager.drawTaskPoint(getMember_id(), "2");
        } else if (sd.getClickBgType() == IntegralPointData.ClickBottomType.normal) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).chooseFragment(MainActivity.PAGE_MAIN);
            } else {
                getActivity().finish();
                ActivityManager.startMainActivityNewTask3(MainActivity.PAGE_MAIN, 0);
            }
        }
    }

    public boolean isInterstitialAdShow() {
        return isInterstitialAdShow;
    }

    /**
     * On login, redraws the header and fetches user data; the replies then rebuild the cards and
     * the sign button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        checkMember();
        loginLoadData();
    }

    /**
     * On logout, progress is dropped first so that the sign button, the badge and the cards fall
     * back to their logged-out states.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent event) {
        initPointCenterEntity = null;
        checkMember();
        checkSignButton();
        buildSimpleData();
    }

    /**
     * Exchange result: logs analytics by outcome, toasts the server message, then refreshes points
     * and profile. The profile reply may hide the ad container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ExchangeVipByCoin coin) {
        if (coin.isResult()) {
            UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "SVIP兑换成功次数一次+1");
        } else {
            UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "SVIP兑换失败次数一次+1");
        }
        ToastHelper.s(coin.getMsg());
        DataManager.getUserPoint(getMember_id());
        DataManager.userProfilePersonalInformation(getMember_id(), getMember_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(InitPointCenterEntity initPointCenterEntity) {
        // Only successful replies replace the stored progress. The button is updated before the
        // cards and the popup are rebuilt, and finally the balance is mirrored into a
        // GetUserPointEntity.
        if (initPointCenterEntity.isResult()) {
            this.initPointCenterEntity = initPointCenterEntity;
            checkSignButton();
            buildSimpleData();
            changeSignWindowData();
            postHelpOther(initPointCenterEntity);
        }
    }

    /**
     * Converts the sign data's user_point string into a successful GetUserPointEntity and posts
     * it, so subscribers such as onMessage(GetUserPointEntity) update the balance without another
     * request. A non-numeric value is caught, and nothing is posted.
     */
    public static void postHelpOther(InitPointCenterEntity initPointCenterEntity) {
        try {
            GetUserPointEntity getUserPointEntity = new GetUserPointEntity();
            getUserPointEntity.setData(new GetUserPointEntity.DataBean());
            getUserPointEntity.getDataBean().setUser_point(Integer.parseInt(initPointCenterEntity.getData().getSign_data().getUser_point()));
            getUserPointEntity.setResult(true);
            EventBus.getDefault().post(getUserPointEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    GetCentersettingEntity.DataBean.PartnerBean partnerBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetCentersettingEntity getCentersettingEntity) {
        // The arrival of settings enables the cards, the popup data and the banner.
        if (getCentersettingEntity.isResult()) {
            this.getCentersettingEntity = getCentersettingEntity;
            partnerBean = getCentersettingEntity.getData().getPartner();
            buildSimpleData();
            changeSignWindowData();
            buildViewFlipper();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SignInEntity entity) {
        if (entity.isResult()) {
            UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "签到，成功签到一次+1");
            // the point center may not have loaded yet when the user signs in
            final String total_days = initPointCenterEntity != null
                    ? initPointCenterEntity.getData().getSign_data().getTotal_days() : null;
            // Logs the consecutive-sign event when total_days sorts after "1" as a string, for
            // example "2" or "10". A value of "1" or missing data logs nothing extra.
            if (total_days != null && total_days.compareTo("1") > 0) {
                UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "连续签到，成功连续签到一次+1");
            }
            // Progress is re-fetched so the sign button can show the signed state, and the
            // interstitial is requested after that.
            DataManager.initPointCenter(getMember_id());
            ToastHelper.s(entity.getMsg());
            loadInterstitialAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EnterPointStoreEntity epsEntity) {
        // Stored only on success; a failed reply keeps the previous entry for
        // gotoCoinExchangeHtml.
        if (epsEntity.isResult()) {
            this.epsEntity = epsEntity;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetUserPointEntity entity) {
        if (entity.isResult()) {
            // Keeps the cached sign data's balance equal to the latest value, so a later
            // postHelpOther reposts the same number.
            if (initPointCenterEntity != null) {
                initPointCenterEntity.getData().getSign_data().setUser_point(entity.getDataBean().getUser_point() + "");
            }
            // The balance label is written only here and cleared in checkMember on logout.
            id_integral_count_tv.setText("我的积分:" + entity.getDataBean().getUser_point());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DrawTaskPoint point) {
        // A successful claim toasts the amount and re-fetches progress, which moves the row out of
        // the plus state.
        if (point.isResult()) {
            ToastHelper.s("领取" + point.getData().getPoint() + "积分成功！");
            DataManager.initPointCenter(getMember_id());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        if (entity.isResult()) {
            try {
                // VIP users lose the ad container once their profile reply arrives. Exceptions
                // from the VIP check or the view access are caught and printed.
                if (VipManager.getInstance().isVip() && mAdContainer.getVisibility() == View.VISIBLE) {
                    mAdContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the flag cleared by startlogin, then dismisses the tip popups and destroys the
        // ad managers this fragment created.
        MyPersonalCenterActivity.isOpen = true;
        if (invitePopupWindow != null) {
            invitePopupWindow.dismiss();
        }
        if (invide_copy != null) {
            invide_copy.dismiss();
        }
        if (mNativeAdManager != null) {
            mNativeAdManager.destroy();
        }
        if (mInterstitialAdManager != null) {
            mInterstitialAdManager.destroy();
        }
    }
}
