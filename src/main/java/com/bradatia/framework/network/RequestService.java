/*
 * Static helpers start and stop the app's request service through the application context, and
 * isRunning asks the library's manager whether an instance is registered, which RequestHelper uses
 * to choose between posting an event and running the request directly.
 */
package com.bradatia.framework.network;

import android.content.Context;
import android.content.Intent;

import com.bradatia.framework.AppManager;

/**
 * App的请求服务: 由MainActivity启动, 接收请求事件并执行(见com.briretra.baselibrary.net.RequestService)
 */
public class RequestService extends com.briretra.baselibrary.net.RequestService {

    /**
     * start the request service.
     */
    public static synchronized void startRequestService() {
        // Any exception here is printed and swallowed, so callers never see a failed start.
        try {
            Context context = AppManager.getInstance().getContext();
            context.startService(new Intent(context, RequestService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stop the request service.
     */
    public static synchronized void stopRequestService() {
        try {
            Context context = AppManager.getInstance().getContext();
            context.stopService(new Intent(context, RequestService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务已创建并在接收请求事件
     */
    static boolean isRunning() {
        return com.briretra.baselibrary.manager.AppManager.getInstance().getService(RequestService.class) != null;
    }
}
