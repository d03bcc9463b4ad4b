/*
 * Drives the home recording screen: it binds the layout, turns clicks into start, pause and stop
 * requests to RecordingService, and opens bottom popups for sound, quality, direction and
 * float-window settings, which are saved through PreferencesHepler. A start click goes through
 * startScreen, which picks a flow by mCurrentDirection; that flow goes through the export and
 * permission gates in showManufacturerDialog and ends in realStartRecording, which starts the
 * service and the on-screen countdown. Recording progress comes back through the two
 * ObserveManager callbacks, which refresh the controls and split long recordings into segments
 * using the mSub* limits and mRecordFile. EventBus messages carry message counts, VIP changes,
 * countdown and keep-recording signals, and remote start or stop commands. Overlay-permission
 * round trips share needRefreshFloatWindowRequest and isClickAutoStart, which onResume and the
 * dialog callbacks consume.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.videoeditor.ui.mediaexport.utils.ExportUtils;
import com.briretra.medialib.utils.LogUtils;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.data.KeepRecordingEvent;
import com.briretra.screenrecordlib.data.entity.ScreenAuthortyEntity;
import com.briretra.screenrecordlib.record.record50.EncodingService;
import com.briretra.screenrecordlib.util.PermissionUtil;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.application.wrapper.AppclicationHelper;
import com.bradatia.component.broadcastreceiver.HeadSetBroadcastReceiver;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.commander.OnDialogChoose;
import com.bradatia.component.dialog.LoadingDialog;
import com.bradatia.component.dialog.ManufacturerDialog;
import com.bradatia.component.dialog.NormalDialog;
import com.bradatia.component.dialog.VipAskDialog;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.component.popupwindows.ScreenConfigPopup;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.configuration.RecordingSetting;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.entity.EventMessage;
import com.bradatia.data.model.entity.MainChooseData;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.event.CountDownFinishEvent;
import com.bradatia.data.model.event.GetPrizeEvent;
import com.bradatia.data.model.event.Message2ScreenRecordEvent;
import com.bradatia.data.model.event.SetFloatWindowEvent;
import com.bradatia.data.model.event.UserInfomationEvent;
import com.bradatia.data.model.response.MessageHintMessageEntity;
import com.bradatia.data.model.response.MessageMsgRedEntity;
import com.bradatia.data.model.response.VipTimeByUserEntitty;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.logic.floatview.FloatView;
import com.bradatia.logic.floatview.FloatViewManager;
import com.bradatia.logic.floatview.FloatWindowManager;
import com.bradatia.logic.observe.ObserveManager;
import com.bradatia.logic.observe.listener.Recording2Observable;
import com.bradatia.logic.observe.listener.RecordingObservable;
import com.bradatia.logic.screenrecord.RecordingService;
import com.bradatia.utils.AppRestartUtil;
import com.bradatia.utils.AppUtil;
import com.bradatia.utils.RootUtil;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.utils.SendUmengEvent;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.TimeHelper;
import com.bradatia.utils.ToastUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.bradatia.views.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as a click listener for its own views and as an observer of recording progress and VIP
 * changes. The recording observers are registered in onViewCreated and removed in onDestroyView;
 * the VIP listener is registered in initContentView.
 */
public class ScreenRecordHwFragment extends TBaseFragment implements OnClickListener , RecordingObservable , Recording2Observable, VipManager.OnVipObserver {

    private ConstraintLayout mRootLayout;
    private LinearLayout mServerLayout;
    private LinearLayout mSettingLayout;
    private LinearLayout mUnLoginLayout;
    private TextView mSoundChooseTip;

    private RelativeLayout mAbUserInfoLayout;

    private LinearLayout mVolumeLayout;
    private ImageView mDefinitionView;
    private LinearLayout mDefinitionLayout;
    private TextView mDefinitionText;
    private LinearLayout mDirectionLayout;
    private ImageView mDirectionVip;
    private TextView mDirectionText;
    private LinearLayout mFloatWindowLayout;
    private TextView mFloatWindowText;

    private SettingFragment.MySoundlistener mMySoundlistener;
    private CircleImageView mHeadView;
    private ImageView ab_left_vip_main_bg;
    private TextView ab_left_vip_main;
    private ImageView ab_left_vip_main2;
    private View id_close_7_vip_tip;
    private TextView id_7_had_old_tip_tv;
    private View id_show_7_day_vip_layout;

    private ScreenConfigPopup mVolumePopup;
    private ScreenConfigPopup mQualityPopu;
    private ScreenConfigPopup mDirectionPopu;
    private ScreenConfigPopup mFloatWindowPopu;
    private ImageView red_point;
    private TextView id_ad_main_red_point;

    private MainActivity mainActivity;

    private FrameLayout mDefinitionTitleLayout;
    private FrameLayout mScreenControlLayout;
    private LinearLayout mScreenSettingLayout;

    /**
     * Time of the last successful message-hint response, in seconds since the epoch (milliseconds
     * divided by 1000). saveData persists it and sends it as the new baseline.
     */
    private long lastTime;

    private ImageView portraitLeft;
    private ImageView portraitRight;
    private ImageView portraitStart;
    private TextView portraitText;

    /**
     * Set to true in initView; refreshActionBar shows the logged-in bar and the red point only
     * while it is true.
     */
    private boolean canRefresh;
    /**
     * count and allCount come from message responses and decide whether refreshActionBar shows
     * red_point.
     */
    private int count;
    private int allCount;
    /**
     * Created on the first showDialog1080P call and reshown on later calls instead of being
     * rebuilt.
     */
    private Dialog mDialog1080Toast;

    private View id_main_float_ad_layout;
    private ImageView id_ad_close;

    /**
     * Direction codes shared by mCurrentDirection, the direction popup's item types, startScreen
     * and saveRecordDirection.
     */
    private final int screen_direction_auto = 0;
    private final int screen_direction_landscape = 1;
    private final int screen_direction_portrait = 2;

    /**
     * Kept so showManufacturerDialog(int) can reshow a dialog of the same type instead of creating
     * a new one.
     */
    private Dialog mManufacturerDialog;
    /**
     * Set when the user confirms the permission dialog; the next onResume clears it and re-checks
     * the overlay permission once.
     */
    private boolean needRefreshFloatWindowRequest = false;
    /**
     * Marks an auto-direction start that was interrupted to request the overlay permission, so
     * that checkFloatWindowsPermission or the dialog's cancel callback can resume it with
     * autoRequestPermission; both paths clear it afterwards.
     */
    private boolean isClickAutoStart = false;
    /**
     * Lets refreshLayoutParams refresh the float-window label only on its first call.
     */
    private boolean firstLayoutParams = false;


    /**
     * File of the current recording, taken from RecordingManager.path() in onRecording2;
     * checkRecordSub measures its length to decide when to split.
     */
    private File mRecordFile;

