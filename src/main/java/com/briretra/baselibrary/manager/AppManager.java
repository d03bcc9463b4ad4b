/*
 * Keeps one eagerly created, process-wide registry of live activities, fragments and services,
 * along with the Application, a Context and a notification callback. Activities sit on a stack, so
 * the most recently added one is treated as the current activity. Most methods that read or change
 * the collections synchronize on the single instance, so all three registries share one lock; the
 * print helpers read without it. The context set through setApplication is what RequestService
 * reads to start and stop itself, so setApplication has to run before any request is sent. Lookups
 * by class compare exact runtime classes, so a subclass never matches its parent's Class.
 */
package com.briretra.baselibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.briretra.baselibrary.framework.BaseService;
import com.briretra.baselibrary.framework.IActivity;
import com.briretra.baselibrary.framework.IBaseFragment;
import com.briretra.baselibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * App的管理类 强出堆栈管理,和组建服务管理,和一些状态
 */
public class AppManager {
    protected final String action = getClass().getName();
    /**
     * Uses the runtime class's simple name and serves as the log tag for every log call in this
     * class.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Created when the class loads, so instance is never null, which the synchronized(instance)
     * blocks depend on.
     */
    private static AppManager instance = new AppManager();
    private Context context;
    private Application application;
    //deal with Notification
    private NotificationCallBack notificationCallBack;

    /**
     * 命名栈to manage the status of single activity
     */
    private Stack<IActivity> activities;

    /**
     * 命名栈to manage fragments
     */
    private List<IBaseFragment> fragments;

    /**
     * 命名栈to manage services
     */
    private Vector<BaseService> services;


    private AppManager() {
        // The fields have no initializers, so each check is true here and every collection is
        // non-null once construction ends.
        if (activities == null) {
            activities = new Stack<IActivity>();
        }
        if (fragments == null) {
            fragments = new ArrayList<IBaseFragment>();
        }
        if (services == null) {
            // Vector locks itself, but every access here also happens under the instance lock,
            // except in the print helper.
            services = new Vector<BaseService>();
        }
    }

    /**
     * the shared instance
     */
    public static AppManager getInstance() {
        return instance;
    }

    //设置application
    public void setApplication(Application application) {
        this.application = application;
        // The Application also serves as the context; a later setContext call can replace the
        // context without changing the application.
        setContext(application);
    }

    //设置通知
    public NotificationCallBack getNotificationCallBack() {
        return notificationCallBack;
    }

    public void setNotificationCallBack(NotificationCallBack notificationCallBack) {
        this.notificationCallBack = notificationCallBack;
    }

    /**
     * the Application
     */
    public Application getApplication() {
        return application;
    }

    /**
     * the application Context
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }



    /**
     * 获取主Activity
     */
    public Activity getMainActivity() {
        // A Stack iterates from bottom to top, so this returns the oldest activity whose isMain is
        // true, or null when none is registered.
        synchronized (instance) {
            for (IActivity iFinalActivity : activities) {
                if (iFinalActivity.isMain()) {
                    return iFinalActivity.getActivity();
                }
            }
            return null;
        }
    }

    /**
     * add the activity to Stack
     *
     * @param activity
     */
    public void addActivity(IActivity activity) {
        synchronized (instance) {
            // Duplicates are not checked, so pushing the same activity twice leaves two entries.
            activities.push(activity);
            printAllActivity();
        }
    }

    /**
     * 获取当前Activity
     */
    public Activity currentActivity() {
        synchronized (instance) {
            Activity activity = null;
            // The empty check avoids the EmptyStackException that peek throws, so an empty stack
            // gives null.
            if (!activities.isEmpty()) {
                activity = activities.peek().getActivity();
            }
            LogUtils.i(tag, "[currentActivity]" + activity);
            return activity;
        }
    }

    /**
     * remove the activity from Stack
     *
     * @param activity
     */
    public void removeActivity(IActivity activity) {
        synchronized (instance) {
            // A null activity or one reporting isMain is left in place. Stack.remove drops only
            // the first entry that equals the argument.
            if (activity != null && !activity.isMain()) {
                activities.remove(activity);
            }
            printAllActivity();
        }
    }

    /**
     * remove the activity from Stack
     *
     * @param cls
     */
    public void removeActivity(Class<?> cls) {
        synchronized (instance) {
            // Iterates over a copy so that removeActivity can change the stack during the loop;
            // the nested synchronized block re-enters the same lock, which Java monitors allow.
            for (IActivity iFinalActivity : new ArrayList<IActivity>(activities)) {
                if (iFinalActivity.getClass().equals(cls)) {
                    removeActivity(iFinalActivity);
                }
            }
            printAllActivity();
        }
    }

    /**
     * remove the currentActivity from Stack
     */
    public void removeCurrentActivity() {
        synchronized (instance) {
            IActivity activity = null;
            if (!activities.isEmpty()) {
                // pop removes the top entry even when it is the main activity. The removeActivity
                // call below then drops one more equal entry if there is one, unless the activity
                // is main or null.
                activity = activities.pop();
            }
            LogUtils.i(tag, "[finishActivity]" + activity);
            removeActivity(activity);
            printAllActivity();
        }
    }

