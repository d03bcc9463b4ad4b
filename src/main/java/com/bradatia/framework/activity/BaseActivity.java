/*
 * Abstract activity base that fixes the creation sequence and ties each instance to shared
 * services. onCreate is final and runs the IBaseActivity hooks in a set order around the platform
 * call. afterOnCreate registers the activity with AppManager and EventBus, and onDestroy undoes
 * those registrations, drops pending handler messages and cancels requestManager tasks. A weakly
 * referencing UIHandler on the main looper lets messages reach the activity without holding it in
 * memory. Two reflection helpers query a vendor window class for side-display mode and safe
 * insets, and they log rather than throw when that class is absent.
 */
package com.bradatia.framework.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bradatia.component.application.CrashApplication;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.commander.IExchange;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.MainHandler;
import com.briretra.baselibrary.net.RequestManager;
import com.bradatia.utils.RootUtil;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("deprecation")
public abstract class BaseActivity extends AppCompatActivity
        implements IBaseActivity, IExchange {
    private static final boolean DEBUG = true;
    private static final int DEFUAUL_REQUEST_PERMISION_CODE = 2456;
    @Deprecated
    public static final int SHARE_REQUEST_CODE = 61952;
    /**
     * Fully qualified class name; tag holds the simple name and prefixes every log line in this
     * class.
     */
    protected final String action = this.getClass().getName();
    protected final String tag = this.getClass().getSimpleName();

    /**
     * Owned per activity; its tasks are cancelled and then cleared in onDestroy.
     */
    public RequestManager requestManager = new RequestManager();
    protected UIHandler handler = new UIHandler(this);

    /**
     * Runs on the main looper and reaches the activity through a weak reference, so queued
     * messages cannot keep a destroyed activity in memory.
     */
    public static class UIHandler extends MainHandler<BaseActivity> {
        public UIHandler(BaseActivity baseActivity) {
            super(baseActivity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = ref.get();
            // Messages are ignored once the activity has been collected or is finishing, so no
            // case handled here runs against a dead screen.
            if (null != activity && !activity.isFinishing()) {
                switch (msg.what) {


                }
            }
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public void refreshIntent() {
        Log.d(tag, "refreshIntent: // -----------------------------------------------------");

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate: // -----------------------------------------------------");
        Log.d(tag, "this=" + this);
        if(UmengAnalyticsHelper.getChannel2("VR") || AppManager.checkHuaweiIdeaHub()){
            //VR 渠道和华为 idea hub 设备强制横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        this.baseSavedInstanceState(savedInstanceState);
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        refreshIntent();
        afterOnCreate();
        initView();
        loadData();

    }

    public void beforeOnCreate() {
        Log.d(tag, "beforeOnCreate: // -----------------------------------------------------");

    }

    /**
     * Overrides must call super. Otherwise AppManager never tracks the activity and EventBus never
     * delivers to it, while onDestroy still removes and unregisters it.
     */
    public void afterOnCreate() {
        Log.d(tag, "afterOnCreate: // -----------------------------------------------------");
        AppManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
    }

    public void initView() {
        Log.d(tag, "initView: // -----------------------------------------------------");
        if (Build.VERSION.SDK_INT > 28) {

            boolean isHuawei = "HUAWEI".equals(RootUtil.getManufacturer());
        }
    }

    public void loadData() {
        Log.d(tag, "loadData: // -----------------------------------------------------");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(tag, "onNewIntent: // -----------------------------------------------------");
    }


    @Override
    protected void onDestroy() {
        Log.d(tag, "onDestroy: // -----------------------------------------------------");
        // A null token removes every pending callback and message, so nothing posted through this
        // handler runs after destruction.
        if (this.handler != null) {
            try {
                this.handler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.requestManager != null) {
            this.requestManager.cancelAllTask();
            this.requestManager.clearAllTask();
        }
        // Pairs with the register call in afterOnCreate.
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
        ImageHelper.clearCache(this);
        CrashApplication.fixInputMethodManagerLeak(this);
        // Only activities implementing OnVipObserver are taken off VipManager's listeners.
        if (this instanceof VipManager.OnVipObserver) {
            VipManager.getInstance().ungisterVipChangeListener(this);
        }
    }


    @Override
    public void finish() {
        super.finish();
        Log.d(tag, "finish: // -----------------------------------------------------");
    }

    public void doBack(View v) {
        onBackPressed();
    }

    @Override
    public void startActivity(Intent intent) {
        // In debug mode the intent is logged twice, once in the legacy URI form and once in the
        // intent-scheme form.
        if (GodDebug.isDebug()){
            Log.i(tag, "startActivity: " + intent.toURI());
            Log.i(tag, "startActivity: " + intent.toUri(Intent.URI_INTENT_SCHEME));
        }
        super.startActivity(intent);
    }

    /**
     * Finds the nested LayoutParamsEx class of the vendor window manager by simple name. It wraps
     * the current window attributes in an instance of that class and calls setDisplaySideMode with
     * the value of its LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS constant.
     */
    private void setSideRegionMode() {
        try {
            Class<?> managerCls = Class.forName("com.huawei.android.view.WindowManagerEx");
            Class<?>[] cs = managerCls.getDeclaredClasses();
            for (Class<?> clazz : cs) {
                if ("LayoutParamsEx".equals(clazz.getSimpleName())) {
                    Constructor<?> constructor = clazz.getDeclaredConstructor(android.view.WindowManager.LayoutParams.class);
                    Method displaySideMode = clazz.getDeclaredMethod("setDisplaySideMode", int.class);
                    Field fieldLayoutInDisplaySideMode = clazz.getDeclaredField("LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS");
                    if (constructor != null && displaySideMode != null && fieldLayoutInDisplaySideMode != null) {
                        displaySideMode.setAccessible(true);
                        fieldLayoutInDisplaySideMode.setAccessible(true);
                        displaySideMode.invoke(constructor.newInstance(getWindow().getAttributes()), fieldLayoutInDisplaySideMode.getInt(clazz));
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Log.e(tag, "setSideRegionMode ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(tag, "setSideRegionMode NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(tag, "setSideRegionMode IllegalAccessException");
        } catch (IllegalArgumentException e) {
            Log.e(tag, "setSideRegionMode IllegalArgumentException");
        } catch (Throwable e) {
            Log.e(tag, "setSideRegionMode Throwable");
        }
    }

    /**
     * Uses the same nested class to call its getDisplaySafeInsets on the given insets. It returns
     * null when the class or method is missing, when no nested class matches, or when the call
     * throws, so callers must handle null.
     */
    private Rect getDisplaySafeInsets(WindowInsets insets) {
        try {
            Class<?> managerCls = Class.forName("com.huawei.android.view.WindowManagerEx");
            Class<?>[] cs = managerCls.getDeclaredClasses();
            for (Class<?> clazz : cs) {
                if ("LayoutParamsEx".equals(clazz.getSimpleName())) {
                    Method getDisplaySafeInsets = clazz.getDeclaredMethod("getDisplaySafeInsets", WindowInsets.class);
                    if (getDisplaySafeInsets != null) {
                        getDisplaySafeInsets.setAccessible(true);
                        return (Rect) getDisplaySafeInsets.invoke(clazz, insets);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Log.e(tag, "getDisplaySafeInsets ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(tag, "getDisplaySafeInsets NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Log.e(tag, "getDisplaySafeInsets IllegalAccessException");
        } catch (IllegalArgumentException e) {
            Log.e(tag, "getDisplaySafeInsets IllegalArgumentException");
        } catch (Throwable e) {
            Log.e(tag, "getDisplaySafeInsets Throwable");
        }
        return null;
    }

    /**
     * 全屏
     */
    public void fullScreen() {
        Window window = getWindow();
        View decor = window.getDecorView();
        // Lays content out behind the status bar, with stable insets so the layout does not shift
        // as bars change; the draws-system-bar-backgrounds flag is needed before the transparent
        // status bar color takes effect.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }


    /**
     * Receives the saved state before beforeOnCreate and the platform onCreate; the bundle is null
     * on a fresh start, and the default does nothing.
     */
    protected void baseSavedInstanceState(Bundle savedBundle) {
    }

    /**
     * Key lookups return false, null or zero until a subclass overrides them.
     */
    public boolean getBooleanByKey(String key) {
        return false;
    }


    public String getStringByKey(String key) {
        return null;
    }

    public double getDoubleByKey(String key) {
        return 0;
    }

    public int getIntByKey(String key) {
        return 0;
    }


    public Object getObjectByKey(String key) {
        return null;
    }
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessage(Object ob){

    }
}
