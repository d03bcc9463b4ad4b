/*
 * Hosts the app's main screen: a five-tab bottom bar whose tabs map by index, PAGE_VIDEO through
 * PAGE_DISCOVER, onto the fragments list, with the screen-recording tab shown first. Setup runs
 * through the base-class hooks beforeOnCreate, afterOnCreate, initView and loadData. These
 * register receivers, start services, build the tab fragments and fire the startup requests whose
 * answers come back as EventBus messages to the onMessage overloads. chooseFragment is the main
 * path for a tab change: a tap may be intercepted, then the bar and system bars are restyled and
 * the fragments swapped. Intents delivered to onNewIntent, many of them launched by this class
 * from its static helpers, drive the storage, microphone and screen-capture permission dialogs and
 * can start a recording.
 */
package com.bradatia.component.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.fly.verify.FlyVerify;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.briretra.advert.InterstitialAdManager;
import com.briretra.advert.base.BaseAdFragment;
import com.briretra.advert.interfase.InterstitialAdListener;
import com.briretra.baselibrary.entity.RdSDKSaveVideoFileEvent;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.data.VideoDealEvent;
import com.briretra.screenrecordlib.data.entity.ScreenAuthortyEntity;
import com.briretra.screenrecordlib.listener.Android14PermissionListener;
import com.briretra.screenrecordlib.record.record50.ScreenRecordActivity;
import com.briretra.screenrecordlib.util.TaskUtil;
import com.briretra.screenrecordlib.util.Utils;
import com.lorrorex.util.UmengAnalyticsHelper3;
import com.mob.MobSDK;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.broadcastreceiver.HeadSetBroadcastReceiver;
import com.bradatia.component.dialog.PermissionMainShowDialog;
import com.bradatia.component.dialog.UpdateDialog;
import com.bradatia.component.fragment.DiscoverFragment;
import com.bradatia.component.fragment.GetCoinIntegralFragment;
import com.bradatia.component.fragment.MyCloudVideoFragment;
import com.bradatia.component.fragment.ScreenRecordFragment;
import com.bradatia.component.fragment.ScreenRecordHwFragment;
import com.bradatia.component.fragment.ShoppingMainFragment;
import com.bradatia.component.fragment.VideoManagerFragment;
import com.bradatia.component.fragment.WebPartnerFragment;
import com.bradatia.component.manager.ParaPigmServiceManager;
import com.bradatia.component.manager.SaleDayEmployee;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.component.manager.advertisement.AdManager;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.component.manager.advertisement.itf.IAdExpression;
import com.bradatia.component.manager.download.cloud.LpdsCloudVideoLoadSupport;
import com.bradatia.component.manager.permission.APermissionEntity;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.manager.permission.IPermissionHandler;
import com.bradatia.component.manager.verification.VerificationProxy;
import com.bradatia.component.service.AppStartService;
import com.bradatia.component.service.MediaProjectAudioService;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.Utils_Data;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.Invite_codeEntity;
import com.bradatia.data.model.entity.EventMessage;
import com.bradatia.data.model.entity.FileCopyEntity;
import com.bradatia.data.model.entity.SoundNativeChangeEntity;
import com.bradatia.data.model.entity.Update;
import com.bradatia.data.model.entity.WeatherEntity;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.model.event.ShowLoginEvent;
import com.bradatia.data.model.event.UserInfomationEvent;
import com.bradatia.data.model.event.enCodecingAndRechargeEvent;
import com.bradatia.data.model.intent.MainActivityEvent;
import com.bradatia.data.model.response.AdSignStringEntity;
import com.bradatia.data.model.response.AppChannelVerificationEntity;
import com.bradatia.data.model.response.CloudDeleteTipEntity;
import com.bradatia.data.model.response.CurrencyMallPaymentEntity;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.model.response.LoginAuthEntity;
import com.bradatia.data.model.response.LoginEntity;
import com.bradatia.data.model.response.MainBottomImageEntity;
import com.bradatia.data.model.response.RemoveAliasEntity;
import com.bradatia.data.model.response.UpdateVersionSettingEntity;
import com.bradatia.data.model.response.UpsPushIdRegisterEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.data.upload.VideoShareTask;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.BaseFragment;
import com.bradatia.framework.network.RequestService;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.logic.connectivity.ConnectivityChangeReceiver;
import com.bradatia.logic.screenrecord.PermissionManager;
import com.bradatia.logic.screenrecord.RecordingService;
import com.bradatia.utils.ApkUtil;
import com.bradatia.utils.AppRestartUtil;
import com.bradatia.utils.AppUtil;
import com.bradatia.utils.MediaUtil;
import com.bradatia.utils.MeiPaiShareUtils;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.PhoneScreenSupport;
import com.bradatia.utils.PhoneUtil;
import com.bradatia.utils.RecordUtil;
import com.bradatia.utils.RootUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.TimeHelper;
import com.bradatia.utils.ToastUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends TBaseActivity implements IPermissionHandler {

    /**
     * Tab indices. Each value is a position in the fragments, bottomButtons, bottomIcon and
     * bottomText lists, which initMenu fills in this same order, so changing a constant means
     * changing the order of those adds as well.
     */
    public static final int PAGE_VIDEO = 0;
    public static final int PAGE_RECOMMEND = 1;
    public static final int PAGE_MAIN = 2;
    public static final int PAGE_LOOK = 3;
    public static final int PAGE_DISCOVER = 4;

    public static final int CHANNEL = 1;
    public static final int OTHER = -1;
    public static final int YINGYONGBAO = 1;
    /**
     * Besides logging, this string is passed as the requester tag to AndroidPermissionManager and
     * to the update dialog.
     */
    private static final String TGA = "MainActivity";
    public static final int REQUEST_PLAY_MEDIA = 25000;
    /**
     * Static because the static startMainHandlerScreenPermissionDialog reads it. beforeOnCreate
     * resets it to false. The permission dialog's dismiss listener sets it to true once storage is
     * granted, and from then on a missing microphone permission no longer sends the recording
     * start back to the permission list.
     */
    public static boolean isIgnoreAudioPermissiomRequets;
    /**
     * Compared with mChannel in every channel branch. beforeOnCreate assigns mChannel this same
     * value, so once that has run the Hw record fragment is the one created and called.
     */
    private final String mHwChannel = "huawei";
    /**
     * Fragment for the PAGE_RECOMMEND tab, chosen from the init settings by secondFragmentPrepare;
     * its concrete class depends on the recommend type.
     */
    public BaseFragment secondFragment;//第二屏
    /**
     * Fragment for the PAGE_LOOK tab, chosen from the init settings by fourthFragmentPrepare.
     */
    public BaseFragment fourthFragment;
    /**
     * Parallel lists indexed by the PAGE_ constants and filled by initMenu; switchTab and
     * checkMainBottom address them by those constants.
     */
    private List<View> bottomButtons = new ArrayList<>();
    private List<ImageView> bottomIcon = new ArrayList<>();
    private List<TextView> bottomText = new ArrayList<>();
    /**
     * lastIndex is the tab shown before the current switch; changeBottomBg reads it to detect a
     * move into or out of the recommend tab. currIndex is the tab on screen; it is reused when
     * remote bottom-bar images arrive.
     */
    private int lastIndex = PAGE_MAIN;
    private int currIndex = PAGE_MAIN;
    private String mChannel = "";
    /**
     * Armed by the first back press and cleared by a post 1600 ms later; a second press while it
     * is true exits.
     */
    private boolean isExit = false;
    /**
     * Non-null while an interstitial is loaded or showing. loadInterstitialAd refuses to start
     * another until releaseAd clears this field.
     */
    private InterstitialAdManager mInterstitialAdManager;
    /**
     * Stays true until an interstitial requested from the video tab loads successfully, so each
     * entry into PAGE_VIDEO asks for an ad only until one has loaded.
     */
    private boolean isFirstLoaded = true;
    /**
     * Bound to the main looper in the constructor. It only carries delayed interstitial loads, so
     * clearing its queue cancels a pending load.
     */
    private Handler mAdHandler;
    private MeiPaiShareUtils meipaiShare;
    private int backgroundColor;
    private ConnectivityChangeReceiver mNetworkChangeReceiver;
    private HeadSetBroadcastReceiver mHeadSetReceiver;
    /**
     * Makes the editing SDK init in checkEditVideoSdk run at most once per activity instance.
     */
    private boolean isOnlyOneInitEditSdk = false;
    private TextView mAndroid14Toast;
    private Activity.ScreenCaptureCallback screenCaptureCallback;

    /**
     * Snapshot of the overlay permission taken in beforeOnCreate on API 23 and above; on older
     * versions it stays false.
     */
    public boolean canDrawOverlays = false;
    /**
     * True during the 800 ms between the permission dialog closing and the recording start. While
     * it is set, showPermission2 will not reopen the dialog. onResume also clears it.
     */
    private boolean isWaitShow = false;

    /**
     * Teardown order: the decor views and push are released first, with errors printed and
     * ignored. Then come the receivers registered in beforeOnCreate, the held ad and any pending
     * ad post. The audio service is stopped only below Android 14, matching where afterOnCreate
     * started it.
     */
    @Override
    protected void onDestroy() {
        try {
            ((ViewGroup) (getWindow().getDecorView())).removeAllViews();
            JPushInterface.stopPush(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.i(tag, "onDestroy------------------->");
        unregisterNetChangeReceiver();
        releaseAd();
        if (mAdHandler != null) {
            mAdHandler.removeCallbacksAndMessages(null);
        }
        if (!AppManager.getInstance().isAndroid14()) {
            MediaProjectAudioService.stop();
        }
        super.onDestroy();
        // Checked after super.onDestroy; the shared data resources are destroyed only when a
        // recording is still running.
        if (RecordingManager.getInstance().isRecording()) {
            Utils_Data.destroyAllResouce();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Log.i(tag, "finish------------------->");
    }

    /**
     * Tab fragments in PAGE_ order. chooseFragment bounds-checks indices against its size.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The fragment currently in R.id.container. switchContent compares against it to skip a
     * redundant transaction, and hides it when switching away.
     */
    private Fragment context;

    /**
     * Returned by getStringByKey for the key "url". getIntentResult replaces it when an incoming
     * event carries a non-empty URL.
     */
    private String tab4Url = "http://m.app.example/event.html";

    /**
     * The handler is created at construction, so loadInterstitialAd has it ready whenever it runs.
     */
    public MainActivity() {
        mAdHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Acts only when the activity is recreated from saved state. The work is posted to the main
     * looper, so it runs after the current main-thread message. If the stored system-permission
     * flag is set, a new main activity is started in a new task on PAGE_MAIN. The flag is cleared
     * either way, so one set flag causes at most one restart.
     */
    @Override
    protected void baseSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Log.i(tag, "baseSavedInstanceState: ");

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (PreferencesHepler.getInstance().isSystemPermission()) {
                        ActivityManager.startMainActivityNewTask2(PAGE_MAIN, 0);
                    }
                    PreferencesHepler.getInstance().setSystemPermission(false);
                }
            });
        }
    }

    /**
     * The intent is parsed 500 ms after the base refresh. getIntentValue only stores the event;
     * getIntentResult is what acts on it.
     */
    @Override
    public void refreshIntent() {
        super.refreshIntent();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getIntentValue();
            }
        }, 500);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main_feimo;
    }

    /**
     * Runs before the layout exists. It fixes the channel that every later channel branch reads,
     * resets the static audio-skip flag and registers the receivers. On Android 13 and above
     * without notification permission, isRequestNotifications is raised before the request.
     * onMessage(APermissionEntity) then swallows the result of that request instead of opening the
     * recording permission flow.
     */
    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        mChannel = mHwChannel;
        // Settings.canDrawOverlays exists from API 23. LOLLIPOP_MR1 is API 22, so the strict check
        // leaves older devices with the field at false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            canDrawOverlays = Settings.canDrawOverlays(AppManager.getInstance().getContext());
        }
        isIgnoreAudioPermissiomRequets = false;
        setSystemBar(!ScreenUtils.TVMode());
        setStatusBar(R.color.colorAccent, false);
        enablePermisionListener();
        LpdsCloudVideoLoadSupport.getInstance().init();

        registerNetChangeReceiver();

        if (AppManager.getInstance().isAndroid13()) {
            if (!AndroidPermissionManager.isHadNotificationsPermission()) {
                isRequestNotifications = true;
                checkPermissionShow(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

    }

    /**
     * Builds both receivers: one for connectivity changes and one for wired plug and Bluetooth
     * headset state. The fields keep the instances so unregisterNetChangeReceiver can remove the
     * same objects.
     */
    private void registerNetChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkChangeReceiver = new ConnectivityChangeReceiver();
        IntentFilter headSetFilter = new IntentFilter();
        headSetFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        headSetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        mHeadSetReceiver = new HeadSetBroadcastReceiver();
        // On Android 14 the receivers are registered as not exported. System broadcasts such as
        // CONNECTIVITY_ACTION and ACTION_HEADSET_PLUG are still delivered to them.
        if (AppManager.getInstance().isAndroid14()) {
            registerReceiver(mNetworkChangeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(mHeadSetReceiver, headSetFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetworkChangeReceiver, intentFilter);
            registerReceiver(mHeadSetReceiver, headSetFilter);
        }
    }

    /**
     * The receivers are registered once in beforeOnCreate and unregistered here from onDestroy.
     */
    private void unregisterNetChangeReceiver() {
        if (mNetworkChangeReceiver != null) unregisterReceiver(mNetworkChangeReceiver);
        if (mHeadSetReceiver != null) unregisterReceiver(mHeadSetReceiver);
    }

    /**
     * Forwards back to the recommend and look fragments that are not hidden; each is checked on
     * its own. Both fields must already be set, which initMenu does during initView.
     */
    @Override
    public void doBack(View view) {
        if (!fourthFragment.isHidden()) {
            fourthFragment.doBack(view);
        }

        if (!secondFragment.isHidden()) {
            secondFragment.doBack(view);
        }
    }

    /**
     * Runs the base close first, then forwards to the visible recommend or look fragment the same
     * way doBack does.
     */
    @Override
    public void doClose(View view) {
        super.doClose(view);
        if (!fourthFragment.isHidden()) {
            fourthFragment.doClose(view);
        }
        if (!secondFragment.isHidden()) {
            secondFragment.doClose(view);
        }
    }


    /**
     * Arms the interstitial preference that loadInterstitialAd checks, then starts the request and
     * recording services. The media-projection audio service is started only below Android 14, the
     * same condition onDestroy uses to stop it. ToastUtil is set up here only if it has no init
     * yet and the application object is available.
     */
    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        Log.i(tag, "onCreate---------------------->");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        PreferencesHepler.getInstance().setNeedLoadInterstitialAd(true);
        RequestService.startRequestService();
        RecordingService.startRecordingService();
        if (!AppManager.getInstance().isAndroid14()) {
            MediaProjectAudioService.start();
        }
        DownLoadManager.getInstance();
        if (!ToastUtil.isInit() && AppManager.getInstance().getApplication() != null) {
            ToastUtil.init(AppManager.getInstance().getApplication());
        }

        //美拍API
        meipaiShare = new MeiPaiShareUtils(this);
        // The share API is created before handleIntent runs, so the intent that launched the
        // activity reaches the helper. onNewIntent forwards later intents the same way.
        meipaiShare.createMeiPaiAPI();
        meipaiShare.handleIntent(getIntent());

        PhoneScreenSupport.checekPhoneForehead();
        VerificationProxy.testEnvironmentNormal();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Created on the first headset intent and only shown again on later ones.
     */
    private Dialog mSoundNativeRecordingTipDialog;

    /**
     * The bottom-bar views are bound before super.initView and initMenu, because initMenu puts
     * these fields into the tab lists and attaches click listeners to them.
     */
    @Override
    public void initView() {
        root = findViewById(R.id.root);

        menu = findViewById(R.id.menu);
        bottomRecommendIcon = (ImageView) findViewById(R.id.bottom_recommend_icon);
        bottomRecommendText = (TextView) findViewById(R.id.bottom_recommend_text);
        bottomRecommend = (ViewGroup) findViewById(R.id.bottom_recommend);
        bottomVideoIcon = (ImageView) findViewById(R.id.bottom_video_icon);
        bottomVideoText = (TextView) findViewById(R.id.bottom_video_text);
        bottomVideo = (ViewGroup) findViewById(R.id.bottom_video);
        bottomLookIcon = (ImageView) findViewById(R.id.bottom_look_icon);
        bottomLookText = (TextView) findViewById(R.id.bottom_look_text);
        bottomLook = (ViewGroup) findViewById(R.id.bottom_look);
        bottomRecordingIcon = (ImageView) findViewById(R.id.bottom_recording_icon);
        bottomDiscoverIcon = (ImageView) findViewById(R.id.bottom_discover_icon);
        bottomDiscoverText = (TextView) findViewById(R.id.bottom_discover_text);
        bottomDiscover = (ViewGroup) findViewById(R.id.bottom_discover);
        id_bootom_line = findViewById(R.id.id_bootom_line);
        bottom_video_point = findViewById(R.id.bottom_video_point);

        id_bottom_recording_layout = findViewById(R.id.id_bottom_recording_layout);
        id_recommend_tip2 = findViewById(R.id.id_recommend_tip2);
        id_look_tip4 = findViewById(R.id.id_look_tip4);
        id_discover_tip5 = findViewById(R.id.id_discover_tip5);

        mAndroid14Toast = findViewById(R.id.main_android_toast);

        super.initView();
        initMenu();
        // context points at the main fragment before replace places it. The chooseFragment call
        // that follows therefore finds context equal to its target and commits no second
        // transaction; it only styles the bar, colours the system bars and logs analytics.
        context = fragments.get(PAGE_MAIN);
        replaceFragment(fragments.get(PAGE_MAIN));
        chooseFragment(PAGE_MAIN);
        checkNoticycation();
        ParaPigmServiceManager.getParaPigmServiceManager().setUserInfo();

        // The Android 14 notice view is sized through the text scale helper, then handed to
        // ActivityManager. The static permission listener can then show and hide it while the
        // system capture screen is open.
        mAndroid14Toast.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(26f));
        ActivityManager.setToastView(mAndroid14Toast);
    }

    /**
     * Reports an analytics event only when notifications are disabled; any exception from the
     * check is printed and ignored.
     */
    private void checkNoticycation() {
        try {
            boolean enable = ApkUtil.isNotificationEnabled();
            if (!enable) {
                UmengAnalyticsHelper2.onEvent("luping", "无法显示通知栏录屏操作");
            }
            Log.i(tag, "checkNoticycation: " + enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts as the default entity, so switchTab draws local icons and colours until
     * onMessage(MainBottomImageEntity) accepts a remote one.
     */
    private MainBottomImageEntity mainBottomImageEntity = MainBottomImageEntity.createDefluat();


    /**
     * Starts the requests for version settings, bottom-bar images, the cloud-delete tip, sale data
     * and channel verification. This class handles the matching response types in its onMessage
     * overloads. getIntentResult here acts only on an event that has already been parsed into the
     * event field.
     */
    @Override
    public void loadData() {
        super.loadData();
        Log.i(tag, "手机厂商BRAND: "+ Build.BRAND);
        MobSDK.submitPolicyGrantResult(true, null);
        getIntentResult();
        DataManager.updateVersionSetting();

        savePushId();

        updateloadBottomImage();

        AppStartService.parameters(this);

        restartAd();
        loadCloudDeleteTip();

        SaleDayEmployee.needData();

        checkappChannelVerVerification();


        ScreenManager.getInstance().resetQualityFirst(handler);
    }

    /**
     * Uploads the push registration id only when the user is logged in and the id is non-empty. A
     * successful login calls this again, which covers users who log in later.
     */
    private void savePushId() {
        String id = JPushInterface.getRegistrationID(this);
        if (PreferencesHepler.getInstance().isLogin() && !TextUtils.isEmpty(id)) {
            Log.e("lzr", "极光推送ID：" + id);
            DataManager.saveJiguangPushId(getMember_id(), id);
        }
    }


    /**
     * Registers a callback that AppRestartUtil fires to request an interstitial with its own
     * placement id. The call passes false, so a load started here never clears isFirstLoaded.
     * Exceptions are printed.
     */
    private void restartAd() {
        AppRestartUtil.getInstance().setOnShowAdListener(() -> {
            try {
                loadInterstitialAd(false, "140");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Requests a home interstitial only when all of these hold: no ad is held, the recommend
     * fragment's own interstitial is not showing, the record fragment is not preparing, nothing is
     * recording, and the preference flag is set. A pending request is cancelled and a new one
     * posted 1000 ms out, so rapid calls collapse into the last one. AdManager is asked again at
     * run time whether to show. Close and load failure release the manager so a later call can
     * load again.
     */
    private void loadInterstitialAd(boolean isClickVideo,
                                    String posid) {
        Log.e("lzr", "是否录屏中。。。" + RecordingManager.getInstance().isRecording());
        try {
            if (mInterstitialAdManager == null
                    && !((GetCoinIntegralFragment) secondFragment).isInterstitialAdShow()
                    && !(mScreenRecordHwFragment.isPrepareRecord())
                    && !RecordingManager.getInstance().isRecording()
                    && PreferencesHepler.getInstance().isNeedLoadInterstitialAd()
            ) {
                mAdHandler.removeCallbacksAndMessages(null);
                mAdHandler.postDelayed(() -> {
                    if (!AdManager.getInstance().isNeedShowInterstitialAd()) return;
                    mInterstitialAdManager = AdManager.getInstance()
                            .loadHomeInterstitialAd(AppManager
                                    .getInstance().currentActivity(), posid, new InterstitialAdListener() {
                                @Override
                                public void onAdClose() {
                                    releaseAd();
                                }

                                @Override
                                public void onAdLoadSuccess(BaseAdFragment adFragment) {
                                    // Only a load started from the video tab ends the first-entry
                                    // ad behaviour that chooseFragment checks.
                                    if (isClickVideo) isFirstLoaded = false;
                                }

                                @Override
                                public void onAdLoadFail() {
                                    releaseAd();
                                }
                            });
                }, 1000);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Destroys the held ad and forgets it. With nothing held it does nothing, so onDestroy and the
     * listener callbacks can both call it.
     */
    private void releaseAd() {
        if (mInterstitialAdManager != null) {
            mInterstitialAdManager.destroy();
            mInterstitialAdManager = null;
        }
    }

    /**
     * Rechecks any open permission dialogs on every return to the screen, then clears isWaitShow.
     */
    @Override
    public void onResume() {
        super.onResume();
        notifycationPermissionDialog();
        isWaitShow = false;
    }

    /**
     * Acts only on dialogs that are showing; each re-reads the permission state. If the main
     * permission dialog now reports everything granted, the recording start is clicked right away.
     */
    private void notifycationPermissionDialog() {

        if (mPermissionMainShowDialog != null && mPermissionMainShowDialog.isShowing()) {
            mPermissionMainShowDialog.newCheckPermision();
            if (mPermissionMainShowDialog.isAllEnable()) {
                performClickScreenRecord();
            }
        }

        if (fileDialog != null && fileDialog.isShowing()) {
            fileDialog.newCheckPermision();
        }
    }

    /**
     * Set just before the Android 13 notification request in beforeOnCreate.
     * onMessage(APermissionEntity) consumes it to ignore that single result.
     */
    private boolean isRequestNotifications = false;



    /**
     * With an explicit null argument it requests a per-version set. That set is the microphone
     * plus media read permissions from Android 13, the visual-user-selected permission added on
     * Android 14, and the microphone plus external storage before Android 13. A call with no
     * arguments passes an empty array, not null, so it goes down the else branch. Every request
     * goes out under TGA with request code 100.
     */
    public static void checkPermissionShow(String... permissions) {
        if (permissions == null) {
            String[] neededAndroidPermissions = null;
            if (AppManager.getInstance().isAndroid14()) {
                neededAndroidPermissions = new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
                };
            } else if (AppManager.getInstance().isAndroid13()) {
                neededAndroidPermissions = new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO,
                };
            } else {
                neededAndroidPermissions = new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };
            }
            AndroidPermissionManager.requestAndroidPermission(TGA, 100, neededAndroidPermissions);
        } else {
            AndroidPermissionManager.requestAndroidPermission(TGA, 100, permissions);
        }
    }
    private void checkappChannelVerVerification() {
        DataManager.appChannelVerVerification();
    }

    private void updateloadBottomImage() {
        DataManager.updateMainBottomImage();
    }

    private void loadCloudDeleteTip() {
        // No request is made without a member id.
        if (!StringUtil.isNull(getMember_id())) {
            DataManager.loadCloudDeleteTip(getMember_id());
        }
    }

    private void getAudioAndCameraPermission() {
        PermissionManager permissionManager = new PermissionManager(null);
        permissionManager.checkPermission();
    }


    /**
     * Dispatches to the record fragment that the channel selected, and only when that fragment is
     * attached; initMenu creates just one of the two.
     */
    private void performClickScreenRecord() {
        if (mHwChannel.equals(mChannel)) {
            if ((mScreenRecordHwFragment != null) && mScreenRecordHwFragment.isAdded()) {
                mScreenRecordHwFragment.performClickScreenRecord();
            }
        } else {
            if ((screenRecordFragment != null) && screenRecordFragment.isAdded()) {
                screenRecordFragment.performClickScreenRecord();
            }
        }
    }

    /**
     * Unlike the other dispatchers this one has no null check. It relies on initMenu having
     * created the record fragment for the current channel.
     */
    private void performClickSoundexternal() {
        if (mHwChannel.equals(mChannel)) {
            mScreenRecordHwFragment.performClickSoundexternal();
        } else {
            screenRecordFragment.performClickSoundexternal();
        }
    }

    /**
     * Runs on every window focus change. The null checks cover focus events that arrive before
     * initMenu has created the fragment.
     */
    private void refreshLayoutParams() {
        if (mHwChannel.equals(mChannel)) {
            if (mScreenRecordHwFragment != null) {
                mScreenRecordHwFragment.refreshLayoutParams();
            }
        } else {
            if (screenRecordFragment != null) {
                screenRecordFragment.refreshLayoutParams();
            }
        }
    }

    /**
     * Each refresh has its own try block, so a failure in refreshActionBar still lets refreshData
     * run.
     */
    private void screenFragmentRefreshData() {
        if (mHwChannel.equals(mChannel)) {
            if (mScreenRecordHwFragment != null) {
                try {
                    mScreenRecordHwFragment.refreshActionBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mScreenRecordHwFragment.refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (screenRecordFragment != null) {
                try {
                    screenRecordFragment.refreshActionBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    screenRecordFragment.refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An intent whose main extra equals "main" is ignored; others are handled 500 ms later. A
     * ScreenAuthortyEntity extra picks a permission step by its action. _200 opens the permission
     * list and _300 the file dialog. _1000 with capture granted starts recording unless one is
     * running. _50 shows the capture explainer when the server auth_pop setting is 1. Any other
     * action opens the capture permission unless it was refused. That whole branch returns without
     * replacing the activity intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("main".equals(intent.getStringExtra("main"))) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ScreenAuthortyEntity.class.isInstance(intent.getSerializableExtra(ScreenAuthortyEntity.class.getSimpleName()))) {
                    ScreenAuthortyEntity result = (ScreenAuthortyEntity) intent.getSerializableExtra(ScreenAuthortyEntity.class.getSimpleName());
                    if (result != null) {
                        if (result.action == ScreenAuthortyEntity._200) {
                            showPermission2();
                        } else if (result.action == ScreenAuthortyEntity._300) {
                            showPermission3();
                        } else if (result.action == ScreenAuthortyEntity._1000 && result.isHad()) {
                            Log.i(tag, "onNewIntent: 直接开始录屏");
                            if (!RecordingManager.getInstance().isRecording()) {
                                performClickScreenRecord();
                            }
                        } else if (result.action == ScreenAuthortyEntity._50) {
                            if (PreferencesHepler.getInstance().getInitializationSetting().getData().getSetting_custom().auth_pop == 1) {
                                handlerScreenAuthorty();
                            }
                        } else {
                            if (!result.isRefuse()) {
                                staticOpenScreenPermission();
                            }
                        }
                    }
                    return;
                } else if (intent.getSerializableExtra("HeadSet") != null) {
                    if (mSoundNativeRecordingTipDialog == null) {
                        mSoundNativeRecordingTipDialog = DialogManager.startSoundNativeRecordingTipDialog(MainActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                performClickSoundexternal();
                            }
                        });
                    } else {
                        mSoundNativeRecordingTipDialog.show();
                    }
                }

                // The stored intent is replaced before parsing because getIntentValue reads
                // getIntent(). getIntentResult then acts on the parsed event, and the share helper
                // sees the same intent.
                setIntent(intent);
                getIntentValue();
                getIntentResult();
                meipaiShare.onNewIntent(getIntent());
            }
        }, 500);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        refreshLayoutParams();
    }


    /**
     * The first match of three sources wins. The first is an event string extra holding JSON.
     * Otherwise, with a data URI, its event query parameter is parsed as JSON with Gson. Only
     * without a data URI is a Serializable event extra taken. A parse exception is printed before
     * the assignment, so the previous event stays in place.
     */
    private void getIntentValue() {
        if (getIntent() == null) {
            return;
        }
        try {
            Uri uri = getIntent().getData();
            String event = null;
            try {
                event = getIntent().getStringExtra("event");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!StringUtil.isNull(event)) {
                this.event = new Gson().fromJson(event, MainActivityEvent.class);
            } else if (uri != null) {
                String event2 = uri.getQueryParameter("event");
                if (!StringUtil.isNull(event2)) {
                    this.event = new Gson().fromJson(event2, MainActivityEvent.class);
                }
            } else {
                Serializable obj = getIntent().getSerializableExtra("event");
                if (obj != null && obj instanceof MainActivityEvent) {
                    this.event = (MainActivityEvent) obj;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set by getIntentValue and consumed by getIntentResult, which nulls it once its handling
     * reaches the end.
     */
    private MainActivityEvent event;

    //解析事件
    private void getIntentResult() {
        // Switches to firstTab first, then does follow-up work for that tab. For the video tab,
        // secondTab is one-based: secondTab 2 selects page 1 of the video manager. A non-zero
        // completedType is forwarded 1000 ms later together with the recorded entry found by path.
        if (event != null) {
            if (!StringUtil.isNull(event.getUrl())) {
                tab4Url = event.getUrl();
            }
            int firstTab = event.getFirstTab();
            int secondTab = event.getSecondTab();
            int completedType = event.getCompletedType();
            BannerEntity bannerEntity = event.getBannerEntity();
            VideoCaptureEntity lpVideo = VideoCaptureManager.findByPath(event.getPath());
            IAdExpression ad = event.getAd();
            chooseFragment(firstTab);
            Log.e("lzr", "录制完成.getIntentResult11--->");
            if (firstTab == PAGE_VIDEO) {
                if (videoManagerFragment != null) {
                    videoManagerFragment.setCurrentItem(secondTab - 1);
                    if (completedType != 0) {
                        Log.e("lzr", "录制完成.getIntentResult22--->");
                        handler.postDelayed(() -> videoManagerFragment.recordCompletedType(lpVideo, completedType), 1000);
                    }
                }
            }
            if (firstTab == PAGE_VIDEO) {
                // Outside the first sub-page, a just-recorded video goes to the editor only when
                // all of these hold: no upload is running, the entry is neither uploading nor
                // paused, the user is logged in, MediaUtil.share accepts the path, and the network
                // type is not 0.
                if (secondTab != 1) {
                    if (lpVideo != null) {
                        if (VideoShareTask.isUploading()
                                || lpVideo.getVideo_station().equals("uploading")
                                || lpVideo.getVideo_station().equals("pause")) {
                            return;
                        }
                        if (!PreferencesHepler.getInstance().isLogin()) {
                            return;
                        }
                        if (!MediaUtil.share(lpVideo.getVideo_path(), true)) {
                            return;
                        } else if (NetUtil.getNetworkType(MainActivity.this) != 0) {
                            AppManager.getInstance().getSeparate().getHelp().startVideoEditorActivity(lpVideo, false);
                        }
                    }
                }
            } else if (firstTab == -1) {
                if (bannerEntity != null) {
                    ActivityManager.startApplicationDownloadActivity(MainActivity.this, bannerEntity);
                } else if (ad != null) {
                    ActivityManager.startApplicationDownloadActivity(MainActivity.this, ad);
                }
            }
            event = null;
        }
    }

    /**
     * Does nothing while a forced update dialog is showing. While recording, back sends the app
     * home instead of closing it. Otherwise delete mode in the video manager is cancelled first.
     * Exiting takes two presses within 1600 ms; on exit the recording service is stopped, and for
     * one manufacturer string the process is ended with System.exit.
     */
    @Override
    public void onBackPressed() {
        if (updateDialog == null || !updateDialog.isShowing() || !updateDialog.isConstraint()) {
            if (RecordingManager.getInstance().isRecording()) {
                AppUtil.simulateHomeKey(this);
                return;
            }
            if (videoManagerFragment.getBooleanByKey("isDeleteMode")) {
                videoManagerFragment.abCancel.performClick();
            } else if (!isExit) {
                isExit = true;
                ToastHelper.l(R.string.main_exit);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 1600);
            } else {
                if (RecordingManager.getInstance().isRecording()) {
                    TaskUtil.clearTaskAndAffinity(this);
                    return;
                }
                super.onBackPressed();
                RecordingService.stopRecordingService();

                if (RootUtil.getManufacturer().equals("MEIZU")) {
                    System.exit(0);
                }
            }
        }
    }


    /**
     * Creates only the record fragment for the current channel. All tab fragments go into the
     * fragments list in PAGE_ order: video manager, recommend, record, look, discover. The
     * PAGE_MAIN slot of bottomButtons and bottomIcon is the same recording icon view, and its
     * label is looked up separately. Visibility and corner badges come from cached preferences
     * until server values arrive.
     */
    public void initMenu() {
        if (mHwChannel.equals(mChannel)) {
            mScreenRecordHwFragment = FragmentManeger.newScreenRecordHwFragment();
        } else {
            screenRecordFragment = FragmentManeger.newScreenRecordFragment();
        }
        videoManagerFragment = FragmentManeger.newVideoMangerFragment();
        discoverFragment = FragmentManeger.newDiscoverFragment();

        secondFragmentPrepare();
        fourthFragmentPrepare();
        fragments.add(videoManagerFragment);
        fragments.add(secondFragment);
        if (mHwChannel.equals(mChannel)) {
            fragments.add(mScreenRecordHwFragment);
        } else {
            fragments.add(screenRecordFragment);
        }
        fragments.add(fourthFragment);
        fragments.add(discoverFragment);
        bottomButtons.add(bottomVideo);
        bottomButtons.add(bottomRecommend);
        bottomButtons.add(bottomRecordingIcon);
        bottomButtons.add(bottomLook);
        bottomButtons.add(bottomDiscover);
        bottomIcon.add(bottomVideoIcon);
        bottomIcon.add(bottomRecommendIcon);
        bottomIcon.add(bottomRecordingIcon);
        bottomIcon.add(bottomLookIcon);
        bottomIcon.add(bottomDiscoverIcon);
        bottomText.add(bottomVideoText);
        bottomText.add(bottomRecommendText);
        bottomText.add((TextView) findViewById(R.id.bottom_main_text));
        bottomText.add(bottomLookText);
        bottomText.add(bottomDiscoverText);

        bottomText.get(PAGE_VIDEO).setText(R.string.menu_main_second);
        bottomText.get(PAGE_RECOMMEND).setText(R.string.menu_main_recommend);
        bottomText.get(PAGE_MAIN).setText(R.string.menu_main_main);
        bottomText.get(PAGE_LOOK).setText(R.string.menu_main_look);
        bottomText.get(PAGE_DISCOVER).setText(R.string.menu_main_my);

        // Each TabListener holds its own index, so tapping button i calls chooseFragment(i).
        for (int i = 0; i < bottomButtons.size(); i++) {
            TabListener tabListener = new TabListener(i);
            bottomButtons.get(i).setOnClickListener(tabListener);
        }

        checkMainBottom();

        checkBottomArrowImager(PreferencesHepler.getInstance().getTabCorner());
    }

    /**
     * Also called from the background onMessage(MainBottomImageEntity). Off the main thread it
     * re-posts itself with runOnUiThread and returns.
     */
    private void checkMainBottom() {

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkMainBottom();
                }
            });

            return;
        }

        try {
            // A tab button is visible only when its cached flag equals exactly 1; any other value
            // hides it. A missing bean throws and is logged, which leaves the current visibility
            // unchanged.
            MainBottomImageEntity.DataBean.MenuVisibilityBean menuVisibility = PreferencesHepler.getInstance().getMenuVisibilityBean();
            Log.i("checkMainBottom", "checkMainBottom: " + menuVisibility.getGroupShow() + menuVisibility.getTrainingShow() + menuVisibility.getScreenShow() + menuVisibility.getLookShow() + menuVisibility.getDiscoveryShow());
            bottomButtons.get(PAGE_VIDEO).setVisibility(menuVisibility.getGroupShow() == 1 ? View.VISIBLE : View.GONE);
            bottomButtons.get(PAGE_RECOMMEND).setVisibility(menuVisibility.getTrainingShow() == 1 ? View.VISIBLE : View.GONE);
            bottomButtons.get(PAGE_MAIN).setVisibility(menuVisibility.getScreenShow() == 1 ? View.VISIBLE : View.GONE);
            bottomButtons.get(PAGE_LOOK).setVisibility(menuVisibility.getLookShow() == 1 ? View.VISIBLE : View.GONE);
            bottomButtons.get(PAGE_DISCOVER).setVisibility(menuVisibility.getDiscoveryShow() == 1 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("checkMainBottom", e.getMessage());
        }

    }

    /**
     * Only one of the two record fragments is created, depending on the channel; the other stays
     * null.
     */
    public VideoManagerFragment videoManagerFragment;
    public BaseFragment discoverFragment;
    public ScreenRecordFragment screenRecordFragment;
    public ScreenRecordHwFragment mScreenRecordHwFragment;


    /**
     * Defaults to a generic screen fragment, then replaces it according to the recommend type.
     * Type 10 gives an integral fragment with its back button hidden, 6 the shopping tab, and 4 a
     * video list that also checks two native libraries and loads a plugin. Any other type with a
     * URL gives a web fragment using the client bridge name. A null recommend keeps the default.
     */
    private void secondFragmentPrepare() {
        InitializeLpdsEntity.DataBean.Recommend recommend = getInitEntity().getData().getRecommend();
        secondFragment = FragmentManeger.newScreen2Fragment(0);
        if (recommend != null) {
            if (recommend.getType() == 10) {
                secondFragment = FragmentManeger.GetCoinIntegralFragment();
                ((GetCoinIntegralFragment) secondFragment).goBack = View.GONE;
            } else if (recommend.getType() == 6) {
                secondFragment = FragmentManeger.newShoppingTabFragment();
            } else if (recommend.getType() == 4) {
                secondFragment = FragmentManeger.newVideoActivityListFragment();
                AppManager.getInstance().getSeparate().getHelp().isHadSystemSoFile("libqcOpenSSL.so", "libqcCodec.so");
                AppManager.getInstance().getSeparate().getHelp().plugLoad();
            } else if (!StringUtil.isNull(recommend.getUrl())) {

                String url = recommend.getUrl();
                Bundle bundle = new Bundle();
                bundle.putString("loadUrl", url);
                bundle.putString("jsObject", "client");
                bundle.putString("title", recommend.getTitle());
                secondFragment = FragmentManeger.newRecommendFragment();
                secondFragment.setArguments(bundle);
            }
        }
    }

    /**
     * Same pattern for the look tab, with the type compared as a string. "1" with both a URL and a
     * script name gives a web fragment whose bridge name comes from the server. "10" gives the
     * integral fragment and "6" the shopping tab. Anything else keeps the default.
     */
    private void fourthFragmentPrepare() {
        InitializeLpdsEntity.DataBean.LookBean look = getInitEntity().getData().getLook();
        fourthFragment = FragmentManeger.newScreen2Fragment(0);
        if (look != null) {
            if ("1".equals(look.getType()) && !StringUtil.isNull(look.getUrl()) && !StringUtil.isNull(look.getJs())) {
                String game_url = look.getUrl();
                String game_js_option = look.getJs();
                fourthFragment = new WebPartnerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("action_", "manhua");
                bundle.putString("loadUrl", game_url);
                bundle.putString("jsObject", game_js_option);
                bundle.putString("title", look.getTitle());
                fourthFragment.setArguments(bundle);
            } else if ("10".equals(look.getType())) {
                fourthFragment = FragmentManeger.GetCoinIntegralFragment();
                ((GetCoinIntegralFragment) fourthFragment).goBack = View.GONE;
            } else if (look.getType().equals("6")) {
                fourthFragment = FragmentManeger.newShoppingTabFragment();
            }
        }
    }

    // 拦截特定业务 为特定业务进行处理
    private boolean interceptIndexBusiness(int index) {
        // Returns true when a recommend tap must not switch content. When choose_browser is "1",
        // type 1 switches normally, type 3 with a module URL hands off to AdvertisementManager,
        // and type 4 is blocked with a loading toast until both libraries exist. Otherwise a
        // non-empty URL opens a separate web view. Other tabs, and any exception, return false.
        try {
            if (index == PAGE_RECOMMEND) {
                InitializeLpdsEntity.DataBean.Recommend recommend = getInitEntity().getData().getRecommend();
                if (recommend != null) {
                    if ("1".equals(recommend.getChoose_browser())) {
                        if (1 == recommend.getType()) {
                            return false;
                        } else if (3 == recommend.getType()
                                && !StringUtil.isNull(recommend.getModule_url())) {
                            AdvertisementManager.checkClas(this, recommend.getModule_url());
                            return true;
                        } else if (4 == recommend.getType() && !AppManager.getInstance().getSeparate().getHelp().isHadSystemSoFile("libqcOpenSSL.so", "libqcCodec.so")) {
                            ToastHelper.s("正在加载播放引擎....");
                            return true;
                        }
                    } else if (!StringUtil.isNull(recommend.getUrl())) {
                        AdvertisementManager.startSimpleWebView2(recommend.getUrl());
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The main tab gets a channel-specific blue system bar in light mode; every other tab gets a
     * white bar with dark mode on.
     */
    private void refreshSystemBar(int index) {
        if (index == PAGE_MAIN) {
            if (mHwChannel.equals(mChannel)) {
                setSystemBarBackgroundResource(R.color.color_40A7FF);
            } else {
                setSystemBarBackgroundResource(R.color.menu_main_blue);
            }
            setStatusBarDarkMode(false, getWindow());
        } else {
            setSystemBarBackgroundResource(R.color.menu_main_white);
            setStatusBarDarkMode(true, getWindow());
        }
    }

    /**
     * Restyles only the bottom bar and status bar for the index; the fragment swap happens in
     * switchContent. changeBottomBg must run before changeLastIndex because it compares the new
     * index with the previous one. The divider line is hidden only on a type-4 recommend tab,
     * which also turns off fitsSystemWindows on the root.
     */
    private void switchTab(int index) {
        changeBottomBg(index);
        changeLastIndex(index);
        id_bootom_line.setVisibility(View.VISIBLE);
        if (index == PAGE_VIDEO) {
            setStatusBar(-1, true);
        } else if (index == PAGE_RECOMMEND) {// 推荐
            if (getInitEntity().getData().getRecommend() != null && getInitEntity().getData().getRecommend().getType() == 4) {
                id_bootom_line.setVisibility(View.GONE);
                root.setFitsSystemWindows(false);
                setStatusBar(0xFF000000, false);
            } else {
                setStatusBar(-1, true);
            }
        } else if (index == PAGE_MAIN) {// 录屏
            if (mHwChannel.equals(mChannel)) {
                setStatusBar(ActivityCompat.getColor(this, R.color.color_40A7FF), false);
            } else {
                if (PreferencesHepler.getInstance().getRecordingSetting().auto_oritation()) {
                    setStatusBar(Color.parseColor("#FFFFFF"), true);
                } else {
                    setStatusBar(ActivityCompat.getColor(this, R.color.ab_background_blue_3), false);
                }
            }
        } else if (index == PAGE_LOOK || index == PAGE_DISCOVER) {
            setStatusBar(-1, true);
        }

        // Remote texts, colours and icons are used only when the entity is not the default and
        // either web data or a network is present. Both fallbacks below apply the same local
        // resources.
        if (!mainBottomImageEntity.getData().isIsDefualt()) {//不为默认
            if (PhoneUtil.isHadWebData() || NetUtil.isConnected()) {//有网络
                Log.i(tag, "switchTab: " + mainBottomImageEntity);
                bottomText.get(PAGE_VIDEO).setText(mainBottomImageEntity.getMenuFont().getGroupText());//第二屏
                bottomText.get(PAGE_RECOMMEND).setText(mainBottomImageEntity.getMenuFont().getTrainingText());//推荐
                bottomText.get(PAGE_MAIN).setText(mainBottomImageEntity.getMenuFont().getScreenText());//录屏
                bottomText.get(PAGE_LOOK).setText(mainBottomImageEntity.getMenuFont().getLookText());//看看
                bottomText.get(PAGE_DISCOVER).setText(mainBottomImageEntity.getMenuFont().getDiscoveryText());//发现

                // Colours come from the server as strings parsed by Color.parseColor; the tab at
                // index gets the checked colour and the others the normal one.
                for (int i = 0; i < bottomText.size(); i++) {
                    if (index == i) {
                        bottomText.get(i).setTextColor(Color.parseColor(mainBottomImageEntity.getMenuFont().getColorChecked()));
                    } else {
                        bottomText.get(i).setTextColor(Color.parseColor(mainBottomImageEntity.getMenuFont().getColor()));
                    }
                }
                //更改选中状态
                if (index == PAGE_VIDEO) {//第二屏
                    // Every remote icon call passes a local drawable as its last argument: the
                    // selected drawable for the current tab and gray ones for the rest.
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getScreen(), bottomIcon.get(PAGE_MAIN), R.drawable.menu_main_screen_recording_click_before);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getGroupChecked(), bottomIcon.get(PAGE_VIDEO), R.drawable.menu_main_video_bule);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getDiscovery(), bottomIcon.get(PAGE_DISCOVER), R.drawable.menu_main_discover_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getTraining(), bottomIcon.get(PAGE_RECOMMEND), R.drawable.menu_main_recommend_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getLook(), bottomIcon.get(PAGE_LOOK), R.drawable.menu_main_look_gray);
                } else if (index == PAGE_RECOMMEND) {//推荐
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getScreen(), bottomIcon.get(PAGE_MAIN), R.drawable.menu_main_screen_recording_click_before);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getGroup(), bottomIcon.get(PAGE_VIDEO), R.drawable.menu_main_video_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getDiscovery(), bottomIcon.get(PAGE_DISCOVER), R.drawable.menu_main_discover_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getTrainingChecked(), bottomIcon.get(PAGE_RECOMMEND), R.drawable.menu_main_recommend_bule);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getLook(), bottomIcon.get(PAGE_LOOK), R.drawable.menu_main_look_gray);
                } else if (index == PAGE_MAIN) {//录屏
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getScreenChecked(), bottomIcon.get(PAGE_MAIN), R.drawable.menu_main_screen_recording_click_after);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getGroup(), bottomIcon.get(PAGE_VIDEO), R.drawable.menu_main_video_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getDiscovery(), bottomIcon.get(PAGE_DISCOVER), R.drawable.menu_main_discover_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getTraining(), bottomIcon.get(PAGE_RECOMMEND), R.drawable.menu_main_recommend_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getLook(), bottomIcon.get(PAGE_LOOK), R.drawable.menu_main_look_gray);
                } else if (index == PAGE_LOOK) {//看看
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getScreen(), bottomIcon.get(PAGE_MAIN), R.drawable.menu_main_screen_recording_click_before);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getGroup(), bottomIcon.get(PAGE_VIDEO), R.drawable.menu_main_video_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getDiscovery(), bottomIcon.get(PAGE_DISCOVER), R.drawable.menu_main_discover_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getTraining(), bottomIcon.get(PAGE_RECOMMEND), R.drawable.menu_main_recommend_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getLooked(), bottomIcon.get(PAGE_LOOK), R.drawable.menu_main_look_bule);
                } else if (index == PAGE_DISCOVER) {//发现
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getScreen(), bottomIcon.get(PAGE_MAIN), R.drawable.menu_main_screen_recording_click_before);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getGroup(), bottomIcon.get(PAGE_VIDEO), R.drawable.menu_main_video_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getDiscoveryChecked(), bottomIcon.get(PAGE_DISCOVER), R.drawable.menu_main_discover_bule);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getTraining(), bottomIcon.get(PAGE_RECOMMEND), R.drawable.menu_main_recommend_gray);
                    ImageHelper.displayImageShowAfterDownload3(this, mainBottomImageEntity.getMenuIco().getLook(), bottomIcon.get(PAGE_LOOK), R.drawable.menu_main_look_gray);
                }
            } else {
                // Local style: every icon is reset to its unselected drawable, then only the
                // chosen one is set to its selected drawable.
                for (int i = 0; i < bottomText.size(); i++) {
                    if (index == i) {
                        bottomText.get(i).setTextColor(resources.getColorStateList(R.color.menu_main_choose));
                    } else {
                        bottomText.get(i).setTextColor(resources.getColorStateList(R.color.menu_main_normal));
                    }
                }
                bottomIcon.get(PAGE_MAIN).setImageResource(R.drawable.menu_main_screen_recording_click_before);
                bottomIcon.get(PAGE_LOOK).setImageResource(R.drawable.menu_main_look_gray);
                bottomIcon.get(PAGE_VIDEO).setImageResource(R.drawable.menu_main_video_gray);
                bottomIcon.get(PAGE_DISCOVER).setImageResource(R.drawable.menu_main_discover_gray);
                bottomIcon.get(PAGE_RECOMMEND).setImageResource(R.drawable.menu_main_game_gray);

                //更改选中状态
                if (index == PAGE_VIDEO) {
                    bottomIcon.get(PAGE_VIDEO).setImageResource(R.drawable.menu_main_video_bule);
                } else if (index == PAGE_RECOMMEND) {
                    bottomIcon.get(PAGE_RECOMMEND).setImageResource(R.drawable.menu_main_game_bule);
                } else if (index == PAGE_MAIN) {
                    bottomIcon.get(PAGE_MAIN).setImageResource(R.drawable.menu_main_screen_recording_click_after);
                } else if (index == PAGE_LOOK) {
                    bottomIcon.get(PAGE_LOOK).setImageResource(R.drawable.menu_main_look_bule);
                } else if (index == PAGE_DISCOVER) {
                    bottomIcon.get(PAGE_DISCOVER).setImageResource(R.drawable.menu_main_discover_bule);
                }
            }
        } else {
            for (int i = 0; i < bottomText.size(); i++) {
                if (index == i) {
                    bottomText.get(i).setTextColor(resources.getColorStateList(R.color.menu_main_choose));
                } else {
                    bottomText.get(i).setTextColor(resources.getColorStateList(R.color.menu_main_normal));
                }
            }
            bottomIcon.get(PAGE_MAIN).setImageResource(R.drawable.menu_main_screen_recording_click_before);
            bottomIcon.get(PAGE_LOOK).setImageResource(R.drawable.menu_main_look_gray);
            bottomIcon.get(PAGE_VIDEO).setImageResource(R.drawable.menu_main_video_gray);
            bottomIcon.get(PAGE_DISCOVER).setImageResource(R.drawable.menu_main_discover_gray);
            bottomIcon.get(PAGE_RECOMMEND).setImageResource(R.drawable.menu_main_game_gray);

            //更改选中状态
            if (index == PAGE_VIDEO) {
                bottomIcon.get(PAGE_VIDEO).setImageResource(R.drawable.menu_main_video_bule);
            } else if (index == PAGE_RECOMMEND) {
                bottomIcon.get(PAGE_RECOMMEND).setImageResource(R.drawable.menu_main_game_bule);
            } else if (index == PAGE_MAIN) {
                bottomIcon.get(PAGE_MAIN).setImageResource(R.drawable.menu_main_screen_recording_click_after);
            } else if (index == PAGE_LOOK) {
                bottomIcon.get(PAGE_LOOK).setImageResource(R.drawable.menu_main_look_bule);
            } else if (index == PAGE_DISCOVER) {
                bottomIcon.get(PAGE_DISCOVER).setImageResource(R.drawable.menu_main_discover_bule);
            }
        }

        // The chosen tab's icon bounces on every call, including reselection of the same tab.
        animChange(index);
    }

    /**
     * Acts only when the recommend tab is type 4, which uses its own bar background. The shared
     * runnable is posted only when crossing into or out of that tab. From 2 to 1 it sets the video
     * background, from 1 to 3 it restores white, and from 2 to 3 it returns without posting.
     * backgroundColor is set before the check, so it holds the target colour when the runnable
     * runs.
     */
    private void changeBottomBg(int index) {
        if (getInitEntity().getData().getRecommend() != null && getInitEntity().getData().getRecommend().getType() == 4) {//视频tab特殊处理
            Log.i(tag, "changeBottomBg: " + index);
            backgroundColor = R.color.menu_main_video_bottom_bg;

            if (index != PAGE_RECOMMEND) {
                backgroundColor = R.color.white;
                if (lastIndex != PAGE_RECOMMEND) return;
            } else {
                if (lastIndex == PAGE_RECOMMEND) return;
            }

            handler.post(runnable);
        }
    }

    private void changeLastIndex(int index) {
        lastIndex = index;
    }


    /**
     * One runnable per icon is cached in the view's tag, with one animator inside it, so repeated
     * switches reuse both. After 200 ms the icon scales from 1.0 to 1.5 and back to 1.0 over 400
     * ms. A call while that animation still runs is ignored rather than restarting it.
     */
    private void animChange(int i) {
        View v = bottomIcon.get(i);
        Runnable runnable = (Runnable) v.getTag();
        if (runnable == null) {
            runnable = new Runnable() {
                ValueAnimator valueAnimator = null;

                @Override
                public void run() {
                    try {
                        if (valueAnimator == null) {
                            valueAnimator = ValueAnimator.ofFloat(1.0f, 1.5f, 1.0f);
                            valueAnimator.setDuration(400);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    float value = (Float) valueAnimator.getAnimatedValue();
                                    v.setScaleX(value);
                                    v.setScaleY(value);
                                }
                            });
                        }

                        if (valueAnimator.isRunning()) {
                            return;
                        }

                        valueAnimator.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            v.setTag(runnable);
        }

        if (runnable != null) {
            v.postDelayed(runnable, 200);
        }
    }

    /**
     * In this class it is called only from initView, for the first tab; after that, switchContent
     * hides and shows fragments. commitAllowingStateLoss lets the commit go through even after
     * state has been saved.
     */
    public void replaceFragment(Fragment fragment) {
        manager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    /**
     * Visited fragments stay attached and only their visibility changes. A fragment is added on
     * its first visit and shown on later ones; when to is already current, nothing is committed.
     */
    public void switchContent(Fragment from, Fragment to, int index) {
        if (context != to) {
            context = to;
            FragmentTransaction transaction = manager.beginTransaction();

            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.container, to).commitAllowingStateLoss();
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }

        // The location prompt appears on every look-tab visit with the shopping fragment, until
        // the permission is granted, server GPS prompting is no longer 1, or a refusal has been
        // stored.
        if (to instanceof ShoppingMainFragment && index == PAGE_LOOK) {
            //先检测是否已经获得权限
            boolean isHadPermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            //没有获得权限 && 自动获取定位信息 && 没有点击拒绝
            if (!isHadPermission
                    && PreferencesHepler.getInstance().getInitializationSetting().getData()
                    .getGps() == 1 && !PreferencesHepler.getInstance().getDenyLocation()) {
                DialogManager.showNormalDialog(this, "录屏大师", "录屏大师想访问位置信息，为了帮您更好地查看网页",
                        "去允许", "拒绝",
                        new DialogInterface.OnClickListener() {//拒绝
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferencesHepler.getInstance().setDenyLocation(true);
                            }
                        }
                        , new DialogInterface.OnClickListener() {//确定
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AndroidPermissionManager.requestAndroidPermission(
                                        ShoppingMainFragment.class.getSimpleName()
                                        , new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
                            }
                        }, null);
            }
        }

    }

    /**
     * Entering the video tab shows the storage dialog when storage is missing and, while
     * isFirstLoaded holds, asks for an interstitial. Both happen before the bounds check, which
     * stops out-of-range indices such as -1. Analytics are logged before the intercept check, so a
     * blocked recommend tap still counts. currIndex changes only when the tap is not intercepted.
     */
    public void chooseFragment(int index) {
        if (index == PAGE_VIDEO) {
            showPermission3();
            if (isFirstLoaded) {
                loadInterstitialAd(true, "144");
            }
        }
        if (fragments == null || (index < 0 || index >= fragments.size())) {
            return;
        }

        switchUmeng(index);
        if (interceptIndexBusiness(index)) return;

        switchTab(index);
        refreshSystemBar(index);
        switchContent(context, fragments.get(index), index);
        currIndex = index;
    }

    /**
     * Storage permission dialog, built on first use with the "file" kind and then reused; onResume
     * rechecks it while it is showing.
     */
    PermissionMainShowDialog fileDialog;

    /**
     * The dialog is built even when it is not needed. It is shown only on API 23 and above when
     * storage permission is missing.
     */
    public void showPermission3() {
        if (fileDialog == null)
            fileDialog = DialogManager.startMainListPermission2(this, "file");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !AndroidPermissionManager.isHadStoragePermission()) {
            fileDialog.show();
        }
    }


    /**
     * Logs two analytics events per tab, plus an extra page counter for recommend and for
     * discover. Unknown indices log nothing.
     */
    private void switchUmeng(int index) {
        switch (index) {
            case PAGE_VIDEO:
                UmengAnalyticsHelper2.onEvent("shipin", "视频-入口");
                UmengAnalyticsHelper3.onEvent("101_bottom_botton", "botton_name", "当进入到视频页面一次+1");
                break;
            case PAGE_RECOMMEND:
                UmengAnalyticsHelper2.onEvent("tuijian", "推荐-入口");
                UmengAnalyticsHelper3.onEvent("101_bottom_botton", "botton_name", "当进入到推荐一次+1");
                UmengAnalyticsHelper3.onEvent("101_recommend", "recommend", "当进入到推荐页面次数+1");
                break;
            case PAGE_MAIN:
                UmengAnalyticsHelper2.onEvent("luping", "主页-录屏");
                UmengAnalyticsHelper3.onEvent("101_bottom_botton", "botton_name", "当启动应用进入到首页一次+1");
                break;
            case PAGE_LOOK:
                UmengAnalyticsHelper2.onEvent("kankan", "主页-看看");
                UmengAnalyticsHelper3.onEvent("101_bottom_botton", "botton_name", "当进入到看看页面一次+1");
                break;
            case PAGE_DISCOVER:
                UmengAnalyticsHelper2.onEvent("faxian", "发现-入口");
                UmengAnalyticsHelper3.onEvent("101_bottom_botton", "botton_name", "当进入到我的页面一次+1");
                UmengAnalyticsHelper3.onEvent("101_discovery", "entry_name", "当进入到发现页面一次+1");
                break;
        }
    }

    /**
     * Shows or hides the bottom bar and the raised recording button together. Before initView has
     * bound the menu, it does nothing.
     */
    public void toogleMenu(boolean visibility) {
        if (menu == null) {
            return;
        }

        if (visibility) {
            menu.setVisibility(View.VISIBLE);
            id_bottom_recording_layout.setVisibility(View.VISIBLE);
        } else {
            menu.setVisibility(View.GONE);
            id_bottom_recording_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Only logs the new configuration and orientation; no layout change is made here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e(tag, "newConfig=" + newConfig);
        int orientation = resources.getConfiguration().orientation;
        Log.e(tag, "onConfigurationChanged/orien tation=" + orientation);
    }

    /**
     * Sensor-driven landscape plus fullscreen; setMinSize reverses both.
     */
    public void setMaxSize() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setMinSize() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * update holds the newest version info and count how many successful responses arrived.
     * updateDialog is kept so onBackPressed can tell whether a forced update is on screen.
     */
    private Update update;
    private int count;
    private UpdateDialog updateDialog;


    /**
     * After a login the online time and the cloud tip are refreshed, and the record fragment
     * redraws its action bar and data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        DataManager.appOnlineTime();

        loadCloudDeleteTip();
        screenFragmentRefreshData();
    }

    /**
     * With priority 100 this runs before lower-priority main-thread subscribers of the same event.
     * It clears the cloud badge state and reloads sale data before the record fragment refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onMessage(LogoutEvent event) {

        MyCloudVideoFragment.clearCloudPoint();

        SaleDayEmployee.needData();
        screenFragmentRefreshData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpsPushIdRegisterEntity entity) {
        if (entity.isResult()) {
            Log.i(TGA, "onMessage: " + entity.getMsg());
        } else {
            Log.i(TGA, "onMessage: " + entity.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RemoveAliasEntity entity) {
        if (entity.isResult()) {
            Log.i(TGA, "onMessage: " + entity.getMsg());
        } else {
            Log.i(TGA, "onMessage: " + entity.getMsg());
        }
    }


    /**
     * PayActivity.needShowSoundInternal above 0 is a one-shot request. It is reset to -1 before
     * the VIP gift check, so the purchase success screen opens at most once per request. The
     * discover fragment then rechecks its invite state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfomationEvent event) {
        if (screenRecordFragment != null) {
            try {
                screenRecordFragment.refreshActionBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (PayActivity.needShowSoundInternal > 0) {
            PayActivity.needShowSoundInternal = -1;
            if (PreferencesHepler.getInstance().getUserProfilePersonalInformation().getHasVipGift() == 1) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.startBuySuccedVipActivity(MainActivity.this);
                    }
                });
            }
        }

        if (discoverFragment != null) {
            ((DiscoverFragment) discoverFragment).checkInvite();
        }
    }

    /**
     * Opens the update dialog only when an update URL exists and no dialog has been built yet.
     */
    private void updateVersion() {
        if (update != null && update.getUpdate_url() != null && updateDialog == null) {
            updateDialog = DialogManager.showUpdateDialog(MainActivity.this, update, TGA);
        }
    }


    /**
     * Only the first successful response with a non-null first entry opens the dialog. count
     * reaches 1 just once, so later responses replace update but show nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpdateVersionSettingEntity updateVersionSettingEntity) {
        if (updateVersionSettingEntity.isResult() && updateVersionSettingEntity.getData().get(0) != null) {
            update = updateVersionSettingEntity.getData().get(0);
            count++;
            if (count == 1)
                updateVersion();
        }
    }

    /**
     * Shows the success or failure toast, then 600 ms later resets the cloud list to page 1 and
     * reloads it, for users with a member id only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CurrencyMallPaymentEntity event) {
        Log.i(tag, "CurrencyMallPaymentEntity-----");
        if (event != null && event.isResult()) {
            ToastHelper.s("申请官方推荐成功！");
        } else if (event != null && !event.isResult()) {
            ToastHelper.s(event.getMsg());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                videoManagerFragment.myCloudVideoFragment.page = 1;

                if (!StringUtil.isNull(getMember_id())) {
                    DataManager.videoCloudList(getMember_id(), 1);
                }
            }
        }, 600);
    }

    /**
     * Runs on a background thread. A cached entity whose VERSION_CODE is below the constant, or
     * whose language flag differs, is replaced unconditionally. Otherwise the updateTime stamps
     * decide. With cache 100 and server 100 nothing is redrawn; with server 200 the entity is
     * replaced and saved. A server stamp of 0 or less marks the in-memory entity as default and
     * redraws local icons without saving. Menu visibility and corner badges are saved and applied
     * in every case.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, priority = 100)
    public void onMessage(MainBottomImageEntity mainBottomImageEntity) {
        Log.i("MainBottomImage", "onMessage:网络获取到的 " + mainBottomImageEntity);
        if (mainBottomImageEntity != null) {
            mainBottomImageEntity.setCh(Utils.isZh(getResources()));
            MainBottomImageEntity memCache = PreferencesHepler.getInstance().getMainBottomImageEntity();
            Log.i("MainBottomImage", "onMessage:缓存取到的 " + memCache);
            Log.i("MainBottomImage", "onMessage: " + memCache.VERSION_CODE + " , 320260816");
            if (memCache.VERSION_CODE < 320260816 || memCache.isCh() != mainBottomImageEntity.isCh()) {//版本是否改变
                this.mainBottomImageEntity = mainBottomImageEntity;//版本更新的时候强制刷新
                updateBottomoImage(this.mainBottomImageEntity);
            } else {
                //缓存的时间戳小于等于0，或者与当前请求到的时间戳不同
                if (memCache.getData().getUpdateTime() <= 0 ||
                        mainBottomImageEntity.getData().getUpdateTime() != memCache.getData().getUpdateTime()) {//更新时间相同就说明图片是相同的，便无需更新。
                    if (mainBottomImageEntity.getData().getUpdateTime() <= 0) {//请求到的后台的时间戳
                        this.mainBottomImageEntity.getData().setIsDefualt(true);
                        updateBottomoImage(null);
                    } else {
                        this.mainBottomImageEntity = mainBottomImageEntity;
                        updateBottomoImage(this.mainBottomImageEntity);
                    }
                }
            }

            PreferencesHepler.getInstance().saveMenuVisibilityBean(mainBottomImageEntity.getData().getMenuVisibility());
            PreferencesHepler.getInstance().saveTabCorner(mainBottomImageEntity.getData().TabCorner);

            checkMainBottom();
            checkBottomArrowImager(mainBottomImageEntity.getData().TabCorner);
        }
    }

    /**
     * Opens the returned URL in a JS-bridge web activity with the client bridge name and fixed
     * exit texts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AdSignStringEntity adSignStringEntity) {
        if (adSignStringEntity.isResult()) {
            Log.i("adSignStringEntity", "onMessage: " + adSignStringEntity.getAdData().getUrl());
            WebActivityJS.startWebActivityJS(this, new WebActivityJSEntity(adSignStringEntity.getAdData().getUrl(), adSignStringEntity.getAdData().getTitle(),
                    "client",
                    true, "即将退出游戏，返回录屏大师!", true, "游玩记录"));
        }
    }


    /**
     * Saves only a non-null entity, so a null argument redraws without touching the cache. The
     * redraw goes through runOnUiThread because the caller runs on the background EventBus thread.
     */
    private void updateBottomoImage(MainBottomImageEntity mainBottomImageEntity) {
        if (mainBottomImageEntity != null) {
            PreferencesHepler.getInstance().saveMainBottomImageEntity(mainBottomImageEntity);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchTab(currIndex);
            }
        });
    }

    /**
     * Stores whether capture permission is held. If the static check returns true, this activity
     * is relaunched with the entity; on false, the check has already relaunched it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ScreenAuthortyEntity screenAuthortyEntity) {//处理 启动录屏权限 引导

        PreferencesHepler.getInstance().saveRecordingSetting(PreferencesHepler.getInstance().getRecordingSetting().setHadScreenAuthorty(screenAuthortyEntity.isHad()));

        if (startMainHandlerScreenPermissionDialog(screenAuthortyEntity)) {
            Intent intent = new Intent(AppManager.getInstance().getContext(), MainActivity.class);
            intent.putExtra(ScreenAuthortyEntity.class.getSimpleName(), screenAuthortyEntity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getInstance().getContext().startActivity(intent);
        }
    }

    /**
     * On Android 14 it first installs a listener that shows the toast view while the system
     * capture screen is open. It returns false after starting MainActivity itself with the entity
     * in two cases: storage is missing, or the microphone is missing and not yet skipped; or this
     * is the first recording start. In the first case an action of 0 becomes _200, which
     * onNewIntent maps to the permission list. It returns true when nothing needs asking.
     */
    public static boolean startMainHandlerScreenPermissionDialog(ScreenAuthortyEntity screenAuthortyEntity) {
        if (AppManager.getInstance().isAndroid14()) {
            RecordingManager.getInstance().setAndroid14PermissionListener(new Android14PermissionListener() {
                @Override
                public void onPermissionActivityStart() {
                    if (ActivityManager.getToastView() != null) {
                        ActivityManager.getToastView().setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPermissionActivityFinish() {
                    if (ActivityManager.getToastView() != null) {
                        ActivityManager.getToastView().setVisibility(View.GONE);
                    }
                }
            });
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!AndroidPermissionManager.isHadStoragePermission() || (!isIgnoreAudioPermissiomRequets && !AndroidPermissionManager.isHadRecrodAudioPermission())) {//没有 存储和麦克风权限
                if (screenAuthortyEntity.action == 0) {
                    screenAuthortyEntity.action = ScreenAuthortyEntity._200;
                }
                Intent intent = new Intent(AppManager.getInstance().getContext(), MainActivity.class);
                intent.putExtra(ScreenAuthortyEntity.class.getSimpleName(), screenAuthortyEntity);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppManager.getInstance().getContext().startActivity(intent);
                return false;
            }
        }
        Log.d("ScreenRecordActivity", "当前：" + ScreenRecordActivity.isFirstStart.get());
        if (ScreenRecordActivity.isFirstStart.get()) {//首次录屏弹出权限提示
            Intent intent = new Intent(AppManager.getInstance().getContext(), MainActivity.class);//弹出权限提示本页面
            intent.putExtra(ScreenAuthortyEntity.class.getSimpleName(), screenAuthortyEntity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getInstance().getContext().startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Shown only on the first recording start. The confirm button opens the capture permission,
     * and the dialog's small text colour is set to red.
     */
    private void handlerScreenAuthorty() {
        if (ScreenRecordActivity.isFirstStart.get()) {
            DialogManager.startSimpleOptionsMoreTip2Dialog(MainActivity.this, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    staticOpenScreenPermission();
                }
            }, getString(R.string.main_allow_screen_record), getString(R.string.main_allow_screen_record_detial), getString(R.string.main_allow_screeb_record_2), getString(R.string.refuse), getString(R.string.go_allow))
                    .setSmallTextColor(Color.RED);
        }
    }

    /**
     * Hops to the main thread the same way checkMainBottom does. A null TabCorner hides all three
     * badges. Otherwise each badge loads its image, or is hidden when its corner is null.
     */
    private void checkBottomArrowImager(MainBottomImageEntity.DataBean.TabCorner tabCorner) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkBottomArrowImager(tabCorner);
                }
            });

            return;
        }

        if (tabCorner == null) {
            id_recommend_tip2.setVisibility(View.GONE);
            id_look_tip4.setVisibility(View.GONE);
            id_discover_tip5.setVisibility(View.GONE);
            return;
        }

        try {
            if (tabCorner.trainingCorner != null) {
                ImageHelper.displayImage(this, tabCorner.trainingCorner, id_recommend_tip2);
            } else {
                id_recommend_tip2.setVisibility(View.GONE);
            }
            if (tabCorner.lookCorner != null) {
                ImageHelper.displayImage(this, tabCorner.lookCorner, id_look_tip4);
            } else {
                id_look_tip4.setVisibility(View.GONE);
            }
            if (tabCorner.discoveryCorner != null) {
                ImageHelper.displayImage(this, tabCorner.discoveryCorner, id_discover_tip5);
            } else {
                id_discover_tip5.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, "checkBottomArrowImager: 没有角标");
        }

    }


    /**
     * Uses the application context, so it needs no activity reference; it passes the custom record
     * config and the analytics channel.
     */
    public static void staticOpenScreenPermission() {
        com.briretra.screenrecordlib.constant.Configuration configuration = RecordUtil.getCustomRecordConfig();
        ScreenRecordActivity.openPermission(AppManager.getInstance().getContext(), "", configuration, UmengAnalyticsHelper.getChannel());
    }

    /**
     * Runs on a background thread. The video badge shows only when the server reports a deletion
     * and the stored point for this member equals 8. Every other result, including a failed
     * request, hides it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessage(CloudDeleteTipEntity cloudDeleteTipEntity) {
        if (cloudDeleteTipEntity.isResult()) {
            if (cloudDeleteTipEntity.getOData().getHasDelete() == 1) {
                if (MyCloudVideoFragment.getPoint(getMember_id()) == 8) {
                    bottom_second_point(true);//展示
                    return;
                }
            }
        }
        bottom_second_point(false);//不展示
    }

    /**
     * Posts to the badge view, so the visibility change runs on the main thread even when the
     * caller is the background handler above. The video manager then rechecks its own tip.
     */
    public void bottom_second_point(boolean isShow) {
        bottom_video_point.post(new Runnable() {
            @Override
            public void run() {
                try {
                    bottom_video_point.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    if (videoManagerFragment != null) {
                        videoManagerFragment.checkCloudDeleteTip();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public int getbottom_second_point() {
        return bottom_video_point.getVisibility();
    }

    /**
     * The key "url" returns tab4Url, which an incoming event may have replaced; every other key
     * goes to the base class.
     */
    @Override
    public String getStringByKey(String key) {
        switch (key) {
            case "url":
                return tab4Url;
            default:
                return super.getStringByKey(key);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onMessage(FileCopyEntity fileCopyEntity) {
        if (fileCopyEntity.isSucceed()) {
            ToastHelper.s(fileCopyEntity.getStartFile() + "文件复制成功");
        } else {
            ToastHelper.s(fileCopyEntity.getStartFile() + "文件复制失败");
        }
    }

    /**
     * Depending on the event's flag, either only toasts its message or opens phone login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShowLoginEvent event) {
        if (event.isShowTips()) {
            ToastHelper.s(event.getMsg());
        } else {
            ActivityManager.startLoginPhoneActivity(this, false, false);
        }
    }

    /**
     * On success, a fromFlag parameter restyles the bar to the last tab, which is PAGE_DISCOVER
     * with five fragments, without switching content; errors there are ignored. The one-tap login
     * page is then closed. Stored invite ids are cleared once both exist, with a new-user
     * analytics event. Finally the push id is saved, sale data reloaded and the success hint
     * passed straight to the ShowLoginEvent handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEntity entity) {

        Log.i("testMap", "onMessage: " + entity.getParameter_map() + entity.isResult());
        if (entity.isResult()) {
            try {
                if (entity.getParameter_map().get("fromFlag") != null) {
                    switchTab(fragments.size() - 1);
                }
            } catch (Exception e) {
            }

            FlyVerify.finishOAuthPage();

            if (!StringUtil.isNull(PreferencesHepler.getInstance().getUpSID()) && !StringUtil.isNull(PreferencesHepler.getInstance().getUserID())) {
                PreferencesHepler.getInstance().setUpUserID("");
                PreferencesHepler.getInstance().setUpSID("");

                if (entity.getData() != null && entity.getData().getNew_user() == 1) {
                    Log.i(tag, "发送邀请新用户成功+1");
                    UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "发送邀请新用户成功+1");
                }
            }

            savePushId();

            SaleDayEmployee.needData();

            onMessage(new ShowLoginEvent(getString(R.string.login_hint_login_success)));
        } else {
            EventManager.postShowLogin(getString(R.string.login_hint_login_failed));
        }
    }

    /**
     * A successful auth with data logs in by phone number; otherwise the server message is
     * toasted, or a fixed message when that is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginAuthEntity entity) {

        if (entity.isResult() && entity.getAData() != null) {
            Log.i(tag, "onMessage: 验证成功 LoginAuth ");
            DataManager.login2(entity.getAData().getPhone(), true);
        } else {
            if (!StringUtil.isNull(entity.getMsg())) {
                ToastHelper.s(entity.getMsg());
            } else {
                ToastHelper.s("登陆错误账号不存在！");
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AppChannelVerificationEntity ace) {
        PreferencesHepler.getInstance().saveAppChannelVerVerification(ace);
        VerificationProxy.updateChannelVerification();
    }

    /**
     * Each flag swallows exactly one result and is cleared as it does so: first the notification
     * request from beforeOnCreate, then an audio request marked in preferences. Otherwise, if
     * every permission was granted the editing SDK is initialised, and any refusal reopens the
     * permission list dialog.
     */
    @Override
    public void onMessage(APermissionEntity aPermissionEntity) {
        if (isRequestNotifications) {
            isRequestNotifications = false;
            return;
        }

        if (PreferencesHepler.getInstance().isAudioPermission()) {
            PreferencesHepler.getInstance().setAudioPermission(false);
            return;
        }

        if (AndroidPermissionManager.checkAllPermissionIsAgree(aPermissionEntity)) {
            checkEditVideoSdk();
        } else {
            showPermission2();
        }

    }

    /**
     * Synchronised on the shared AppManager instance. The flag is set inside the lock, so the SDK
     * starts only with storage permission and at most once per activity.
     */
    private void checkEditVideoSdk() {
        synchronized (AppManager.getInstance()) {
            if (AndroidPermissionManager.isHadStoragePermission() && !isOnlyOneInitEditSdk) {
                isOnlyOneInitEditSdk = true;
                AppManager.getInstance().getSeparate().getHelp().initRDSdk();
            }
        }
    }

    /**
     * Permission list dialog, built on the first showPermission2 call and kept for later shows and
     * for the rechecks in onResume.
     */
    PermissionMainShowDialog mPermissionMainShowDialog;


    /**
     * Returns while the file dialog is up, so the two permission dialogs never stack. The first
     * call only builds the dialog and its dismiss listener; later calls show it unless it is
     * already up or a delayed recording start is pending.
     */
    private void showPermission2() {
        if ((fileDialog != null && fileDialog.isShowing())) {
            return;
        }

        if (mPermissionMainShowDialog == null) {
            mPermissionMainShowDialog = DialogManager.startMainListPermission(this);

            mPermissionMainShowDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // On dismiss, if storage is granted, this is not the first start and audio has
                    // not been skipped, the microphone is marked as skipped and recording starts
                    // 800 ms later.
                    if (AndroidPermissionManager.isHadStoragePermission()
                            && !ScreenRecordActivity.isFirstStart.get()
                            && !isIgnoreAudioPermissiomRequets) {
                        isIgnoreAudioPermissiomRequets = true;
                        isWaitShow = true;
                        handler.postDelayed(() -> {
                            performClickScreenRecord();

                            isWaitShow = false;
                        }, 800);
                    }
                }
            });
        } else {
            if (!mPermissionMainShowDialog.isShowing() && !isWaitShow) {
                mPermissionMainShowDialog.show();
            }
        }
    }


    /**
     * The last sound-source event received. Only CHANGE_NEED relaunches this activity with a
     * HeadSet extra, which onNewIntent turns into the tip dialog.
     */
    SoundNativeChangeEntity soundNativeChangeEntity;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SoundNativeChangeEntity soundNativeChangeEntity) {
        this.soundNativeChangeEntity = soundNativeChangeEntity;
        if (HeadSetBroadcastReceiver.CHANGE_NEED == soundNativeChangeEntity.getAction()) {
            Intent intent = new Intent(AppManager.getInstance().getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("HeadSet", soundNativeChangeEntity);
            AppManager.getInstance().getContext().startActivity(intent);
        }
    }

    /**
     * A path that is a file is saved as a local cut capture, and the capture change is announced
     * 1000 ms later; any other path is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RdSDKSaveVideoFileEvent rdSDKSaveVideoFileEvent) {
        if (FileUtil.isFile(rdSDKSaveVideoFileEvent.getPath())) {
            VideoCaptureManager.save(rdSDKSaveVideoFileEvent.getPath(), "cut", "local");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventManager.postVideoCaptureEvent();
                }
            }, 1000);
        }
    }

    /**
     * On success the profile is reloaded if logged in. On failure, the 7-day check on the stored
     * registration time, parsed as a long, picks between a fixed message and the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Invite_codeEntity invite_codeEntity) {
        if (invite_codeEntity.isResult()) {
            ToastHelper.s("成功接受邀请");

            if (PreferencesHepler.getInstance().isLogin()) {
                DataManager.userProfilePersonalInformationAsync(PreferencesHepler.getInstance().getMember_id(), PreferencesHepler.getInstance().getMember_id());
            }
        } else {
            if (!TimeHelper.is7day(Long.parseLong(PreferencesHepler.getInstance().getUserProfilePersonalInformation().getTime()))) {
                ToastHelper.s("账号注册超过7天，无法被受邀。");
            } else {
                ToastHelper.s(invite_codeEntity.getMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoDealEvent videoDealEvent) {

        if (videoDealEvent != null) {
            videoDealEvent.getListener();
            videoDealEvent.getVideoPathList();
            LPDSStorageUtil.createTmpRecPath().getPath();
        }
    }

    /**
     * Posts EventMessage type 6, then refreshes the Hw record fragment's action bar and, when
     * attached, the recommend fragment's membership view; exceptions are printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity userProfilePersonalInformationEntity) {
        if (userProfilePersonalInformationEntity.isResult()) {
            try {
                EventBus.getDefault().post(new EventMessage(6));
                if (mScreenRecordHwFragment != null) {
                    mScreenRecordHwFragment.refreshActionBar();
                }
                if (secondFragment != null && secondFragment.isAdded()) {
                    ((GetCoinIntegralFragment) secondFragment).checkMember();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage eventMessage) {
        // Only type 1 is handled: it switches to the discover tab, reloads the profile and posts a
        // recharge event.
        if (eventMessage.getType() == 1) {
            chooseFragment(PAGE_DISCOVER);
            DataManager.userProfilePersonalInformation(getMember_id(), getMember_id());
            EventBus.getDefault().post(new enCodecingAndRechargeEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WeatherEntity event) {
    }

    /**
     * Keeps the tab index given by initMenu, so each bottom button sends its own position to
     * chooseFragment.
     */
    public class TabListener implements View.OnClickListener {
        private int index;

        public TabListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            chooseFragment(index);
        }
    }

    /**
     * Views bound in initView; the bottom-bar ones are also collected into the PAGE_-indexed lists
     * by initMenu.
     */
    private View root;
    private View menu;
    private ImageView bottomVideoIcon;
    private TextView bottomVideoText;
    private ViewGroup bottomVideo;
    private ImageView bottomRecommendIcon;
    private TextView bottomRecommendText;
    private ViewGroup bottomRecommend;

    private ImageView bottomLookIcon;
    private TextView bottomLookText;
    private ViewGroup bottomLook;

    private ImageView bottomDiscoverIcon;
    private TextView bottomDiscoverText;
    private ViewGroup bottomDiscover;

    private ImageView bottomRecordingIcon;

    private View id_bootom_line;
    private View bottom_video_point;//视频 提醒
    private View id_bottom_recording_layout;//录屏layout
    private ImageView id_recommend_tip2;//推荐 提示角标
    private ImageView id_look_tip4;//看看 提示角标
    private ImageView id_discover_tip5;//发现 提示角标

    /**
     * Shared runnable posted by changeBottomBg. It reads backgroundColor when it runs, so it
     * applies the colour set most recently.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            menu.setBackground(new ColorDrawable(getResources().getColor(backgroundColor)));
        }
    };

}