    /**
     * 根据指定的类获取已经打开的activity
     *
     * @param cls
     */
    public Activity getActivity(Class<?> cls) {
        synchronized (instance) {
            try {
                // Iteration goes oldest first, so when two activities share a class the older one
                // is returned.
                for (IActivity iFinalActivity : activities) {
                    if (iFinalActivity.getClass().equals(cls)) {
                        return iFinalActivity.getActivity();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 结束所有activity
     */
    public void removeAllActivity() {
        synchronized (instance) {
            // Calls leave on each entry from bottom to top. clear then drops every entry,
            // including the main activity that removeActivity would keep.
            int size = activities.size();
            for (int i = 0; i < size; i++) {
                if (null != activities.get(i)) {
                    activities.get(i).leave();
                }
            }
            activities.clear();
            printAllActivity();
        }
    }

    /**
     * print all the Activities
     */
    public void printAllActivity() {
        // Takes no lock itself; inside this class it is called only while the instance lock is
        // held.
        if (activities != null && activities.size() > 0) {
            LogUtils.i(tag, "[printAllActivity]------------------------------");
            for (int i = 0; i < this.activities.size(); i++) {
                LogUtils.i(tag, "[printAllActivity]" + this.activities.get(i));
            }
            LogUtils.i(tag, "[printAllActivity]------------------------------");
        }
    }

    /**
     * exit the app
     */
    public void exit() {
        synchronized (instance) {
            try {
                // The process ends with status 0 after the activities are cleared, or with -1 if
                // clearing throws.
                removeAllActivity();
                Runtime.getRuntime().exit(0);
            } catch (Exception e) {
                Runtime.getRuntime().exit(-1);
            }
        }
    }

    /**
     * add the fragment to list
     *
     * @param fragment
     */
    public void addFragment(IBaseFragment fragment) {
        synchronized (instance) {
            // A List allows duplicates; removeFragment drops only the first equal entry.
            this.fragments.add(fragment);
        }
    }

    /**
     * remove the fragment from list
     */
    public void removeFragment(IBaseFragment fragment) {
        synchronized (instance) {
            if (fragment != null) this.fragments.remove(fragment);
        }
    }

    public IBaseFragment getFragment(Class<?> cls) {
        synchronized (instance) {
            // Returns the first fragment of exactly this class in the order they were added, or
            // null.
            for (IBaseFragment iFinalFragment : fragments) {
                if (iFinalFragment.getClass().equals(cls)) {
                    return iFinalFragment;
                }
            }
            return null;
        }
    }

    /**
     * print all of the fragments
     */
    public void printAllFragment() {
        if (fragments != null && fragments.size() > 0) {
            LogUtils.i(tag, "[printAllFragment]------------------------------");
            for (int i = 0; i < this.fragments.size(); i++) {
                LogUtils.i(tag, "[printAllFragment]" + this.fragments.get(i));
            }
            LogUtils.i(tag, "[printAllFragment]------------------------------");
        }
    }

    /**
     * put a service in to vector
     *
     * @param service
     */
    public void addService(BaseService service) {
        synchronized (instance) {
            // A null service is ignored, and nothing is logged for it.
            if (service != null) {
                services.add(service);
                printAllService();
            }
        }
    }

    /**
     * remove the service
     */
    public void removeService(BaseService service) {
        synchronized (instance) {
            if (service != null) services.remove(service);
            printAllService();
        }
    }

    /**
     * remove the service
     */
    public void removeService(Class<?> cls) {
        synchronized (instance) {
            if (cls != null) {
                // Loops over a copy so that removeService can change the Vector; a null class
                // skips the whole method, logging included.
                for (BaseService service : new ArrayList<BaseService>(services)) {
                    if (service.getClass().equals(cls)) {
                        removeService(service);
                    }
                }
                printAllService();
            }
        }
    }


    /**
     * 获取service
     */
    public Service getService(Class<?> cls) {
        synchronized (instance) {
            if (cls != null) {
                // RequestHelper treats a non-null result for RequestService as a sign that the
                // service has already registered here.
                for (BaseService service : services) {
                    if (service.getClass().equals(cls)) {
                        return service;
                    }
                }
            }
            return null;
        }
    }


    /**
     * print all of the services
     */
    public void printAllService() {
        if (services != null && services.size() > 0) {
            LogUtils.d(tag, "[printAllService]------------------------------");
            for (int i = 0; i < this.services.size(); i++) {
                LogUtils.i(tag, "[printAllService]" + this.services.get(i));
            }
            LogUtils.d(tag, "[printAllService]------------------------------");
        }
    }
    /**
     * 11
     * Build.VERSION_CODES.R
     */
    public boolean isAndroid11() {
        // A comparison with a minimum level, so the check stays true on API 30 and every later
        // level.
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * 13
     * Build.VERSION_CODES.TIRAMISU
     */
    public boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * 14
     * Build.VERSION_CODES.UPSIDE_DOWN_CAKE
     */
    public boolean isAndroid14() {
        return Build.VERSION.SDK_INT >= 34;
    }



    /**
     * Stored by setNotificationCallBack and returned unchanged by getNotificationCallBack; this
     * class never calls its methods.
     */
    public interface NotificationCallBack {
        int getNotificationId();
        Notification getNotification();
    }
}
