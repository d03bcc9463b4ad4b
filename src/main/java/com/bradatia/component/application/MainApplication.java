/*
 * Process start-up. onCreate checks the signature and exits the process if the check throws, then
 * sets up WebView for this process and applies a file-system intent setting except on Android 14.
 * It then creates the wrapper that initializes the SDKs and starts a thread for xUtils, cache and
 * toast set-up. getSeparate returns that wrapper, so it is null until onCreate has run.
 */
package com.bradatia.component.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradatia.component.application.wrapper.AppclicationHelper;
import com.bradatia.component.application.wrapper.IAppclicationWrapper;
import com.bradatia.component.commander.ISeparate;
import com.bradatia.data.itf.AppRestartCallBack;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.network.RequestService;
import com.bradatia.framework.storage.CacheManager;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.SignTool;
import com.bradatia.utils.ToastUtil;
import com.bradatia.utils.WebViewMultiProcessHelper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import org.xutils.x;

public class MainApplication extends CrashApplication  {
	private static final boolean DEBUG_CRASH = false;
    public static final boolean DEBUG_METHOD_TRACING = false;
    public static final boolean DEBUG_METHOD_TRACING_INITIALIZING = false;
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private IAppclicationWrapper appclicationWrapper;
    
    //相当于main
    @Override
    public void onCreate() {
    	super.onCreate();

    	RxFFmpegInvoke.getInstance().setDebug(true);

		try {
			// Any exception from the check is logged and ends the process with System.exit(0), so
			// none of the later set-up runs.
			SignTool.CheckSign(this);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("CheckSign",e.getMessage());
			System.exit(0);
		}

    	WebViewMultiProcessHelper.initWebViewForCurrentProcess(this);

		if(!AppManager.getInstance().isAndroid14()){
			IntentHelper._7_android_fileSystem();
		}

        appclicationWrapper = AppclicationHelper.createInstance(this);
        appclicationWrapper.initAllSdk();

		// Runs on a new thread so onCreate returns without waiting; code that uses the cache or
		// toasts right after start-up may run before this set-up has finished.
		new Thread() {
			@Override
			public void run() {
				initApplication((Application) AppManager.getInstance().getContext());
			}
		}.start();
    }

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	/**
     * 初始化
     * 在异步线程调用
     */
    public static void initApplication(Application context) {
		x.Ext.init(context);
		x.Ext.setDebug(false);

		CacheManager.getInstance().initCache();
		ToastUtil.init(context);
    }

	public static void setAppRestartCallBack(AppRestartCallBack callBack) {
		// Exceptions are swallowed, so if any step in the chain fails, for example because the
		// lifecycle observer does not exist yet, the callback is silently not set.
		try {
			AppManager.getInstance().getSeparate().getActivityLifecycle().setAppRestartCallBack(callBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onLowMemory() {
		// Request handling is stopped before the framework's low-memory handling runs.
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
		// The change is forwarded to the wrapper obtained through AppManager after the framework
		// has handled it.
		AppManager.getInstance().getSeparate().getAppclicationWrapper().onConfigurationChanged(newConfig);
	}
}
