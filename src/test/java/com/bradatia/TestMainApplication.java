package com.bradatia;

import android.app.Application;
import android.content.res.Configuration;

import com.bradatia.component.application.CrashApplication;
import com.bradatia.component.application.MainApplication;
import com.bradatia.component.application.wrapper.AppclicationHelper;
import com.bradatia.component.application.wrapper.IAppclicationWrapper;
import com.bradatia.component.commander.ISeparate;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.network.RequestService;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.WebViewMultiProcessHelper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * The application of runs and tests under Robolectric (named in robolectric.properties).
 *
 * MainApplication.onCreate checks the APK's signing certificate (SignTool.CheckSign) and ends the process when it
 * is not the maker's key. Under Robolectric the app is not signed with that key, so the check ends the process as
 * written, and it stays in force: nothing here passes it. This class begins behind the check: its onCreate makes
 * the same calls as MainApplication.onCreate, in the same order, except the check itself.
 */
public class TestMainApplication extends CrashApplication {

    private IAppclicationWrapper appclicationWrapper;

    @Override
    public void onCreate() {
        super.onCreate();

        RxFFmpegInvoke.getInstance().setDebug(true);

        // MainApplication: SignTool.CheckSign(this), or System.exit(0) -- the check the run begins behind.

        WebViewMultiProcessHelper.initWebViewForCurrentProcess(this);

        if (!AppManager.getInstance().isAndroid14()) {
            IntentHelper._7_android_fileSystem();
        }

        appclicationWrapper = AppclicationHelper.createInstance(this);
        appclicationWrapper.initAllSdk();

        new Thread() {
            @Override
            public void run() {
                MainApplication.initApplication((Application) AppManager.getInstance().getContext());
            }
        }.start();
    }

    @Override
    public void onLowMemory() {
        RequestService.stopRequestService();
        super.onLowMemory();
    }

    @Override
    public ISeparate getSeparate() {
        return appclicationWrapper;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppManager.getInstance().getSeparate().getAppclicationWrapper().onConfigurationChanged(newConfig);
    }
}
