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

import org.robolectric.util.ReflectionHelpers;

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

        restartMainThreadPosters();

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

    /**
     * Not part of the app: the tests of one run share the static EventBus instances, while Robolectric empties the
     * main looper after each test. A main-thread delivery still queued when a test ends (a request answered late)
     * leaves the bus's poster waiting for a message that no longer exists, so no later test's main-thread subscriber
     * would get an event posted from another thread. Each test's application starts the posters afresh.
     */
    private static void restartMainThreadPosters() {
        for (Object bus : new Object[]{org.greenrobot.eventbus.EventBus.getDefault(),
                de.greenrobot.event.EventBus.getDefault()}) {
            Object poster = ReflectionHelpers.getField(bus, "mainThreadPoster");
            Object queue = ReflectionHelpers.getField(poster, "queue");
            synchronized (poster) {
                ReflectionHelpers.setField(queue, "head", null);
                ReflectionHelpers.setField(queue, "tail", null);
                ReflectionHelpers.setField(poster, "handlerActive", false);
            }
        }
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
