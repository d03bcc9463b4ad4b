/*
 * Application-level helper behind IAppclicationWrapper. createInstance builds it, registers its
 * activity observer and its EventBus handlers, reads the screen size and logs the Build fields.
 * initAllSdk later starts the ad, counting, recording-permission, login and startup services once,
 * and only after the first-setup flag is false. The same object serves as login-way handler,
 * wrapper and recording permission listener. Its EventBus handlers save startup config, ad lists,
 * login and profile responses to PreferencesHepler, then post events so that pages read the saved
 * data.
 */
package com.bradatia.component.application.wrapper;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.briretra.screenrecordlib.RecordingManager;
import com.lorrorex.db.DBUtil;
import com.lorrorex.itf.IPartner;
import com.qq.e.comm.managers.GDTADManager;
import com.bradatia.component.application.IActivityObserver;
import com.bradatia.component.commander.DecouplingHelp;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.commander.ILoginWay;
import com.bradatia.component.manager.count.CountManager;
import com.bradatia.component.manager.system.DecouplingHelpImp;
import com.bradatia.component.service.AppStartService;
import com.bradatia.component.service.BannerService;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.event.UserInfomationEvent;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.response.AdExternalControlEntity;
import com.bradatia.data.model.response.AllAdImageEntity;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.model.response.LoginEntity;
import com.bradatia.data.model.response.UpsPushIdRegisterEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.frontcamera.FrontCameraManager;
import com.bradatia.logic.screenrecord.PermissionManager;
import com.bradatia.logic.screenrecord.RecordingService;
import com.bradatia.utils.CameraAnchorSupport;
import com.bradatia.utils.ShareSDKLoginHelper;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.engine.ADEngine;
import com.tz.sdk.core.engine.ADEngineConfig;
import com.tz.sdk.core.engine.IADEngineState;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AppclicationHelper implements IAppclicationWrapper {

    private final String TAG = "AppclicationHelper";
    private Application application;
    /**
     * 观察activity的生命周期
     */
    private ActivityLifecycle activityLifecycle;
    private ShareSDKLoginHelper shareSDKLoginHelper;
    /**
     * Built once in the constructor and handed out unchanged by getPartner.
     */
    private IPartner LPDS_PARTNER;
    private DecouplingHelp help;
    /**
     * Display size in pixels, read at creation and again on each configuration change;
     * getScreenWidth and getScreenHeight return these two fields.
     */
    private int MAX_WIDTH;
    private int MAX_HEIGHT;
    /**
     * Set by createInstance only after construction, hence the null check in changeAnchor.
     */
    private CameraAnchorSupport anchorSupport;
    /**
     * initAllSdk 只执行一次
     */
    private boolean isInitSdk;

    private AppclicationHelper(Application application) {
        this.application = application;
        // Created here, but the application delivers lifecycle callbacks to it only after
        // createInstance registers it.
        activityLifecycle = new ActivityLifecycle(this);
        LPDS_PARTNER = new LpdsPartner(application);
        help = new DecouplingHelpImp();
    }


    public static IAppclicationWrapper createInstance(Application application) {
        AppclicationHelper appclicationHelper = new AppclicationHelper(application);
        application.registerActivityLifecycleCallbacks(appclicationHelper.getActivityLifecycle());
        appclicationHelper.initScreenSize();
        // From here on, the @Subscribe onMessage handlers below receive matching objects posted on
        // the default bus.
        EventBus.getDefault().register(appclicationHelper);
        //数据库工具(下载任务表等)使用默认的 DbTable/DbField 注解配置
        DBUtil.init(null);
        appclicationHelper.anchorSupport = new CameraAnchorSupport(application);
        // The Build dump only feeds the log; a failed field read is printed and does not stop
        // creation.
        try {
            println();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return appclicationHelper;
    }

    /**
     * Builds a JSON-like line of every public static Build field, e.g. { "MODEL":"x",
     * "BRAND":"y"}, and logs it under the Buildfield tag.
     */
    private static void println() throws IllegalAccessException {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (Field field : Build.class.getFields()) {
            // 只读静态字段(Robolectric 给 Build 加了实例字段)
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            sb.append(" \"").append(field.getName()).append("\":\"").append(field.get(null)).append("\",");
        }
        String s = sb.toString();
        // Each appended field ends in a comma, so the last one is swapped for the closing brace.
        s = s.substring(0, s.length() - 1) + "}";
        Log.i("Buildfield", s);
    }


    /**
     * True only when the saved setting's isOnlyL equals 1, the channel check passes and
     * Build.MODEL matches the model named here; any other isOnlyL value gives false without
     * looking at the device.
     */
    public static boolean checkPartnerModel() {
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().isOnlyL() == 1)
            return UmengAnalyticsHelper.getChannel2("huawei")
                    && "IdeaHub".equals(Build.MODEL);
        else
            return false;
    }

    /**
     * MainApplication 每次启动都调用; 首次安装在同意隐私政策之前不初始化,
     * 同意后 WelcomePermissionActivity 写入 appstartActivityFirstsetup=false 再调用一次。
     */
    @Override
    public void initAllSdk() {
        // A missing flag reads as true, so a fresh install skips all SDK setup until the flag is
        // written false.
        if (isInitSdk || NormalPreferences.getInstance().getBoolean("appstartActivityFirstsetup", true)) {
            return;
        }
        // Set before any SDK call, so a later call returns at once even if a step below throws.
        isInitSdk = true;
        GDTADManager.getInstance().initWith(application, "1105721647");
        CountManager.getInstance().init();
        // The ad engine runs in test mode when GodDebug reports debug; of its state callbacks,
        // only started and failed do anything, and they just log.
        ADEngine.getInstance(application).start(
                new ADEngineConfig.Builder(application)
                        .log(true)
                        .verbose(true)
                        .source(ADSource.CORAL)
                        .forTest(GodDebug.isDebug())
                        .build(),
                new IADEngineState() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onStarting() {
                    }

                    @Override
                    public void onStarted() {
                        Log.i("MyApplication", "ADEngine started");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Log.i("MyApplication", "ADEngine failed: code=" + code + ",msg=" + msg);
                    }
                }
        );
        // From here, the recording library reports permission steps to getMediaProjectBefore,
        // getPermissionSuccess and getPermissionFail on this object.
        initPermissionListener();
        // shareSDKLoginHelper exists only after this line, so byQQ, byWeiXin and byWeiBo depend on
        // initAllSdk having passed its guard.
        initShareSDKLoginHelper();
        //启动初始化服务: 清理文件, 请求初始化配置与广告
        AppStartService.startAppStartService();
        BannerService.startBannerService();
    }

    private void initScreenSize() {
        WindowManager wm = (WindowManager) application
                .getSystemService(Context.WINDOW_SERVICE);
        // These sizes follow the current orientation, so width and height swap after a rotation,
        // which is why onConfigurationChanged reads them again.
        MAX_HEIGHT = wm.getDefaultDisplay().getHeight();
        MAX_WIDTH = wm.getDefaultDisplay().getWidth();
    }

    /**
     * 横竖屏切换后屏幕宽高互换, 重新读取
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        initScreenSize();
    }

    /**
     * 初始化shareSDK登陆实例
     */
    private void initShareSDKLoginHelper() {
        shareSDKLoginHelper = new ShareSDKLoginHelper();
        shareSDKLoginHelper.initSDK();
    }

    /**
     * 注册录屏库的权限回调
     */
    private void initPermissionListener() {
        RecordingManager.getInstance().setPermissionListener(this);
    }

    /**
     * 前台通知由录屏服务负责; 服务创建后由它接管权限回调
     */
    @Override
    public void getMediaProjectBefore() {
        RecordingService.startRecordingService();
    }

    @Override
    public void getPermissionSuccess(boolean isFirst) {
        // After the recording library reports success, a PermissionManager built with null checks
        // permissions again; isFirst is not consulted.
        PermissionManager permissionManager = new PermissionManager(null);
        permissionManager.checkPermission();
    }

    @Override
    public void getPermissionFail(boolean isRefuse) {

    }

    //登录四种请求监听
    @Override
    public void byQQ() {
        // Each login way records an analytics event first; byPhone only records the event and
        // logs.
        UmengAnalyticsHelper2.onEvent("gerenzhongxin", "登录-QQ");
        shareSDKLoginHelper.qq();
        GodDebug.log(TAG, "byQQ: login");
    }

    @Override
    public void byWeiXin() {
        UmengAnalyticsHelper2.onEvent("gerenzhongxin", "登录-微信");
        shareSDKLoginHelper.wx();
        GodDebug.log(TAG, "byWeiXin: login");
    }

    @Override
    public void byWeiBo() {
        //微博
        UmengAnalyticsHelper2.onEvent("gerenzhongxin", "登录-微博");
        shareSDKLoginHelper.wb();
        GodDebug.log(TAG, "byWeiBo: login");
    }

    @Override
    public void byPhone() {
        //手机
        UmengAnalyticsHelper2.onEvent("gerenzhongxin", "登录-手机");
        GodDebug.log(TAG, "byPhone: login");
    }

    @Override
    public DecouplingHelp getHelp() {
        return help;
    }

    @Override
    public ILoginWay getLoginWayImpl() {
        // This object itself implements the login ways and the wrapper interface, so both getters
        // return it.
        return this;
    }

    @Override
    public IAppclicationWrapper getAppclicationWrapper() {
        return this;
    }

    @Override
    public IPartner getPartner() {
        return LPDS_PARTNER;
    }

    @Override
    public IActivityObserver getActivityLifecycle() {
        return activityLifecycle;
    }

    @Override
    public int getScreenWidth() {
        return MAX_WIDTH;
    }

    @Override
    public int getScreenHeight() {
        return MAX_HEIGHT;
    }

    @Override
    public String getPhoneNumber() {
        try {
            // getLine1Number may give null or an empty string. Any exception from the telephony
            // call, such as a SecurityException without the phone permission, makes this return
            // null.
            TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNumber = telephonyManager.getLine1Number();
            Log.i(TAG, "getPhoneNumber: " + phoneNumber);
            return phoneNumber;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "getPhoneNumber: " + "无法获得手机号码");
            return null;
        }
    }

    @Override
    public boolean isEnableSim() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            String subId = telephonyManager.getSimSerialNumber();
            Log.i(TAG, "isEnableSim: " + subId);
            // A SIM counts as present when its serial number is non-empty; any exception counts as
            // no SIM.
            return !StringUtil.isNull(subId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "isEnableSim: " + "无法获得手机号码");
            return false;
        }
    }

    @Override
    public void changeAnchor() {
        if (anchorSupport != null) {
            // The anchor is changed with true when the front camera is not open, and with false
            // when it is.
            anchorSupport.changeAnchor(!FrontCameraManager.getInstance().isOpen());
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onMessage(UpsPushIdRegisterEntity upsPushIdRegisterEntity) {
        // Push id registration responses are only logged.
        Log.i(TAG, "onMessage: " + upsPushIdRegisterEntity);
    }

    /**
     * AppStartService 请求的初始化配置(标签页、发现页、广告开关等), 保存后各页面读取
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onMessage(InitializeLpdsEntity initializeLpdsEntity) {
        PreferencesHepler.getInstance().saveInitializationSetting(initializeLpdsEntity);
    }

    /**
     * AppStartService 请求的外部广告配置(启动页广告队列)
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onMessage(AdExternalControlEntity adExternalControlEntity) {
        PreferencesHepler.getInstance().saveExternalMessageconfiguration(adExternalControlEntity);
    }

    /**
     * AppStartService 请求的应用自有广告(发现页、浮标、本地/云端/截图列表、对联广告): 每组按广告的 ad_location_id 保存, 空的组清除它的位置
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onMessage(AllAdImageEntity allAdImageEntity) {
        AllAdImageEntity.DataBean data = allAdImageEntity.getData();
        // A failed result or missing data leaves every saved ad position as it was.
        if (!allAdImageEntity.isResult() || data == null) {
            return;
        }
        PreferencesHepler preferences = PreferencesHepler.getInstance();
        // The six named groups are saved first, each under the position number passed with it.
        preferences.saveAdNew(data.getFaxian(), 25);
        preferences.saveAdNew(data.getFaxian_partners(), 27);
        preferences.saveAdNew(data.getFubiao(), 24);
        preferences.saveAdNew(data.getLpds_ben(), 13);
        preferences.saveAdNew(data.getLpds_yun(), 14);
        preferences.saveAdNew(data.getLpds_jietu(), 15);
        // 对联广告每组一个位置(2 本地、3 云端、4 截图)
        for (int id = 2; id <= 4; id++) {
            // Positions 2, 3 and 4 each get a null list before any partner group is saved.
            preferences.saveAdNew(null, id);
        }
        // The partner groups are iterated directly, so getLpds_partners must not be null on a
        // successful result.
        for (List<Ad> ads : data.getLpds_partners()) {
            preferences.saveAdNew(ads, 0);
        }
    }

    /**
     * 登录成功(手机、一键、第三方登录): 保存登录的用户并通知各页面; 在发送线程先于页面执行, 页面收到登录结果时已是登录状态
     */
    @Subscribe(priority = 200, threadMode = ThreadMode.POSTING)
    public void onMessage(LoginEntity loginEntity) {
        // A failed login, or one without data, is neither saved nor re-posted as LoginEvent.
        if (loginEntity.isResult() && loginEntity.getData() != null) {
            PreferencesHepler.getInstance().saveLogin(loginEntity.getData());
            // LoginEvent is built without arguments; receivers read the login back from
            // PreferencesHepler.
            EventBus.getDefault().post(new LoginEvent());
        }
    }

    /**
     * 登录用户的个人信息(昵称、头像、会员等): 保存后通知各页面读取; 先于 VipManager(优先级 100)在发送线程保存
     */
    @Subscribe(priority = 200, threadMode = ThreadMode.POSTING)
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        // A failed or empty profile response is dropped without saving or notifying.
        if (entity.isResult() && entity.getData() != null) {
            PreferencesHepler.getInstance().saveUserProfilePersonalInformation(entity.getData());
            // Posted only after the save, so receivers of UserInfomationEvent read the new
            // profile.
            EventBus.getDefault().post(new UserInfomationEvent());
        }
    }
}
