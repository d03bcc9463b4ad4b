package com.bradatia.component.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.huawei.hms.videoeditor.ui.mediaexport.utils.ExportUtils;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.data.KeepRecordingEvent;
import com.briretra.screenrecordlib.data.entity.ScreenAuthortyEntity;
import com.briretra.screenrecordlib.record.record50.EncodingService;
import com.briretra.screenrecordlib.util.PermissionUtil;
import com.lorrorex.itf.SimpleDialogListener;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.application.wrapper.AppclicationHelper;
import com.bradatia.component.broadcastreceiver.HeadSetBroadcastReceiver;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.commander.OnDialogChoose;
import com.bradatia.component.dialog.ManufacturerDialog;
import com.bradatia.component.dialog.SettingQuality2Dialog;
import com.bradatia.component.manager.FileDownManager;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.component.popupwindows.SoundChoosePopupWindow;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.configuration.RecordingSetting;
import com.bradatia.data.model.entity.Ad;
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
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.logic.floatview.FloatView;
import com.bradatia.logic.floatview.FloatViewManager;
import com.bradatia.logic.observe.ObserveManager;
import com.bradatia.logic.observe.listener.Recording2Observable;
import com.bradatia.logic.observe.listener.RecordingObservable;
import com.bradatia.logic.screenrecord.RecordingService;
import com.bradatia.utils.AppRestartUtil;
import com.bradatia.utils.AppUtil;
import com.bradatia.utils.RootUtil;
import com.bradatia.utils.ScreenUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.TimeHelper;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.bradatia.views.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开始录屏
 *
 */
public class ScreenRecordFragment extends TBaseFragment implements View.OnTouchListener, View.OnClickListener, RecordingObservable, Recording2Observable, VipManager.OnVipObserver {
    /**
     * Host activity, set in onAttach; if the cast fails the exception is only printed and this
     * stays null, so later calls such as setStatusBar or simulateHomeKey assume the host is a
     * MainActivity.
     */
    private MainActivity mainActivity;
    private FrameLayout left;
    private TextView title;
    private CircleImageView head;
    private ImageView red_point;
    private FrameLayout landscape;
    private ImageView landscapeLeft;
    private ImageView landscapeRight;
    private FrameLayout portrait;
    private ImageView portraitLeft;
    private ImageView portraitRight;
    private TextView landscapeText;
    private TextView portraitText;
    private ImageView landscapeStart;
    private View landscapeCover;
    private ImageView portraitStart;
    private View portraitCover;
    private FrameLayout landscapeArrowsContainer;
    private FrameLayout portraitArrowsContainer;
    private ImageView landscapeArrows;
    private ImageView portraitArrows;
    private View layout_2;
    private RelativeLayout oritation_layout;
    private RelativeLayout oritation_layout2;

    private ImageView screenrecord_auto_oritation_img;

    private TextView screenrecord_auto_oritation_time;

    private TextView screenrecord_auto_oritation_start;

    private LinearLayout screenrecord_auto_oritation_status;

    private TextView screenrecord_auto_oritation_status_left;

    private TextView screenrecord_auto_oritation_status_right;
    private View top;
    private LinearLayout float_window_layout;
    private LinearLayout auto_oritation_layout;
    private LinearLayout id_sound_chosse_layout_container;

    private TextView float_window_text;
    private TextView auto_oritation_text;
    private ImageView float_window_toggle;
    private ImageView auto_oritation_toogle;
    private ImageView screenrecord_auto_oritation_svip;

    private ImageView ab_service_img;
    private ImageView ab_right_settings;
    private ImageView ab_left_icon;
    private View id_main_float_ad_layout;
    private ImageView id_main_float_ad_iv;
    private ImageView id_ad_close;
    private TextView id_ad_main_red_point;
    private ImageView ab_left_vip_main_bg;
    private TextView ab_left_vip_main;
    /**
     * Layout params of the landscape panel, captured once in refreshLayoutParams and then mutated
     * both on the UI thread (touch) and on animation worker threads; null until that first
     * capture, which is why most panel helpers check it before doing anything.
     */
    private LinearLayout.LayoutParams landscapeParams;
    /**
     * Portrait counterpart of landscapeParams with the same lifecycle; several delayed tasks poll
     * for it to become non-null as the sign that the panel layout has been set up.
     */
    private LinearLayout.LayoutParams portraitParams;
    /**
     * Unread message count taken from the message-hint and red-point replies; refreshActionBar
     * uses it together with allCount to decide the red dot.
     */
    private int count;
    /**
     * Total count from the message-hint reply; the red dot can only show while this is above zero.
     */
    private int allCount;
    /**
     * Time in seconds (currentTimeMillis / 1000) when the last successful message-hint reply
     * arrived; saveData persists it and uses it as the next query start, and it stays 0 until such
     * a reply has been received.
     */
    private long lastTime;
    private ImageView ab_left_vip_main2;
    /**
     * Set to true in initView before the first refreshActionBar call; while false,
     * refreshActionBar hides the avatar and keeps the red dot hidden.
     */
    private boolean canRefresh;
    private View id_close_7_vip_tip;
    private TextView id_7_had_old_tip_tv;
    private View id_show_7_day_vip_layout;
    private TextView id_sound_choose_tip;
    private View id_sound_chosse_layout;
    private ImageView id_sound_arrow;
    private ImageView tv_sound_choose_img;
    /**
     * Raised by the confirm callback of the manufacturer dialog and consumed on the next onResume,
     * where the floating-window setting is re-applied once the user comes back from granting the
     * overlay permission.
     */
    private boolean needRefreshFloatWindowRequest = false;
    /**
     * Raised alongside needRefreshFloatWindowRequest only when the confirmed dialog was of the
     * auto-orientation type, so onResume also re-enables auto orientation; onResume clears it
     * together with the other flag.
     */
    private boolean needRefreshAutoOritationWindowRequest = false;
    /**
     * True from ACTION_DOWN until the settle animation started on ACTION_UP finishes; arrow clicks
     * and the automatic moves refuse to start while it is set.
     */
    private boolean isTouchMoving = false;
    /**
     * Which start button was used last, true for landscape; it starts from the saved setting
     * (landscape == 1), is overwritten by each start-button click and is replayed by
     * performClickScreenRecord.
     */
    private boolean operatorOriontation = PreferencesHepler.getInstance().getRecordingSetting().getLandscape() == 1;
    /**
     * Becomes true after refreshLayoutParams first runs with a non-null container; touch dragging,
     * arrow clicks and every automatic move are ignored before that because the params are not yet
     * captured.
     */
    private boolean firstLayoutParams = false;
    /**
     * Set by an automatic move before it starts its worker thread and cleared when the loop ends,
     * so a second animation or a drag cannot start while one is running.
     */
    private boolean isAutoMoving = false;
    /**
     * Total height shared by the two panels; the setters clamp against it and derive one panel as
     * height minus the other, and it is re-read from the container during touch handling.
     */
    private int height;
    /**
     * Raw screen Y of the previous touch point; after each move it is replaced by the current
     * point, so every ACTION_MOVE works on the distance since the last event rather than since the
     * finger went down.
     */
    private int downY;
    private int moveY;
    /**
     * Sound-source popup, built lazily on the first tap of the sound chooser and reused
     * afterwards; onResume, changeAutoAudio and performClickSoundexternal refresh it only when it
     * exists.
     */
    private SoundChoosePopupWindow mSoundChoosePopupWindow;
    private ImageView main_tips;

