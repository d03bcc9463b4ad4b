/*
 * Base fragment that builds its view once and reuses it whenever the view is recreated.
 * onCreateView casts the host to IActivity, registers with EventBus if not yet registered,
 * inflates getCreateView and registers with AppManager only while contentView is null, then runs
 * refreshBunble, initView and loadData on each call. onDestroy clears the main-thread handler and
 * leaves EventBus and AppManager. The post helpers forward to that main-looper handler, and
 * setViewVisibility toggles views inside contentView with an optional animation.
 */
package com.briretra.baselibrary.framework;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.briretra.baselibrary.entity.EmptyEntity;
import com.briretra.baselibrary.manager.AppManager;
import com.briretra.baselibrary.utils.LogUtils;

import de.greenrobot.event.EventBus;

public abstract class LibBaseFragment extends Fragment implements IBaseFragment {

    private static final boolean DEBUG = false;
    /**
     * Fully qualified runtime class name, unlike TAG which holds the simple name.
     */
    protected final String action = this.getClass().getName();
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Stays null when the host activity does not implement IActivity, because the failed cast in
     * onCreateView is swallowed.
     */
    protected IActivity mActivity;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected View contentView;

    private AdapterCallBack adapterCallBack;

    /**
     * Supplies a BaseAdapter on request; the fragment only stores the callback for callers to set
     * and read.
     */
    public interface AdapterCallBack {
        BaseAdapter getAdapter();
    }



    @Override
    public void onAttach(Activity activity) {
        LogUtils.d(TAG, "onAttach: // -----------------------------------------------------");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreate: // -----------------------------------------------------");
        super.onCreate(savedInstanceState);
    }

    public void setAdapterCallBack(AdapterCallBack adapterCallBack) {
        this.adapterCallBack = adapterCallBack;
    }

    public AdapterCallBack getAdapterCallBack() {
        return adapterCallBack;
    }

    /**
     * Final: subclasses shape the view only through getCreateView and the three hooks.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            mActivity = (IActivity) getActivity();
        } catch (Exception e) {
        }


        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check is needed because onCreateView can run again on the same instance when its
            // view is recreated, and EventBus throws when an already registered subscriber
            // registers again.
            EventBus.getDefault().register(this);
        }

        try {
            // Inflation and AppManager registration happen only on the first call; later calls
            // return the same view object instead of a new one.
            if (contentView == null) {
                AppManager.getInstance().addFragment(this);
                contentView = inflater.inflate(getCreateView(), container, false);
                contentView.setTag(1);
            }
        } catch (Exception e) {
            // Inflation errors are only logged; contentView then stays null and the superclass
            // view is returned instead.
            LogUtils.e(e);
        }
        // The three hooks run on every onCreateView call, not just the first, so they may see a
        // view already set up by an earlier call.
        if (contentView != null) {
            //做一些数据初始化工作
            refreshBunble();
            //初始化视图
            initView(contentView);
            loadData(contentView);
            return contentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * %布局文件
     *
     * @return
     */
    protected abstract int getCreateView();


    @Override
    public void refreshBunble() {
        LogUtils.d(TAG, "refreshBunble: // -----------------------------------------------------");
    }

    @Override
    public void initView(View contentView) {
        LogUtils.d(TAG, "initView: // -----------------------------------------------------");
    }

    @Override
    public void loadData(View contentView) {
        LogUtils.d(TAG, "loadData: // -----------------------------------------------------");
    }

    @Override
    public void onStart() {
        LogUtils.d(TAG, "onStart: // -----------------------------------------------------");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.d(TAG, "onResume: // -----------------------------------------------------");

        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.d(TAG, "onPause: // -----------------------------------------------------");

        super.onPause();
    }

    /**
     * Cleanup lives in onDestroy rather than onDestroyView, so contentView and the EventBus
     * registration survive while only the view is torn down.
     */
    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy: // -----------------------------------------------------");


        mHandler.removeCallbacksAndMessages(null);

        //注销EventBus
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().removeFragment(this);
        remove();//释放handler有关
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtils.d(TAG, "onDestroyView: // -----------------------------------------------------");
        super.onDestroyView();
    }

    /**
     * 清除handler相关，释放方法
     */
    public void remove() {
        // The handler is only null if a subclass assigns null to the protected field.
        if (mHandler == null) {
            return;
        }
        try {
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Searches only inside contentView; returns null before inflation or after a failed inflation,
     * unlike the activity's lookup which never returns null.
     */
    protected View findViewById(int viewId) {
        return contentView != null ? contentView.findViewById(viewId) : null;
    }

    /**
     * Each post helper silently drops the call when the handler or runnable is null, otherwise
     * passing the same arguments to the main-looper Handler.
     */
    public void post(Runnable run) {
        if (mHandler == null || run == null) {
            return;
        }
        mHandler.post(run);
    }

    /**
     * uptimeMillis uses the SystemClock.uptimeMillis time base, not wall-clock time.
     */
    public void postAtTime(Runnable run, long uptimeMillis) {
        if (mHandler == null || run == null) {
            return;
        }
        mHandler.postAtTime(run, uptimeMillis);
    }

    /**
     * The token lets callers later remove just these runnables with
     * removeCallbacksAndMessages(token).
     */
    public void postAtTime(Runnable run, Object token, long uptimeMillis) {
        if (mHandler == null || run == null) {
            return;
        }
        mHandler.postAtTime(run, token, uptimeMillis);
    }

    public void postDelayed(Runnable run, long delayMillis) {
        if (mHandler == null || run == null) {
            return;
        }
        mHandler.postDelayed(run, delayMillis);
    }

    public void postAtFrontOfQueue(Runnable run) {
        if (mHandler == null || run == null) {
            return;
        }
        mHandler.postAtFrontOfQueue(run);
    }

    /**
     * 本类module的通用事件接受
     *
     * @param data
     */
    public void onEventMainThread(EmptyEntity data) {
    }

    /**
     * 接受子线程的数据，子类需要自己处理
     * @param data
     */
    public void onMessage(Object data) {
    }

    /**
     * true maps to VISIBLE and false to GONE rather than INVISIBLE; animation id 0 means no
     * animation.
     */
    public void setViewVisibility(int viewId, boolean visible) {
        this.setViewVisibility(viewId, visible ? View.VISIBLE : View.GONE, 0);
    }

    /**
     * 显示或隐藏视图，支持动画效果
     *
     * @param viewId
     * @param visibility
     * @param animResId
     */
    protected void setViewVisibility(int viewId, int visibility, int animResId) {
        // Ids not found, or calls before contentView exists, are ignored.
        View v = findViewById(viewId);
        if (v != null) {
            v.clearAnimation();//首先清空动画，否则会有闪烁现象。
            // An animation loads only for a positive resource id and only when the visibility
            // actually changes, e.g. hiding a view that is already GONE just sets GONE again
            // without animating.
            if (animResId > 0 && v.getVisibility() != visibility) {
                v.setAnimation(AnimationUtils.loadAnimation(getActivity(), animResId));
            }
            v.setVisibility(visibility);
        }
    }
}
