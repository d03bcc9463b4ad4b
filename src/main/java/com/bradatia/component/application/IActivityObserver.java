/*
 * Activity lifecycle callbacks extended with a restart callback setter and lookups of tracked
 * activities by class name or topmost position.
 */
package com.bradatia.component.application;

import android.app.Activity;
import android.app.Application;

import com.bradatia.data.itf.AppRestartCallBack;

public interface IActivityObserver extends Application.ActivityLifecycleCallbacks {

    void setAppRestartCallBack(AppRestartCallBack callBack);

    Activity findActivity(String name);

    Activity getTopActivity();
}