    @Override
    public void onAttach(Activity activity) {
        // The attach callback is used only to keep a typed reference to the host activity.
        super.onAttach(activity);
        try {
            // A host that is not a MainActivity throws ClassCastException here, which is caught
            // and printed, leaving mainActivity null.
            mainActivity = (MainActivity) activity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering for both recording observables makes onRecording and onRecording2 redraw
        // this screen; the matching removal in onDestroyView keeps the manager from calling into a
        // fragment whose views are gone.
        ObserveManager.getInstance().addRecordingObservable(this);
        ObserveManager.getInstance().addRecording2Observable(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView so no recording callback arrives while the views
        // are being torn down.
        ObserveManager.getInstance().removeRecordingObservable(this);
        ObserveManager.getInstance().removeRecording2Observable(this);
        super.onDestroyView();
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_screenrecord;
    }

    @Override
    public void initView(View findViewById) {
        title = (TextView) findViewById.findViewById(R.id.ab_title);

        head = (CircleImageView) findViewById.findViewById(R.id.ab_left_head);

        left = (FrameLayout) findViewById.findViewById(R.id.ab_left);

        red_point = (ImageView) findViewById.findViewById(R.id.ab_left_red_point);

        landscape = (FrameLayout) findViewById.findViewById(R.id.screenrecord_landscape);

        landscapeLeft = (ImageView) findViewById.findViewById(R.id.screenrecord_landscape_left);

        landscapeRight = (ImageView) findViewById.findViewById(R.id.screenrecord_landscape_right);

        portrait = (FrameLayout) findViewById.findViewById(R.id.screenrecord_portrait);

        portraitLeft = (ImageView) findViewById.findViewById(R.id.screenrecord_portrait_left);

        portraitRight = (ImageView) findViewById.findViewById(R.id.screenrecord_portrait_right);

        landscapeText = (TextView) findViewById.findViewById(R.id.screenrecord_landscape_text);

        portraitText = (TextView) findViewById.findViewById(R.id.screenrecord_portrait_text);

        landscapeStart = (ImageView) findViewById.findViewById(R.id.screenrecord_landscape_start);

        landscapeCover = findViewById.findViewById(R.id.screenrecord_landscape_cover);

        portraitStart = (ImageView) findViewById.findViewById(R.id.screenrecord_portrait_start);

        portraitCover = findViewById.findViewById(R.id.screenrecord_portrait_cover);

        landscapeArrowsContainer = (FrameLayout) findViewById.findViewById(R.id.screenrecord_landscape_arrows_container);

        portraitArrowsContainer = (FrameLayout) findViewById.findViewById(R.id.screenrecord_portrait_arrows_container);

        landscapeArrows = (ImageView) findViewById.findViewById(R.id.screenrecord_landscape_arrows);

        portraitArrows = (ImageView) findViewById.findViewById(R.id.screenrecord_portrait_arrows);

        layout_2 = findViewById.findViewById(R.id.layout);

        oritation_layout = (RelativeLayout) findViewById.findViewById(R.id.oritation_layout);
        oritation_layout2 = (RelativeLayout) findViewById.findViewById(R.id.oritation_layout2);

        screenrecord_auto_oritation_img = (ImageView) findViewById.findViewById(R.id.screenrecord_auto_oritation_img);

        screenrecord_auto_oritation_time = (TextView) findViewById.findViewById(R.id.screenrecord_auto_oritation_time);

        screenrecord_auto_oritation_start = (TextView) findViewById.findViewById(R.id.screenrecord_auto_oritation_start);

        screenrecord_auto_oritation_status = (LinearLayout) findViewById.findViewById(R.id.screenrecord_auto_oritation_status);

        screenrecord_auto_oritation_status_left = (TextView) findViewById.findViewById(R.id.screenrecord_auto_oritation_status_left);

        screenrecord_auto_oritation_status_right = (TextView) findViewById.findViewById(R.id.screenrecord_auto_oritation_status_right);

        top = findViewById.findViewById(R.id.top);

        float_window_layout = (LinearLayout) findViewById.findViewById(R.id.screenrecord_float_window_layout);
        auto_oritation_layout = (LinearLayout) findViewById.findViewById(R.id.screenrecord_auto_oritation_layout);

        id_sound_chosse_layout_container = (LinearLayout) findViewById.findViewById(R.id.id_sound_chosse_layout_container);

        float_window_text = (TextView) findViewById.findViewById(R.id.screenrecord_float_window_text);

        auto_oritation_text = (TextView) findViewById.findViewById(R.id.screenrecord_auto_oritation_text);
        float_window_toggle = (ImageView) findViewById.findViewById(R.id.screenrecord_float_window_toggle);

        auto_oritation_toogle = (ImageView) findViewById.findViewById(R.id.screenrecord_auto_oritation_toogle);

        screenrecord_auto_oritation_svip = (ImageView) findViewById.findViewById(R.id.screenrecord_auto_oritation_svip);

        ab_service_img = (ImageView) findViewById.findViewById(R.id.ab_service_img);
        ab_right_settings = (ImageView) findViewById.findViewById(R.id.ab_right_settings);
        ab_left_icon = (ImageView) findViewById.findViewById(R.id.ab_left_icon);
        id_main_float_ad_layout = findViewById.findViewById(R.id.id_main_float_ad_layout);
        id_main_float_ad_iv = (ImageView) findViewById.findViewById(R.id.id_main_float_ad_iv);
        id_ad_close = (ImageView) findViewById.findViewById(R.id.id_ad_close);
        id_ad_main_red_point = (TextView) findViewById.findViewById(R.id.id_ad_main_red_point);

        ab_left_vip_main_bg = (ImageView) findViewById.findViewById(R.id.ab_left_vip_main_bg);
        ab_left_vip_main = (TextView) findViewById.findViewById(R.id.ab_left_vip_main);
        ab_left_vip_main2 = (ImageView) findViewById.findViewById(R.id.ab_left_vip_main2);
        id_close_7_vip_tip = findViewById.findViewById(R.id.id_close_7_vip_tip);

        id_7_had_old_tip_tv = (TextView) findViewById.findViewById(R.id.id_7_had_old_tip_tv);
        id_show_7_day_vip_layout = findViewById.findViewById(R.id.id_show_7_day_vip_layout);

        id_sound_choose_tip = (TextView) findViewById.findViewById(R.id.id_sound_choose_tip);
        id_sound_arrow = (ImageView) findViewById.findViewById(R.id.id_sound_arrow);
        tv_sound_choose_img = (ImageView) findViewById.findViewById(R.id.tv_sound_choose_img);
        id_sound_chosse_layout = findViewById.findViewById(R.id.id_sound_chosse_layout);
        main_tips = (ImageView) findViewById.findViewById(R.id.main_tips);

        // All view fields are bound before super.initView and before anything below reads them,
        // since initContentView, refreshActionBar and refreshContentView use them straight away.
        super.initView(findViewById);
        // The sound listener is given the tip TextView; performClickSoundexternal and the sound
        // popup both work through this one instance.
        mMySoundlistener = new SettingFragment.MySoundlistener(id_sound_choose_tip);
        // Must be set before refreshActionBar below, otherwise the avatar and red dot would stay
        // hidden on the first draw.
        canRefresh = true;
        initContentView();
        refreshArrows();
        // refreshActionBar and refreshContentView are each wrapped separately so that an exception
        // in one does not skip the other or the sound-chooser sizing that follows.
        try {
            refreshActionBar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            refreshContentView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The sound chooser appears only when the remote initialization setting reports
        // nativeAudio == 1; in every other case it is hidden and none of the scaled sizes below
        // are applied.
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getSetting_custom().getNativeAudio() != 1) {
            id_sound_chosse_layout.setVisibility(View.GONE);
        } else {
            // Sizes, margins and text sizes are given in design units and converted with
            // getScaleValue so the chooser keeps the same proportions on every screen width.
            id_sound_chosse_layout_container.getLayoutParams().height = ScreenUtils.getScaleValue(114);
            id_sound_chosse_layout_container.getLayoutParams().width = ScreenUtils.getScaleValue(205);
            ((RelativeLayout.LayoutParams) id_sound_chosse_layout_container.getLayoutParams()).setMargins(0, ScreenUtils.getScaleValue(25), ScreenUtils.getScaleValue(32), 0);
            id_sound_chosse_layout.setPadding(ScreenUtils.getScaleValue(22), 0, ScreenUtils.getScaleValue(23), 0);
            ((TextView) findViewById.findViewById(R.id.tv_sound_choose)).setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
            id_sound_choose_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
            auto_oritation_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(24));
            float_window_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(24));
            id_sound_arrow.getLayoutParams().width = ScreenUtils.getScaleValue(13);
            id_sound_arrow.getLayoutParams().height = ScreenUtils.getScaleValue(8);
            ((LinearLayout.LayoutParams) id_sound_arrow.getLayoutParams()).setMargins(ScreenUtils.getScaleValue(4), 0, 0, 0);
            tv_sound_choose_img.getLayoutParams().width = ScreenUtils.getScaleValue(30);
            tv_sound_choose_img.getLayoutParams().height = ScreenUtils.getScaleValue(30);
            ((LinearLayout.LayoutParams) tv_sound_choose_img.getLayoutParams()).setMargins(0, 0, TextUtil.getScaleValue(8), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sound label is re-read from the saved settings on every resume so a source chosen
        // elsewhere while this screen was hidden is shown, and the popup list is refreshed to
        // match.
        id_sound_choose_tip.setText(PreferencesHepler.getInstance().getRecordingSetting().getSoudTex());
        if (mSoundChoosePopupWindow != null) {
            mSoundChoosePopupWindow.updateData(true);
        }
        // Runs once after the manufacturer dialog's confirm: the flag is cleared at once so a
        // later resume does not repeat the work.
        if (needRefreshFloatWindowRequest) {
            needRefreshFloatWindowRequest = false;

            RecordingSetting setting = PreferencesHepler.getInstance().getRecordingSetting();
            // Only acts when the channel is not "VR" and the floating window is still off; the
            // three branches cover Android 6.0+ with overlay permission (turn floating window on,
            // and auto orientation if that dialog asked for it), 6.0+ without permission (drop
            // auto orientation, since it needs the overlay) and older versions, where no runtime
            // overlay permission exists and the window can be enabled directly.
            if (!UmengAnalyticsHelper.getChannel2("VR") && !PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                if (Build.VERSION.SDK_INT > 22 && Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                    setting.setFloatingWindiws(true);
                    RecordingService.toogleFloatView(true);
                    AppRestartUtil.isFloatViewOpen = true;
                    if (needRefreshAutoOritationWindowRequest) {
                        setting.setAuto_oritation(true);
                    }
                } else if (Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                    if (setting.auto_oritation()) {
                        setting.setAuto_oritation(false);
                    }
                } else if (Build.VERSION.SDK_INT <= 22) {
                    setting.setFloatingWindiws(true);
                    RecordingService.toogleFloatView(true);
                    AppRestartUtil.isFloatViewOpen = true;
                    if (needRefreshAutoOritationWindowRequest) {
                        setting.setAuto_oritation(true);
                    }
                }
            }

            // The setting is saved and both toggles redrawn even when none of the branches above
            // changed anything.
            PreferencesHepler.getInstance().saveRecordingSetting(setting);
            refreshFloatWindow();
            refreshAutoOritation();

            // Cleared only here, inside the block, so the auto-orientation request survives until
            // the next resume that also carries the floating-window request.
            needRefreshAutoOritationWindowRequest = false;
        }
        // On Android 6.0+ every resume reconciles the saved settings with the real overlay
        // permission: without it, floating window, draw mode and auto orientation are all switched
        // off; with it, the floating view is shown again if the setting is on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                RecordingSetting setting = PreferencesHepler.getInstance().getRecordingSetting();
                setting.setFloatingWindiws(false);
                // The flag is turned off both in the local setting object and in storage, so the
                // later saveRecordingSetting calls for draw mode or auto orientation, which write
                // this same object, cannot store the floating window as on again.
                PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(false);
                RecordingService.toogleFloatView(false);
                FloatViewManager.getInstance().isFloatingWindiws = false;
                if (setting.isDrawMode()) {
                    setting.setDrawMode(false);
                    PreferencesHepler.getInstance().saveRecordingSetting(setting);
                }
                if (setting.auto_oritation()) {
                    setting.setAuto_oritation(false);
                    PreferencesHepler.getInstance().saveRecordingSetting(setting);
                    refreshAutoOritation();
                }
            } else {
                if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                    try {
                        // While a recording is running the second show variant is used, otherwise
                        // the idle floating view.
                        if (RecordingManager.getInstance().isRecording()) {
                            RecordingService.showFloatView2();
                        } else {
                            RecordingService.showFloatView();
                        }
                        // Records on the host that overlay drawing is allowed; an exception from
                        // the service calls above skips this assignment.
                        mainActivity.canDrawOverlays = true;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void loadData(View findViewById) {
        super.loadData(findViewById);
        // Asks for the unread-message counts; the MessageHintMessageEntity subscriber below
        // updates the counts and the action bar.
        refreshData();
        // Draws the VIP badge from the cached VIP info at once, then asks the server for fresh VIP
        // time; the VipTimeByUserEntitty subscriber reruns onVipObservable with the updated info.
        onVipObservable(VipManager.getInstance().getVipInfo());
        DataManager.getVipTimeByUser(getMember_id());
        // On Android 6.0+ a saved floating-window setting is switched off when the overlay
        // permission is missing, and the toggle image is redrawn to match.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication()) && PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
            PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(false);
            refreshFloatWindow();
        }

        // When the permission is missing and the floating-window preference is still marked
        // visible, the first-start manufacturer dialog is offered so the user can grant it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication()) && PreferencesHepler.getInstance().isFloatWindowVisiable()) {
            showManufacturerDialog(ManufacturerDialog.FIRST_START);
        }
    }

    /**
     * Attaches click and touch handlers, wires the VIP entry, the seven-day tip, the floating ad
     * and the VIP listener, hides VR-channel rows and applies scaled sizes to the auto-orientation
     * panel.
     */
    private void initContentView() {
        landscapeStart.setOnClickListener(this);
        landscapeLeft.setOnClickListener(this);
        landscapeRight.setOnClickListener(this);
        // In partner mode only the landscape controls get click handlers; the portrait start and
        // side buttons, both arrows and the drag-to-resize touch handling stay unattached, so the
        // split cannot be changed there.
        if (!AppclicationHelper.checkPartnerModel()) {
            portraitStart.setOnClickListener(this);
            portraitLeft.setOnClickListener(this);
            portraitRight.setOnClickListener(this);
            landscapeArrows.setOnClickListener(this);
            portraitArrows.setOnClickListener(this);
            landscape.setOnTouchListener(this);
            portrait.setOnTouchListener(this);
        }
        // The covers get this fragment as click listener in every mode; onClick has no branch for
        // their ids, so a tap on a cover is taken by the cover and does nothing.
        landscapeCover.setOnClickListener(this);
        portraitCover.setOnClickListener(this);
        ((View) ab_left_vip_main_bg.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalyticsHelper2.onEvent("shouye", "首页vip-入口");
                // Logged-out users are sent through startLeftActivity, which opens the login
                // screen when not logged in.
                if (!PreferencesHepler.getInstance().isLogin()) {
                    startLeftActivity();
                } else {
                    UmengAnalyticsHelper3.onEvent("101_recharge", "recharge_entry", "在首页点击VIP按钮一次+1");
                    // For a logged-in user the recharge screen opens only for VIP statuses "1" to
                    // "4" and "no_content"; any other status falls through the switch and the tap
                    // does nothing, and the debug build passes 2 instead of 1 as the second
                    // argument.
                    String status = VipManager.getInstance().getThisVipStatus();
                    switch (status) {
                        case "1":
                        case "2":
                        case "3":
                        case "4":
                        case "no_content":
                            if (GodDebug.isDebug()) {
                                ActivityManager.startRechargeActivity(v.getContext(), 2, "pos", 2);
                            } else {
                                ActivityManager.startRechargeActivity(v.getContext(), 1, "pos", 2);
                            }
                            break;
                        default:
                    }
                }
            }
        });
        id_close_7_vip_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id_show_7_day_vip_layout.setVisibility(View.GONE);
                // The dismiss time is stored in milliseconds; show7View divides it by 1000 and
                // hides the tip for the rest of that day.
                NormalPreferences.getInstance().putLong("vip_7_day_tip", System.currentTimeMillis());
            }
        });
        // The floating ad is evaluated here and again on every UserInfomationEvent, since its
        // visibility depends on the user's VIP level.
        ad24();
        // Registers for VIP changes so onVipObservable redraws the badge, the seven-day tip and
        // the auto-orientation gate when membership changes.
        VipManager.getInstance().registerVipChangeListener(this);
        // Runs here and again at the end of refreshContentView, because refreshContentView makes
        // the toggle rows visible in the idle state and this call has to hide them again.
        vrcheckFloadWindow();

        ((RelativeLayout.LayoutParams) oritation_layout2.getLayoutParams()).setMargins(0, ScreenUtils.getScaleValue(317), 0, 0);
        // The auto-orientation panel image, time text and start/status buttons get fixed design
        // sizes converted with getScaleValue, so this block runs once while the views are set up.
        screenrecord_auto_oritation_img.getLayoutParams().width = TextUtil.getScaleValue(330);
        screenrecord_auto_oritation_img.getLayoutParams().height = TextUtil.getScaleValue(330);
        screenrecord_auto_oritation_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(60));
        ((RelativeLayout.LayoutParams) screenrecord_auto_oritation_time.getLayoutParams()).setMargins(0, ScreenUtils.getScaleValue(40), 0, 0);
        ((RelativeLayout.LayoutParams) screenrecord_auto_oritation_start.getLayoutParams()).setMargins(0, ScreenUtils.getScaleValue(25), 0, 0);
        ((RelativeLayout.LayoutParams) screenrecord_auto_oritation_start.getLayoutParams()).width = TextUtil.getScaleValue(354);
        ((RelativeLayout.LayoutParams) screenrecord_auto_oritation_start.getLayoutParams()).height = TextUtil.getScaleValue(96);
        screenrecord_auto_oritation_start.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32));
        ((RelativeLayout.LayoutParams) screenrecord_auto_oritation_status.getLayoutParams()).width = TextUtil.getScaleValue(354);
        ((RelativeLayout.LayoutParams) screenrecord_auto_oritation_status.getLayoutParams()).height = TextUtil.getScaleValue(96);
        ((RelativeLayout.LayoutParams) screenrecord_auto_oritation_status.getLayoutParams()).setMargins(0, TextUtil.getScaleValue(25), 0, 0);
        screenrecord_auto_oritation_status_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32));
        screenrecord_auto_oritation_status_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32));
    }

    private void vrcheckFloadWindow() {
        // Only the "VR" channel hides the floating-window and auto-orientation rows; nothing here
        // shows them again, the refresh methods do that.
        if (UmengAnalyticsHelper.getChannel2("VR")) {
            float_window_layout.setVisibility(View.GONE);
            auto_oritation_layout.setVisibility(View.GONE);
        }
    }

    private void ad24() {
        // Hidden first so that every path that does not reach the final visibility call leaves the
        // floating ad hidden.
        id_main_float_ad_layout.setVisibility(View.GONE);
        // The ad is considered only when the remote advertisement setting enables it (== 1) and
        // the user is not at VIP level 3; otherwise it simply stays hidden.
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAdvertisement().getPrivate_buoy_adver() == 1 && !VipManager.getInstance().isLevel3()) {
            // An empty or missing ad list also leaves it hidden; only the first entry of the list
            // is used.
            List<Ad> list = PreferencesHepler.getInstance().getAd_24();
            if (list != null && list.size() > 0) {
                Log.i(tag, "ad24: showAtObject float ad");
                Ad ad = list.get(0);
                // The download callback holds the layout only through a weak reference, so a late
                // image cannot keep the fragment's views alive; it checks that the view still
                // exists before touching it.
                WeakReference<View> viewWeakReference = new WeakReference<>(id_main_float_ad_layout);
                FileDownManager.simpleDownloadSmallPhoto(ad.getServer_pic_a(), new FileDownManager.SimpleDownloadPhotoListener() {
                    @Override
                    public void sucess(Bitmap bitmap) {
                        try {
                            // A recycled bitmap is skipped; a null bitmap passes this check and is
                            // set as the image, clearing it.
                            if (bitmap != null && bitmap.isRecycled()) {
                                return;
                            }
                            if (viewWeakReference != null && viewWeakReference.get() != null) {
                                // Visibility is decided again with isNeedAdShowTime when the image
                                // arrives, so an ad closed while it was downloading stays hidden.
                                viewWeakReference.get().setVisibility(VipManager.isNeedAdShowTime("24") ? View.VISIBLE : View.GONE);
                                ((ImageView) viewWeakReference.get().findViewById(R.id.id_main_float_ad_iv)).setImageBitmap(bitmap);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                id_main_float_ad_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap first updates the stored red-point state for this ad id, then
                        // hands the ad to AdvertisementManager for whatever action it defines.
                        AdvertisementManager.handlerAd24Point(id_ad_main_red_point, ad.getAd_id(), 8);
                        AdvertisementManager.handlerAdlogic(getActivity(), ad);

                    }
                });

                // The red dot shows only when the ad's is_red flag is not "0" and its stored point
                // for this ad id is still 0; otherwise it is INVISIBLE, which keeps its space in
                // the layout.
                if (!"0".equals(ad.getIs_red()) && AdvertisementManager.getAd24Point(ad.getAd_id()) == 0) {
                    id_ad_main_red_point.setVisibility(View.VISIBLE);
                } else {
                    id_ad_main_red_point.setVisibility(View.INVISIBLE);
                }
                // Posted so it runs after layout, when the red dot has a measured width; the close
                // button is then made a square of that width.
                id_ad_main_red_point.post(new Runnable() {
                    @Override
                    public void run() {
                        id_ad_close.getLayoutParams().width = id_ad_close.getLayoutParams().height = id_ad_main_red_point.getMeasuredWidth();
                    }
                });
                id_ad_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing records the time through markAdTime, which later
                        // isNeedAdShowTime checks consult, then hides the layout for now.
                        VipManager.markAdTime("24");
                        id_main_float_ad_layout.setVisibility(View.GONE);
                    }
                });
                // Visibility is applied immediately, before the image download finishes, so the
                // layout can appear with no picture until the callback fills it in.
                id_main_float_ad_layout.setVisibility(VipManager.isNeedAdShowTime("24") ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Captures both panels' layout params and the shared height, then splits the height from the
     * saved orientation; the split is computed only on the first call with a non-null container,
     * but height is re-read on every call.
     */
    public void refreshLayoutParams() {
        if (layout_2 != null) {
            // Updated on every call, even after the first; later calls only change height, not the
            // panel params.
            height = layout_2.getHeight();
            Log.d(tag, "refreshLayoutParams: height=" + height);
            // One-time setup: landscapeParams and portraitParams are captured here, after which
            // the touch handler and every animation can run.
            if (!firstLayoutParams) {
                height = layout_2.getHeight();
                Log.d(tag, "refreshLayoutParams: layout/height=" + layout_2.getHeight());
                Log.d(tag, "refreshLayoutParams: top/height=" + top.getHeight());
                // The measured heights are copied in and logged, then replaced by the computed
                // split just below.
                landscapeParams = (LinearLayout.LayoutParams) landscape.getLayoutParams();
                portraitParams = (LinearLayout.LayoutParams) portrait.getLayoutParams();
                landscapeParams.height = landscape.getHeight();
                portraitParams.height = portrait.getHeight();
                Log.d(tag, "refreshLayoutParams: landscapeParams.height=" + landscapeParams.height);
                Log.d(tag, "refreshLayoutParams: portraitParams.height=" + portraitParams.height);
                // Default is an even split; with height 1000 both panels get 500.
                landscapeParams.height = height / 2;
                portraitParams.height = height / 2;

                // A saved landscape value of 1 gives landscape the whole height, 2 gives portrait
                // the whole height; any other value keeps the even split.
                if (PreferencesHepler.getInstance().getRecordingSetting().getLandscape() == 1) {
                    landscapeParams.height = height;
                    portraitParams.height = 0;
                } else if (PreferencesHepler.getInstance().getRecordingSetting().getLandscape() == 2) {
                    // In the portrait case the shared height itself is enlarged by 38dp, so every
                    // later clamp and derived height in this fragment uses the larger value.
                    height += ScreenUtil.dp2px(38);
                    landscapeParams.height = 0;
                    portraitParams.height = height;
                }
                landscape.setLayoutParams(landscapeParams);
                portrait.setLayoutParams(portraitParams);
                refreshFloatWindow();
                refreshAutoOritation();
            }
            // Set whenever the container exists, which opens touch handling and the automatic
            // moves.
            firstLayoutParams = true;
        }
    }

    /**
     * Shows arrows pointing one way while recording and the other way while idle, for both panels;
     * called after every animation frame and during dragging.
     */
    private void refreshArrows() {
        // Returns quietly if the views are not bound yet, since animation frames may call this
        // very early.
        if ((landscapeArrows == null) || (portraitArrows == null)) {
            return;
        }

        if (RecordingManager.getInstance().isRecording()) {
            landscapeArrows.setImageResource(R.drawable.screenrecord_up_white);
        } else {
            landscapeArrows.setImageResource(R.drawable.screenrecord_down_white);
        }

        if (RecordingManager.getInstance().isRecording()) {
            portraitArrows.setImageResource(R.drawable.screenrecord_down_blue);
        } else {
            portraitArrows.setImageResource(R.drawable.screenrecord_up_blue);
        }
    }

    public void refreshData() {
        if (isLogin()) {
            // Requests hints since the stored last time; the reply is handled by the
            // MessageHintMessageEntity subscriber.
            DataManager.messageHintMessage(getMember_id(), PreferencesHepler.getInstance().getLastTime());
        }
    }

    public void saveData() {
        if (isLogin()) {
            // Stores lastTime from the most recent reply and queries again from that point;
            // lastTime is 0 if no reply has arrived since the fragment was created.
            PreferencesHepler.getInstance().saveLastTime(lastTime);
            DataManager.messageHintMessage(getMember_id(), lastTime);
        }
    }

    public void refreshActionBar() throws Exception {
        title.setText(R.string.screenrecord_title);

        // The avatar is shown only for a logged-in user after initView has set canRefresh;
        // otherwise avatar and red dot are hidden first.
        if (isLogin() && canRefresh) {
            head.setVisibility(View.VISIBLE);
            ImageHelper.displayImage(getActivity(), getUser().getAvatar(), head);
        } else {
            head.setVisibility(View.GONE);
            red_point.setVisibility(View.GONE);
        }

        // The two showing branches together mean: red dot visible whenever canRefresh is true,
        // allCount is above zero and count is zero or more (e.g. count 0, allCount 3 shows it;
        // allCount 0 hides it). This check runs whether or not the user is logged in, so it can
        // override the hide above.
        if (canRefresh && count > 0 && allCount > 0) {
            Log.d(tag, "refreshActionBar: 1");
            red_point.setVisibility(View.VISIBLE);
        } else if (canRefresh && count == 0 && allCount > 0) {
            Log.d(tag, "refreshActionBar: 2");
            red_point.setVisibility(View.VISIBLE);
        } else {
            Log.d(tag, "refreshActionBar: 3");
            red_point.setVisibility(View.GONE);
        }
    }

    public void refreshContentView() throws Exception {
        Log.d(tag, "refreshContentView: ");
        // Recentres the panels with 4-pixel steps; autoMoveCenter returns straight away in partner
        // mode, before the first layout, or while a drag or another animation is running.
        autoMoveCenter(4, null);
        refreshFloatWindow();

        refreshAutoOritation();

        // While recording, the panel that is not recording is covered, its arrows are hidden, the
        // recording panel's start image becomes the centre button and its text shows the running
        // time from RecordingManager.
        if (RecordingManager.getInstance().isRecording()) {
            // A missing configuration counts as portrait and falls into the else branch.
            if ((RecordingManager.getInstance().configuration() != null) && RecordingManager.getInstance().configuration().isLandscape()) {
                portraitCover.setVisibility(View.VISIBLE);
                landscapeCover.setVisibility(View.GONE);

                landscapeArrows.setVisibility(View.GONE);
                portraitArrows.setVisibility(View.GONE);

                // The pause and stop side buttons appear only when the floating window is off.
                if (!PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                    landscapeLeft.setVisibility(View.VISIBLE);
                    landscapeRight.setVisibility(View.VISIBLE);
                } else {
                    landscapeLeft.setVisibility(View.GONE);
                    landscapeRight.setVisibility(View.GONE);
                }

                landscapeStart.setImageResource(R.drawable.screenrecord_center_btn);

                // The left side button shows the start image while paused and the pause image
                // while running, so it doubles as pause/resume through toogleRecording.
                if (RecordingManager.getInstance().isPausing()) {
                    landscapeLeft.setImageResource(R.drawable.screenrecord_start_btn);
                } else {
                    landscapeLeft.setImageResource(R.drawable.screenrecord_pause_btn);
                }

                landscapeText.setText(RecordingManager.getInstance().time());
                portraitText.setText(R.string.screenrecord_portrait);
            } else {
                // Portrait recording mirrors the landscape layout: landscape gets the cover and
                // portrait gets the side buttons and the time.
                landscapeCover.setVisibility(View.VISIBLE);
                portraitCover.setVisibility(View.GONE);

                portraitLeft.setVisibility(View.VISIBLE);
                portraitRight.setVisibility(View.VISIBLE);

                if (!PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                    portraitLeft.setVisibility(View.VISIBLE);
                    portraitRight.setVisibility(View.VISIBLE);
                } else {
                    portraitLeft.setVisibility(View.GONE);
                    portraitRight.setVisibility(View.GONE);
                }

                portraitStart.setImageResource(R.drawable.screenrecord_center_btn);

                if (RecordingManager.getInstance().isPausing()) {
                    portraitLeft.setImageResource(R.drawable.screenrecord_start_btn);
                } else {
                    portraitLeft.setImageResource(R.drawable.screenrecord_pause_btn);
                }

                landscapeText.setText(R.string.screenrecord_landscape);
                portraitText.setText(RecordingManager.getInstance().time());
            }
        } else {
            // Idle state: covers, side buttons and time texts are cleared, both arrows come back
            // and the floating-window row is shown unless auto orientation is on.
            float_window_layout.setVisibility(PreferencesHepler.getInstance().getRecordingSetting().auto_oritation() ? View.GONE : View.VISIBLE);
            auto_oritation_layout.setVisibility(View.VISIBLE);

            portraitCover.setVisibility(View.GONE);
            landscapeCover.setVisibility(View.GONE);

            landscapeLeft.setVisibility(View.GONE);
            landscapeRight.setVisibility(View.GONE);

            portraitLeft.setVisibility(View.GONE);
            portraitRight.setVisibility(View.GONE);

            landscapeArrows.setVisibility(View.VISIBLE);
            portraitArrows.setVisibility(View.VISIBLE);

            landscapeStart.setImageResource(R.drawable.screenrecord_landscape_btn);
            portraitStart.setImageResource(R.drawable.screenrecord_portrait_btn);

            landscapeText.setText(R.string.screenrecord_landscape);
            portraitText.setText(R.string.screenrecord_portrait);
        }

        // oritation_layout has already been shown or hidden by refreshAutoOritation earlier in
        // this method, so this block updates the auto-orientation panel only when that mode is
        // active.
        if (oritation_layout.getVisibility() == View.VISIBLE) {
            // While recording, the single start button is swapped for a pair: the left one reads
            // continue when paused and pause when running, the right one reads finish, and their
            // text and background colours are swapped between the two states.
            screenrecord_auto_oritation_time.setText(RecordingManager.getInstance().time2());
            if (RecordingManager.getInstance().isRecording()) {
                screenrecord_auto_oritation_start.setVisibility(View.GONE);
                screenrecord_auto_oritation_status.setVisibility(View.VISIBLE);
                if (RecordingManager.getInstance().isPausing()) {
                    screenrecord_auto_oritation_status_left.setText("继续");
                    screenrecord_auto_oritation_status_left.setTextColor(Color.parseColor("#ffffff"));
                    screenrecord_auto_oritation_status_right.setText("完成");
                    screenrecord_auto_oritation_status_right.setTextColor(Color.parseColor("#40A7FF"));
                    screenrecord_auto_oritation_status_left.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.screenrecord_auto_oritation_status_left_blue));
                    screenrecord_auto_oritation_status_right.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.screenrecord_auto_oritation_status_right_white));
                } else {
                    screenrecord_auto_oritation_status_left.setText("暂停");
                    screenrecord_auto_oritation_status_left.setTextColor(Color.parseColor("#40A7FF"));
                    screenrecord_auto_oritation_status_right.setText("完成");
                    screenrecord_auto_oritation_status_right.setTextColor(Color.parseColor("#ffffff"));
                    screenrecord_auto_oritation_status_left.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.screenrecord_auto_oritation_status_left_white));
                    screenrecord_auto_oritation_status_right.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.screenrecord_auto_oritation_status_right_blue));
                }
            } else {
                screenrecord_auto_oritation_start.setVisibility(View.VISIBLE);
                screenrecord_auto_oritation_status.setVisibility(View.GONE);
            }
        }
        // Needed last because the idle branch above made the toggle rows visible again.
        vrcheckFloadWindow();
    }

    /**
     * Resets quality, then lets the user pick one; a VIP-only quality is saved only for level-3
     * members, and other users choosing it are sent to the recharge screen with nothing saved.
     */
    public void screenQuality() {
        ScreenManager.getInstance().resetQuality();
        DialogManager.showSettingQualityDialog(getActivity(), new SettingQuality2Dialog.Qualityable() {
            @Override
            public void quality(String quality, boolean isVip) {
                if (isVip == false || VipManager.getInstance().isLevel3()) {
                    PreferencesHepler.getInstance().saveRecordingSettingQuality(quality);
                } else {
                    ActivityManager.startRechargeActivity3(getActivity());
                }
            }
        });
    }


    @Override
    public void onClick(final View v) {
        // The sound chooser cannot be changed while recording; the toast reuses the
        // floating-window message.
        if (v.getId() == R.id.id_sound_chosse_layout) {
            if (RecordingManager.getInstance().isRecording()) {
                showToastShort(R.string.record_cannot_change_floatingwindiws);
                return;
            }
            // The popup is built once; its show and dismiss callbacks both call changeMinArrow so
            // the small arrow follows the popup state.
            if (mSoundChoosePopupWindow == null) {

                mSoundChoosePopupWindow = SoundChoosePopupWindow.build(mMySoundlistener, new SimpleDialogListener() {
                    @Override
                    public void show() {
                        changeMinArrow();
                    }

                    @Override
                    public void disimiss() {
                        changeMinArrow();
                    }
                });
            }
            mSoundChoosePopupWindow.updateData(true);
            mSoundChoosePopupWindow.showAsDropDown(v, 0, ScreenUtils.getScaleValue(10), Gravity.RIGHT);
            // Returns so the arrow checks at the end of onClick are not reached for this view.
            return;
        }
        if (v.getId() == R.id.screenrecord_landscape_start) {
            // Remembered so performClickScreenRecord can later repeat the same orientation.
            operatorOriontation = true;
            UmengAnalyticsHelper2.onEvent("shouye", "横屏录制-按钮");
            FloatView.mainClick = true;
            // While recording, the landscape start button acts as stop, and the screen is redrawn
            // 300 ms later from whatever state RecordingManager reports then.
            if (RecordingManager.getInstance().isRecording()) {
                stopRecording();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            refreshContentView();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 300);
            } else {
                // Passing true saves landscape as the orientation; the Runnable runs only after
                // the permission, export and manufacturer checks in showManufacturerDialog pass.
                showManufacturerDialog(true, new Runnable() {
                    @Override
                    public void run() {
                        // Floating-window mode (non-"VR" channel): without overlay permission on
                        // Android 6.0+ the settings dialog is shown instead; with it, the floating
                        // view is shown and the app goes to the home screen without starting a
                        // recording here.
                        if (!UmengAnalyticsHelper.getChannel2("VR") && PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                                showManufacturerDialog(ManufacturerDialog.TYPE_SETTING_BUTTON);
                                return;
                            } else {
                                ScreenManager.getInstance().resetQuality();

                                showFloatView();
                                AppRestartUtil.isFloatViewOpen = true;

                                // The long tip is shown only once; on later starts the short
                                // orientation tip is shown when showSoundCheck returns true.
                                if (NormalPreferences.getInstance().getBoolean("floatWindowTipsFirstTime", true)) {
                                    Toast.makeText(getActivity(), R.string.screenrecord_no_tip2, Toast.LENGTH_LONG).show();
                                    NormalPreferences.getInstance().putBoolean("floatWindowTipsFirstTime", false);
                                } else if (showSoundCheck()) {
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.screenrecord_landscape_tip), Toast.LENGTH_SHORT).show();
                                }

                                AppUtil.simulateHomeKey(mainActivity);
                            }
                        } else {
                            // Without the floating window, one specific channel gets the quality
                            // dialog the first time only, and this tap ends there; the next tap
                            // continues normally.
                            String channel = UmengAnalyticsHelper.getChannel();
                            if (NormalPreferences.getInstance().getBoolean("2022_screen_record", true)
                                    && "huawei".equals(channel)) {
                                screenQuality();
                                NormalPreferences.getInstance().putBoolean("2022_screen_record", false);
                                return;
                            }

                            showSoundCheck();
                            // Recording starts, after going to the home screen, only when
                            // isWiredHeadsetOnAndSettingNeed returns true; otherwise only the
                            // sound check runs.
                            if (HeadSetBroadcastReceiver.isWiredHeadsetOnAndSettingNeed()) {
                                AppUtil.simulateHomeKey(mainActivity);
                                startRecording();
                            }
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.screenrecord_auto_oritation_start) {
            // Passing false saves portrait as the orientation; only the floating-window path does
            // anything, and since v here is the auto-orientation start button, a missing overlay
            // permission opens the dialog of the auto-orientation type.
            showManufacturerDialog(false, new Runnable() {
                @Override
                public void run() {
                    if (!UmengAnalyticsHelper.getChannel2("VR") && PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                            showManufacturerDialog(v.getId() == R.id.screenrecord_auto_oritation_start ? ManufacturerDialog.AUTO_ORITATION_BUTTON : ManufacturerDialog.TYPE_SETTING_BUTTON);
                            return;
                        } else {
                            showFloatView();
                            AppRestartUtil.isFloatViewOpen = true;

                            AppUtil.simulateHomeKey(mainActivity);
                        }
                    }
                }
            });
        } else if (v.getId() == R.id.screenrecord_landscape_left) {
            // Pause/resume; toogleRecording does nothing when no recording is running, and the
            // screen is redrawn 300 ms later either way.
            toogleRecording();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshContentView();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 300);
        } else if (v.getId() == R.id.screenrecord_landscape_right) {
            // Stops the recording and redraws 300 ms later, the same as the landscape start button
            // does while recording.
            stopRecording();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshContentView();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 300);
        } else if (v.getId() == R.id.screenrecord_portrait_start) {
            // Same flow as the landscape start button, but saving portrait; the short tip is shown
            // only when showSoundCheck passes and auto orientation is off.
            operatorOriontation = false;
            UmengAnalyticsHelper2.onEvent("shouye", "竖屏录制-按钮");
            FloatView.mainClick = true;
            if (RecordingManager.getInstance().isRecording()) {
                stopRecording();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            refreshContentView();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }, 300);
            } else {
                showManufacturerDialog(false, new Runnable() {
                    @Override
                    public void run() {
                        if (!UmengAnalyticsHelper.getChannel2("VR") && PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                                showManufacturerDialog(v.getId() == R.id.screenrecord_auto_oritation_start ? ManufacturerDialog.AUTO_ORITATION_BUTTON : ManufacturerDialog.TYPE_SETTING_BUTTON);
                                return;
                            } else {
                                ScreenManager.getInstance().resetQuality();

                                showFloatView();
                                AppRestartUtil.isFloatViewOpen = true;

                                if (NormalPreferences.getInstance().getBoolean("floatWindowTipsFirstTime", true)) {
                                    Toast.makeText(getActivity(), R.string.screenrecord_no_tip2, Toast.LENGTH_LONG).show();
                                    NormalPreferences.getInstance().putBoolean("floatWindowTipsFirstTime", false);
                                } else if (showSoundCheck() && !PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
                                    Toast.makeText(getActivity(), getActivity().getString(R.string.screenrecord_portrait_tip), Toast.LENGTH_SHORT).show();
                                }

                                AppUtil.simulateHomeKey(mainActivity);
                                // Recording is started directly only when the tapped view is the
                                // auto-orientation start button and auto orientation is on.
                                if (v.getId() == R.id.screenrecord_auto_oritation_start && PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
                                    startRecording();
                                }
                            }
                        } else {
                            String channel = UmengAnalyticsHelper.getChannel();
                            if (NormalPreferences.getInstance().getBoolean("2022_screen_record", true)
                                    && "huawei".equals(channel)) {
                                screenQuality();
                                NormalPreferences.getInstance().putBoolean("2022_screen_record", false);
                                return;
                            }

                            showSoundCheck();
                            if (HeadSetBroadcastReceiver.isWiredHeadsetOnAndSettingNeed()) {
                                AppUtil.simulateHomeKey(mainActivity);
                                startRecording();
                            }
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.screenrecord_auto_oritation_status_left) {
            // Continue/pause and finish buttons of the auto-orientation panel, each followed by a
            // redraw 300 ms later.
            toogleRecording();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshContentView();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 300);
        } else if (v.getId() == R.id.screenrecord_auto_oritation_status_right) {
            stopRecording();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshContentView();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 300);
        } else if (v.getId() == R.id.ab_left) {
            // The personal-centre entry goes through startLeftActivity, which routes logged-out
            // users to login.
            UmengAnalyticsHelper.onEvent(getActivity(), "210_main_personal");
            startLeftActivity();
        } else if (v.getId() == R.id.ab_right) {
            UmengAnalyticsHelper2.onEvent("shouye", "设置-入口");
            ActivityManager.startSettingsActivity(getActivity());
        } else if (v.getId() == R.id.ab_service) {
            UmengAnalyticsHelper2.onEvent("shouye", "客服-入口");
            DialogManager.showServiceDialog(getActivity());
        } else if (v.getId() == R.id.screenrecord_float_window_toggle) {
            // Analytics distinguish turning the floating window off from turning it on, based on
            // the state before the change.
            if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) { //关
                UmengAnalyticsHelper2.onEvent("shouye", "悬浮窗模式-关");
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在首页，把悬浮窗按钮由开启变换为关闭一次+1");
            } else { //开
                UmengAnalyticsHelper2.onEvent("shouye", "悬浮窗模式-开");
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在首页，把悬浮窗按钮由关闭变换为开启一次+1");
            }

            // Turning the floating window off is refused while auto orientation is on; turning it
            // on is still allowed.
            if (PreferencesHepler.getInstance().getRecordingSetting().auto_oritation() && PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                return;
            }
            refreshFloatWindowToggleState();
        } else if (v.getId() == R.id.screenrecord_auto_oritation_toogle) {
            // When the remote config gates auto orientation (auto_adjust == 1), non-level-3 users
            // outside debug builds are sent to recharge instead of toggling.
            if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAuto_adjust() == 1 && !VipManager.getInstance().isLevel3() && !GodDebug.isDebug()) {
                ActivityManager.startRechargeActivity3(getContext());
            } else {
                refreshAutoOritationState();
            }
        } else if (v.getId() == R.id.screenrecord_auto_oritation_svip) {
            ActivityManager.startRechargeActivity3(getContext());
        }

        // Arrow views are matched by identity after the id chain above, so an arrow tap runs both
        // parts of onClick only if an id above also matched.
        if (v == landscapeArrows) {
            Log.d(tag, "onClick: landscapeArrows");
            // Arrows are ignored while dragging, animating or recording, and before the first
            // layout.
            if (isTouchMoving || isAutoMoving || RecordingManager.getInstance().isRecording() || !firstLayoutParams) {
                return;
            }
            // With height 1000, a landscape panel taller than 700 is brought back to the even
            // split; at 500 or less it expands to fill the area.
            if (landscape.getHeight() > (int) (height * 0.7f)) {
                autoMoveCenter(4, null);
            } else {
                autoMoveDown();
            }
        } else if (v == portraitArrows) {
            Log.d(tag, "onClick: portraitArrows");
            if (isTouchMoving || isAutoMoving || RecordingManager.getInstance().isRecording() || !firstLayoutParams) {
                return;
            }
            if (portrait.getHeight() > (int) (height * 0.7f)) {
                autoMoveCenter(4, null);
            } else {
                autoMoveUp();
            }
        }
    }

    /**
     * 切换状态
     */
    private void refreshAutoOritationState() {
        // Refused while recording; otherwise flips the saved auto-orientation setting, then makes
        // sure its prerequisites hold: on Android 6.0+ without overlay permission it opens the
        // auto-orientation dialog (whose cancel and dismiss turn the mode off again), and with
        // permission but the floating window off it toggles the floating window on.
        if (RecordingManager.getInstance().isRecording()) {
            showToastShort(R.string.record_cannot_change_floatingwindiws);
            return;
        }

        // The new value is saved before the checks so the dialog callbacks and
        // refreshAutoOritation see the flipped state.
        RecordingSetting setting = PreferencesHepler.getInstance().getRecordingSetting();
        setting.setAuto_oritation(!PreferencesHepler.getInstance().getRecordingSetting().auto_oritation());
        PreferencesHepler.getInstance().saveRecordingSetting(setting);

        if (setting.auto_oritation() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
            showManufacturerDialog(ManufacturerDialog.AUTO_ORITATION_BUTTON);
        } else if (setting.auto_oritation() && !setting.isFloatingWindiws()) {
            refreshFloatWindowToggleState();
        }

        // Redraws the theme and toggle image whichever branch ran.
        refreshAutoOritation();
    }

    /**
     * Chooses between four arrow images by auto-orientation theme (blue or white) and popup state
     * (up while showing, down while hidden); only called from the popup callbacks, so the popup
     * already exists.
     */
    private void changeMinArrow() {
        boolean auto_oritation = PreferencesHepler.getInstance().getRecordingSetting().auto_oritation();
        if (auto_oritation) {
            if (mSoundChoosePopupWindow.isShowing()) {
                id_sound_arrow.setImageResource(R.drawable.growsdk_task_arrow_up_blue);
            } else {
                id_sound_arrow.setImageResource(R.drawable.growsdk_task_arrow_down_blue);
            }
        } else {
            if (mSoundChoosePopupWindow.isShowing()) {
                id_sound_arrow.setImageResource(R.drawable.growsdk_task_arrow_up_white);
            } else {
                id_sound_arrow.setImageResource(R.drawable.growsdk_task_arrow_down_white);
            }
        }
    }

    public boolean showSoundCheck() {
        // Returns false only when sound recording is on and PermissionUtil reports state -1 or 1;
        // with sound off, or any other state, it returns true.
        if (PreferencesHepler.getInstance().getRecordingSetting().isSoundRecording()) {
            int state = PermissionUtil.getRecordState();
            if (state == -1) {
                return false;
            }
            if (state == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Last manufacturer dialog created, reused while the same type is requested again.
     */
    private Dialog mManufacturerDialog;

    /**
     * Shows the manufacturer dialog of the given type, creating a new one only when none exists or
     * the cached one has another type; a second request for the same type re-shows the cached one.
     */
    private void showManufacturerDialog(int type) {
        synchronized (this) {
            // Clearing this flag means refreshFloatWindowToggleState's manufacturer prompt can
            // fire only until the first time any manufacturer dialog is requested.
            NormalPreferences.getInstance().putBoolean("mainVivoFirstStart", false);
            if (mManufacturerDialog == null || mManufacturerDialog != null && ((ManufacturerDialog) mManufacturerDialog).getType() != type) {
                mManufacturerDialog = DialogManager.showManufacturerDialog(getActivity(), type, new OnDialogChoose() {
                    @Override
                    public void cancel() {
                        // Cancelling turns auto orientation off and redraws, since that mode
                        // cannot work without the permission the dialog asks for.
                        RecordingSetting setting = PreferencesHepler.getInstance().getRecordingSetting();
                        setting.setAuto_oritation(false);
                        PreferencesHepler.getInstance().saveRecordingSetting(setting);
                        refreshAutoOritation();
                    }

                    @Override
                    public void confirm() {
                        // Confirm only raises flags; the actual settings change happens in
                        // onResume after the user returns from the permission screen.
                        needRefreshFloatWindowRequest = true;

                        // Reads the type from the field at the time confirm runs, so only a
                        // confirmed auto-orientation dialog asks onResume to turn auto orientation
                        // back on.
                        if (((ManufacturerDialog) mManufacturerDialog).getType() == ManufacturerDialog.AUTO_ORITATION_BUTTON) {
                            needRefreshAutoOritationWindowRequest = true;
                        }
                    }

                    @Override
                    public void dismiss(Dialog dialog) {
                        // Dismissal is treated like cancel: auto orientation is switched off and
                        // the toggles are redrawn.
                        RecordingSetting setting = PreferencesHepler.getInstance().getRecordingSetting();
                        setting.setAuto_oritation(false);
                        PreferencesHepler.getInstance().saveRecordingSetting(setting);
                        refreshAutoOritation();
                    }
                });
            } else {
                // A dialog that is already showing is dismissed and shown again; one that is
                // hidden is simply shown.
                if (mManufacturerDialog.isShowing()) {
                    mManufacturerDialog.dismiss();
                    mManufacturerDialog.show();
                } else {
                    mManufacturerDialog.show();
                }
            }
        }
    }

    /**
     * 刷新悬浮窗
     */
    private void refreshFloatWindow() {

        // Does nothing until refreshLayoutParams has captured the params.
        if (portraitParams != null) {
            if (PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
                float_window_text.setTextColor(Color.parseColor("#40A7FF"));
            } else {
                int ph = portraitParams.height;
                // The text is coloured once the portrait panel reaches the bottom of the area;
                // e.g. with height 1000, dp2px(15) = 45 and getScaleValue(55) = 55, a portrait
                // height above 900 uses the theme colour, otherwise white, and auto orientation
                // always uses the blue colour.
                int yellow = height - ScreenUtil.dp2px(15) - TextUtil.getScaleValue(55);
                if (ph > yellow) {
                    float_window_text.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ab_background_blue_3));
                } else {
                    float_window_text.setTextColor(Color.parseColor("#ffffff"));
                }
            }
            // The toggle image follows the saved floating-window setting.
            if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
                float_window_toggle.setImageResource(R.drawable.main_white_bg_open);
            } else {
                float_window_toggle.setImageResource(R.drawable.main_white_bg_close);
            }
        }

    }

    private void refreshAutoOritation() {
        // While recording, the three setting rows are dimmed to 40% and the method returns early,
        // so the theme, toggle images and panel visibility below keep their last state until
        // recording ends.
        if (RecordingManager.getInstance().isRecording()) {
            auto_oritation_layout.setAlpha(0.4f);
            float_window_layout.setAlpha(0.4f);
            id_sound_chosse_layout_container.setAlpha(0.4f);
            return;
        } else {
            // Full opacity is restored once recording is over.
            auto_oritation_layout.setAlpha(1.0f);
            float_window_layout.setAlpha(1.0f);
            id_sound_chosse_layout_container.setAlpha(1.0f);
            if (portraitParams != null) {
                int ph = portraitParams.height;
                // The auto-orientation text uses the same threshold as the floating-window text
                // but without the 55-unit offset, so it turns coloured only when the portrait
                // panel is nearer to full height.
                int yellow = height - ScreenUtil.dp2px(15);
                if (ph > yellow) {
                    auto_oritation_text.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ab_background_blue_3));
                } else {
                    auto_oritation_text.setTextColor(Color.parseColor("#ffffff"));
                }
                if (PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
                    auto_oritation_toogle.setImageResource(R.drawable.main_white_bg_open);
                } else {
                    auto_oritation_toogle.setImageResource(R.drawable.main_white_bg_close);
                }
            }
        }

        // Auto-orientation theme: white bar with blue icons and texts, the two panels replaced by
        // the auto-orientation panel and a white status bar; this overrides the text colours set
        // just above.
        if (PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
            ab_left_icon.setImageResource(R.drawable.screenrecord_user_blue);
            ab_service_img.setImageResource(R.drawable.main_service_blue);
            ab_right_settings.setImageResource(R.drawable.screenrecord_settings_blue);
            title.setTextColor(Color.parseColor("#40A7FF"));
            top.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ab_left_vip_main_bg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_usr_state_blue));
            ab_left_vip_main.setTextColor(Color.parseColor("#40A7FF"));
            auto_oritation_text.setTextColor(Color.parseColor("#40A7FF"));
            float_window_text.setTextColor(Color.parseColor("#40A7FF"));

            ((TextView) id_sound_chosse_layout_container.findViewById(R.id.tv_sound_choose)).setTextColor(Color.parseColor("#40A7FF"));
            tv_sound_choose_img.setImageResource(R.drawable.tv_sound_choose_src);
            ((TextView) id_sound_chosse_layout_container.findViewById(R.id.id_sound_choose_tip)).setTextColor(Color.parseColor("#40A7FF"));
            id_sound_chosse_layout_container.setBackground(getContext().getResources().getDrawable(R.drawable.id_sound_chosse_layout_container_bg_white));
            id_sound_chosse_layout_container.findViewById(R.id.id_sound_chosse_layout_container_line).setBackgroundColor(Color.parseColor("#40A7FF"));

            // The second argument is true for the white bar and false for the blue one.
            mainActivity.setStatusBar(Color.parseColor("#FFFFFF"), true);
            layout_2.setVisibility(View.INVISIBLE);
            oritation_layout.setVisibility(View.VISIBLE);
            // The VIP badge image is swapped only for a known member at level 3; other badges keep
            // their current image.
            if (PreferencesHepler.getInstance().getMember_id() != null) {
                if (VipManager.getInstance().isLevel3()) {
                    ab_left_vip_main2.setImageResource(R.drawable.img_usr_vip_blue);
                }
            }
            id_sound_arrow.setImageResource(R.drawable.growsdk_task_arrow_down_blue);
        } else {
            // Normal theme: blue bar with white icons, and the two recording panels shown instead
            // of the auto-orientation panel.
            ab_left_icon.setImageResource(R.drawable.screenrecord_user);
            ab_service_img.setImageResource(R.drawable.main_service_white);
            ab_right_settings.setImageResource(R.drawable.screenrecord_settings_white);
            title.setTextColor(Color.parseColor("#ffffff"));
            top.setBackgroundColor(Color.parseColor("#2daeff"));
            ab_left_vip_main_bg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_usr_state));
            ab_left_vip_main.setTextColor(Color.parseColor("#FFFFFF"));
            auto_oritation_text.setTextColor(Color.parseColor("#ffffff"));
            // Text colours are computed again here because the theme step above reset them to
            // white.
            if (portraitParams != null) {
                int ph = portraitParams.height;
                int yellow = height - ScreenUtil.dp2px(15);
                if (ph > yellow) {
                    auto_oritation_text.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ab_background_blue_3));
                } else {
                    auto_oritation_text.setTextColor(Color.parseColor("#ffffff"));
                }
                ph = portraitParams.height;
                yellow = height - ScreenUtil.dp2px(15) - TextUtil.getScaleValue(55);
                if (ph > yellow) {
                    float_window_text.setTextColor(ActivityCompat.getColor(getActivity(), R.color.ab_background_blue_3));
                } else {
                    float_window_text.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            ((TextView) id_sound_chosse_layout_container.findViewById(R.id.tv_sound_choose)).setTextColor(Color.parseColor("#ffffff"));
            tv_sound_choose_img.setImageResource(R.drawable.tv_sound_choose_src_white);
            ((TextView) id_sound_chosse_layout_container.findViewById(R.id.id_sound_choose_tip)).setTextColor(Color.parseColor("#ffffff"));
            id_sound_chosse_layout_container.setBackground(getContext().getResources().getDrawable(R.drawable.id_sound_chosse_layout_container_bg_blue));
            id_sound_chosse_layout_container.findViewById(R.id.id_sound_chosse_layout_container_line).setBackgroundColor(Color.parseColor("#40A7FF"));

            mainActivity.setStatusBar(ActivityCompat.getColor(getContext(), R.color.ab_background_blue_3), false);
            layout_2.setVisibility(View.VISIBLE);
            oritation_layout.setVisibility(View.INVISIBLE);
            if (PreferencesHepler.getInstance().getMember_id() != null) {
                if (VipManager.getInstance().isLevel3()) {
                    ab_left_vip_main2.setImageResource(R.drawable.img_usr_vip);
                }
            }
            id_sound_arrow.setImageResource(R.drawable.growsdk_task_arrow_down_white);
        }
        // The badge background is sized to the label's last measured width, which is 0 before the
        // label has been measured.
        ab_left_vip_main_bg.getLayoutParams().width = ab_left_vip_main.getMeasuredWidth();
        // The SVIP mark beside the toggle follows the same remote auto_adjust flag that gates the
        // toggle in onClick.
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAuto_adjust() == 1) {
            screenrecord_auto_oritation_svip.setVisibility(View.VISIBLE);
        } else {
            screenrecord_auto_oritation_svip.setVisibility(View.GONE);
        }
        // The floating-window row is hidden whenever auto orientation is on, matching the rule
        // that the window cannot be switched off in that mode.
        float_window_layout.setVisibility(PreferencesHepler.getInstance().getRecordingSetting().auto_oritation() ? View.GONE : View.VISIBLE);
    }

    /**
     * Refused while recording; otherwise flips the floating-window setting, saving it together
     * with FloatViewManager's flag and the service's floating view, except that turning it on
     * without overlay permission only opens the settings dialog and saves nothing.
     */
    private void refreshFloatWindowToggleState() {
        if (RecordingManager.getInstance().isRecording()) {
            showToastShort(R.string.record_cannot_change_floatingwindiws);
            return;
        }
        // On the three listed manufacturer strings, turning the window on before any manufacturer
        // dialog has been requested first shows the settings dialog; the flip below still runs.
        String m = RootUtil.getManufacturer();
        if ((m.equals("MIUI") || m.equals("OPPO") || m.equals("VIVO"))
                && !PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()
                && NormalPreferences.getInstance().getBoolean("mainVivoFirstStart", true)) {
            showManufacturerDialog(ManufacturerDialog.TYPE_SETTING_BUTTON);
        }


        // The method does not redraw the toggle image itself; callers or later refreshes do that.
        if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()) {
            PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(false);
            RecordingService.toogleFloatView(false);
            FloatViewManager.getInstance().isFloatingWindiws = false;
        } else {
            // If the prompt above already opened a settings dialog, this second request for the
            // same type re-shows the cached dialog instead of creating another.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                showManufacturerDialog(ManufacturerDialog.TYPE_SETTING_BUTTON);
            } else {
                PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(true);
                FloatViewManager.getInstance().isFloatingWindiws = true;
                RecordingService.toogleFloatView(true);
            }
        }
    }

    private void startLeftActivity() {
        if (isLogin()) {
            UmengAnalyticsHelper2.onEvent("shouye", "个人中心-入口");
            UmengAnalyticsHelper3.onEvent("101_personal_center", "personal_center", "点击个人中心按钮一次+1");
            ActivityManager.startPersonalActivity(getActivity());
        } else {
            ActivityManager.startLoginPhoneActivity(getActivity(), true);
        }
    }

    /**
     * After 300 ms the landscape panel moves down by one fifteenth of srceenHeight (e.g. 1920 px
     * gives 128 px, passed as dp and converted back inside autoMoveDown), then recentres with
     * 1-pixel steps once that move has finished.
     */
    public void slideDownToCenter() throws Exception {
        Log.d(tag, "slideDownToCenter: ");
        // Both moves are skipped without notice if a drag or another animation is running, or
        // before the first layout.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                autoMoveDown(ScreenUtil.px2dp(srceenHeight / 15), new Runnable() {
                    @Override
                    public void run() {
                        autoMoveCenter(1, null);
                    }
                });
            }
        }, 300);

    }

    public void showManufacturerDialog(final boolean isLandscape, final Runnable onFinsih) {
        // While an export is running, a tips dialog appears first; its first button continues with
        // the permission checks, the second does nothing.
        if (ExportUtils.getInstance().isExporting()) {
            DialogManager.showEncodecingAfterEditTips(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showManufacturerDialog(isLandscape, onFinsih, true);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            showManufacturerDialog(isLandscape, onFinsih, true);
        }
    }

    /**
     * Runs onFinsih only after the screen-capture permission step passes; needCheckPermission adds
     * the manufacturer-specific overlay check.
     */
    public void showManufacturerDialog(final boolean isLandscape, final Runnable onFinsih, boolean needCheckPermission) {
        // When this returns false nothing else happens, not even saving the orientation.
        if (MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false))) {
            // The orientation is saved here, before the Runnable, so the recording that the
            // Runnable starts uses it.
            PreferencesHepler.getInstance().saveRecordingSettingLandscape(isLandscape);
            if (!UmengAnalyticsHelper.getChannel2("VR") && needCheckPermission) {
                String manufacturer = RootUtil.getManufacturer();
                // With the floating window on, two listed manufacturer strings and app operation
                // 24 not allowed, the settings dialog is shown instead of running onFinsih.
                if (PreferencesHepler.getInstance().getRecordingSetting().isFloatingWindiws()
                        && (manufacturer.equals("MIUI") || manufacturer.equals("OPPO"))
                        && !PermissionUtil.isOpAllowed(getActivity(), 24)) {
                    showManufacturerDialog(ManufacturerDialog.TYPE_SETTING_BUTTON);
                } else {
                    if (onFinsih != null) {
                        onFinsih.run();
                    }
                }
            } else {
                // "VR" channel or no permission check: the Runnable runs directly.
                if (onFinsih != null) {
                    onFinsih.run();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d(tag, "onTouch: ");
        // Dragging is disabled while an automatic move runs, during recording and before the first
        // layout; every path of this method returns false, so the event is never consumed here.
        if (isAutoMoving || RecordingManager.getInstance().isRecording() || !firstLayoutParams)
            return false;
        switch (event.getAction()) {
            // The params are resynced to the real panel heights at the start of a drag, since an
            // earlier animation may have left them differing from what is on screen.
            case MotionEvent.ACTION_DOWN:
                isTouchMoving = true;
                Log.d(tag, "onTouch: ACTION_DOWN");
                downY = (int) event.getRawY();
                Log.d(tag, "onTouch: downY=" + downY);

                landscapeParams.height = landscape.getHeight();
                portraitParams.height = portrait.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(tag, "onTouch: ACTION_MOVE");

                // The movement is measured from the previous event and doubled; a finger moving 5
                // px down adds 10 px to landscape and takes 10 px from portrait.
                moveY = (int) event.getRawY();
                Log.d(tag, "onTouch: moveY=" + moveY);
                int distance = moveY - downY;
                Log.d(tag, "onTouch: distanceY=" + distance);
                height = layout_2.getHeight();
                Log.d(tag, "onTouch: height=" + height);
                // Moves of 2 px or less either way are ignored as jitter.
                if (distance > 2) {
                    if (landscapeParams.height < height) {
                        landscapeParams.height += distance * 2;
                        portraitParams.height -= distance * 2;
                    }
                } else if (distance < -2) {
                    // Upward moves have a negative distance, so the same sign trick grows portrait
                    // and shrinks landscape: -5 px gives portrait +10 and landscape -10.
                    if (portraitParams.height < height) {
                        portraitParams.height -= distance * 2;
                        landscapeParams.height += distance * 2;
                    }
                }
                // Both heights are clamped to zero or more and landscape to at most height,
                // without forcing them to add up to height while the finger is down.
                setLandscapeAndPortraitParams(true, false);
                Log.d(tag, "onTouch: landscapeParams=" + landscapeParams);
                Log.d(tag, "onTouch: landscapeParams.height=" + landscapeParams.height);
                Log.d(tag, "onTouch: height=" + height);
                Log.d(tag, "onTouch: portraitParams=" + portraitParams);
                Log.d(tag, "onTouch: portraitParams.height=" + portraitParams.height);
                Log.d(tag, "onTouch: height=" + height);
                // The current point becomes the reference for the next move event.
                downY = moveY;
                refreshArrows();
                refreshFloatWindow();
                refreshAutoOritation();
                break;
            case MotionEvent.ACTION_UP:
                Log.d(tag, "onTouch: ACTION_UP");
                // On release both params are resynced to the laid-out heights before choosing
                // where to settle.
                landscapeParams.height = landscape.getHeight();
                portraitParams.height = portrait.getHeight();
                height = layout_2.getHeight();
                Log.d(tag, "onTouch: height=" + height);
                // Landscape above 70% of height grows to fill the area in 2-pixel steps: height
                // 1000, landscape 800 gives (1000-800)/2 = 100 steps.
                if (landscapeParams.height > (height * 0.7)) {
                    if (landscapeParams.height >= height) {
                        landscapeParams.height = landscape.getHeight();
                    }
                    ThreadUtil.start(new Runnable() {
                        @Override
                        public void run() {
                            // Each step changes the shared params on the worker thread and posts a
                            // frame that derives portrait as height minus landscape.
                            int distance = (height - landscapeParams.height) / 2;
                            for (int i = 0; i < distance; i++) {
                                try {
                                    landscapeParams.height += 2;
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setLandscapeParams(true, false);
                                            refreshArrows();
                                        }
                                    });
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // isTouchMoving is cleared on the UI thread after the last frame, and
                            // both toggles are redrawn for the new split.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    isTouchMoving = false;
                                    refreshFloatWindow();
                                    refreshAutoOritation();
                                }
                            });
                        }
                    });
                } else if (portraitParams.height > (height * 0.7)) {
                    // Portrait above 70% grows the same way, with setPortraitParams deriving
                    // landscape.
                    if (portraitParams.height >= height) {
                        portraitParams.height = portrait.getHeight();
                    }
                    ThreadUtil.start(new Runnable() {
                        @Override
                        public void run() {
                            int distance = (height - portraitParams.height) / 2;
                            for (int i = 0; i < distance; i++) {
                                try {
                                    portraitParams.height += 2;
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setPortraitParams(true, false);
                                            refreshArrows();
                                        }
                                    });
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    isTouchMoving = false;
                                    refreshFloatWindow();
                                    refreshAutoOritation();
                                }
                            });
                        }
                    });
                } else {
                    // Otherwise the panels settle back to an even split: with height 1000 and
                    // landscape 600, deltaHeight is 100 and landscape shrinks by 1 px per step for
                    // 100 steps.
                    ThreadUtil.start(new Runnable() {
                        @Override
                        public void run() {
                            int deltaHeight = landscapeParams.height - height / 2;
                            Log.d(tag, "onTouch: ACTION_UP/deltaHeight=" + deltaHeight);
                            if (deltaHeight > 0) {
                                for (int i = 0; i < Math.abs(deltaHeight); i++) {
                                    try {
                                        landscapeParams.height--;
                                        post(new Runnable() {
                                            @Override
                                            public void run() {
                                                setLandscapeParams(true, false);
                                                refreshArrows();
                                            }
                                        });
                                        Thread.sleep(1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // When landscape is at or below half, portrait is at or above half
                                // and shrinks instead, landscape being derived from it.
                                for (int i = 0; i < Math.abs(deltaHeight); i++) {
                                    try {
                                        portraitParams.height--;
                                        post(new Runnable() {
                                            @Override
                                            public void run() {
                                                setPortraitParams(true, false);
                                            }
                                        });
                                        Thread.sleep(1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // This branch clears isTouchMoving on the worker thread and does not
                            // redraw the toggles afterwards.
                            isTouchMoving = false;

                            Log.d(tag, "onTouch: ACTION_UP/isTouchMoving=" + isTouchMoving);
                        }
                    });
                }
                break;
        }
        return false;
    }

    /**
     * Clamps both heights to zero or more and, on request, to at most height, then applies them as
     * they are; unlike the single-panel setters it does not make them add up to height.
     */
    private void setLandscapeAndPortraitParams(boolean limitLandscape, boolean limitPortrait) {
        Log.d(tag, "setLandscapeAndPortraitParams: ");
        if ((portrait == null) || (landscape == null) || (portraitParams == null) || (landscapeParams == null))
            return;

        if (landscapeParams.height < 0) {
            landscapeParams.height = 0;
        }
        if (portraitParams.height < 0) {
            portraitParams.height = 0;
        }
        // Only the flagged panels get the upper clamp; the drag passes true for landscape only.
        if (limitLandscape && landscapeParams.height > height) {
            landscapeParams.height = height;
        }
        if (limitPortrait && portraitParams.height > height) {
            portraitParams.height = height;
        }


        landscape.setLayoutParams(landscapeParams);
        portrait.setLayoutParams(portraitParams);
    }

    /**
     * Treats landscape as the driving value: clamps it, derives portrait as height minus landscape
     * and clamps that; with height 1000, landscape 1030 becomes 1000 and portrait 0.
     */
    private void setLandscapeParams(boolean limitLandscape, boolean limitPortrait) {
        if ((portrait == null) || (landscape == null) || (portraitParams == null) || (landscapeParams == null))
            return;

        if (landscapeParams.height < 0) {
            landscapeParams.height = 0;
        }
        if (limitLandscape && landscapeParams.height > height) {
            landscapeParams.height = height;
        }
        // Deriving portrait here keeps the two panels summing to height when landscape is within
        // 0..height.
        portraitParams.height = height - landscapeParams.height;
        if (portraitParams.height < 0) {
            portraitParams.height = 0;
        }
        if (limitPortrait && portraitParams.height > height) {
            portraitParams.height = height;
        }


        landscape.setLayoutParams(landscapeParams);
        portrait.setLayoutParams(portraitParams);
    }

    /**
     * Mirror of setLandscapeParams with portrait driving; e.g. height 1000 and portrait 400 give
     * landscape 600.
     */
    private void setPortraitParams(boolean limitLandscape, boolean limitPortrait) {
        if ((portrait == null) || (landscape == null) || (portraitParams == null) || (landscapeParams == null))
            return;

        if (portraitParams.height < 0) {
            portraitParams.height = 0;
        }
        if (limitPortrait && portraitParams.height > height) {
            portraitParams.height = height;
        }
        // Landscape is derived after portrait has been clamped, so it goes to 0 when portrait
        // exceeds height.
        landscapeParams.height = height - portraitParams.height;
        if (landscapeParams.height < 0) {
            landscapeParams.height = 0;
        }
        if (limitLandscape && landscapeParams.height > height) {
            landscapeParams.height = height;
        }


        portrait.setLayoutParams(portraitParams);
        landscape.setLayoutParams(landscapeParams);
    }

    /**
     * Pause in milliseconds between animation steps.
     */
    private static final int AUTO_MOVING_TIME = 1;
    /**
     * Pixels added per step by autoMoveUp and autoMoveDown.
     */
    private static final int AUTO_MOVING_LENGTH = 25;
    private static final float AUTO_MOVING_STEP = 0.7f;

    /**
     * Grows the portrait panel to the full height in 25-pixel steps, one frame posted per step.
     */
    private void autoMoveUp() {
        if (isTouchMoving || isAutoMoving || !firstLayoutParams || portraitParams == null)
            return;
        Log.d(tag, "autoMoveUp: ");
        // Set before the thread starts so a second request made right away is refused.
        isAutoMoving = true;
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                // the current height is re-read from the view on every step
                while ((portraitParams.height = portrait.getHeight()) < height) {
                    // The step is added to the height just read from the view, so the loop ends
                    // only when the laid-out portrait panel reaches height.
                    portraitParams.height += AUTO_MOVING_LENGTH;
                    // setPortraitParams is called without the portrait upper clamp, so the last
                    // step can overshoot height; landscape is then derived below zero and clamped
                    // to 0.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setPortraitParams(true, false);
                            refreshArrows();
                        }
                    });
                    try {
                        Thread.sleep(AUTO_MOVING_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared on the worker thread once the loop ends.
                isAutoMoving = false;
            }
        });
    }

    /**
     * Mirror of autoMoveUp for the landscape panel, growing it to the full height.
     */
    private void autoMoveDown() {
        if (isTouchMoving || isAutoMoving || !firstLayoutParams || landscapeParams == null)
            return;
        Log.d(tag, "autoMoveDown: ");
        // Set before the thread starts, as in autoMoveUp.
        isAutoMoving = true;
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                // the current height is re-read from the view on every step
                while ((landscapeParams.height = landscape.getHeight()) < height) {
                    // Landscape is clamped to height by setLandscapeParams, and portrait is
                    // derived from it.
                    landscapeParams.height += AUTO_MOVING_LENGTH;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setLandscapeParams(true, false);
                            refreshArrows();
                        }
                    });
                    try {
                        Thread.sleep(AUTO_MOVING_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                isAutoMoving = false;
            }
        });
    }

    /**
     * Grows landscape by a fixed distance given in dp, 1 px per step, then runs onFinish on the UI
     * thread.
     */
    private void autoMoveDown(final float downDip, final Runnable onFinish) {
        if (isTouchMoving || isAutoMoving || !firstLayoutParams || landscapeParams == null)
            return;
        Log.d(tag, "autoMoveDown: ");
        isAutoMoving = true;
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                // dp2px(downDip) is the number of 1-pixel steps; a distance of 0 or less runs no
                // steps and goes straight to the finish.
                int deltaHeight = ScreenUtil.dp2px(downDip);
                Log.d(tag, "autoMoveDown: downDip=" + downDip);
                Log.d(tag, "autoMoveDown: deltaHeight=" + deltaHeight);
                for (int i = 0; i < deltaHeight; i++) {
                    try {
                        landscapeParams.height += 1;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                setLandscapeParams(true, false);
                                refreshArrows();
                            }
                        });
                        Thread.sleep(AUTO_MOVING_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The flag is cleared before onFinish is posted, so an onFinish that starts
                // another automatic move, as slideDownToCenter does, is not refused.
                isAutoMoving = false;
                if (onFinish != null) {
                    post(onFinish);
                }
            }
        });
    }

    /**
     * Brings the split back to half and half by moving the larger panel down in steps of the given
     * size, then posts onFinish.
     */
    private void autoMoveCenter(final int step, final Runnable onFinish) {
        // Partner mode never recentres, which fits with its drag and arrows being disabled in
        // initContentView.
        if (AppclicationHelper.checkPartnerModel()) {
            return;
        }
        // Refused while dragging, while another move runs, before the first layout or before the
        // params exist; onFinish is not run in these cases.
        if (isTouchMoving || isAutoMoving || !firstLayoutParams || landscapeParams == null || portraitParams == null)
            return;
        Log.d(tag, "autoMoveCenter: ");
        isAutoMoving = true;
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                // With height 1000 and landscape 1000, deltaHeight is 500; a step of 4 gives 500/4
                // = 125 steps, ending at 500.
                int deltaHeight = landscapeParams.height - height / 2;
                Log.d(tag, "autoMoveCenter: deltaHeight=" + deltaHeight);
                if (deltaHeight > 0) {
                    // Integer division drops the remainder: a deltaHeight of 502 with step 4 runs
                    // 125 steps and leaves landscape 2 px above half.
                    for (int i = 0; i < (Math.abs(deltaHeight) / step); i++) {
                        try {
                            landscapeParams.height -= step;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    setLandscapeParams(true, false);
                                    refreshArrows();
                                }
                            });
                            Thread.sleep(AUTO_MOVING_TIME);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Landscape at or below half means portrait is the larger panel, so portrait
                    // shrinks: landscape 0 and portrait 1000 give 125 steps of 4, ending at 500
                    // each.
                    for (int i = 0; i < (Math.abs(deltaHeight) / step); i++) {
                        try {
                            portraitParams.height -= step;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    setPortraitParams(true, false);
                                    refreshArrows();
                                }
                            });
                            Thread.sleep(AUTO_MOVING_TIME);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // onFinish is posted before isAutoMoving is cleared on this thread.
                if (onFinish != null) {
                    post(onFinish);
                }
                isAutoMoving = false;
            }
        });
    }




    private void toogleRecording() {
        // Does nothing when no recording is running; otherwise resumes a paused recording or
        // pauses a running one.
        if (RecordingManager.getInstance().isRecording()) {
            if (RecordingManager.getInstance().isPausing()) {
                RecordingService.resumeScreenRecord();
            } else {
                RecordingService.pauseScreenRecord();
            }
        }
    }

    /**
     * Thin wrappers around RecordingService, so every start, stop and floating-view request from
     * this screen goes through one place.
     */
    private void startRecording() {
        RecordingService.startScreenRecord();
    }

    private void stopRecording() {
        RecordingService.stopScreenRecord();
    }

    private void showFloatView() {
        RecordingService.showFloatView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageMsgRedEntity messageMsgRedEntity) {
        // Only a successful reply updates count; the action bar is not redrawn here, so the new
        // count shows at the next refreshActionBar.
        if (messageMsgRedEntity.isResult()) {
            String vpNum = messageMsgRedEntity.getData().getVpNum();
            // A missing or non-numeric value throws NumberFormatException, which is caught,
            // leaving the previous count.
            try {
                count = Integer.valueOf(vpNum);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageHintMessageEntity messageHintMessageEntity) {
        if (messageHintMessageEntity.isResult()) {
            if (messageHintMessageEntity.getData() != null) {
                count = messageHintMessageEntity.getData().getCount();
                allCount = messageHintMessageEntity.getData().getCount_all();
                // lastTime is stamped only when a successful reply carries data; the action bar is
                // redrawn even for a failed reply.
                lastTime = System.currentTimeMillis() / 1000;
            }
        }
        Log.d(tag, "onMessage: allCount=" + allCount);
        Log.d(tag, "onMessage: count=" + count);
        // Exceptions from the redraw are caught because refreshActionBar declares them.
        try {
            refreshActionBar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRecording() {
        // Recording state changes are redrawn through the handler instead of in the caller's
        // context; refreshContentView's exception is caught inside the posted task.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshContentView();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Handled the same way as onRecording.
     */
    @Override
    public void onRecording2() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshContentView();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfomationEvent userInfomationEvent) {
        // User info changes can change the VIP level, which ad24 uses to decide whether the
        // floating ad may appear.
        ad24();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message2ScreenRecordEvent message2ScreenRecordEvent) {
        Log.d(tag, "Message2ScreenRecordEvent: ");
        Log.d(tag, "Message2ScreenRecordEvent: lastTime=" + lastTime);
        // Persists the last hint time and queries again from it.
        saveData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetPrizeEvent getPrizeEvent) {
        // Re-queries hints from the stored last time without changing lastTime.
        DataManager.messageHintMessage(getMember_id(), PreferencesHepler.getInstance().getLastTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CountDownFinishEvent event) {
        // When a countdown finishes, recording starts immediately and the app goes to the home
        // screen.
        startRecording();
        AppUtil.simulateHomeKey(mainActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(KeepRecordingEvent event) {
        // After 1 s, starts a recording once EncodingService reports that no recording is started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean start = EncodingService.getInstance().getIsStartRecord().get();
                if (!start) {
                    startRecording();
                } else {
                    // While the encoder still reports a started recording, the task re-posts
                    // itself with no delay, so the check repeats on each turn of the message loop
                    // until the flag clears.
                    post(this);
                }
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SetFloatWindowEvent event) {
        // Only the floating-window text and toggle are redrawn for this event.
        refreshFloatWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessge(VipTimeByUserEntitty messageEvent) {
        // The event content is not read; the VIP info is fetched from VipManager.
        onVipObservable(VipManager.getInstance().getVipInfo());
    }

    /**
     * Redraws the VIP badge for the current login and VIP status, downgrades the sound source for
     * non-members, updates the seven-day tip and forces auto orientation off when it is gated and
     * the user is not level 3.
     */
    @Override
    public void onVipObservable(Member.VIPInfo vipInfo) {
        String status = VipManager.getInstance().getThisVipStatus();
        Log.i("onVipObservable", "onVipObservable: status = " + status);
        // Badge colours follow the auto-orientation theme, as in refreshAutoOritation.
        if (PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
            ab_left_vip_main.setTextColor(Color.parseColor("#40A7FF"));
            ab_left_vip_main_bg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_usr_state_blue));
        } else {
            ab_left_vip_main.setTextColor(Color.parseColor("#ffffff"));
            ab_left_vip_main_bg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_usr_state));
        }
        // Logged out: the login label is shown and the sound source is downgraded.
        if (!PreferencesHepler.getInstance().isLogin()) {
            ab_left_vip_main.setVisibility(View.VISIBLE);
            ab_left_vip_main2.setVisibility(View.INVISIBLE);
            ab_left_vip_main.setText(getString(R.string.go_login));
            ab_left_vip_main.getLayoutParams().width = ScreenUtil.dp2px(57.5f);
            ab_left_vip_main2.setImageResource(R.drawable.img_usr_to_login);
            ab_left_vip_main2.getLayoutParams().width = ScreenUtil.dp2px(57.5f);

            changeAutoAudio();
        } else {
            // Statuses "3" and "4" show the VIP image badge at 67dp; any other status shows the
            // open-VIP label at 71dp and downgrades the sound source.
            switch (status) {
                case "3":
                case "4":
                    ab_left_vip_main2.setVisibility(View.VISIBLE);
                    ab_left_vip_main.setVisibility(View.INVISIBLE);
                    if (PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
                        ab_left_vip_main2.setImageResource(R.drawable.img_usr_vip_blue);
                    } else {
                        ab_left_vip_main2.setImageResource(R.drawable.img_usr_vip);
                    }
                    ab_left_vip_main2.getLayoutParams().width = ScreenUtil.dp2px(67f);
                    break;
                default:
                    ab_left_vip_main.setVisibility(View.VISIBLE);
                    ab_left_vip_main2.setVisibility(View.INVISIBLE);
                    ab_left_vip_main.setText(getString(R.string.open_vip));
                    ab_left_vip_main.getLayoutParams().width = ScreenUtil.dp2px(71f);
                    ab_left_vip_main2.setImageResource(R.drawable.img_usr_charge);
                    ab_left_vip_main2.getLayoutParams().width = ScreenUtil.dp2px(71f);
                    changeAutoAudio();
                    break;
            }
        }
        // The background follows the label's last measured width, which can lag behind the text
        // change above until the next layout.
        ab_left_vip_main_bg.getLayoutParams().width = ab_left_vip_main.getMeasuredWidth();
        // The status string decides whether the seven-day tip may show.
        checkVip7View(status);

        // With auto_adjust == 1 the mode is reserved for level 3, so for everyone else it is
        // switched off and saved.
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAuto_adjust() == 1 && !VipManager.getInstance().isLevel3()) {
            RecordingSetting setting = PreferencesHepler.getInstance().getRecordingSetting();
            setting.setAuto_oritation(false);
            PreferencesHepler.getInstance().saveRecordingSetting(setting);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The redraw waits until refreshLayoutParams has created the params, checking
                    // again every 500 ms.
                    if (portraitParams == null) {
                        postDelayed(this, 500);
                    } else {
                        refreshAutoOritation();
                    }
                }
            }, 500);
        }
    }

    private void changeAutoAudio() {
        // Only the "audio_inner" and "audio_all" sources are changed, to "audio_external"; the
        // label and popup are then updated to match.
        if (PreferencesHepler.getInstance().getRecordingSetting().getSoud().equals("audio_inner") || PreferencesHepler.getInstance().getRecordingSetting().getSoud().equals("audio_all")) {
            PreferencesHepler.getInstance().saveRecordingSettingSoud("audio_external", true);
            id_sound_choose_tip.setText(PreferencesHepler.getInstance().getRecordingSetting().getSoudTex());
            if (mSoundChoosePopupWindow != null) {
                mSoundChoosePopupWindow.updateData(true);
            }
        }
    }

    private void checkVip7View(String status) {
        // Shown only for status "3", and then only if show7View allows it today.
        if ("3".equals(status)) {
            if (show7View()) {
                id_show_7_day_vip_layout.setVisibility(View.VISIBLE);

                Spannable spannable = new SpannableString(getString(R.string.recharge_pay_now2));
                // The last four characters of the string are underlined.
                TextUtil.setUnderlineSpanText(spannable, spannable.length() - 4, spannable.length());
                id_7_had_old_tip_tv.setText(spannable);
                id_7_had_old_tip_tv.setTextColor(Color.YELLOW);
                ((View) id_7_had_old_tip_tv.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same recharge call as the VIP entry, with 2 for debug builds and 1
                        // otherwise.
                        if (GodDebug.isDebug()) {
                            ActivityManager.startRechargeActivity(v.getContext(), 2, "pos", 2);
                        } else {
                            ActivityManager.startRechargeActivity(v.getContext(), 1, "pos", 2);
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
     * Returns true when the tip was never dismissed, or was dismissed on an earlier day than
     * today.
     */
    private boolean show7View() {
        long l = NormalPreferences.getInstance().getLong("vip_7_day_tip");
        // A stored value of 0 or less counts as never dismissed.
        if (l > 0) {
            try {
                // The stored milliseconds are divided by 1000 before IsToday is asked.
                boolean isToday = TimeHelper.IsToday(l / 1000);
                return !isToday;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the date check throws, the tip is hidden.
            return false;
        } else {
            return true;
        }
    }

    /**
     * Created in initView from the sound tip TextView; null before that.
     */
    private SettingFragment.MySoundlistener mMySoundlistener;

    public void performClickSoundexternal() {
        // Applies the external source through the shared listener, then closes the popup if it is
        // open and reloads its data.
        mMySoundlistener.soud("audio_external");
        if (mSoundChoosePopupWindow != null) {
            if (mSoundChoosePopupWindow.isShowing()) {
                mSoundChoosePopupWindow.dismiss();
            }
            mSoundChoosePopupWindow.updateData(true);
        }
    }

    public void performClickScreenRecord() {
        // performClick goes through onClick, so every check applies, including stopping instead of
        // starting when a recording is already running.
        if (operatorOriontation) {
            landscapeStart.performClick();
        } else {
            portraitStart.performClick();
        }
    }
}
