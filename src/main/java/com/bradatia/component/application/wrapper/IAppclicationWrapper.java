/*
 * Collects in one contract what the app needs from its application object beyond the inherited
 * roles. That covers configuration changes, screen size, the phone number and whether the SIM can
 * be used.
 */
package com.bradatia.component.application.wrapper;

import android.content.res.Configuration;

import com.briretra.screenrecordlib.listener.ScreenRecordPermissionListener;
import com.bradatia.component.commander.ILoginWay;
import com.bradatia.component.commander.ISeparate;

/**
 * Application 的包装: SDK 初始化、登录方式、录屏权限回调，
 * 并作为 ISeparate 由 MainApplication.getSeparate() 返回。
 */
public interface IAppclicationWrapper extends ISeparate, ILoginWay, ScreenRecordPermissionListener {

    /**
     * 初始化各 SDK 并启动 AppStartService
     */
    void initAllSdk();

    void onConfigurationChanged(Configuration newConfig);

    int getScreenWidth();

    int getScreenHeight();

    String getPhoneNumber();

    boolean isEnableSim();

    /**
     * 切换主播模式(前置摄像头)
     */
    void changeAnchor();
}
