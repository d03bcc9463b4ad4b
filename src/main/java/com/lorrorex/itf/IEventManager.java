package com.lorrorex.itf;

/**
 * Posts the host app's events for this module.
 */
public interface IEventManager {
    void postShareStartEvent();

    void postActionDoneEvent(String actionName, int targetCode);

    void postAllChannelEvent();

    void postRefreshWorkroomNativeEvent();
}