    /**
     * Writes a banner with the method name at error level under a fixed tag, so the lifecycle and
     * flow order can be followed in the log.
     */
    private void logModel(String method){
        Log.e("ScreenRecordHwFragment","======="+method+"=======");
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        logModel("onAttach");
        try {
            // If the host is not a MainActivity the cast throws, the exception is printed, and
            // mainActivity stays null; EventMessage handling checks for null, and the use in
            // showOrHideFloatView sits inside a try.
            mainActivity = (MainActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logModel("onViewCreated");
        // After these registrations onRecording and onRecording2 are called; onDestroyView removes
        // both before super so callbacks stop reaching views that are being torn down.
        ObserveManager.getInstance().addRecordingObservable(this);
        ObserveManager.getInstance().addRecording2Observable(this);
    }

    @Override
    public void onDestroyView() {
        logModel("onDestroyView");
        ObserveManager.getInstance().removeRecordingObservable(this);
        ObserveManager.getInstance().removeRecording2Observable(this);
        super.onDestroyView();
    }

    @Override
    protected int getCreateView() {
        logModel("getCreateView");
        return R.layout.fragment_screenrecord_hw;
    }

    /**
     * Looks up every view field before initContentView attaches listeners; the refresh methods
     * called below dereference these fields, so a missing id in the layout ends in an exception.
     */
    @Override
    public void initView(View view) {
        mRootLayout = view.findViewById(R.id.screen_root_layout);
        mServerLayout = view.findViewById(R.id.main_service_layout);
        mSettingLayout = view.findViewById(R.id.main_setting_layout);
        mUnLoginLayout =  view.findViewById(R.id.main_unlogin_layout);

        mHeadView =  view.findViewById(R.id.ab_left_head);
        red_point =  view.findViewById(R.id.ab_left_red_point);
        mAbUserInfoLayout =  view.findViewById(R.id.main_user_info_layout);
        id_main_float_ad_layout =  view.findViewById(R.id.id_main_float_ad_layout);
        id_ad_close =  view.findViewById(R.id.id_ad_close);
        id_ad_main_red_point =  view.findViewById(R.id.id_ad_main_red_point);
        ab_left_vip_main_bg =  view.findViewById(R.id.ab_left_vip_main_bg);
        ab_left_vip_main =  view.findViewById(R.id.ab_left_vip_main);
        ab_left_vip_main2 =  view.findViewById(R.id.ab_left_vip_main2);
        id_close_7_vip_tip =  view.findViewById(R.id.id_close_7_vip_tip);
        id_7_had_old_tip_tv =  view.findViewById(R.id.id_7_had_old_tip_tv);
        id_show_7_day_vip_layout =  view.findViewById(R.id.id_show_7_day_vip_layout);

        mSoundChooseTip =  view.findViewById(R.id.id_sound_choose_tip);
        portraitLeft =  view.findViewById(R.id.screenrecord_portrait_left);
        portraitRight =  view.findViewById(R.id.screenrecord_portrait_right);
        portraitStart =  view.findViewById(R.id.screenrecord_portrait_start);
        portraitText =  view.findViewById(R.id.screenrecord_portrait_text);
        mVolumeLayout =  view.findViewById(R.id.screen_volume_layout);

        mDefinitionLayout =  view.findViewById(R.id.screen_definition_layout);
        mDefinitionText =  view.findViewById(R.id.screen_definition_text);
        mDirectionLayout =  view.findViewById(R.id.screen_direction_layout);
        mDirectionText =  view.findViewById(R.id.screen_direction_text);
        mFloatWindowLayout =  view.findViewById(R.id.screen_float_window_layout);
        mFloatWindowText =  view.findViewById(R.id.screen_float_window_text);

        mScreenSettingLayout =  view.findViewById(R.id.screen_setting_layout);
        mDirectionVip =  view.findViewById(R.id.screen_definition_vip);
        mDefinitionTitleLayout = view.findViewById(R.id.screen_definition_title_layout);
        mDefinitionView = view.findViewById(R.id.screen_definition_tag);
        mScreenControlLayout = view.findViewById(R.id.screen_control_layout);

        super.initView(view);
        logModel("initView");
        // The listener holds mSoundChooseTip, so each later soud(...) call also updates the sound
        // label.
        mMySoundlistener = new SettingFragment.MySoundlistener(mSoundChooseTip);
        canRefresh = true;
        initContentView();
        // Both refresh methods declare throws Exception; each has its own try, so a failure in the
        // action bar still lets the recording controls refresh.
        try {
            refreshActionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            refreshContentView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Delayed by 200 ms because showDefinitionTag reads the on-screen position and size of
        // mDefinitionTitleLayout, which stay zero until the first layout pass has run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDefinitionTag();
            }
        }, 200);
    }

    /**
     * Places the hint arrow just right of the quality title and nudges it 4 dp to the right again
     * and again. The animation runs 500 ms with 10 restarts, 5500 ms in all, but the runnable at
     * the end clears it and hides the view at 5000 ms.
     */
    private void showDefinitionTag() {
        logModel("showDefinitionTag");
        mDefinitionView.setVisibility(View.VISIBLE);
        int statusHeight = ScreenUtil.getStatusBarHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, ScreenUtil.dp2px(4), 0, 0);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(500);// 时间设置
        translateAnimation.setRepeatCount(10);
        translateAnimation.setRepeatMode(Animation.RESTART);
        mDefinitionView.startAnimation(translateAnimation);

