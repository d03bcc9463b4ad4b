/*
 * Base for services: each instance registers with EventBus and AppManager in onCreate and is
 * removed from both in onDestroy, so subclasses overriding either method must call super to keep
 * that pairing.
 */
package com.briretra.baselibrary.framework;

import android.app.Service;

import com.google.gson.Gson;
import com.briretra.baselibrary.manager.AppManager;
import com.briretra.baselibrary.utils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * 服务基类封装
 */
public abstract class BaseService extends Service {

    /**
     * Computed per instance from the runtime class, so each subclass logs under its own simple
     * name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected Gson gson = new Gson();

    /**
     * 用于接受子线程的消息
     *
     * @param o
     */
    public void onEventAsync(Object o) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //注册eventbus
        EventBus.getDefault().register(this);
        AppManager.getInstance().addService(this);
        LogUtils.i(TAG,"Service onCreate");
    }

    @Override
    public void onDestroy() {
        AppManager.getInstance().removeService(this);
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
        LogUtils.i(TAG,"Service onDestory");
    }

}
