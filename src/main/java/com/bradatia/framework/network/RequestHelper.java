/*
 * Sends a request to the app's request service when that service is up, and otherwise runs it on
 * the parent's thread pool so it still goes out.
 */
package com.bradatia.framework.network;

import com.briretra.baselibrary.net.RequestObject;
import com.lorrorex.baselib.BaseEntity;

/**
 * App's request helper: doService交给App的RequestService执行, doExecutor/postEntity见父类
 */
public class RequestHelper<T extends BaseEntity> extends com.briretra.baselibrary.net.RequestHelper<T> {

    /**
     * do network through the request service
     */
    public void doService(RequestObject request) {
        if (request == null) {
            return;
        }
        // Starting first means later requests find the service running even when this one falls
        // back.
        RequestService.startRequestService();
        // 服务还没创建时(如启动页的请求)直接在线程池执行, 请求不会丢失
        if (RequestService.isRunning()) {
            RequestService.postRequestEvent(request);
        } else {
            doExecutor(request);
        }
    }
}
