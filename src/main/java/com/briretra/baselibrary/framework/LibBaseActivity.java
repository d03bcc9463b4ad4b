/*
 * Base activity that runs a fixed creation sequence and undoes it on destroy. onCreate registers
 * with AppManager, calls beforeOnCreate ahead of super.onCreate, checks the app status, starts a
 * per-activity HandlerThread, sets the layout from getContentView, registers with EventBus, then
 * calls initView, afterOnCreate, refreshIntent and loadData. onDestroy quits that thread, clears
 * both handlers, cancels and clears RequestManager tasks, and leaves AppManager and EventBus.
 * onResume reports to MobclickAgent and ends the process if SignTool.CheckSign throws.
 */
package com.briretra.baselibrary.framework;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.briretra.baselibrary.entity.EmptyEntity;
import com.briretra.baselibrary.manager.AppManager;
import com.briretra.baselibrary.net.RequestManager;
import com.briretra.baselibrary.utils.HwSideRegionUtil;
import com.briretra.baselibrary.utils.LogUtils;
import com.briretra.baselibrary.utils.RestartUtils;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.briretra.baselibrary.utils.SignTool;
import com.briretra.baselibrary.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 其中有些方法为了避免复写问题，全部加了final，禁止复写，需要的话，可以去掉
 */
public abstract class LibBaseActivity extends AppCompatActivity implements IActivity {

    /**
     * Simple name of the runtime subclass, so each activity logs under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    //主线程的消息队列
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    //注册子线程的消息队列
    protected Handler threadHandler;

    /**
     * Created with the activity and drained in onDestroy; subclasses reach it through getRequest.
     */
    protected RequestManager requestManager = new RequestManager();

    protected FragmentManager mFragmentManager;
    protected LayoutInflater inflater;
    protected Resources resources;

    /**
     * Never returns null: a missing id is logged and answered with a fresh detached View, so calls
     * on the result do not throw but change nothing on screen.
     */
    @Override
    public final View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null) {
            LogUtils.i(TAG, "findViewById: ************************** fina view is null *****************************" + id + "\n" +
                    "findViewById: ************************** fina view is null *****************************\n" +
                    "findViewById: ************************** fina view is null *****************************\n" +
                    "findViewById: ************************** fina view is null *****************************\n" +
                    "findViewById: ************************** fina view is null *****************************\n" +
                    "findViewById: ************************** fina view is null *****************************");
            return new View(this);
        }
        return v;
    }

    @Override
    public void leave() {
        super.finish();
    }

    /**
     * beforeOnCreate runs before super.onCreate and before any layout exists, while the hooks
     * after create() can already look up views because setContentView has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(this);

        ScreenUtils.init(this);
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        // Only -1 triggers RestartUtils.restartApp; 2 is only logged and any other value is
        // ignored, and creation continues in every case.
        int appStatus = RestartUtils.getInstance().getAppStatus();
        switch (appStatus) {
            case 2:
                LogUtils.d(TAG, "BaseModuledActivity-STATUS_NORMAL");
                break;
            case -1:
                LogUtils.d(TAG, "BaseModuledActivity-STATUS_FORCE_KILLED");
                RestartUtils.restartApp(this);
                break;
        }

        HwSideRegionUtil.init(this);

        //创建子线程handler
        HandlerThread thread = new HandlerThread(getClass().getSimpleName());
        // One HandlerThread per activity instance, named after the subclass; its looper is quit in
        // onDestroy, and threadHandler stays null until this point.
        thread.start();
        threadHandler = new Handler(thread.getLooper());
        // Must precede the view hooks below, since initView and afterOnCreate rely on the layout
        // being set.
        create();
        //注册eventbus
        EventBus.getDefault().register(this);
        //初始化视图
        initView();
        afterOnCreate();
        //做一些数据初始化工作
        refreshIntent();
        loadData();
    }

    /**
     * 设置透明状态栏
     *
     * @param activity
     */
    private void setTranslucentStatus(Activity activity, boolean on) {
        // With on the flag bit is ORed in, otherwise masked out, so the other window flags keep
        // their values.
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume; any exception from SignTool.CheckSign ends the process with exit
        // code 0.
        try {
             SignTool.CheckSign(this);
        }catch (Exception e){
            System.exit(0);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Quitting the looper ends the background thread; failures here are only logged so the
        // rest of teardown still runs.
        try {
            threadHandler.removeCallbacksAndMessages(null);//释放handler内容
            threadHandler.getLooper().quit();
            mHandler.removeCallbacksAndMessages(null);//释放handler内容
        } catch (Exception e) {
            LogUtils.e(e);
        }

        // Pending requests are cancelled first, then the task list is emptied.
        if (requestManager != null) {
            requestManager.cancelAllTask();
            requestManager.clearAllTask();
        }

        AppManager.getInstance().removeActivity(this);
        //注销EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public View getViewById(int id) {
        return findViewById(id);
    }

    @Override
    public RequestManager getRequest() {
        return requestManager;
    }

    @Override
    public Handler getMainHandler() {
        return mHandler;
    }

    @Override
    public Handler getThreadHandler() {
        return threadHandler;
    }

    /**
     * Queues work on the background thread; before onCreate threadHandler is null and this throws,
     * and after onDestroy the quit looper no longer runs posted work.
     */
    @Override
    public void runOnThreadHandler(Runnable runnable) {
        threadHandler.post(runnable);
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * Returns false for every activity unless a subclass overrides it.
     */
    @Override
    public boolean isMain() {
        return false;
    }

    /**
     * Caches the fragment manager, inflater and resources, then sets the layout; a getContentView
     * of 0 throws NullPointerException before setContentView is reached.
     */
    protected final void create() {
        mFragmentManager = getSupportFragmentManager();
        inflater = LayoutInflater.from(this);
        resources = getResources();
        if (getContentView() == 0) {
            throw new NullPointerException();
        }
        setContentView(getContentView());
    }

    /**
     * %布局文件
     *
     * @return
     */
    protected abstract int getContentView();

    /**
     * Gives the class an EventBus handler method, so the register call in onCreate finds a
     * subscriber method even when a subclass adds none; empty by default.
     */
    public void onEventMainThread(EmptyEntity data) {
    }

    public void onToast(String message) {
        ToastUtils.toastLong(this, message);
    }


}
