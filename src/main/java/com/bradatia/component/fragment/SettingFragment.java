/*
 * Settings screen for screen recording: initView binds every row and toggle, loadData restores
 * each control from the stored RecordingSetting before attaching listeners, and onClick and
 * onCheckedChanged write user changes back through PreferencesHepler and notify RecordingService
 * or FloatViewManager. Choice rows (quality, sound, countdown, bitrate, frame rate) open
 * ScreenChooseDialog instances that are built on first use, reused with a cached selection and
 * released in onDestroyView. Settings that need the overlay or install permission send the user to
 * a permission screen and raise flags that onResume checks after a one-second delay to re-sync the
 * toggles. Area recording hides the system bars, starts an overlay service and waits for a
 * CAPTURE_AREA_SELECTED broadcast, whose rectangle is stored as a width:height:x:y string before
 * recording starts. Several recording-related rows refuse changes with a toast while a recording
 * is in progress.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.briretra.advert.NativeAdManager;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.data.entity.ScreenAuthortyEntity;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.commander.OnDialogChoose;
import com.bradatia.component.dialog.ManufacturerDialog;
import com.bradatia.component.dialog.NormalDialog;
import com.bradatia.component.dialog.PermissionMainShowDialog;
import com.bradatia.component.dialog.ScreenChooseDialog;
import com.bradatia.component.dialog.SoundStateSettingDialog;
import com.bradatia.component.dialog.UpdateDialog;
import com.bradatia.component.dialog.VipAskDialog;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdManager;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.popupwindows.AutoStartSettingPopup;
import com.bradatia.component.service.ScreenCaptureOverlayService;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.configuration.RecordingSetting;
import com.bradatia.data.model.entity.MainChooseData;
import com.bradatia.data.model.entity.Update;
import com.bradatia.data.model.event.OpenGlModeEvent;
import com.bradatia.data.model.response.UpdateVersionSettingEntity;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.logic.floatview.FloatViewManager;
import com.bradatia.logic.frontcamera.FrontCameraManager;
import com.bradatia.logic.observe.ObserveManager;
import com.bradatia.logic.observe.listener.FrontCameraObservable;
import com.bradatia.logic.screenrecord.PermissionManager;
import com.bradatia.logic.screenrecord.RecordingService;
import com.bradatia.utils.CameraAnchorSupport;
import com.bradatia.utils.CanvasSupport;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.OverscrollDecorHelper;
import com.bradatia.utils.RootUtil;
import com.bradatia.utils.SendUmengEvent;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.bradatia.utils.ViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends TBaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FrontCameraObservable, CanvasSupport.onCanvasToggleListener {

    private ViewGroup update;
    /**
     * Red dot on the update row; initView hides it and refreshRedPoint shows it again once a
     * stored update carries flag "U" or "A".
     */
    private ImageView point;
    /**
     * Install-permission dialog, created on the first updateVersion call that lacks the permission
     * and reused after that; onResume dismisses it if it is still showing when the user returns.
     */
    private PermissionMainShowDialog mPerDialog;
    /**
     * Newest update entry from the last UpdateVersionSettingEntity event; null until that event
     * arrives, and updateVersion treats null as already up to date.
     */
    private Update latestUpdate;
    /**
     * Update dialog built on the first updateVersion call that finds an update and shown again on
     * later calls, so its content stays the latestUpdate it was built with.
     */
    private UpdateDialog updateDialog;
    /**
     * Keep-recording prompt built by showDialog1080P and reused, so the listeners attached on
     * first build stay in effect.
     */
    private Dialog dialog;

    public void startAboutActivity() {
        ActivityManager.startAboutActivity(getActivity());
    }


    /**
     * Registers this fragment as a front-camera observer so onCamera can repaint the anchor
     * toggle; onDestroyView removes it, so the pair follows the view's lifetime rather than the
     * fragment's.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ObserveManager.getInstance().addFrontCameraObservable(this);
    }

    /**
     * Undoes view-scoped registrations: the camera observer, the canvas listener, the cached
     * choose dialogs and the native ad. Setting mNativeAdManager to null lets loadAd build a new
     * ad when the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ObserveManager.getInstance().removeFrontCameraObservable(this);
        CanvasSupport.getInstance().removeListener(this);
        releaseDialog();
        if (mNativeAdManager != null) {
            mNativeAdManager.destroy();
            mNativeAdManager = null;
        }
    }

    public static final int PAGE_TYPE = 533801;
    /**
     * Bottom popup for timed auto-recording, built once by showAutoSettingPopuWindow and refreshed
     * on each later display.
     */
    private AutoStartSettingPopup mAutoStartSettingPopup;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_setting;
    }

    private ToggleButton shakeRecordingToggle;
    private ToggleButton gameScanToggle;
    private ToggleButton floatingWindiwsToggle;
    private ToggleButton recordedJumpToggle;
    private TextView screenQualityText;
    private TextView setting_soundRecording_text;
    private ViewGroup help;
    private ViewGroup moreexciting;
    private ViewGroup soundRecording;
    private ViewGroup shakeRecording;
    private ViewGroup anchorModel;
    private ViewGroup touchPosition;
    private ViewGroup gameScan;
    private ViewGroup screenQuality;
    private ViewGroup floatingWindiws;
    private ViewGroup recordedJump;
    private ViewGroup inviteFriends;
    private ViewGroup openWindiws;
    private ViewGroup about;
    private ViewGroup id_main_keep_recording_layout;
    private ToggleButton setting_keep_recording_toggle;
    private ViewGroup id_main_recording_by_opengl;
    private ToggleButton id_main_recording_by_opengl_toggle;
    private View viewLine;
    private ImageView mBackView;
    private ToggleButton mFloatWindiwsCloseToggle;
    private ToggleButton mDenoiseToggle;
    private ToggleButton mCompletedFloatToggle;
    private ToggleButton mRecordModelToggle;
    private ViewGroup mRecordModelLayout;
    private LinearLayout mCountDownLayout;
    private TextView mCountDownText;
    private ViewGroup mBitrateLayout;
    private TextView mBitrateText;
    private ViewGroup mVideoFpsLayout;
    private TextView mVideoFpsText;
    private ScrollView scrollView;
    private View setting_download;
    private View setting_download_line;
    private LinearLayout mScreenAutoStart;
    private LinearLayout mAreaRecordingLayout;
    /**
     * Receiver for the overlay's area result; null means not yet registered, which
     * registerAreaResultReceiver uses to register only once.
     */
    private BroadcastReceiver captureResultReceiver;
    private View setting_ad;
    private FrameLayout mAdContainer;
    /**
     * Native ad controller for mAdContainer; loadAd creates it only when null and onDestroyView
     * destroys and clears it.
     */
    private NativeAdManager mNativeAdManager;

    /**
     * Binds views, attaches click listeners and sets row visibility from device, channel and
     * server settings; stored values are not shown here but in loadData, which runs with these
     * fields already bound.
     */
    @Override
    public void initView(View view) {
        scrollView = view.findViewById(R.id.scrollView);
        setting_download = view.findViewById(R.id.setting_download);
        setting_download_line = view.findViewById(R.id.setting_download_line);
        setting_ad = view.findViewById(R.id.setting_ad);
        mAdContainer = view.findViewById(R.id.setting_ad_container);
        super.initView(view);
        UmengAnalyticsHelper2.onEvent("shezhi", "设置进入次数");
        UmengAnalyticsHelper3.onEvent("101_set", "settings", "在首页点击设置按钮一次+1");
        // Adds overscroll behaviour to the scroll container.
        OverscrollDecorHelper.scrollView(scrollView);
        // Root layout used by showAutoSettingPopuWindow as the anchor for its bottom popup.
        mRootLayout = view.findViewById(R.id.setting_root_layout);
        help = (ViewGroup) view.findViewById(R.id.setting_help);
        moreexciting = (ViewGroup) view.findViewById(R.id.setting_moreexciting);
        soundRecording = (ViewGroup) view.findViewById(R.id.setting_soundRecording);
        shakeRecording = (ViewGroup) view.findViewById(R.id.setting_shakeRecording);
        anchorModel = (ViewGroup) view.findViewById(R.id.setting_anchorModel);
        touchPosition = (ViewGroup) view.findViewById(R.id.setting_touchPosition);
        gameScan = (ViewGroup) view.findViewById(R.id.setting_gameScan);
        screenQuality = (ViewGroup) view.findViewById(R.id.setting_screenQuality);
        floatingWindiws = (ViewGroup) view.findViewById(R.id.setting_floatingWindiws);
        recordedJump = (ViewGroup) view.findViewById(R.id.setting_recordedJump);
        update = (ViewGroup) view.findViewById(R.id.setting_update);
        point = (ImageView) view.findViewById(R.id.setting_update_point);
        inviteFriends = (ViewGroup) view.findViewById(R.id.setting_inviteFriends);
        openWindiws = (ViewGroup) view.findViewById(R.id.setting_openWindiws);
        about = (ViewGroup) view.findViewById(R.id.setting_about);
        id_main_keep_recording_layout = (ViewGroup) view.findViewById(R.id.id_main_keep_recording_layout);
        id_main_recording_by_opengl = (ViewGroup) view.findViewById(R.id.id_main_recording_by_opengl);
        id_main_recording_by_opengl_toggle = (ToggleButton) view.findViewById(R.id.id_main_recording_by_opengl_toogle);
        mFloatWindiwsCloseToggle = view.findViewById(R.id.setting_floatwindiws_clost_toggle);
        mDenoiseToggle = view.findViewById(R.id.setting_denoise_toggle);
        mCompletedFloatToggle = view.findViewById(R.id.setting_completed_float_toggle);
        mRecordModelToggle = view.findViewById(R.id.setting_recorded_model_toggle);

        mRecordModelLayout = view.findViewById(R.id.setting_recorded_activity_model);

        mCountDownLayout = view.findViewById(R.id.setting_count_down_layout);
        mCountDownText = view.findViewById(R.id.setting_count_down_text);

        mBitrateLayout = view.findViewById(R.id.setting_bitrate);
        mBitrateText = view.findViewById(R.id.setting_bitrate_text);

        mVideoFpsLayout = view.findViewById(R.id.setting_fps);
        mVideoFpsText = view.findViewById(R.id.setting_fps_text);

        mScreenAutoStart = view.findViewById(R.id.setting_screen_autostart);

        mAreaRecordingLayout = view.findViewById(R.id.setting_area_recording);

        mBackView = (ImageView) view.findViewById(R.id.ab_goback);
        // The countdown row is hidden on Android 15 devices from the one manufacturer AppManager
        // checks for, and shown everywhere else.
        if (AppManager.getInstance().isAndroid15() && AppManager.getInstance().isVivo(AppManager.getInstance().getContext())) {
            mCountDownLayout.setVisibility(View.GONE);
        } else {
            mCountDownLayout.setVisibility(View.VISIBLE);
        }

        // 添加点击监听
        help.setOnClickListener(this);
        moreexciting.setOnClickListener(this);
        soundRecording.setOnClickListener(this);
        shakeRecording.setOnClickListener(this);
        anchorModel.setOnClickListener(this);
        touchPosition.setOnClickListener(this);
        gameScan.setOnClickListener(this);
        screenQuality.setOnClickListener(this);
        floatingWindiws.setOnClickListener(this);
        recordedJump.setOnClickListener(this);
        update.setOnClickListener(this);
        inviteFriends.setOnClickListener(this);
        openWindiws.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        about.setOnClickListener(this);
        mCountDownLayout.setOnClickListener(this);
        id_main_keep_recording_layout.setOnClickListener(this);
        id_main_recording_by_opengl.setOnClickListener(this);
        setting_download.setOnClickListener(this);
        setting_ad.setOnClickListener(this);

        mBitrateLayout.setOnClickListener(this);
        mVideoFpsLayout.setOnClickListener(this);
        mScreenAutoStart.setOnClickListener(this);
        mAreaRecordingLayout.setOnClickListener(this);

        shakeRecordingToggle = (ToggleButton) view.findViewById(R.id.setting_shakeRecording_toggle);
        setting_paint_mode_toggle = view.findViewById(R.id.setting_paint_mode_toggle);
        setting_battery_toggle = view.findViewById(R.id.setting_battery_toggle);
        anchorModelToggle = (ImageView) view.findViewById(R.id.setting_anchorModel_toggle);
        gameScanToggle = (ToggleButton) view.findViewById(R.id.setting_gameScan_toggle);
        floatingWindiwsToggle = (ToggleButton) view.findViewById(R.id.setting_floatingWindiws_toggle);
        recordedJumpToggle = (ToggleButton) view.findViewById(R.id.setting_recordedJump_toggle);
        screenQualityText = (TextView) view.findViewById(R.id.setting_screenQuality_text);
        setting_soundRecording_text = (TextView) view.findViewById(R.id.setting_soundRecording_text);
        setting_keep_recording_toggle = view.findViewById(R.id.setting_keep_recording_toggle);

        // Hidden first so the dot appears only when refreshRedPoint finds a qualifying update and
        // posts it visible after its delay.
        point.setVisibility(View.GONE);
        refreshRedPoint();

        viewLine = view.findViewById(R.id.id_main_recording_by_opengl_line);
        // The row and its divider follow the same stored flag; onMessage(OpenGlModeEvent)
        // re-applies this when the flag changes later.
        id_main_recording_by_opengl.setVisibility(PreferencesHepler.getInstance().getOpenglModeVis() ? View.VISIBLE : View.GONE);
        viewLine.setVisibility(PreferencesHepler.getInstance().getOpenglModeVis() ? View.VISIBLE : View.GONE);

        // The floating-window row is hidden when getChannel2 matches the given channel name.
        floatingWindiws.setVisibility(UmengAnalyticsHelper.getChannel2("VR") ? View.GONE : View.VISIBLE);

        // The sound listener writes its label into setting_soundRecording_text; it is created here
        // so the migration below and the volume dialog can share it.
        mMySoundlistener = new MySoundlistener(setting_soundRecording_text);

        // When the server configuration does not report native audio as 1 but the stored sound
        // source is "audio_native", the source is switched to "audio_external" through the
        // listener, which also saves it and updates the label.
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getSetting_custom().getNativeAudio() != 1
                && "audio_native".equals(PreferencesHepler.getInstance().getRecordingSetting().getSoud())) {
            mMySoundlistener.soud("audio_external");
        }


        // The record-model row is shown only on API 34 and above, matching the mRecordModelToggle
        // setting it controls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mRecordModelLayout.setVisibility(View.VISIBLE);
        } else {
            mRecordModelLayout.setVisibility(View.GONE);
        }

        // Registers for canvas state changes, delivered to onListener; onDestroyView removes the
        // registration and loadData calls reFreshListener to paint the current state.
        CanvasSupport.getInstance().addListener(this);
    }

    /**
     * Restores stored settings into the controls, then attaches the toggle listeners, then loads
     * labels, server-driven visibility, cached dialog selections, the ad and the area receiver.
     */
    @Override
    public void loadData(View rootView) {
        super.loadData(rootView);
        ScreenManager.getInstance().resetQuality();

        // On API 23 and above, a missing overlay permission clears the stored completed-float flag
        // first, so the completed-float toggle below loads as off.
        boolean noEnableFloat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity());
        if (noEnableFloat) {

            PreferencesHepler.getInstance().saveRecordCompletedFlaotOpen(false);
        }


        // 获取用户设置的一些属性
        RecordingSetting rSetting = PreferencesHepler.getInstance().getRecordingSetting();

        // Checked states are applied before any OnCheckedChangeListener is attached, so restoring
        // them does not run onCheckedChanged and does not save or send events for values that came
        // from storage.
        shakeRecordingToggle.setChecked(rSetting.isShakeRecording());
        gameScanToggle.setChecked(rSetting.isGameScan());
        floatingWindiwsToggle.setChecked(rSetting.isFloatingWindiws());
        recordedJumpToggle.setChecked(rSetting.isRecordedJump());
        setting_keep_recording_toggle.setChecked(rSetting.isKeepRecording());
        id_main_recording_by_opengl_toggle.setChecked(rSetting.auto_oritation());
        mFloatWindiwsCloseToggle.setChecked(rSetting.isRecordingFloatViewClose());
        mDenoiseToggle.setChecked(rSetting.isDenoise());
        mCompletedFloatToggle.setChecked(rSetting.isCompletedFloatOpen());
        mRecordModelToggle.setChecked(rSetting.getRecordActivityModel() == 1);
        // The battery toggle is an ImageView, so its state is shown by swapping the background
        // between the blue and gray drawables according to whether battery optimization is
        // ignored.
        setting_battery_toggle.setBackground(getResources().getDrawable(IntentHelper.isIgnoreBatteryOptimization(getActivity()) ? R.drawable.setting_chk_blue : R.drawable.setting_chk_gray));

        // 设置toogle监听
        shakeRecordingToggle.setOnCheckedChangeListener(this);
        setting_paint_mode_toggle.setOnClickListener(this);
        setting_battery_toggle.setOnClickListener(this);
        gameScanToggle.setOnCheckedChangeListener(this);
        floatingWindiwsToggle.setOnCheckedChangeListener(this);
        recordedJumpToggle.setOnCheckedChangeListener(this);
        mFloatWindiwsCloseToggle.setOnCheckedChangeListener(this);
        mDenoiseToggle.setOnCheckedChangeListener(this);
        mCompletedFloatToggle.setOnCheckedChangeListener(this);
        mRecordModelToggle.setOnCheckedChangeListener(this);
        setting_keep_recording_toggle.setOnCheckedChangeListener(this);
        id_main_recording_by_opengl_toggle.setOnCheckedChangeListener(this);

        screenQualityText.setText(rSetting.getQualityText());
        setting_soundRecording_text.setText(rSetting.getSoudTex());
        mBitrateText.setText(rSetting.getBitrateText());
        mVideoFpsText.setText(rSetting.getFpsText());
        anchorModelToggle.setOnClickListener(this);

        // Repaints the anchor toggle, asks canvas listeners to report, and requests the latest
        // version settings, whose result comes back through onMessage(UpdateVersionSettingEntity).
        refreshFrontCamera();
        CanvasSupport.getInstance().reFreshListener();
        DataManager.updateVersionSetting();

        initCountDown();

        checkStartDownLoad();

        checkSetting();

        //保存当前选中的位置
        mQualityType = ScreenManager.getInstance().getQualityType();
        mSoundType = ScreenManager.getInstance().getSoundType();
        mCountDownType = ScreenManager.getInstance().getCountDownType();

        mBitrateType = rSetting.getCustomBitrate();
        mFpsType = rSetting.getCustomFps();

        // Loads the ad first, then registers the area receiver, which returns at once on later
        // loadData calls.
        loadAd();

        registerAreaResultReceiver();
    }

    /**
     * Listens for the area chosen in the overlay. The receiver is created and registered on the
     * first loadData and unregistered only in onDestroy. Missing extras read as 0, so an incomplete
     * broadcast yields a zero-size area rather than an exception.
     */
    private void registerAreaResultReceiver() {
        // loadData can run more than once on the same fragment; this check keeps a second receiver
        // from being created and registered.
        if (captureResultReceiver != null) {
            return;
        }
        captureResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Only this action is handled; extras default to 0, so a broadcast with no
                    // rectangle gives 0:0:0:0 in portrait.
                    if ("CAPTURE_AREA_SELECTED".equals(intent.getAction())) {
                        int x = intent.getIntExtra("x", 0);
                        int y = intent.getIntExtra("y", 0);
                        int w = intent.getIntExtra("width", 0);
                        int h = intent.getIntExtra("height", 0);

                        // 安全判空
                        if (isAdded()) {
                            // handleCaptureArea uses the fragment itself for ImmersionBar and
                            // reads its fields, so a broadcast arriving after detachment is logged
                            // and dropped.
                            handleCaptureArea(x, y, w, h);
                        } else {
                            Log.w("Receiver", "Fragment 未 attach，忽略处理");
                        }
                    }
                } catch (Exception e) {
                    Log.e("AreaReceiver", "处理区域广播出错", e);
                }
            }
        };

        IntentFilter filter = new IntentFilter("CAPTURE_AREA_SELECTED");
        // From API 34, a context-registered receiver for a non-system action must declare whether
        // it is exported, or registration throws. RECEIVER_NOT_EXPORTED limits delivery to this
        // app's own broadcasts; before it, the signature permission does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requireActivity().registerReceiver(captureResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(captureResultReceiver, filter, "com.bradatia.permission.CAPTURE_AREA", null);
        }
    }

    // 启动区域选择服务
    private void startCaptureAreaSelection() {
        // Asks ScreenCaptureOverlayService to show its selection overlay; the chosen area comes
        // back later as the CAPTURE_AREA_SELECTED broadcast.
        Intent serviceIntent = new Intent(requireActivity(), ScreenCaptureOverlayService.class);
        serviceIntent.setAction("SHOW_OVERLAY");
        // From API 26 a service started this way must be a foreground service, so
        // startForegroundService is used there and startService below it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(serviceIntent);
        } else {
            requireActivity().startService(serviceIntent);
        }
    }

    // 处理用户选定的截屏区域
    private void handleCaptureArea(int x, int y, int width, int height) {
        // 处理区域截屏逻辑
        int landscape = PreferencesHepler.getInstance().getRecordingSetting().getLandscape();
        // With landscape set to 1 the portrait rectangle is rotated by
        // convertPortraitToLandscapeCrop; other values store it unchanged in the same
        // width:height:x:y order.
        if (landscape == 1) {
            // 竖屏区域截屏 -> 横屏转换
            String areaStr = convertPortraitToLandscapeCrop(x, y, width, height, srceenWidth, srceenHeight);
            PreferencesHepler.getInstance().setAreaRect(areaStr);
        } else {
            String areaStr = width + ":" + height + ":" + x + ":" + y;
            PreferencesHepler.getInstance().setAreaRect(areaStr);
        }

        // Brings back the status and navigation bars that onClick hid before the overlay was
        // shown.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).fullScreen(false).init();

        // These flags are set before the permission check, so they are stored even when the
        // permission dialog path returns early.
        RecordingManager.getInstance().setFirstRecording(true);
        PreferencesHepler.getInstance().setAreaRecording(true);
        // A false result from the permission step ends here; recording is then neither started nor
        // the main screen opened.
        if (!MainActivity.startMainHandlerScreenPermissionDialog(new ScreenAuthortyEntity(false))) {
            return;
        }
        // Starts recording and brings the main activity to the front in a new task.
        RecordingService.startScreenRecord();
        ActivityManager.startMainActivityNewTask(MainActivity.PAGE_MAIN, 0, null, null);
    }

    /**
     * Rotates a portrait rectangle by 90 degrees into landscape coordinates: width and height
     * swap, the new x is the old y and the new y is measured from the right edge. Example: x=100,
     * y=200, w=300, h=400 on a 1080-wide screen gives 400:300:200:680.
     */
    public static String convertPortraitToLandscapeCrop(
            int x, int y, int w, int h,
            int screenWidth, int screenHeight) {

        // 旋转后宽高对换
        int rotatedWidth = h;
        int rotatedHeight = w;

        // 坐标旋转90度 → x' = y, y' = screenWidth - x - w
        int rotatedX = y;
        // The distance from the rectangle's right edge to the screen's right edge, 1080 - 100 -
        // 300 = 680 in the example above, becomes the landscape y.
        int rotatedY = screenWidth - x - w;

        return String.format("%d:%d:%d:%d",
                rotatedWidth,
                rotatedHeight,
                rotatedX,
                rotatedY);
    }

    private ImageView setting_paint_mode_toggle;
    private ImageView setting_battery_toggle;

    /**
     * Creates the native ad only once per view; onDestroyView clears the manager so a recreated
     * view loads a new ad.
     */
    private void loadAd() {
        if (mNativeAdManager == null)
            mNativeAdManager = AdManager.getInstance().loadSettingNativeAd(getActivity(), getChildFragmentManager(), mAdContainer);
    }

    /**
     * Maps the stored countdown type to its label: 0 none, 1 three seconds, 2 five seconds, 3 ten
     * seconds; showCountDownDialog writes the same preference key.
     */
    private void initCountDown() {
        int anInt = NormalPreferences.getInstance().getInt("2022_screen_count_down", -1);
        switch (anInt) {
            case 0: {
                mCountDownText.setText("无倒计时");
                break;
            }
            case 1: {
                mCountDownText.setText("3秒");
                break;
            }
            case 2: {
                mCountDownText.setText("5秒");
                break;
            }
            case 3: {
                mCountDownText.setText("10秒");
                break;
            }
            // Covers -1, meaning no choice has been stored yet, and any other value: five seconds
            // when auto_oritation is on, otherwise three.
            default: {
                if (PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
                    mCountDownText.setText("5秒");
                } else {
                    mCountDownText.setText("3秒");
                }
                break;
            }
        }
    }

    /**
     * Hides the anchor-mode row when the server configuration sets anchor_eanble to 0; an
     * exception anywhere in the lookup chain is printed and the row stays visible.
     */
    private void checkSetting() {
        try {
            if (PreferencesHepler.getInstance().getInitializationSetting().getData().getSetting_custom().anchor_eanble == 0) {
                anchorModel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The download row and its divider are shown only when the server configuration sets download
     * to 1.
     */
    private void checkStartDownLoad() {
        int download = PreferencesHepler.getInstance().getInitializationSetting().getData().getDiscover().getDownload();
        if (download == 1) {
            setting_download.setVisibility(View.VISIBLE);
            setting_download_line.setVisibility(View.VISIBLE);
        } else {
            setting_download.setVisibility(View.GONE);
            setting_download_line.setVisibility(View.GONE);
        }

    }

    private ImageView anchorModelToggle;

    /**
     * Paints the anchor toggle blue or gray from the front camera's open state and reports that
     * state to analytics; both onCamera and loadData call it.
     */
    private void refreshFrontCamera() {
        Log.d(tag, "refreshFrontCamera: // ---------------------------------------------------");
        // onCamera can fire before initView or after the view is gone, so an unbound toggle ends
        // the call.
        if (anchorModelToggle == null) {
            return;
        }
        if (FrontCameraManager.getInstance().isOpen()) {
            anchorModelToggle.setImageResource(R.drawable.setting_chk_blue);
        } else {
            anchorModelToggle.setImageResource(R.drawable.setting_chk_gray);
        }
        SendUmengEvent.getInstance().sendSettingAnchor(FrontCameraManager.getInstance().isOpen());
    }

    /**
     * Releases every cached choose dialog and clears its field, so the next tap after the view is
     * recreated builds a new dialog tied to the new screen.
     */
    private void releaseDialog() {
        if (mCountDownDialog != null) {
            mCountDownDialog.release();
            mCountDownDialog = null;
        }
        if (mDefinitonDialog != null) {
            mDefinitonDialog.release();
            mDefinitonDialog = null;
        }
        if (mVolumeDialog != null) {
            mVolumeDialog.release();
            mVolumeDialog = null;
        }
        if (mBitrateDialog != null) {
            mBitrateDialog.release();
            mBitrateDialog = null;
        }
        if (mFpsDialog != null) {
            mFpsDialog.release();
            mFpsDialog = null;
        }
    }

    private ScreenChooseDialog mCountDownDialog;

    /**
     * Builds the countdown dialog on first use, then marks mCountDownType as selected and shows
     * it; the listener saves the chosen type and updates the label.
     */
    private void showCountDownDialog() {
        if (mCountDownDialog == null) {
            mCountDownDialog = DialogManager.showScreenChooseDialog(getActivity(), ScreenChooseDialog.DIALOG_TYPE_COUNT_DOWN, new ScreenChooseDialog.OnDialogItemClickListener() {
                @Override
                public void onItemClick(MainChooseData chooseData) {
                    // A change during recording only shows a toast; the stored type, label and
                    // cached selection stay as they were.
                    if (RecordingManager.getInstance().isRecording()) {
                        showToastShort(R.string.record_cannot_change_floatingwindiws);
                        return;
                    }
                    // Type 1 always uses the fixed three-second label; other types use the item's
                    // display name.
                    if (chooseData.getType() == 1) {
                        mCountDownText.setText("3秒");
                    } else {
                        mCountDownText.setText(chooseData.getName());
                    }
                    // Written under the same key initCountDown reads, so the label shown on the
                    // next load matches this choice.
                    NormalPreferences.getInstance().putInt("2022_screen_count_down", chooseData.getType());
                    mCountDownType = chooseData.getType();
                    sendUmengCountDown();
                    SendUmengEvent.getInstance().sendSettingCountDown(chooseData.getType());
                }
            });
        }
        mCountDownDialog.setChooseType(mCountDownType);
        mCountDownDialog.show();
    }

    /**
     * Sends a separate analytics description for each countdown type 0 to 3; any other type sends
     * nothing.
     */
    private void sendUmengCountDown() {
        switch (mCountDownType) {
            case 0: {
                UmengAnalyticsHelper3.onEvent("2022_setting_count_down"
                        , "type", "统计用户在设置点击录屏倒计时里的无倒计时，点击一次，次数+1");
                break;
            }
            case 1: {
                UmengAnalyticsHelper3.onEvent("2022_setting_count_down"
                        , "type", "统计用户在设置点击录屏倒计时里的3秒，点击一次，次数+1");
                break;
            }
            case 2: {
                UmengAnalyticsHelper3.onEvent("2022_setting_count_down"
                        , "type", "统计用户在设置点击录屏倒计时里的5秒，点击一次，次数+1");
                break;
            }
            case 3: {
                UmengAnalyticsHelper3.onEvent("2022_setting_count_down"
                        , "type", "统计用户在设置点击录屏倒计时里的10秒，点击一次，次数+1");

                break;
            }
        }
    }

    private ScreenChooseDialog mBitrateDialog;

    /**
     * Same lazy build as the countdown dialog; the chosen type is cached in mBitrateType, saved as
     * the custom bitrate and shown as the item name.
     */
    private void showBitrateDialog() {
        if (mBitrateDialog == null) {
            mBitrateDialog = DialogManager.showScreenChooseDialog(getActivity(), ScreenChooseDialog.DIALOG_TYPE_BITRATE, new ScreenChooseDialog.OnDialogItemClickListener() {
                @Override
                public void onItemClick(MainChooseData chooseData) {
                    // Picks made during recording are refused with a toast before anything is
                    // saved.
                    if (RecordingManager.getInstance().isRecording()) {
                        showToastShort(R.string.record_cannot_change_floatingwindiws);
                        return;
                    }
                    mBitrateType = chooseData.getType();
                    mBitrateText.setText(chooseData.getName());
                    PreferencesHepler.getInstance().saveCustomSettingBitrate(mBitrateType);
                    SendUmengEvent.getInstance().sendSettingBitrate(chooseData.getType());
                }
            });
        }
        mBitrateDialog.setChooseType(mBitrateType);
        mBitrateDialog.show();
    }

    private ScreenChooseDialog mFpsDialog;

    /**
     * Same pattern for frame rate: the type is cached in mFpsType, saved as the custom frame rate
     * and shown as the item name.
     */
    private void showFpsDialog() {
        if (mFpsDialog == null) {
            mFpsDialog = DialogManager.showScreenChooseDialog(getActivity(), ScreenChooseDialog.DIALOG_TYPE_FPS, new ScreenChooseDialog.OnDialogItemClickListener() {
                @Override
                public void onItemClick(MainChooseData chooseData) {
                    if (RecordingManager.getInstance().isRecording()) {
                        showToastShort(R.string.record_cannot_change_floatingwindiws);
                        return;
                    }
                    mFpsType = chooseData.getType();
                    mVideoFpsText.setText(chooseData.getName());
                    PreferencesHepler.getInstance().saveCustomSettingFps(mFpsType);
                    SendUmengEvent.getInstance().sendSettingFps(chooseData.getType());
                }
            });
        }
        mFpsDialog.setChooseType(mFpsType);
        mFpsDialog.show();
    }

    /**
     * Builds the auto-start popup on first use, or refreshes its progress on later calls, then
     * shows it at the bottom of mRootLayout.
     */
    private void showAutoSettingPopuWindow() {
        AutoStartSettingPopup autoStartSettingPopup = mAutoStartSettingPopup;
        if (autoStartSettingPopup == null) {
            mAutoStartSettingPopup = new AutoStartSettingPopup.Builder(getActivity()).create();
        } else {
            mAutoStartSettingPopup.refreshProgress();
        }
        mAutoStartSettingPopup.showBottom(mRootLayout);
        UmengAnalyticsHelper3.onEvent("2022_setting_record_sub", "type", "统计用户点击视频定时自动录制弹出视频分段设置弹窗，点击一次，次数+1");
    }

    /**
     * Selected option types handed to each choose dialog before it is shown; loadData replaces
     * these defaults with stored values.
     */
    private int mQualityType = 2;
    private int mSoundType = 0;
    private int mCountDownType = 1;
    private ScreenChooseDialog mVolumeDialog;
    private int mBitrateType = 0;
    private int mFpsType = 0;

    /**
     * Builds the sound dialog on first use; VIP-only options are refused unless the user is level
     * 3, and other picks go through mMySoundlistener, which may ask for login, VIP or audio
     * permission.
     */
    private void showVolumeDialog() {
        if (mVolumeDialog == null) {
            mVolumeDialog = DialogManager.showScreenChooseDialog(getActivity(), ScreenChooseDialog.DIALOG_TYPE_VOLUME, new ScreenChooseDialog.OnDialogItemClickListener() {
                @Override
                public void onItemClick(MainChooseData chooseData) {
                    // A VIP-only option for a user below level 3 opens the VIP prompt with type 0,
                    // meaning the sound context, and nothing else changes.
                    if (chooseData.isVip() && !VipManager.getInstance().isLevel3()) {
                        showVipAskDialog(0);
                        return;
                    }
                    if (mMySoundlistener != null) {
                        // The item's quality string is the sound source key the listener saves,
                        // such as "audio_close" or "audio_inner".
                        mMySoundlistener.soud(chooseData.getQuality());
                    }
                    mSoundType = chooseData.getType();
                    String result = null;
                    // The label is then set from the item type (0 mic, 1 mic and app, 2 app, 3 app
                    // ex, anything else closed), replacing the text the listener wrote.
                    switch (chooseData.getType()) {
                        case 0:
                            result = getString(R.string.screen_volume_mic);
                            break;
                        case 1:
                            result = getString(R.string.screen_volume_mic_app);
                            break;
                        case 2:
                            result = getString(R.string.screen_volume_app);
                            break;
                        case 3:
                            result = getString(R.string.screen_volume_app_ex);
                            break;
                        default:
                            result = getString(R.string.screen_volume_close);
                            break;
                    }
                    setting_soundRecording_text.setText(result);
                    SendUmengEvent.getInstance().sendSettingVoice(chooseData.getType());
                }
            });
        }
        mVolumeDialog.setChooseType(mSoundType);
        mVolumeDialog.show();
    }

    /**
     * Type 0 is the sound context and any other value the quality context; the left button applies
     * a fallback (external audio or "high" quality) and the right button opens the recharge
     * screen.
     */
    private void showVipAskDialog(int type) {
        DialogManager.showVipAskDialog(getActivity(), type, new VipAskDialog.OnAskItemClickListener() {
            @Override
            public void onLeftClick() {
                // Sound fallback goes through the listener so "audio_external" is saved as well as
                // shown.
                if (type == 0) {
                    if (mMySoundlistener != null) {
                        mMySoundlistener.soud("audio_external");
                    }
                    setting_soundRecording_text.setText(getString(R.string.screen_volume_mic));
                } else {
                    PreferencesHepler.getInstance().saveRecordingSettingQuality("high");
                    screenQualityText.setText(PreferencesHepler.getInstance().getRecordingSetting().getQualityText());
                }
            }

            @Override
            public void onRightClick() {
                ActivityManager.startRechargeActivity3(getActivity());
            }
        });
    }

    private static final int REQUEST_OVERLAY_PERMISSION = 1005;
    private LinearLayout mRootLayout;

    /**
     * Handles every row click: most rows open a screen or dialog, while the paint, battery and
     * area rows change state directly.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_anchorModel_toggle) {
            // 主播模式
            ViewUtil.enabled(v, 1200);
            CameraAnchorSupport.change();
        } else if (id == R.id.setting_help) {
            // 教程与反馈
            UmengAnalyticsHelper2.onEvent("shezhi", "设置-教程与反馈");
            UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面点击教程与反馈一次+1");
            ActivityManager.startHelpActivity(getActivity());
        } else if (id == R.id.setting_moreexciting) {
            // 更多精彩
            ActivityManager.startApplicationDownloadActivity(getActivity());
        } else if (id == R.id.setting_soundRecording) {
            // 声音录制
            if (RecordingManager.getInstance().isRecording()) {
                showToastShort(R.string.record_cannot_change_floatingwindiws);
                return;
            }
            showVolumeDialog();
        } else if (id == R.id.setting_screenQuality) {
            // 屏幕质量
            if (RecordingManager.getInstance().isRecording()) {
                showToastShort(R.string.record_cannot_change_floatingwindiws);
                return;
            }
            screenQuality();
        } else if (id == R.id.setting_floatingWindiws) {
            //悬浮窗
        } else if (id == R.id.setting_inviteFriends) {
            UmengAnalyticsHelper2.onEvent("shezhi", "设置-邀请好友");
            UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面点击邀请好友一次+1");
            inviteFriends();
        } else if (id == R.id.setting_openWindiws) {
            openWindiws();
        } else if (id == R.id.setting_update) {
            UmengAnalyticsHelper2.onEvent("shezhi", "设置-版本更新");
            UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面点击版本更新一次+1");
            updateVersion();
        } else if (id == R.id.setting_about) {

            UmengAnalyticsHelper2.onEvent("shezhi", "设置-关于我们");
            UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面点击关于我们一次+1");

            startAboutActivity();

        } else if (id == R.id.setting_download) {
            ActivityManager.startApplicationDownloadActivity(getActivity());

        } else if (id == R.id.setting_keep_recording_toggle) {
        } else if (id == R.id.setting_paint_mode_toggle) {
            UmengAnalyticsHelper3.onEvent("2022_SETTING_CANVAS"
                    , "setting_canvas_click"
                    , "统计用户从设置页面，点击画笔功能次数，点击一次，次数+1");

            RecordingSetting rSetting = PreferencesHepler.getInstance().getRecordingSetting();
            // The requested state is the opposite of the current draw mode, so true means the
            // canvas is being turned on.
            Boolean aBoolean = new Boolean(!rSetting.isDrawMode());
            // Turning the canvas on above API 22 needs overlay permission; without it the
            // manufacturer dialog is shown with the canvas texts and draw mode is left unchanged.
            if (aBoolean == true && Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(getActivity())) {
                showManufacturerDialog(false);
                return;
            }
            // Turning the canvas on also checks the floating-window toggle, which goes through
            // onCheckedChanged, and restarts the 250 ms poll in runnable that shows the content
            // view once the canvas is visible.
            if (aBoolean == true) {
                floatingWindiwsToggle.setChecked(true);
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 250);
            }
            RecordingService.toggleDrawMode(aBoolean);
        } else if (id == R.id.setting_battery_toggle) {
            // Opens the battery-optimization request from the main activity; BatteryRefresh makes
            // onResume repaint this toggle after the user comes back.
            IntentHelper.ignoreBatteryOptimization(AppManager.getInstance().getMainActivity());
            BatteryRefresh = true;
        } else if (id == R.id.setting_ad) {
            ActivityManager.startAdSettingActivity(getContext());
        } else if (id == R.id.setting_count_down_layout) {
            showCountDownDialog();
        } else if (id == R.id.setting_bitrate) {
            showBitrateDialog();
        } else if (id == R.id.setting_fps) {
            showFpsDialog();
        } else if (id == R.id.setting_screen_autostart) {
            if (RecordingManager.getInstance().isRecording()) {
                showToastShort(R.string.record_cannot_change_floatingwindiws);
                return;
            }
            showAutoSettingPopuWindow();
        } else if (id == R.id.setting_area_recording) {
            if (RecordingManager.getInstance().isRecording()) {
                showToastShort(R.string.record_cannot_change_floatingwindiws);
                return;
            }

            // 检查悬浮窗权限（Android 6.0+）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(getActivity())) {
                    showToastShort("区域录屏需要悬浮窗权限，请先运行！");
                    openWindiws(); // 打开悬浮窗权限设置页面
                    return;
                }
            }

            // Hides the system bars with a transparent style before the overlay starts;
            // handleCaptureArea shows them again when the area arrives.
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).transparentBar().init();
            startCaptureAreaSelection();
        } else if (id == R.id.ab_goback) {
            getActivity().finish();
        }
    }

    /**
     * Shared sound listener, created in initView and used by the volume dialog and the
     * native-audio migration.
     */
    private SoundStateSettingDialog.Soundlistener mMySoundlistener;

    private void soudChoose() {
        DialogManager.showSettingSoudDialog(getActivity(), mMySoundlistener);
    }

    //自定义点击接口，并回调soud点击事件
    public static class MySoundlistener implements SoundStateSettingDialog.Soundlistener {

        /**
         * Label the listener updates; its context is also used to open the permission, login and
         * VIP screens.
         */
        TextView textView;

        public MySoundlistener(TextView textView) {
            this.textView = textView;
        }

        private PermissionMainShowDialog mRecordDialog;

        //自定义点击事件
        @Override
        public void soud(String soudtype) {
            // Only "audio_close" counts as sound off. The chosen key is saved with its on/off
            // state at the end, unless the inner or all-audio sources stop early for login or VIP;
            // the label is then re-read from storage.
            boolean soudState = !"audio_close".equals(soudtype);
            if (!soudState) {
                UmengAnalyticsHelper2.onEvent("shezhi", "设置-声音-关闭");
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将声音关闭一次+1");
            } else {
                UmengAnalyticsHelper2.onEvent("shezhi", "设置-声音-开启");
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将声音打开一次+1");
                // Sources other than native audio use the microphone; without record-audio
                // permission a permission dialog is opened, but the choice is still saved below.
                if (!soudtype.equals("audio_native")) {
                    if (AndroidPermissionManager.isHadRecrodAudioPermission() == false) {
                        DialogManager.startMainListPermission2(textView.getContext(), "audio");
                    }
                } else {
                    UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将内部录制声音打开一次+1");
                }
            }
            // 如果是内部录制，还需要做以下逻辑
            if ("audio_all".equals(soudtype) || "audio_inner".equals(soudtype)) {
                // Inner and all-audio sources need a logged-in user; otherwise the login screen
                // opens and nothing is saved.
                if (!PreferencesHepler.getInstance().isLogin()) {
                    ActivityManager.startLoginPhoneActivity(textView.getContext(), true);
                    return;
                }
                //                    没有满足条件的Vip
                if (!VipManager.getInstance().isVip() || !VipManager.getInstance().isValidVip()) {
                    // Without a valid VIP the prompt appears and nothing is saved; its left button
                    // re-enters soud with "audio_external", which takes the normal save path.
                    DialogManager.showVipAskDialog(textView.getContext(), 0, new VipAskDialog.OnAskItemClickListener() {
                        @Override
                        public void onLeftClick() {
                            MySoundlistener.this.soud("audio_external");
                        }

                        @Override
                        public void onRightClick() {
                            if (GodDebug.isDebug()) {
                                ActivityManager.startRechargeActivity(textView.getContext(), 2, "pos", 2);
                            } else {
                                ActivityManager.startRechargeActivity(textView.getContext(), 1, "pos", 2);
                            }
                        }
                    });
                    return;
                }
            }

            // Stores the key and on/off flag together; getSoudTex then gives the label for the
            // stored value.
            PreferencesHepler.getInstance().saveRecordingSettingSoud(soudtype, soudState);

            textView.setText(PreferencesHepler.getInstance().getRecordingSetting().getSoudTex());
        }
    }

    /**
     * Saves each toggle's new state and tells the recording service where it acts at once; the
     * floating-window and completed-float toggles check recording state or overlay permission
     * first.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == shakeRecordingToggle) {
            // 摇晃录屏
            PreferencesHepler.getInstance().saveRecordingSettingShakeRecording(isChecked);
            // Shake recording is switched on or off in the service at once as well as saved.
            if (isChecked) {
                UmengAnalyticsHelper2.onEvent("shezhi", "设置-摇晃录屏-开启");
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将摇晃录屏开启一次+1");
                RecordingService.openShake();
            } else {
                UmengAnalyticsHelper2.onEvent("shezhi", "设置-摇晃录屏-关闭");
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将摇晃录屏关闭一次+1");
                RecordingService.closeShake();
            }
            SendUmengEvent.getInstance().sendSettingShakeStart(isChecked);
        } else if (buttonView == floatingWindiwsToggle) {
            // While recording, the floating-window setting is not saved and the toggle is set
            // back.
            if (RecordingManager.getInstance().isRecording()) {
                if (RecordingManager.getInstance().isRecording()) {
                    showToastShort(R.string.record_cannot_change_floatingwindiws);
                }
                floatingWindiwsToggle.setChecked(!floatingWindiwsToggle.isChecked());
                return;
            }

            if (isChecked == false) {
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在首页，把悬浮窗按钮由开启变换为关闭一次+1");
            } else {
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在首页，把悬浮窗按钮由关闭变换为开启一次+1");
            }


            // Enabling above API 22 without overlay permission shows the float-window manufacturer
            // dialog and unchecks the toggle; if the dialog is confirmed, onResume re-checks the
            // permission and turns the window on.
            if (isChecked && Build.VERSION.SDK_INT > 22 && !Settings.canDrawOverlays(getActivity())) {
                showManufacturerDialog(true);
                floatingWindiwsToggle.setChecked(false);
                return;
            }
            // 悬浮窗
            PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(isChecked);
            // Applies the change in three places: the stored setting, the running service's float
            // view and FloatViewManager's flag.
            RecordingService.toogleFloatView(isChecked);
            FloatViewManager.getInstance().isFloatingWindiws = (isChecked);
            SendUmengEvent.getInstance().sendSettingFloatView(isChecked);
        } else if (buttonView == recordedJumpToggle) {
            if (isChecked) {
                UmengAnalyticsHelper2.onEvent("shezhi", "设置-录屏后跳转-开启");
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将录屏后跳转至编辑页面开启一次+1");
            } else {
                UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将录屏后跳转至编辑页面关闭一次+1");
                UmengAnalyticsHelper2.onEvent("shezhi", "设置-录屏后跳转-关闭");
            }
            PreferencesHepler.getInstance().saveRecordingSettingRecordedJump(isChecked);
            SendUmengEvent.getInstance().sendSettingAfterEdit(isChecked);
        } else if (buttonView == setting_keep_recording_toggle) {
            //自动继续录制
            SendUmengEvent.getInstance().sendSettingSplit4g(isChecked);
            // Only saved; the value is read by recording code when a recording runs.
            PreferencesHepler.getInstance().saveRecordingSettingKeepRecording(isChecked);
        } else if (buttonView == id_main_recording_by_opengl_toggle) {
            // Saved as the auto-orientation setting that loadData and OpenGlModeEvent read back
            // into this toggle.
            PreferencesHepler.getInstance().saveRecordingSettingOpengl(isChecked);
        } else if (buttonView == mFloatWindiwsCloseToggle) {
            PreferencesHepler.getInstance().saveRecordingCloseFloatView(isChecked);
            SendUmengEvent.getInstance().sendSettingStartCloseFloat(isChecked);
        } else if (buttonView == mDenoiseToggle) {
            PreferencesHepler.getInstance().saveRecordDenoise(isChecked);
            SendUmengEvent.getInstance().sendSettingRecordDenoise(isChecked);
        } else if (buttonView == mRecordModelToggle) {
            // Saved as the record activity model; loadData checks the toggle when that value is 1.
            PreferencesHepler.getInstance().saveRecordActivityModel(isChecked);
        } else if (buttonView == mCompletedFloatToggle) {
            // Without overlay permission the permission list dialog opens and nothing is saved;
            // onResume then sets both the stored value and the toggle from the permission state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
                DialogManager.startMainListPermission2(activity, "completed_floatview");
                isNeedRefreshCompletedFloat = true;
                return;
            }
            PreferencesHepler.getInstance().saveRecordCompletedFlaotOpen(isChecked);
            SendUmengEvent.getInstance().sendSettingCompletedFloat(isChecked);
        } else if (buttonView == gameScanToggle) {
            // 游戏扫描
            PreferencesHepler.getInstance().saveRecordingSettingGameScan(isChecked);
        }
    }

    /**
     * Manufacturer permission dialog shared by the floating-window and canvas paths; only its
     * title and content text differ between them.
     */
    private Dialog mManufacturerDialog;

    /**
     * Builds the dialog on first call, or re-shows it, then sets its texts for the float-window or
     * canvas case; confirming sets needRefrashByFloatViewPermission so onResume checks the
     * permission again.
     */
    private void showManufacturerDialog(boolean floatWindiws) {
        synchronized (this) {
            if (mManufacturerDialog == null) {
                mManufacturerDialog = DialogManager.showManufacturerDialog(getActivity(), ManufacturerDialog.TYPE_SETTING_BUTTON, new OnDialogChoose() {
                    @Override
                    public void confirm() {
                        needRefrashByFloatViewPermission = true;
                    }

                    @Override
                    public void dismiss(Dialog dialog) {

                    }

                    @Override
                    public void cancel() {

                    }
                });
            } else {
                // A dialog that is already showing is dismissed and shown again before its texts
                // are replaced.
                if (mManufacturerDialog.isShowing()) {
                    mManufacturerDialog.dismiss();
                    mManufacturerDialog.show();
                } else {
                    mManufacturerDialog.show();
                }
            }
            // Title and content views are looked up inside the dialog each time, so one dialog
            // serves both callers.
            if (mManufacturerDialog != null) {
                if (floatWindiws) {
                    ((TextView) mManufacturerDialog.findViewById(R.id.title)).setText(R.string.manufacturer_title_float_window);
                    ((TextView) mManufacturerDialog.findViewById(R.id.manufacturer_content)).setText(R.string.manufacturer_title_float_window_content);
                } else {
                    ((TextView) mManufacturerDialog.findViewById(R.id.title)).setText(R.string.manufacturer_title_canvas_window);
                    ((TextView) mManufacturerDialog.findViewById(R.id.manufacturer_content)).setText(R.string.manufacturer_title_canvas_window_content);
                }
            }
        }

    }

    /**
     * Runs on the main thread via EventBus and re-applies the row visibility and the toggle from
     * storage; the listener is attached by then, so the set goes through onCheckedChanged and
     * saves the same value back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OpenGlModeEvent event) {
        id_main_recording_by_opengl.setVisibility(PreferencesHepler.getInstance().getOpenglModeVis() ? View.VISIBLE : View.GONE);
        viewLine.setVisibility(!PreferencesHepler.getInstance().getOpenglModeVis() ? View.GONE : View.VISIBLE);
        id_main_recording_by_opengl_toggle.setChecked(PreferencesHepler.getInstance().getRecordingSetting().auto_oritation());
    }

    /**
     * On API 26 and above, asks for permission to install packages before anything else; then
     * shows the update dialog if latestUpdate carries flag "U" or "A", or a toast otherwise.
     */
    private void updateVersion() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = AppManager.getInstance().getContext().getPackageManager().canRequestPackageInstalls();
            // 当安卓版本是8.0 及以上，需要开启安装未知来源应用权限
            if (b == false) {
                // The install-permission dialog is created once and shown again only when not
                // already showing.
                if (mPerDialog == null)
                    mPerDialog = DialogManager.startMainListPermission2(activity, "install");
                if (mPerDialog.isShowing() == false) {
                    mPerDialog.show();
                }

                return;
            }
        }


        // A null latestUpdate, meaning no version result has arrived yet, is treated like a flag
        // other than "U" or "A".
        if (latestUpdate == null || (!"U".equals(latestUpdate.getUpdate_flag()) && !"A".equals(latestUpdate.getUpdate_flag()))) {
            ToastHelper.s("已经是最新版本！");
            return;
        }
        // The cached dialog is reused, so a newer latestUpdate does not rebuild it.
        if (updateDialog != null) {
            updateDialog.show();
        } else {

            updateDialog = DialogManager.showUpdateDialog(getActivity(), latestUpdate, "SettingFragment");
        }
    }

    /**
     * Reads the update saved in preferences rather than latestUpdate and, when its flag is "U" or
     * "A", makes the dot visible after 400 ms.
     */
    private void refreshRedPoint() {
        Update update = PreferencesHepler.getInstance().getUpdate();
        if (update == null || (!"U".equals(update.getUpdate_flag()) && !"A".equals(update.getUpdate_flag()))) {
            return;
        }
        postDelayed(new Runnable() {

            @Override
            public void run() {
                point.setVisibility(View.VISIBLE);
            }
        }, 400);
    }

    private void inviteFriends() {
        ActivityManager.startShareActivity_LuPingDaShi(getActivity());
    }

    /**
     * Above API 22 the standard overlay permission request is used; on older versions the
     * manufacturer string picks a vendor-specific floating-window settings page, with the general
     * permission page as fallback.
     */
    private void openWindiws() {
        if (Build.VERSION.SDK_INT > 22) {
            PermissionManager.requestAlertWindowPermission();
            return;
        }
        String manufacturer = RootUtil.getManufacturer();
        if (manufacturer.equals("MIUI")) {
            IntentHelper.openFloatWindiws_XiaoMi();
        } else if (manufacturer.equals("HUAWEI")) {
            IntentHelper.openFloatWindiws_HuaWei();
        } else if (manufacturer.equals("VIVO")) {
            IntentHelper.openFloatWindiws_Vivo();
        } else if (manufacturer.equals("OPPO")) {
            IntentHelper.openFloatWindiws_Oppo();
        } else if (manufacturer.equals("MEIZU")) {
            IntentHelper.openFloatWindiws_Meizu();
        } else {
            IntentHelper.openNormalPermission();
        }
    }

    /**
     * Builds the quality dialog on first use; VIP-only options need level 3, and picking
     * "ultraHigh" may offer the keep-recording prompt once.
     */
    public void screenQuality() {
        if (mDefinitonDialog == null) {
            mDefinitonDialog = DialogManager.showScreenChooseDialog(getActivity(), ScreenChooseDialog.DIALOG_TYPE_DEFINITION, new ScreenChooseDialog.OnDialogItemClickListener() {
                @Override
                public void onItemClick(MainChooseData chooseData) {
                    if (chooseData.isVip() && !VipManager.getInstance().isLevel3()) {
                        showVipAskDialog(1);
                        return;
                    }
                    PreferencesHepler.getInstance().saveRecordingSettingQuality(chooseData.getQuality());
                    screenQualityText.setText(PreferencesHepler.getInstance().getRecordingSetting().getQualityText());

                    // The keep-recording toggle is read back from storage after the quality is
                    // saved, and this set goes through onCheckedChanged because the listener is
                    // already attached.
                    setting_keep_recording_toggle.setChecked(PreferencesHepler.getInstance().getRecordingSetting().isKeepRecording());
                    mQualityType = chooseData.getType();
                    // The prompt appears only while the first-show flag is set, keep recording is
                    // off and the chosen quality is "ultraHigh".
                    if (PreferencesHepler.getInstance().isFirstShow()) {
                        if (!PreferencesHepler.getInstance().getRecordingSetting().isKeepRecording()) {
                            if ("ultraHigh".equals(chooseData.getQuality())) {
                                showDialog1080P();
                            }
                        }
                    }
                    SendUmengEvent.getInstance().sendSettingQuality(chooseData.getType());
                }
            });
        }
        mDefinitonDialog.setChooseType(mQualityType);
        mDefinitonDialog.show();
    }

    private ScreenChooseDialog mDefinitonDialog;

    /**
     * Two-button prompt about continuing recording automatically; the dialog is built once and
     * later calls show it only if it is not already showing.
     */
    private void showDialog1080P() {

        if (dialog == null) {

            dialog = DialogManager.showNormalDialog(getActivity(), "自动继续录制", "因安卓部分机型录制视频达到4G大小时会中断录制，所以是否开启 自动继续录制 功能？", "开启", "不需要", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Clears the first-show flag so this prompt is not offered again.
                    PreferencesHepler.getInstance().setFirstShow(false);
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears the first-show flag, saves keep recording on and checks the toggle so
                    // screen and storage agree.
                    PreferencesHepler.getInstance().setFirstShow(false);
                    PreferencesHepler.getInstance().saveRecordingSettingKeepRecording(true);
                    setting_keep_recording_toggle.setChecked(true);
                    dialog.dismiss();
                }
            }, new NormalDialog.OnDialogDismissListener() {

                @Override
                public void dismiss() {

                }
            });

        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Takes the first entry of a successful version result as latestUpdate, then refreshes the dot
     * from the stored update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateVersionSettingEntity entity) {
        if (entity.isResult() && entity.getData().get(0) != null) {
            latestUpdate = entity.getData().get(0);
            refreshRedPoint();
        }

    }

    /**
     * Camera change callback from ObserveManager; the repaint is posted through handler so it runs
     * there and not inside the caller.
     */
    @Override
    public void onCamera() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshFrontCamera();
            }
        });
    }

    /**
     * Canvas state callback; the paint toggle is painted blue or gray from the canvas view's
     * visibility using the main activity's resources, and skipped when the toggle or the main
     * activity is missing.
     */
    @Override
    public void onListener() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (setting_paint_mode_toggle == null) {
                    return;
                }
                Activity mainActivity = AppManager.getInstance().getMainActivity();
                if (mainActivity == null) {
                    return;
                }
                if (FloatViewManager.getInstance().canvasViewVisibility()) {
                    setting_paint_mode_toggle.setBackground(mainActivity.getResources().getDrawable(R.drawable.setting_chk_blue));
                } else {
                    setting_paint_mode_toggle.setBackground(mainActivity.getResources().getDrawable(R.drawable.setting_chk_gray));
                }
                SendUmengEvent.getInstance().sendSettingPaint(FloatViewManager.getInstance().canvasViewVisibility());
            }
        });
    }


    /**
     * Set by the battery click and by every onPause, so each resume repaints the battery toggle
     * and reports its state.
     */
    private boolean BatteryRefresh = false;

    @Override
    public void onPause() {
        super.onPause();
        BatteryRefresh = true;
    }

    /**
     * Runs up to three deferred checks: float permission after the manufacturer dialog, the
     * battery toggle, and completed-float permission; each flag is cleared before its work so it
     * runs once per request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Waits one second before checking overlay permission; if granted, the floating window and
        // completed float are both turned on and saved.
        if (needRefrashByFloatViewPermission) {
            needRefrashByFloatViewPermission = false;
            mHandler.postDelayed(() -> {
                if (!getActivity().isFinishing()) {
                    if (floatingWindiwsToggle == null || mCompletedFloatToggle == null) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                        PreferencesHepler.getInstance().saveRecordingSettingFloatingWindiws(true);
                        RecordingService.toogleFloatView(true);
                        FloatViewManager.getInstance().isFloatingWindiws = (true);
                        floatingWindiwsToggle.setChecked(true);
                        PreferencesHepler.getInstance().saveRecordCompletedFlaotOpen(true);
                        mCompletedFloatToggle.setChecked(true);
                    }
                }
            }, 1000);
        }

        if (BatteryRefresh) {
            BatteryRefresh = false;
            setting_battery_toggle.setBackground(activity.getResources().getDrawable(IntentHelper.isIgnoreBatteryOptimization(getActivity()) ? R.drawable.setting_chk_blue : R.drawable.setting_chk_gray));
            SendUmengEvent.getInstance().sendSettingBackground(IntentHelper.isIgnoreBatteryOptimization(getActivity()));
        }


        // Returning from the install-permission screen closes its dialog so the user can tap
        // update again.
        if (mPerDialog != null && mPerDialog.isShowing()) {
            mPerDialog.dismiss();
        }

        // The completed-float toggle and its stored value are set to match the permission after
        // one second, whether it was granted or not.
        if (isNeedRefreshCompletedFloat) {
            isNeedRefreshCompletedFloat = false;
            mHandler.postDelayed(() -> {
                if (!getActivity().isFinishing()) {
                    if (mCompletedFloatToggle == null) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(AppManager.getInstance().getApplication())) {
                        PreferencesHepler.getInstance().saveRecordCompletedFlaotOpen(true);
                        mCompletedFloatToggle.setChecked(true);
                    } else {
                        PreferencesHepler.getInstance().saveRecordCompletedFlaotOpen(false);
                        mCompletedFloatToggle.setChecked(false);
                    }
                }
            }, 1000);
        }
    }


    private boolean needRefrashByFloatViewPermission = false;
    private boolean isNeedRefreshCompletedFloat = false;
    /**
     * Main-thread handler for the delayed onResume checks; onDestroy removes all of its pending
     * work.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Checks every 250 ms whether the canvas view is visible and, once it is, shows the content
     * view; each retry removes any queued copy first so only one poll is pending.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (FloatViewManager.getInstance().canvasViewVisibility() == false) {
                handler.removeCallbacks(runnable);
                postDelayed(this, 250);
            } else {
                FloatViewManager.getInstance().showContentView();
            }
        }
    };

    /**
     * Cancels the delayed permission checks and unregisters the area receiver before the base
     * class is destroyed.
     */
    @Override
    public void onDestroy() {
        // 清理 Handler 和 Runnable，防止内存泄漏
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // 注销广播接收器，防止内存泄漏
        if (captureResultReceiver != null) {
            try {
                requireActivity().unregisterReceiver(captureResultReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace(); // 通常发生在 receiver 未注册时
            }
            captureResultReceiver = null;
        }

        super.onDestroy();
    }
}
