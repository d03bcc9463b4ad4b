/*
 * Listener registry for a dispatcher: objects are added, removed and read back as a set.
 */
package com.bradatia.component.manager.download;

import java.util.Set;

/**
 * desc : 发射器
 */
interface IDispatcherManager {
    String METHOD_NAME = "updateDispatcher";

    void addListener(Object object);

    void removeListener(Object object);

    Set<?> all();

}