        int[] locations = new int[2];
        mDefinitionTitleLayout.getLocationOnScreen(locations);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mDefinitionView.getLayoutParams();
        // For example, a title at screen x = 100 that is 80 px wide, with dp2px(2) = 6, gives
        // leftMargin 186.
        layoutParams.leftMargin = locations[0] + mDefinitionTitleLayout.getWidth() + ScreenUtil.dp2px(2);
        // Screen y minus the status bar height gives the position inside the window, and half the
        // title height is taken off; y = 300, status bar 60 and height 40 give topMargin 220.
        layoutParams.topMargin = locations[1] - statusHeight - (mDefinitionTitleLayout.getHeight() / 2);
        mDefinitionView.setLayoutParams(layoutParams);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by the time this runs 5 s later, so it is checked before
                // the animation is cleared.
                if (mDefinitionView != null) {
                    mDefinitionView.clearAnimation();
                    mDefinitionView.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    /**
     * Re-reads the sound, quality and float settings and the cached types each time the screen
     * returns, so labels and popup selections show values saved elsewhere while it was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        logModel("onResume");
        isRecordingFloatViewClose = PreferencesHepler.getInstance().getRecordingSetting().isRecordingFloatViewClose();
        mSoundChooseTip.setText(PreferencesHepler.getInstance().getRecordingSetting().getSoudTex());
        mDefinitionText.setText(PreferencesHepler.getInstance().getRecordingSetting().getQualityText());
        mQualityType = ScreenManager.getInstance().getQualityType();
        mSoundType = ScreenManager.getInstance().getSoundType();

        if(needRefreshFloatWindowRequest){ //申请Float权限回来后，修改权限设置。显示悬浮窗
            // The flag is cleared before the delayed check is posted, so one return from the
            // system settings page leads to exactly one permission check.
            needRefreshFloatWindowRequest = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkFloatWindowsPermission();
                }
            }, 1500);
        } else if (!(PreferencesHepler.getInstance().isStartRecordingFloatView() && RecordingManager.getInstance().isRecording())) {
            // 录制中且已开启录制悬浮窗时不刷新
            showOrHideFloatView();
        }
    }

    /**
     * 1、修改设置权限，即修改数据库的float状态
     * 2、显示悬浮窗
     */
    private void checkFloatWindowsPermission() {
        logModel("checkFloatWindowsPermission");
        RecordingSetting recordingSetting = PreferencesHepler.getInstance().getRecordingSetting();
        //1、修改设置权限为true
        if (!UmengAnalyticsHelper.getChannel2("VR")
                && !PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
            if (Build.VERSION.SDK_INT > 22 && Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                recordingSetting.setFloatingWindiws(true);
                RecordingService.toogleFloatView(true);
                AppRestartUtil.isFloatViewOpen = true;
                PreferencesHepler.getInstance().saveRecordCompletedFlaotOpen(true);
            } else if (Build.VERSION.SDK_INT <= 22) {
                recordingSetting.setFloatingWindiws(true);
                RecordingService.toogleFloatView(true);
                AppRestartUtil.isFloatViewOpen = true;
            }
        } else if (Build.VERSION.SDK_INT > 22 && Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
            PreferencesHepler.getInstance().saveRecordCompletedFlaotOpen(true);
        }

        // The settings object read at the top is written back whole here, whichever branch ran.
        PreferencesHepler.getInstance().saveRecordingSetting(recordingSetting);

        //2、显示悬浮窗
        showOrHideFloatView();
        if(isClickAutoStart){ //如果是点击的自动屏录，申请完权限，再自动请求录制权限
            autoRequestPermission();
        }
        isClickAutoStart = false;
    }

    private boolean isRecordingFloatViewClose = false;
    /**
     * On API 23 and above with no overlay permission, the float setting is forced off in
     * preferences, in the service and in FloatViewManager, and draw mode is turned off if it was
     * on. With the permission and the setting on, it shows the recording variant of the float view
     * while a recording runs and the idle one otherwise. Below API 23 only the label is refreshed.
     */
    private void showOrHideFloatView() {
        logModel("showOrHideFloatView");
        if (Build.VERSION.SDK_INT >= 23) {
            //如果系统没有float权限
            if (!Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                RecordingSetting recordingSetting = PreferencesHepler.getInstance().getRecordingSetting();
                PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(false);
                RecordingService.toogleFloatView(false);
                FloatViewManager.getInstance().isFloatingWindiws = false;
                if (recordingSetting.isDrawMode()) {
                    recordingSetting.setDrawMode(false);
                    PreferencesHepler.getInstance().saveRecordingSetting(recordingSetting);
                }
            } else if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                try {
                    if (RecordingManager.getInstance().isRecording()) {
                        RecordingService.showFloatView2();
                    } else {
                        RecordingService.showFloatView();
                    }
                    // If mainActivity is null this throws and the catch below absorbs it.
                    mainActivity.canDrawOverlays = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        refreshFloatWindow();
    }

    /**
     * Requests message counts, applies the cached VIP info at once, and asks the server for the
     * user's VIP time; that reply arrives later as VipTimeByUserEntitty and runs onVipObservable
     * again.
     */
    @Override
    public void loadData(View view) {
        super.loadData(view);logModel("loadData");
        refreshData();
        onVipObservable(VipManager.getInstance().getVipInfo());
        DataManager.getVipTimeByUser(getMember_id());

        // Clears a saved float setting whose overlay permission has since been revoked, so the
        // label does not claim the float window is on.
        if (Build.VERSION.SDK_INT > 22) {
            if (!Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                    PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(false);
                    refreshFloatWindow();
                }
            }
        }
        // When the server setting does not enable native audio (any value other than 1) but native
        // audio is saved, the source falls back to external audio through the sound listener.
        if ((PreferencesHepler.getInstance().getInitializationSetting().getData().getSetting_custom().getNativeAudio() != 1)
                && "audio_native".equals(PreferencesHepler.getInstance().getRecordingSetting().getSoud())) {
            mMySoundlistener.soud("audio_external");
        }
    }

    private void initContentView() {
        logModel("initContentView");
        mVolumeLayout.setOnClickListener(this);
        mDefinitionLayout.setOnClickListener(this);
        mDirectionLayout.setOnClickListener(this);
        mFloatWindowLayout.setOnClickListener(this);
        mSettingLayout.setOnClickListener(this);
        mServerLayout.setOnClickListener(this);
        mUnLoginLayout.setOnClickListener(this);
        mHeadView.setOnClickListener(this);
        // The VIP badge background is fixed at 90 dp; onVipObservable applies the same width again
        // after changing the badge.
        ab_left_vip_main_bg.getLayoutParams().width = ScreenUtil.dp2px(90);

        portraitStart.setOnClickListener(this);
        portraitLeft.setOnClickListener(this);
        portraitRight.setOnClickListener(this);

        ((View) ab_left_vip_main_bg.getParent()).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengAnalyticsHelper2.onEvent("shouye", "首页vip-入口");
                if (!PreferencesHepler.getInstance().isLogin()) {
                    startLeftActivity();
                } else {
                    UmengAnalyticsHelper3.onEvent("101_recharge", "recharge_entry",
                            "在首页点击VIP按钮一次+1");
                    switch (VipManager.getInstance().getThisVipStatus()) {
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                        case "no_content":
                            if (GodDebug.isDebug()) {
                                ActivityManager.startRechargeActivity(view.getContext(), 2, "pos",2);
                            } else {
                                ActivityManager.startRechargeActivity(view.getContext(), 1, "pos",2);
                            }
                            break;
                    }

                }
            }
        });
        //不显示7day
        id_close_7_vip_tip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                id_show_7_day_vip_layout.setVisibility(View.GONE);
                // The dismissal time is stored in milliseconds; show7View keeps the tip hidden for
                // the rest of that day.
                NormalPreferences.getInstance().putLong("vip_7_day_tip", System.currentTimeMillis());
            }
        });

        // The bottom ad is built before the VIP listener is registered, and the direction is
        // initialised last, after all click listeners are in place.
        ad24();
        VipManager.getInstance().registerVipChangeListener(this);

        initScreenDirection();
    }

    /** 录屏方向清晰度设置 初始化 */
    private void initScreenDirection() {
        logModel("initScreenDirection");
        // 首次运行：默认自动方向、超清画质
        if (NormalPreferences.getInstance().getBoolean("2022_screen_direction_first", true)) {
            RecordingSetting recordingSetting = PreferencesHepler.getInstance().getRecordingSetting();
            recordingSetting.setAuto_oritation(true);
            PreferencesHepler.getInstance().saveRecordingSetting(recordingSetting);

            PreferencesHepler.getInstance().saveRecordingSettingQuality("ultraHigh");
            NormalPreferences.getInstance().putBoolean("2022_screen_direction_first", false);
        }
        /**
         * 合作机型，固定横屏标清
         */
        if (AppclicationHelper.checkPartnerModel()) {
            // On partner models, landscape with auto off and "standard" quality is written again
            // on every call, overriding whatever the user saved.
            mCurrentDirection = screen_direction_landscape;
            PreferencesHepler.getInstance().saveRecordingSettingLandscape(true);
            saveAutoScreenStatus(false);
            PreferencesHepler.getInstance().saveRecordingSettingQuality("standard");
            mDefinitionText.setText(PreferencesHepler.getInstance().getRecordingSetting().getQualityText());

            mDirectionText.setText(getString(R.string.screen_direction_landscape));
        } else {
            // A saved auto flag wins over the landscape flag; otherwise landscape value 1 means
            // landscape and any other value means portrait.
            if (PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
                mCurrentDirection = screen_direction_auto;
                mDirectionText.setText(getString(R.string.screen_direction_auto));
            }else {
                if (PreferencesHepler.getInstance().getRecordingSetting().getLandscape() == 1) {
                    mCurrentDirection = screen_direction_landscape;
                    mDirectionText.setText(getString(R.string.screen_direction_landscape));
                } else {
                    mCurrentDirection = screen_direction_portrait;
                    mDirectionText.setText(getString(R.string.screen_direction_portrait));
                }
            }
        }
    }

    /** 底部广告处理 */
    private void ad24() {
        logModel("ad24");
        id_main_float_ad_layout.setVisibility(View.GONE);
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAdvertisement().getPrivate_buoy_adver() != 1
                || VipManager.getInstance().isLevel3()) {
            return;
        }
        List<Ad> ad_24 = PreferencesHepler.getInstance().getAd_24();
        if (ad_24 == null || ad_24.size() <= 0) {
            return;
        }
        Log.i(tag, "ad24: showAtObject float ad");
        {
            final Ad ad = ad_24.get(0);

            WeakReference<View> weakReferenceView = new WeakReference<>(id_main_float_ad_layout);
            if (weakReferenceView.get() != null){
                weakReferenceView.get().setVisibility(View.VISIBLE);
                ImageHelper.displayImage2(getActivity(), ad.getServer_pic_a(), (ImageView) weakReferenceView.get().findViewById(R.id.id_main_float_ad_iv));
            }

            id_main_float_ad_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击 小红点自动消失：
                    AdvertisementManager.handlerAd24Point(id_ad_main_red_point, ad.getAd_id(), 8);
                    AdvertisementManager.handlerAdlogic(getActivity(), ad);
                }
            });
            // Is_red "0" never shows the red point; otherwise the point shows only while
            // getAd24Point returns 0 for this ad id, and clicking the ad passes the id to
            // handlerAd24Point.
            if ("0".equals(ad.getIs_red())) {
                id_ad_main_red_point.setVisibility(View.INVISIBLE);
            } else {
                int point = AdvertisementManager.getAd24Point(ad.getAd_id());
                if (0 == point) {
                    id_ad_main_red_point.setVisibility(View.VISIBLE);
                } else {
                    id_ad_main_red_point.setVisibility(View.INVISIBLE);
                }
            }
            // Posted so the red point has been measured; the close button is then made square with
            // the point's measured width.
            id_ad_main_red_point.post(new Runnable() {
                @Override
                public void run() {
                    id_ad_close.getLayoutParams().width = id_ad_close.getLayoutParams().height = id_ad_main_red_point.getMeasuredWidth();
                }
            });
            id_ad_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing stores a timestamp under key "24"; isNeedAdShowTime("24") reads it
                    // when the ad is rebuilt.
                    VipManager.markAdTime("24");
                    id_main_float_ad_layout.setVisibility(View.GONE);
                }
            });

            // The final visibility comes from the time check and overrides the VISIBLE set
            // earlier, so an ad closed recently stays hidden.
            id_main_float_ad_layout.setVisibility(VipManager.isNeedAdShowTime("24") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True while the start countdown runs; onClick uses it to send the left and right buttons to
     * the countdown handlers instead of the recording ones.
     */
    public boolean isPrepareRecord() {
        return isPrepareRecord;
    }

    /**
     * Only the first call refreshes the float-window label; the flag is set afterwards, so later
     * calls do nothing.
     */
    public void refreshLayoutParams() {
        logModel("refreshLayoutParams");
        if (!firstLayoutParams) {
            refreshFloatWindow();
        }
        firstLayoutParams = true;
    }

    /**
     * For a logged-in user, asks for message counts since the stored last time; the reply is
     * handled by onMessage(MessageHintMessageEntity).
     */
    public void refreshData() {
        if (isLogin()) {
            DataManager.messageHintMessage(
                    getMember_id(), PreferencesHepler.getInstance().getLastTime()
            );
        }
    }

    /**
     * Persists lastTime and requests counts from it. If no hint response has arrived yet, lastTime
     * is still 0 and 0 is what gets saved.
     */
    public void saveData() {
        if (isLogin()) {
            PreferencesHepler.getInstance().saveLastTime(lastTime);
            DataManager.messageHintMessage(getMember_id(), lastTime);
        }
    }

    /**
     * The second block runs after the login branch and decides red_point in the end, so a red
     * point hidden by the logged-out branch can be shown again. Together its two conditions show
     * the point when canRefresh is true, allCount > 0 and count >= 0: count 3 with allCount 5
     * shows it, count 0 with allCount 2 shows it, and allCount 0 hides it.
     */
    public void refreshActionBar() throws Exception {
        logModel("refreshActionBar");
        if (isLogin() && canRefresh) {

            mUnLoginLayout.setVisibility(View.GONE);
            mAbUserInfoLayout.setVisibility(View.VISIBLE);
            ImageHelper.displayImage(getActivity(), getUser().getAvatar(), mHeadView);

        } else {
            mUnLoginLayout.setVisibility(View.VISIBLE);
            mAbUserInfoLayout.setVisibility(View.GONE);
            red_point.setVisibility(View.GONE);
        }
        if (canRefresh && count > 0 && allCount > 0) {
            Log.d(tag, "refreshActionBar: 1");
            red_point.setVisibility(View.VISIBLE);
        } else if(canRefresh && count == 0 && allCount > 0){
            Log.d(tag, "refreshActionBar: 2");
            red_point.setVisibility(View.VISIBLE);
        } else {
            Log.d(tag, "refreshActionBar: 3");
            red_point.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the recording controls from RecordingManager rather than from local flags. The
     * visibility of portraitLeft is read before it is changed, so the slide and fade animations
     * run only on a real change between idle and recording. A running recording also ends the
     * countdown state by clearing isPrepareRecord.
     */
    public void refreshContentView() throws Exception {
        logModel("refreshContentView");
        Log.d(tag, "refreshContentView: ");
        if (RecordingManager.getInstance().isRecording()) {
            if (RecordingManager.getInstance().isPausing()) {
                portraitLeft.setImageResource(R.drawable.screenrecord_resume_btn);
            } else {
                portraitLeft.setImageResource(R.drawable.screenrecord_pause_btn_hw);
            }
            portraitText.setText(RecordingManager.getInstance().time());

            if (portraitLeft.getVisibility() == View.GONE) {
                mScreenControlLayout.animate().translationY(ScreenUtil.dp2px(40)).setDuration(300).start();
                portraitText.animate().alpha(1.0f).setDuration(300).start();
                mScreenSettingLayout.animate().alpha(0.4f).setDuration(500).start();
            }
            portraitLeft.setVisibility(View.VISIBLE);
            portraitRight.setVisibility(View.VISIBLE);
            isPrepareRecord = false;
        } else {
            if (portraitLeft.getVisibility() == View.VISIBLE) {
                portraitText.animate().alpha(0.0f).setDuration(300).start();
                mScreenControlLayout.animate().translationY(0f).setDuration(300).start();
                mScreenSettingLayout.animate().alpha(1.0f).setDuration(500).start();
            }
            portraitLeft.setVisibility(View.GONE);
            portraitRight.setVisibility(View.GONE);
        }
    }


    /**
     * countDown holds the seconds left before recording starts and is decreased by
     * countDownRunnable; isPreparePause tells whether that countdown is paused.
     */
    private int countDown = 0;
    private boolean isPrepareRecord = false;
    private boolean isPreparePause = false;

    /**
     * Does nothing when the countdown setting is 0. When a segment restart is under way
     * (isSubRecording) it also does nothing, so splits do not show a countdown again. The text is
     * enlarged to 25 dp during the countdown, and countDownRunnable puts it back to 32 dp when the
     * countdown ends.
     */
    private void prepareRecordUi() {
        countDown = ScreenManager.getInstance().getCountDown();
        if (countDown > 0) {
            if (RecordingManager.getInstance().isSubRecording()) {
                return;
            }
            portraitLeft.setImageResource(R.drawable.screenrecord_pause_btn_hw);
            portraitText.setText("录屏开始倒计时：" + countDown);
            portraitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

            if (portraitLeft.getVisibility() == View.GONE) {
                mScreenControlLayout.animate().translationY(ScreenUtil.dp2px(40)).setDuration(300).start();
                portraitText.animate().alpha(1.0f).setDuration(300).start();
                mScreenSettingLayout.animate().alpha(0.4f).setDuration(500).start();
            }
            portraitLeft.setVisibility(View.VISIBLE);
            portraitRight.setVisibility(View.VISIBLE);

            handler.postDelayed(countDownRunnable, 1000);
            isPrepareRecord = true;
            isPreparePause = false;
        }
    }

    /**
     * Each call flips the paused state. Pausing removes the pending tick and tells the service;
     * resuming posts the tick again and passes the remaining countDown, so the service continues
     * from the same number.
     */
    private void pausePrepareRecord(){
        isPreparePause = !isPreparePause;
        if(isPreparePause){
            handler.removeCallbacks(countDownRunnable);
            portraitLeft.setImageResource(R.drawable.screenrecord_resume_btn);
            RecordingService.preparePauseRecord();
        }else {
            handler.postDelayed(countDownRunnable, 1000);
            portraitLeft.setImageResource(R.drawable.screenrecord_pause_btn_hw);
            RecordingService.prepareResumeRecord(countDown);
        }

    }

    /**
     * Cancels the pending ticks and shows a toast; the caller stops the recording and removes the
     * small window.
     */
    private void stopPrepareRecord() {
        handler.removeCallbacks(countDownRunnable);
        ToastHelper.s(getString(R.string.toast_prepare_record_stop));
    }

    /**
     * Ticks once a second. With countDown 3, the screen shows 3, then 2, 1 and 0; the next tick
     * gives -1, stops posting and sets the text size back to 32 dp. The countdown also ends early
     * if RecordingManager reports that recording has begun.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown >= 0 && !RecordingManager.getInstance().isRecording()) {
                portraitText.setText("录屏开始倒计时：" + countDown);
                handler.postDelayed(this, 1000);
            } else {
                portraitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            }
        }
    };

    /**
     * 竖屏录制
     */
    private void startPortraitScreen() {
        logModel("startPortraitScreen");
        UmengAnalyticsHelper2.onEvent("shouye", "竖屏录制-按钮");
        FloatView.mainClick = true;
        if (RecordingManager.getInstance().isRecording()) {
            stopRecording();
            postDelayed(new Runnable() {
                public void run() {
                    try {
                        refreshContentView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        } else {
            showManufacturerDialog(false, () -> {
                if (!UmengAnalyticsHelper.getChannel2("VR")
                        && PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) { //显示悬浮窗
                    if (Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                        showManufacturerDialog(ManufacturerDialog.TYPE_SETTING_BUTTON);
                    } else {

                        ScreenManager.getInstance().resetQuality();
                        showFloatView();
                        AppRestartUtil.isFloatViewOpen = true;

                        boolean bool = NormalPreferences.getInstance().getBoolean("floatWindowTipsFirstTime", true);
                        if (bool) {
                            Toast.makeText(getActivity(), R.string.screenrecord_no_tip2, Toast.LENGTH_LONG).show();
                            NormalPreferences.getInstance().putBoolean("floatWindowTipsFirstTime", false);
                        }
                        realStartRecording();
                    }
                } else {
                    if (HeadSetBroadcastReceiver.isWiredHeadsetOnAndSettingNeed()) {
                        realStartRecording();
                    }
                }
            });
        }
    }

    /**
     * 横屏录制
     */
    private void startLandscapeScreen() {
        logModel("startLandscapeScreen");
        UmengAnalyticsHelper2.onEvent("shouye", "横屏录制-按钮");
        FloatView.mainClick = true;
        if (RecordingManager.getInstance().isRecording()) {
            stopRecording();
            postDelayed(new Runnable() {
                public void run() {
                    try {
                        refreshContentView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        } else {
            showManufacturerDialog(true, () -> {
                if (!UmengAnalyticsHelper.getChannel2("VR")
                        && PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) { //显示悬浮窗
                    if (Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                        showManufacturerDialog(ManufacturerDialog.TYPE_SETTING_BUTTON);
                    } else {

                        ScreenManager.getInstance().resetQuality();
                        showFloatView();
                        AppRestartUtil.isFloatViewOpen = true;

                        boolean bool = NormalPreferences.getInstance().getBoolean("floatWindowTipsFirstTime", true);
                        if (bool) {
                            Toast.makeText(getActivity(), R.string.screenrecord_no_tip2, Toast.LENGTH_LONG).show();
                            NormalPreferences.getInstance().putBoolean("floatWindowTipsFirstTime", false);
                        }
                        realStartRecording();
                    }

                } else {
                    if (HeadSetBroadcastReceiver.isWiredHeadsetOnAndSettingNeed()) {
                        realStartRecording();
                    }
                }
            });
        }
    }

    /**
     * 自动录制
     */
    private void startAutoScreen() {
        logModel("startAutoScreen");

        if (RecordingManager.getInstance().isRecording()) {
            stopRecording();
            postDelayed(new Runnable() {
                public void run() {
                    try {
                        refreshContentView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        } else {
            boolean bool = NormalPreferences.getInstance().getBoolean("2022_screen_show_auto_first", true);
            if(bool){
                NormalPreferences.getInstance().putBoolean("2022_screen_show_auto_first", false);
                if (Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) { //需要自动打开悬浮窗的权限才能录制
                    openFloatWindow(getString(R.string.screen_float_window_open), true);
                    isClickAutoStart = true;
                    return;
                }
            }

            //请求录屏权限
            autoRequestPermission();
        }
    }

    /**
     * Shares the gate used by the portrait flow and saves isLandscape false. While the VR channel
     * check is true, nothing starts. Otherwise a missing overlay permission with the float setting
     * on opens the settings dialog and returns; if the float setting is off, recording starts with
     * no headset check.
     */
    private void autoRequestPermission() {
        showManufacturerDialog(false, () -> {
            if (!UmengAnalyticsHelper.getChannel2("VR")) {
                //显示悬浮窗
                if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                    if (Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication()))
                    {
                        showManufacturerDialog(ManufacturerDialog.TYPE_SETTING_BUTTON);
                        return;
                    }else {
                        showFloatView();
                        AppRestartUtil.isFloatViewOpen = true;
                    }
                }

                realStartRecording();
            }
        });
    }

    /**
     * The order matters: the countdown toast is shown while the app is still in front, a simulated
     * home key then sends it to the background, the service is started, and the in-app countdown
     * is set up last.
     */
    private void realStartRecording(){
        recordToast();
        AppUtil.simulateHomeKey(mainActivity);
        startRecording();
        prepareRecordUi();
    }

    /**
     * Shows a toast only when a countdown is set and, on API 23 and above, the overlay permission
     * is missing. A countdown of 3 gives a message that begins with 3. For one brand string, for
     * IdeaHub devices or on API 35 and above, the platform Toast with the application context is
     * used; otherwise ToastUtil.
     */
    private void recordToast(){
        int countDown = ScreenManager.getInstance().getCountDown();
        if (countDown > 0) {
            if(Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())){
                if (Build.BRAND.equals("HONOR") || AppManager.checkHuaweiIdeaHub() || Build.VERSION.SDK_INT >= 35) {
                    Toast.makeText(AppManager.getInstance().getApplication(),
                            countDown + "秒后，正式开始录屏", Toast.LENGTH_LONG).show();
                } else {
                    ToastUtil.s(countDown + "秒后，正式开始录屏");
                }
            }
        }
    }

    /**
     * 开始录制
     */
    private void startScreen() {
        logModel("startScreen");
        Log.e("lzr","录屏参数,录屏方式："+mCurrentDirection);
        switch (mCurrentDirection) {
            case screen_direction_landscape:
                startLandscapeScreen();
                break;
            case screen_direction_auto:
                startAutoScreen();
                break;
            case screen_direction_portrait:
            default:
                startPortraitScreen();
                break;
        }
    }


    /**
     * 暂停录制
     */
    private void pauseScreen() {
        logModel("pauseScreen");
        toogleRecording();
        postDelayed(new Runnable() {
            public void run() {
                try {
                    refreshContentView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    /**
     * 结束录制
     */
    private void stopScreen() {
        logModel("stopScreen");
        stopRecording();
        postDelayed(new Runnable() {
            public void run() {
                try {
                    refreshContentView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300);
    }

    /**
     * Synchronised on the fragment, and it clears the mainVivoFirstStart preference on every call.
     * The dialog is reused only when one exists and has the same type; if it is showing, it is
     * dismissed and shown again. Cancel resumes an auto start if isClickAutoStart is set and then
     * clears that flag. Confirm sets needRefreshFloatWindowRequest for the next onResume and turns
     * off interstitial ad loading. A dialog of another type is replaced.
     */
    private void showManufacturerDialog(int type) {
        synchronized (this) {
            logModel("showManufacturerDialog");
            NormalPreferences.getInstance().putBoolean("mainVivoFirstStart",false);
            if (mManufacturerDialog != null && (mManufacturerDialog == null || ((ManufacturerDialog) mManufacturerDialog).getType() == type)) {
                if (mManufacturerDialog.isShowing()) {
                    mManufacturerDialog.dismiss();
                    mManufacturerDialog.show();
                } else {
                    mManufacturerDialog.show();
                }
            } else {
                mManufacturerDialog = DialogManager.showManufacturerDialog(getActivity(), type, new OnDialogChoose() {
                    @Override
                    public void cancel() {
                        if(isClickAutoStart){ //如果是点击的自动屏录，申请完权限，再自动请求录制权限
                            autoRequestPermission();
                        }
                        isClickAutoStart = false;
                    }

                    @Override
                    public void confirm() {
                        needRefreshFloatWindowRequest = true;
                        PreferencesHepler.getInstance().setNeedLoadInterstitialAd(false);
                    }

                    @Override
                    public void dismiss(Dialog dialog) {

                    }
                });
            }
        }
    }

    /**
     * The label reads "open" only when the float setting is on and either the API is 22 or below
     * or the overlay permission is granted. With the setting on but no permission on API 30, it
     * reads "close".
     */
    private void refreshFloatWindow() {
        logModel("refreshFloatWindow");
        if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws() && Build.VERSION.SDK_INT > 22 &&
                Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
            mFloatWindowText.setText(getString(R.string.screen_float_window_open));
        } else if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws() && Build.VERSION.SDK_INT <= 22) {
            mFloatWindowText.setText(getString(R.string.screen_float_window_open));
        } else {
            mFloatWindowText.setText(getString(R.string.screen_float_window_close));
        }
    }

    /**
     * While a video export runs, a tip dialog appears first; only its positive button continues,
     * and the negative button leaves recording unstarted. Both paths continue with the
     * float-permission check turned on.
     */
    public void showManufacturerDialog(boolean isLandscape, Runnable runnable) {
        logModel("showManufacturerDialog");
        if (ExportUtils.getInstance().isExporting()) {
            // 正在导出视频时先弹出提示
            DialogManager.showEncodecingAfterEditTips(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showManufacturerDialog(isLandscape, runnable, true);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            showManufacturerDialog(isLandscape, runnable, true);
        }
    }

    /**
     * Nothing happens, not even the runnable, when startMainHandlerScreenPermissionDialog returns
     * false. Otherwise the landscape flag is saved first, so the chosen direction is stored even
     * if the float check then stops the start. For two manufacturer strings, with the float
     * setting on and AppOps denying op 24, the settings dialog opens instead. A null runnable is
     * skipped.
     */
    public void showManufacturerDialog(boolean isLandscape, Runnable runnable, boolean checkFloatPermission) {
        logModel("showManufacturerDialog");
        if (MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false))) {
            PreferencesHepler.getInstance().saveRecordingSettingLandscape(isLandscape);
            if (!UmengAnalyticsHelper.getChannel2("VR") && checkFloatPermission) {
                String manufacturer = RootUtil.getManufacturer();
                // 24：悬浮窗的 AppOps 操作码
                if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()
                        && (manufacturer.equals("MIUI") || manufacturer.equals("OPPO"))
                        && !PermissionUtil.isOpAllowed(getActivity(), 24)) {
                    showManufacturerDialog(ManufacturerDialog.TYPE_SETTING_BUTTON);
                    return;
                }
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }


    /**
     * Routes clicks by view id. The left button pauses the countdown while isPrepareRecord is set
     * and pauses the recording otherwise. The right button always stops, then also cancels the
     * countdown and removes the small float window while preparing. The four settings rows are
     * locked with a toast while recording.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.screenrecord_portrait_start) {
            startScreen();
        } else if (id == R.id.screenrecord_portrait_left) {
            if (isPrepareRecord) {
                pausePrepareRecord();
            } else {
                pauseScreen();
            }
        } else if (id == R.id.screenrecord_portrait_right) {
            stopScreen();
            if (isPrepareRecord) {
                stopPrepareRecord();
                FloatWindowManager.getInstance().pauseCountDown();
                FloatWindowManager.getInstance().removeSmallWindow(getActivity());
            }
        } else if (id == R.id.ab_left_head || id == R.id.main_unlogin_layout) {
            UmengAnalyticsHelper.onEvent(getActivity(), "210_main_personal");
            startLeftActivity();
        } else if (id == R.id.main_setting_layout) {
            UmengAnalyticsHelper2.onEvent("shouye", "设置-入口");
            ActivityManager.startSettingsActivity(getActivity());
        } else if (id == R.id.main_service_layout) {

            UmengAnalyticsHelper2.onEvent("shouye", "客服-入口");
            DialogManager.showServiceDialog(getActivity());
        } else if (id == R.id.screen_volume_layout) {
            if (RecordingManager.getInstance().isRecording()) {
                showToastShort(R.string.record_cannot_change_floatingwindiws);
                return;
            }
            showVolumeDialog();
        } else if (id == R.id.screen_definition_layout) {
            if (RecordingManager.getInstance().isRecording()) {
                showToastShort(R.string.record_cannot_change_floatingwindiws);
                return;
            }
            showQualityDialog();
        } else if (id == R.id.screen_direction_layout) {
            if (RecordingManager.getInstance().isRecording()) {
                showToastShort(R.string.record_cannot_change_floatingwindiws);
                return;
            }
            showDirectionDialog();
        } else if (id == R.id.screen_float_window_layout) {
            if (RecordingManager.getInstance().isRecording()) {
                showToastShort(R.string.record_cannot_change_floatingwindiws);
                return;
            }
            showFloatWindowDialog();
        }

    }

    /**
     * Runs its work on the handler. When checkRecordSub reports a limit reached, the session is
     * marked as a segment, the service is stopped, the encoder count is set to 1, and mSubCount is
     * decreased. A new segment starts only while mSubCount stays above 0 and the device is not
     * Android 14: count 3 gives segments at 2 and 1, then stops at 0, and an unset count of -1
     * becomes -2 and never restarts.
     */
    @Override
    public void onRecording() {
        logModel("onRecording");
        LogUtils.e("lzr_main,=================onRecording===============" + RecordingManager.getInstance().secs());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isSub = checkRecordSub();
                    if (!isSub) {
                        refreshContentView();
                    } else {
                        isSubRecording = true;
                        RecordingManager.getInstance().setSubRecording(isSubRecording);
                        RecordingService.stopScreenRecord();
                        EncodingService.getInstance().setCount(1);
                        mSubCount--;
                        /**
                         * 分段录制Android14上不进行重复录制
                         */
                        if(!AppManager.getInstance().isAndroid14() && mSubCount > 0) {
                            subStartRecording();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The first callback of a session, flagged by startRecording, loads the segment limits. The
     * flag is then cleared, so segment restarts (which skip startRecording) keep the decreased
     * mSubCount instead of reloading it. An empty path keeps the previous mRecordFile.
     */
    @Override
    public void onRecording2() {
        logModel("onRecording2");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (RecordingManager.getInstance().isFirstRecording()) {
                        RecordingSetting recordingSetting = PreferencesHepler.getInstance().getRecordingSetting();
                        mSubFileSize = recordingSetting.getSubSizeValue();
                        mSubDuration = recordingSetting.getSubTimeValue();
                        mSubCount = recordingSetting.getSubCountValue();
                    }
                    String path = RecordingManager.getInstance().path();
                    if (!TextUtils.isEmpty(path)) {
                        mRecordFile = new File(path);
                    }
                    RecordingManager.getInstance().setFirstRecording(false);
                    refreshContentView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses vpNum into count; a non-numeric value leaves count unchanged. The action bar is not
     * refreshed here, so the new count shows on the next refreshActionBar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageMsgRedEntity entity) {
        logModel("MessageMsgRedEntity");
        if (entity.isResult()) {
            String vpNum = entity.getData().getVpNum();
            try {
                count = Integer.valueOf(vpNum);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts and lastTime change only on a successful reply with data, but the action bar is
     * refreshed either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageHintMessageEntity entity) {
        logModel("MessageHintMessageEntity");
        if (entity.isResult() && entity.getData() != null) {
            count = entity.getData().getCount();
            allCount = entity.getData().getCount_all();
            lastTime = System.currentTimeMillis() / 1000;
        }
        Log.d(tag, "onMessage: allCount="+allCount );
        Log.d(tag, "onMessage: count=" +count);
        try {
            refreshActionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfomationEvent event) {
        logModel("UserInfomationEvent");
        ad24();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message2ScreenRecordEvent event) {
        logModel("Message2ScreenRecordEvent");
        Log.d(tag, "Message2ScreenRecordEvent: ");
        Log.d(tag, "Message2ScreenRecordEvent: lastTime=" + lastTime);
        saveData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetPrizeEvent event) {
        logModel("GetPrizeEvent");
        DataManager.messageHintMessage(getMember_id(), PreferencesHepler.getInstance().getLastTime());
    }

    /**
     * Starts the service when the countdown finishes, and sends the app to the background only if
     * it is still in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CountDownFinishEvent event) {
        logModel("CountDownFinishEvent");
        startRecording();
        if (AppUtil.isAppForeground()) {
            AppUtil.simulateHomeKey(mainActivity);
        }
    }

    /**
     * After 1 s it waits until EncodingService no longer reports a running start, re-queuing
     * itself with no delay until the flag clears, then calls startRecording, which resets the
     * first-recording and segment flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(KeepRecordingEvent event) {
        logModel("KeepRecordingEvent");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!EncodingService.getInstance().getIsStartRecord().get()) {
                    startRecording();
                } else {
                    post(this);
                }
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SetFloatWindowEvent event) {
        logModel("SetFloatWindowEvent");
        refreshFloatWindow();
    }

    /**
     * The VIP-time reply only triggers a redraw of the VIP UI from VipManager's cached info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessge(VipTimeByUserEntitty entitty) {
        logModel("VipTimeByUserEntitty");
        onVipObservable(VipManager.getInstance().getVipInfo());

    }

    /**
     * Reads the status from VipManager rather than from vipInfo. A logged-out user gets the login
     * text, and any logged-in status other than "3" or "4" gets the open-VIP text; both also
     * downgrade the audio source through changeAutoAudio. With server auto_adjust 1 and
     * VipManager.isLevel3() false, auto direction is cleared and initScreenDirection re-runs, so
     * the label falls back to landscape or portrait.
     */
    @Override
    public void onVipObservable(Member.VIPInfo vipInfo) {
        logModel("onVipObservable");
        String status = VipManager.getInstance().getThisVipStatus();
        Log.i("onVipObservable", "onVipObservable: status = " + status);
        ab_left_vip_main2.getLayoutParams().width = ScreenUtil.dp2px(52);
        ab_left_vip_main.getLayoutParams().width = ScreenUtil.dp2px(52);
        if (!PreferencesHepler.getInstance().isLogin()) {
            ab_left_vip_main.setVisibility(View.VISIBLE);
            ab_left_vip_main2.setVisibility(View.INVISIBLE);
            ab_left_vip_main.setText(getString(R.string.go_login));
            changeAutoAudio();
        } else {
            switch (status) {
                case "3":
                case "4":
                    ab_left_vip_main2.setVisibility(View.VISIBLE);
                    ab_left_vip_main.setVisibility(View.INVISIBLE);
                    ab_left_vip_main_bg.setBackgroundResource(R.drawable.bg_shape_main_vip_opened);
                    break;
                default:
                    ab_left_vip_main_bg.setBackgroundResource(R.drawable.bg_shape_main_vip_open);
                    ab_left_vip_main.setVisibility(View.VISIBLE);
                    ab_left_vip_main2.setVisibility(View.INVISIBLE);
                    ab_left_vip_main.setText(getString(R.string.open_vip));
                    changeAutoAudio();
                    break;
            }
        }
        ab_left_vip_main_bg.getLayoutParams().width = ScreenUtil.dp2px(90);
        checkVip7View(status);
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAuto_adjust() == 1 && !VipManager.getInstance().isLevel3()) {
            saveAutoScreenStatus(false);
            initScreenDirection();
        }
    }

    /**
     * 当前为内屏声音或全部声音时，改为外屏声音
     */
    private void changeAutoAudio(){
        logModel("changeAutoAudio");
        if(PreferencesHepler.getInstance().getRecordingSetting().getSoud().equals("audio_inner")
                ||PreferencesHepler.getInstance().getRecordingSetting().getSoud().equals("audio_all")){
            PreferencesHepler.getInstance().saveRecordingSettingSoud("audio_external", true);
            mSoundChooseTip.setText(PreferencesHepler.getInstance().getRecordingSetting().getSoudTex());
        }
    }

    /**
     * The seven-day tip appears only for status "3" while show7View allows it. The last four
     * characters of the string are underlined, and the tip row opens recharge with the same debug
     * switch as the VIP badge.
     */
    private void checkVip7View(String status) {
        logModel("checkVip7View");
        if ("3".equals(status)) {
            boolean show7View = show7View();
            if (show7View) {
                id_show_7_day_vip_layout.setVisibility(View.VISIBLE);
                Spannable spannable = new SpannableString(getString(R.string.recharge_pay_now2));
                TextUtil.setUnderlineSpanText(spannable, spannable.length() - 4, spannable.length());
                id_7_had_old_tip_tv.setText(spannable);
                id_7_had_old_tip_tv.setTextColor(Color.YELLOW);
                //直接跳转购买页
                ((View) id_7_had_old_tip_tv.getParent()).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(GodDebug.isDebug()){
                            ActivityManager.startRechargeActivity(view.getContext(), 2, "pos",2);
                        }else {
                            ActivityManager.startRechargeActivity(view.getContext(), 1, "pos", 2);
                        }
                    }
                });
            } else {
                id_show_7_day_vip_layout.setVisibility(View.GONE);
            }
        } else {

            id_show_7_day_vip_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The dismissal time is stored in milliseconds and divided by 1000 for TimeHelper.IsToday. No
     * stored time shows the tip; a dismissal yesterday shows it; one today hides it; an exception
     * hides it.
     */
    private boolean show7View() {
        logModel("show7View");
        //如果存在过时间
        long vip_7_day_tip = NormalPreferences.getInstance().getLong("vip_7_day_tip");
        if (vip_7_day_tip > 0) {
            boolean today = false;
            try {
                today = TimeHelper.IsToday(vip_7_day_tip / 1000);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return !today;
        } else {
            return true;
        }
    }

    /**
     * Lets other screens force the external audio source; mSoundType is read back so the sound
     * popup marks the right item.
     */
    public void performClickSoundexternal() {
        logModel("performClickSoundexternal");
        mMySoundlistener.soud("audio_external");
        mSoundType = ScreenManager.getInstance().getSoundType();
    }

    /**
     * Runs the same path as tapping the start button, direction choice included.
     */
    public void performClickScreenRecord() {
        logModel("performClickScreenRecord");
        portraitStart.performClick();
    }

    /**
     * Handles remote commands. Type 5 stops after 1 s and, if a countdown is preparing, clears it
     * the same way as the stop button; type 4 starts with the current direction; types 7 and 8
     * show and hide a cancellable saving dialog when mainActivity is set. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        switch (message.getType()) {
            case 5:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopScreen();
                        if (isPrepareRecord) {
                            stopPrepareRecord();
                            FloatWindowManager.getInstance().pauseCountDown();
                            FloatWindowManager.getInstance().removeSmallWindow(getActivity());
                        }
                    }
                }, 1000);
                break;
            case 4:
                startScreen();
                break;
            case 7:
                if (mainActivity != null)
                    mainActivity.showProgressDialogCancelable(LoadingDialog.SAVING);
                break;
            case 8:
                if (mainActivity != null)
                    mainActivity.dismissProgressDialog();
                break;
        }
    }

    /**
     * Segment limits of -1 mean unset; checkRecordSub never splits when all three are -1.
     * mCurrentDirection starts at 0, the auto code, until initScreenDirection sets it.
     */
    private int mQualityType = 2;
    private int mSoundType = 0;
    private int mCurrentDirection = 0;
    private long mSubFileSize = -1;
    private long mSubDuration = -1;
    private int mSubCount = -1;
    private boolean isSubRecording = false;

    /**
     * The popup is built once, but its listener is replaced on every opening. VIP items chosen by
     * a user for whom isLevel3() is false set comeVipType 5 for type 1 or 6 for type 2 and open
     * the sound variant of the VIP prompt. Other items apply the sound and map the type to a
     * label: type 3 shows the app-plus-external text, and any type above 3 shows the closed text.
     */
    private void showVolumeDialog() {
        logModel("showVolumeDialog");
        if (mVolumePopup == null) {
            mVolumePopup = new ScreenConfigPopup.Builder(getActivity()).setType(0).create();
        }
        mVolumePopup.setOnDialogItemClickListener(new ScreenConfigPopup.OnDialogItemClickListener() {
            @Override
            public void onItemClick(MainChooseData data) {
                if (RecordingManager.getInstance().isRecording()) {
                    showToastShort(R.string.record_cannot_change_floatingwindiws);
                    return;
                }
                SendUmengEvent.getInstance().sendVoiceEvent(data.getType());
                if (data.isVip() && !VipManager.getInstance().isLevel3()) {
                    if (data.getType() == 1) {
                        ScreenManager.getInstance().setComeVipType(5);
                    } else if (data.getType() == 2) {
                        ScreenManager.getInstance().setComeVipType(6);
                    }
                    showVipAskDialog(0);
                } else {
                    if (mMySoundlistener != null)
                        mMySoundlistener.soud(data.getQuality());
                    mSoundType = data.getType();
                    String voiceName;
                    switch (data.getType()) {
                        case 0:
                            voiceName = getString(R.string.screen_volume_mic);
                            break;
                        case 1:
                            voiceName = getString(R.string.screen_volume_mic_app);
                            break;
                        case 2:
                            voiceName = getString(R.string.screen_volume_app);
                            break;
                        case 3:
                            voiceName = getString(R.string.screen_volume_app_ex);
                            break;
                        default:
                            voiceName = getString(R.string.screen_volume_close);
                            break;
                    }
                    mSoundChooseTip.setText(voiceName);
                }
            }
        });
        mVolumePopup.setChooseType(mSoundType);
        mVolumePopup.showBottom(mRootLayout);
    }


    /**
     * Maps a home-screen sound label to its settings-screen label by string comparison; any label
     * that matches none maps to the closed-sound text.
     */
    private String changeName(String noConvert) {
        if (noConvert.equals(getString(R.string.screen_volume_mic))) {
            return getString(R.string.sound_state_setting_mic_out);
        } else if (noConvert.equals(getString(R.string.screen_volume_mic_app))) {
            return getString(R.string.sound_state_setting_mic_inner);
        } else if (noConvert.equals(getString(R.string.screen_volume_app))) {
            return getString(R.string.sound_state_setting_inner);
        } else if (noConvert.equals(getString(R.string.screen_volume_app_ex))) {
            return getString(R.string.sound_state_setting_inner2);
        } else {
            return getString(R.string.sound_state_setting_close);
        }
    }

    /**
     * When resetQuality() returns true, the label is reloaded before the popup opens. Choosing
     * "ultraHigh" or "ultraHigh2" offers keep-recording once, only while the first-show flag is
     * set and keep-recording is off.
     */
    public void showQualityDialog() {
        logModel("showQualityDialog");
        if (ScreenManager.getInstance().
                resetQuality()) {
            mDefinitionText.setText(PreferencesHepler.getInstance().getRecordingSetting().getQualityText());
        }
        if (mQualityPopu == null) {
            mQualityPopu = new ScreenConfigPopup.Builder(getActivity()).setType(1).create();
        }
        mQualityPopu.setOnDialogItemClickListener(new ScreenConfigPopup.OnDialogItemClickListener() {
            @Override
            public void onItemClick(MainChooseData data) {
                if (RecordingManager.getInstance().isRecording()) {
                    showToastShort(R.string.record_cannot_change_floatingwindiws);
                    return;
                }
                /**
                 * 这里就算vip过期了也允许设置，只是显示的时候需要进行判断
                 */
                mQualityType = data.getType();
                mDirectionVip.setVisibility(data.isVip() ? View.VISIBLE : View.INVISIBLE);
                PreferencesHepler.getInstance().saveRecordingSettingQuality(data.getQuality());
                mDefinitionText.setText(PreferencesHepler.getInstance().getRecordingSetting().getQualityText());
                SendUmengEvent.getInstance().sendDefinitionEvent(mQualityType);

                if (PreferencesHepler.getInstance().isFirstShow() && !PreferencesHepler.getInstance().getRecordingSetting().isKeepRecording()) {
                    if ("ultraHigh".equals(data.getQuality())
                            || "ultraHigh2".equals(data.getQuality()) ) {
                        showDialog1080P();
                    }
                }
            }
        });
        mQualityPopu.setChooseType(mQualityType);
        mQualityPopu.showBottom(mRootLayout);
    }

    /**
     * VIP items open recharge for users without isLevel3() and change nothing. With the VR channel
     * check true, the auto item is hidden; with server auto_adjust 1, it is marked as VIP.
     */
    private void showDirectionDialog() {
        logModel("showDirectionDialog");
        if (mDirectionPopu == null) {
            mDirectionPopu = new ScreenConfigPopup.Builder(getActivity()).setType(2).create();
        }
        mDirectionPopu.setOnDialogItemClickListener(new ScreenConfigPopup.OnDialogItemClickListener() {
            @Override
            public void onItemClick(MainChooseData data) {
                if (RecordingManager.getInstance().isRecording()) {
                    showToastShort(R.string.record_cannot_change_floatingwindiws);
                    return;
                }
                if (data.isVip() && !VipManager.getInstance().isLevel3()) {
                    ActivityManager.startRechargeActivity3(getContext());
                    return;
                }
                saveRecordDirection(data.getType());
                mDirectionText.setText(data.getName());
            }
        });
        if (UmengAnalyticsHelper.getChannel2("VR")) {
            //华为VR去掉自动
            mDirectionPopu.setAutoGone();
        }
        //锁住自动
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAuto_adjust() == 1) {
            mDirectionPopu.setAutoVip();
        }
        mDirectionPopu.setChooseType(mCurrentDirection);
        mDirectionPopu.showBottom(mRootLayout);
    }

    /**
     * Auto changes only the auto flag and keeps the last landscape value; landscape and portrait
     * write the landscape flag and clear auto. An unknown type only updates mCurrentDirection and
     * the analytics event.
     */
    private void saveRecordDirection(int type) {
        logModel("saveRecordDirection");
        mCurrentDirection = type;
        switch (mCurrentDirection) {
            case screen_direction_auto:
                saveAutoScreenStatus(true);
                break;
            case screen_direction_landscape:
                PreferencesHepler.getInstance().saveRecordingSettingLandscape(true);
                saveAutoScreenStatus(false);
                break;
            case screen_direction_portrait:
                PreferencesHepler.getInstance().saveRecordingSettingLandscape(false);
                saveAutoScreenStatus(false);
                break;
        }
        SendUmengEvent.getInstance().sendDirectionEvent(mCurrentDirection);
    }

    /**
     * Either button clears the first-show flag, so showQualityDialog will not offer the prompt
     * again; only the second listener also turns on keep-recording.
     */
    private void showDialog1080P() {
        if (mDialog1080Toast == null) {
            mDialog1080Toast = DialogManager.showNormalDialog(getActivity(), "自动继续录制", "因安卓部分机型录制视频达到4G大小时会中断录制，所以是否开启 自动继续录制 功能？",
                    "开启", "不需要", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferencesHepler.getInstance().setFirstShow(false);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferencesHepler.getInstance().setFirstShow(false);
                            PreferencesHepler.getInstance().saveRecordingSettingKeepRecording(true);
                            dialog.dismiss();
                        }
                    }, new NormalDialog.OnDialogDismissListener() {
                        @Override
                        public void dismiss() {

                        }
                    });
        } else if (!mDialog1080Toast.isShowing()) {
            mDialog1080Toast.show();
        }
    }

    /**
     * Reads, changes and writes back the whole settings object, so it has to run after any other
     * setting saved on the same object.
     */
    private void saveAutoScreenStatus(boolean isAuto) {
        logModel("saveAutoScreenStatus");
        RecordingSetting recordingSetting = PreferencesHepler.getInstance().getRecordingSetting();
        recordingSetting.setAuto_oritation(isAuto);
        PreferencesHepler.getInstance().saveRecordingSetting(recordingSetting);
    }

    /**
     * Item type 0 opens the float window and any other type closes it; the current choice is
     * matched by the label text, not by the saved setting.
     */
    private void showFloatWindowDialog() {
        logModel("showFloatWindowDialog");
        if (mFloatWindowPopu == null) {
            mFloatWindowPopu = new ScreenConfigPopup.Builder(getActivity()).setType(3).create();
        }
        mFloatWindowPopu.setOnDialogItemClickListener(new ScreenConfigPopup.OnDialogItemClickListener() {
            @Override
            public void onItemClick(MainChooseData data) {
                if (RecordingManager.getInstance().isRecording()) {
                    showToastShort(R.string.record_cannot_change_floatingwindiws);
                    return;
                }
                if (data.getType() == 0) {
                    openFloatWindow(data.getName(), false);
                } else {
                    closeFloatWindow(data.getName());
                }
                SendUmengEvent.getInstance().sendFloatEvent(data.getType());
            }
        });
        String currentWindow = mFloatWindowText.getText().toString().trim();
        mFloatWindowPopu.setChooseType(currentWindow);
        mFloatWindowPopu.showBottom(mRootLayout);
    }



    /**
     * Without the overlay permission on API 23 and above, only the permission dialog is shown: the
     * auto type when isAuto, otherwise the plain one. The setting is then turned on later by
     * checkFloatWindowsPermission, after confirm and onResume. With the permission, the
     * preference, FloatViewManager, the service and the label are all updated at once.
     */
    private void openFloatWindow(String name, boolean isAuto) {
        logModel("openFloatWindow");
        UmengAnalyticsHelper2.onEvent("shouye", "悬浮窗模式-开");
        UmengAnalyticsHelper3.onEvent("101_set", "settings", "在首页，把悬浮窗按钮由关闭变换为开启一次+1");
        if (Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
            showManufacturerDialog(isAuto ? ManufacturerDialog.AUTO_NEED_SECOND_DIALOG : ManufacturerDialog.NO_SECOND_DIALOG);
        } else {
            PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(true);
            FloatViewManager.getInstance().isFloatingWindiws = true;
            RecordingService.toogleFloatView(true);
            mFloatWindowText.setText(name);
        }

    }

    /**
     * Switches the float window off in preferences, the service and FloatViewManager; no
     * permission is needed for that.
     */
    private void closeFloatWindow(String name) {
        logModel("closeFloatWindow");
        UmengAnalyticsHelper2.onEvent("shouye", "悬浮窗模式-关");
        UmengAnalyticsHelper3.onEvent("101_set", "settings", "在首页，把悬浮窗按钮由开启变换为关闭一次+1");
        PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(false);
        RecordingService.toogleFloatView(false);
        FloatViewManager.getInstance().isFloatingWindiws = false;
        mFloatWindowText.setText(name);

    }

    private void showFloatView() {
        logModel("showFloatView");
        RecordingService.showFloatView();
    }

    private void startLeftActivity() {
        logModel("startLeftActivity");
        if (isLogin()) {
            UmengAnalyticsHelper2.onEvent("shouye", "个人中心-入口");
            UmengAnalyticsHelper3.onEvent("101_personal_center", "personal_center", "点击个人中心按钮一次+1");
            ActivityManager.startPersonalActivity(getActivity());
        } else {
            ActivityManager.startLoginPhoneActivity(getActivity(), true);
        }
    }

    /**
     * The first-recording flag makes the next onRecording2 reload the segment limits, and clearing
     * the segment flag lets prepareRecordUi show the countdown.
     */
    private void startRecording() {
        logModel("startRecording");
        RecordingManager.getInstance().setFirstRecording(true);
        RecordingManager.getInstance().setSubRecording(false);
        RecordingService.startScreenRecord();
    }

    /**
     * The segment flag is cleared before stopping, so a manual stop is not treated as a segment
     * split.
     */
    private void stopRecording() {
        logModel("stopRecording");
        RecordingManager.getInstance().setSubRecording(false);
        RecordingService.stopScreenRecord();
    }

    /**
     * Resumes a paused recording or pauses a running one; when nothing is recording it does
     * nothing.
     */
    private void toogleRecording() {
        logModel("toogleRecording");
        if (RecordingManager.getInstance().isRecording()) {
            if (RecordingManager.getInstance().isPausing()) {
                RecordingService.resumeScreenRecord();
            } else {
                RecordingService.pauseScreenRecord();
            }
        }
    }

    /**
     * For type 0 (sound) the left button falls back to external audio and the microphone label;
     * for any other type it falls back to "high" quality.
     */
    private void showVipAskDialog(int type) {
        logModel("showVipAskDialog");
        DialogManager.showVipAskDialog(getActivity(), type, new VipAskDialog.OnAskItemClickListener() {
            @Override
            public void onLeftClick() {
                if (type == 0) {
                    if (mMySoundlistener != null)
                        mMySoundlistener.soud("audio_external");
                    mSoundChooseTip.setText(getString(R.string.screen_volume_mic));
                } else {
                    PreferencesHepler.getInstance().saveRecordingSettingQuality("high");
                    mDefinitionText.setText(PreferencesHepler.getInstance().getRecordingSetting().getQualityText());
                }
            }

            @Override
            public void onRightClick() {
                ActivityManager.startRechargeActivity3(getActivity());
            }
        });
    }

    /**
     * Returns true when a segment limit is reached. With mSubFileSize 104857600 (100 MiB),
     * stopSize is 103284736, and the split comes once the file reaches that size. With
     * mSubDuration 60, it comes at 61 s. It returns false with no file, with all limits unset,
     * when only a count is set, or on an exception.
     */
    private boolean checkRecordSub() {
        Log.e("sub", "checkRecordSub,指定文件大小= " + mSubFileSize + ",指定时长 = " + mSubDuration + ",指定重复次数 = " + mSubCount);
        try {
            if (mRecordFile == null) {
                return false;
            }
            if (mSubFileSize == -1 && mSubDuration == -1 && mSubCount == -1) {
                return false;
            }
            long secs = RecordingManager.getInstance().secs();
            // 预留 1.5MB 余量
            long stopSize = (long) (mSubFileSize - 1.572864E06);
            Log.e("sub", "stop size = " + stopSize + ",当前大小：" + mRecordFile.length() + "，当前录制时长：" + secs);
            if (mSubFileSize != -1 && mRecordFile.length() >= stopSize) {
                return true;
            }
            if (mSubDuration != -1) {
                if (secs >= mSubDuration + 1) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * After 200 ms, and once EncodingService no longer reports a running start, it calls the
     * service's real start directly. That skips startRecording, so the first-recording flag stays
     * false and the segment flag stays set for the next segment.
     */
    private void subStartRecording() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!EncodingService.getInstance().getIsStartRecord().get()) {
                    RecordingService.realStartScreenRecord();
                } else {
                    post(this);
                }
            }
        }, 200);
    }
}
