/*
 * Contract that hands out the host's shared services: Context, Handler, event-bus registration,
 * and the VIP, event, save-path, request-URL, data, permission and activity-scheduler
 * implementations.
 */
package com.lorrorex.itf;

import android.content.Context;
import android.os.Handler;

public interface IPartner {
    Context getContext();

    void registerEventBus(Object o);

    void unRegisterEventBus(Object o);

    Handler getHandler();

    IVipManger getVipManager();

    IEventManager getEventManager();

    ISavePath getSavePathImp();

    IRequestUrl getRequestUrlImp();

    IDataManger getDataManager();

    Class<?> getVipClss();

    IPermissionManager getPermissionManager();

    IActivityScheduler getActivityScheduler();
}
