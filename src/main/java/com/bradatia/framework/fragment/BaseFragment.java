package com.bradatia.framework.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bradatia.component.commander.IExchange;
import com.bradatia.component.manager.VipManager;
import com.bradatia.framework.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for screens in this package. It registers with EventBus in onCreate and unregisters in
 * onDestroy, and it runs callbacks on the main thread through its handler.
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment {

    private static final boolean DEBUG = false;

    /**
     * action holds the fully qualified class name and tag holds the simple name, so each subclass
     * gets its own values.
     */
    public final String action = getClass().getName();

    public final String tag = getClass().getSimpleName();

    protected BaseActivity activity;

    protected View contentView = null;
    /**
     * The handler is bound to the main looper, so runnables passed to the post helpers run on the
     * UI thread whatever thread posts them. remove() clears the handler in onDestroy.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected IExchange iExchange;

    protected boolean CHILD_LOG_DEBUG = false;

    public IExchange getiExchange() {
        return iExchange;
    }

    /**
     * Returns this so calls can be chained. This is independent of getExchange(), which reads the
     * host activity instead.
     */
    public Fragment setiMerchant(IExchange iExchang) {
        this.iExchange = iExchang;
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host is not a BaseActivity, the cast failure is caught and activity is not
            // assigned. Subclasses must cope with a null activity.
            this.activity = (BaseActivity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus rejects a class that has no @Subscribe method. The onMessage method below lets
        // every subclass register here.
        EventBus.getDefault().register(this);
    }

    /**
     * This method is final, so subclasses supply a layout through getCreateView and the hooks
     * instead. If inflation fails, no hook runs and the default Fragment view is returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is cleared first so that a failed inflation cannot leave a view from an earlier
        // onCreateView in place.
        contentView = null;
        try {
            contentView = inflater.inflate(getCreateView(), container, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (contentView != null) {
            isMeChangeBindView();
            // Hook order matters: refreshBunble runs before initView, and initView runs before
            // loadData, which then sees the initialized views.
            refreshBunble();
            initView(contentView);
            loadData(contentView);
            return contentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * Layout resource id. It is inflated against the container without being attached to it.
     */
    protected abstract int getCreateView();

    protected boolean isMeChangeBindView() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Listeners are dropped and pending callbacks are cleared before super.onDestroy, so
        // nothing posted earlier runs on a destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (this instanceof VipManager.OnVipObserver) {
            VipManager.getInstance().ungisterVipChangeListener((VipManager.OnVipObserver) this);
        }
        remove();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the reference is dropped to avoid holding the old
        // hierarchy.
        contentView = null;
        super.onDestroyView();
    }

    public void remove() {
        if (handler == null)
            return;
        try {
            // A null token removes every pending callback and message, including those queued
            // through the post helpers.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the Runnable r to the handler's message queue.
     *
     * @param r The Runnable that will be executed.
     */
    public void post(Runnable r) {
        // A null runnable is ignored silently instead of being queued.
        if (null == handler || null == r)
            return;
        handler.post(r);
    }

    /**
     * Adds the Runnable r to the handler's message queue, to be run at the
     * given uptime.
     *
     * @param r            The Runnable that will be executed.
     * @param uptimeMillis The absolute time at which the callback should run, using the
     *                     {@link android.os.SystemClock#uptimeMillis} time-base.
     */
    public void postAtTime(Runnable r, long uptimeMillis) {
        if (null == handler || null == r)
            return;
        handler.postAtTime(r, uptimeMillis);
    }

    /**
     * Adds the Runnable r to the handler's message queue, to be run at the
     * given uptime.
     *
     * @param r            The Runnable that will be executed.
     * @param token        Token that can be used to remove the callback.
     * @param uptimeMillis The absolute time at which the callback should run, using the
     *                     {@link android.os.SystemClock#uptimeMillis} time-base.
     */
    public void postAtTime(Runnable r, Object token, long uptimeMillis) {
        if (null == handler || null == r)
            return;
        handler.postAtTime(r, token, uptimeMillis);
    }

    /**
     * Adds the Runnable r to the handler's message queue, to be run
     * after the specified amount of time elapses.
     *
     * @param r          The Runnable that will be executed.
     * @param delayMills The delay (in milliseconds) until the Runnable
     *                   will be executed.
     */
    public void postDelayed(Runnable r, long delayMills) {
        if (null == handler || null == r)
            return;
        handler.postDelayed(r, delayMills);
    }

    /**
     * Adds the Runnable r to the front of the handler's message queue.
     *
     * @param r The Runnable that will be executed.
     */
    public void postAtFrontOfQueue(Runnable r) {
        if (null == handler || null == r)
            return;
        handler.postAtFrontOfQueue(r);
    }

    public void onBackPressed() {
    }

    @Override
    public void doClose(View view) {
    }

    @Override
    public void doBack(View view) {
    }

    @Override
    public void initView(View contentView) {
    }

    @Override
    public void loadData(View contentView) {
    }

    @Override
    public void refreshBunble() {
    }

    /**
     * ASYNC delivers on a background thread, and the Object parameter matches every posted event.
     * Overrides must move UI work onto the handler.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessage(Object event) {
    }

    @Override
    public String getStringByKey(String key) {
        // The default key lookups return "", 0, false or null. Subclasses override the ones they
        // use.
        return "";
    }

    @Override
    public int getIntByKey(String key) {
        return 0;
    }

    @Override
    public double getDoubleByKey(String key) {
        return 0;
    }

    @Override
    public boolean getBooleanByKey(String key) {
        return false;
    }

    @Override
    public Object getObjectByKey(String key) {
        return null;
    }

    /**
     * Returns the host activity only when it implements IExchange. Returns null when it does not,
     * or when the fragment is detached.
     */
    protected IExchange getExchange() {
        if (null == getActivity()) {
            return null;
        }
        if (getActivity() instanceof IExchange) {
            return (IExchange) getActivity();
        } else {
            return null;
        }
    }
}
