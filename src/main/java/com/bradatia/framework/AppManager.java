package com.bradatia.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.bradatia.component.application.CrashApplication;
import com.bradatia.component.commander.ISeparate;
import com.bradatia.framework.activity.BaseActivity;

import java.util.Stack;

/**
 * App的管理类: application/context, 已打开的 BaseActivity 栈, 系统版本和机型判断
 */
public class AppManager {
    protected final String tag = getClass().getSimpleName();

    /**
     * Compared by name, so the framework layer does not depend on the main screen class itself.
     */
    private static final String MAIN_ACTIVITY = "com.bradatia.component.activity.MainActivity";

    /**
     * Created eagerly at class load; every stack method locks on this one object.
     */
    private static final AppManager instance = new AppManager();

    private Application application;
    private Context context;

    /**
     * Activities in creation order: BaseActivity adds itself in afterOnCreate and removes itself
     * in onDestroy, so the top is the newest live activity.
     */
    private final Stack<BaseActivity> activities = new Stack<BaseActivity>();

    /**
     * The screen a video preview was opened from. Preview flows read it to show their dialogs and
     * set it back to null when they finish; when null, callers fall back to getMainActivity().
     */
    private Activity previewContext;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Called by CrashApplication before anything else runs. The Application also becomes the
     * context.
     */
    public void setApplication(Application application) {
        this.application = application;
        this.context = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    /**
     * The ISeparate the running application holds (see MainApplication.getSeparate()); null before
     * the application wrapper is created.
     */
    public ISeparate getSeparate() {
        return ((CrashApplication) application).getSeparate();
    }

    public void addActivity(BaseActivity activity) {
        synchronized (instance) {
            activities.push(activity);
        }
    }

    public void removeActivity(BaseActivity activity) {
        synchronized (instance) {
            if (activity != null) {
                activities.remove(activity);
            }
        }
    }

    /**
     * 获取当前Activity, null when no activity is open.
     */
    public BaseActivity currentActivity() {
        synchronized (instance) {
            if (activities.isEmpty()) {
                return null;
            }
            return activities.peek();
        }
    }

    /**
     * 根据指定的类获取已经打开的activity. Exact class match, newest first; null when none is open.
     */
    public BaseActivity getActivity(Class<?> cls) {
        synchronized (instance) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                BaseActivity activity = activities.get(i);
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
            return null;
        }
    }

    /**
     * 获取主Activity, null when MainActivity is not open.
     */
    public BaseActivity getMainActivity() {
        synchronized (instance) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                BaseActivity activity = activities.get(i);
                if (MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                    return activity;
                }
            }
            return null;
        }
    }

    /**
     * True while an activity of that class is open and neither finishing nor destroyed.
     */
    public boolean isActivityAliive(Class<?> cls) {
        BaseActivity activity = getActivity(cls);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public Activity getPreviewContext() {
        return previewContext;
    }

    public void setPreviewContext(Activity previewContext) {
        this.previewContext = previewContext;
    }

    /**
     * Phone number of the app-store review account that may sign in without a code. This build
     * configures none, so the empty string matches no phone number.
     */
    public String verTestUser() {
        return "";
    }

    /**
     * 华为 IdeaHub 大屏设备
     */
    public static boolean checkHuaweiIdeaHub() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.MODEL != null && Build.MODEL.toLowerCase().contains("ideahub");
    }

    public boolean isVivo(Context context) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 7 Build.VERSION_CODES.N
     */
    public boolean isAndroid7() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /**
     * 13 Build.VERSION_CODES.TIRAMISU
     */
    public boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * 14 Build.VERSION_CODES.UPSIDE_DOWN_CAKE
     */
    public boolean isAndroid14() {
        return Build.VERSION.SDK_INT >= 34;
    }

    /**
     * 15 Build.VERSION_CODES.VANILLA_ICE_CREAM
     */
    public boolean isAndroid15() {
        return Build.VERSION.SDK_INT >= 35;
    }

    /**
     * 16 Build.VERSION_CODES.BAKLAVA
     */
    public boolean isAndroid16() {
        return Build.VERSION.SDK_INT >= 36;
    }
}
