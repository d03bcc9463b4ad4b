package com.briretra.baselibrary.net;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.briretra.baselibrary.framework.BaseService;
import com.briretra.baselibrary.framework.BaseShareRequestEntity;
import com.briretra.baselibrary.framework.IRequest;
import com.briretra.baselibrary.manager.AppManager;
import com.briretra.baselibrary.utils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * App's request service, receives request events and executes them
 */
public class RequestService extends BaseService {
    public static final String TAG = "RequestService";
    /**
     * Shared by every share post; the last postShareEvent call replaces any earlier callback.
     */
    private static CallBack mCallBack;
    private MyBinder myBinder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * start the request service.
     */
    public synchronized static void startRequestService() throws Exception {
        // AppManager's context must be set first. startService failures are printed, not rethrown.
        Context context = AppManager.getInstance().getContext();
        Intent intent = new Intent(context, RequestService.class);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * stop the request service.
     */
    public synchronized static void stopRequestService() throws Exception {
        Context context = AppManager.getInstance().getContext();
        Intent intent = new Intent(context, RequestService.class);
        context.stopService(intent);

    }

    /**
     * post a request task to service and execute the task.
     *
     * @param request
     */
    public synchronized static void postRequestEvent(RequestObject request) {
        // The event reaches only subscribers already registered on the default EventBus.
        EventBus.getDefault().post(request);
        try{
            LogUtils.d(TAG,   "postRequestEvent/url=" + request.getUrl());
        }catch (Exception e) {
            LogUtils.e(e);
        }

    }

    /**
     * receive a request task started with event bus and execute the task.
     */
    public void onEventMainThread(RequestObject request) {
        // ResponseObject values also travel as RequestObject events and must not be executed
        // again.
        if (request instanceof ResponseObject || request == null) {
            return;
        }
        // The top activity must implement IRequest, or this cast throws. A missing activity gives
        // null.
        IRequest activity = (IRequest) AppManager.getInstance()
                .currentActivity();
        RequestHelper<?> helper = new RequestHelper<>();
        // When getExecutorType() is 0 and an activity exists, the activity's own task factory is used.
        // Otherwise the default runnable runs.
        if (activity != null && request.getExecutorType() == 0) {
            helper.doExecutor(activity, request);
        } else {
            helper.doExecutor(request);
        }
        try{
            LogUtils.d(TAG, "onEventMainThread/url=" + request.getUrl());
        }catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * remember the callback and post a share task with event bus.
     *
     * @param request
     */
    public final static synchronized void postShareEvent(
            BaseShareRequestEntity request, CallBack callBack) {
        // The callback is stored before posting so the handler below can reach it.
        mCallBack = callBack;
        EventBus.getDefault().post(request);
    }

    /**
     * receive a share task started with event bus and hand it to the callback.
     */
    public void onEventMainThread(BaseShareRequestEntity request) {
        // Runs on the main thread. With no callback set, the share event is silently dropped.
        if (mCallBack != null) {
            mCallBack.callback(request);
        }
    }

    public interface CallBack {
        void callback(BaseShareRequestEntity request);
    }

    /**
     * Has no methods, so binding only yields a connection.
     */
    public static class MyBinder extends Binder {
    }
}
