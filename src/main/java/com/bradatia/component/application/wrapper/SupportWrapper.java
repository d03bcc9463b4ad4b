package com.bradatia.component.application.wrapper;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.briretra.screenrecordlib.RecordingManager;
import com.lorrorex.itf.IPartner;
import com.qq.e.comm.managers.GDTADManager;
import com.bradatia.component.application.IActivityObserver;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.commander.ILoginWay;
import com.bradatia.component.manager.count.CountManager;
import com.bradatia.data.model.response.UpsPushIdRegisterEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.logic.frontcamera.FrontCameraManager;
import com.bradatia.logic.screenrecord.PermissionManager;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SupportWrapper implements IAppclicationWrapper {

    private final String TAG = "SupportWrapper";
    private Application application;
    /**
     * 观察activity的生命周期
     */
    private ActivityObserver activityObserver;
    private ShareSDKLoginHelper shareSDKLoginHelper;
    private IPartner LPDS_PARTNER;
    private int MAX_WIDTH;
    private int MAX_HEIGHT;
    private CameraAnchorSupport anchorSupport;

    private SupportWrapper(Application application) {
        this.application = application;
        activityObserver = new ActivityObserver(null);
        LPDS_PARTNER = new LpdsPartner(application);
        GDTADManager.getInstance().initWith(application, "1105721647");
        CountManager.getInstance().init();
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
    }


    public static IAppclicationWrapper createInstance(Application application) {
        SupportWrapper supportSDKWrapper = new SupportWrapper(application);
        application.registerActivityLifecycleCallbacks(supportSDKWrapper.getActivityObserver());
        supportSDKWrapper.initPermissionListener();
        supportSDKWrapper.initShareSDKLoginHelper();
        WindowManager wm = (WindowManager) application
                .getSystemService(Context.WINDOW_SERVICE);
        supportSDKWrapper.MAX_HEIGHT = wm.getDefaultDisplay().getHeight();
        supportSDKWrapper.MAX_WIDTH = wm.getDefaultDisplay().getWidth();
        EventBus.getDefault().register(supportSDKWrapper);
        supportSDKWrapper.anchorSupport = new CameraAnchorSupport(application);
        try {
            println();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return supportSDKWrapper;
    }

    private static void println() throws IllegalAccessException {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (Field field : Build.class.getFields()) {
            field.setAccessible(true);
            sb.append(" \"").append(field.getName()).append("\":\"").append(field.get(null)).append("\",");
        }
        String s = sb.toString();
        s = s.substring(0, s.length() - 1) + "}";
        Log.i("Buildfield", s);
    }


    public static boolean checkPartnerModel() {
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().isOnlyL() == 1)
            return UmengAnalyticsHelper.getChannel2("huawei")
                    && "IdeaHub".equals(Build.MODEL);
        else
            return false;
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

    @Override
    public void getPermissionSuccess() {
        PermissionManager permissionManager = new PermissionManager(null);
        permissionManager.checkPermission();
    }

    @Override
    public void getPermissionFail() {

    }

    //登录四种请求监听
    @Override
    public void byQQ() {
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
    public ILoginWay getLoginWayImpl() {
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
    public IActivityObserver getActivityObserver() {
        return activityObserver;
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
            anchorSupport.changeAnchor(!FrontCameraManager.getInstance().isOpen());
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onMessage(UpsPushIdRegisterEntity upsPushIdRegisterEntity) {
        Log.i(TAG, "onMessage: " + upsPushIdRegisterEntity);
    }
}
