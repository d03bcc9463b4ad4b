/*
 * Sends RequestObjects either to RequestService through the event bus or straight to
 * RequestExecutor. It also offers postEntity, a synchronous call that runs a request through
 * RequestTarget and casts the result to T. doNetwork goes through doService, which starts the
 * service and then posts an event only when AppManager already lists a RequestService; otherwise
 * the request goes to the executor at once. Each log call sits in its own try block, so a failing
 * getUrl never stops dispatch.
 */
package com.briretra.baselibrary.net;

import com.lorrorex.baselib.BaseEntity;
import com.briretra.baselibrary.framework.IRequest;
import com.briretra.baselibrary.manager.AppManager;
import com.briretra.baselibrary.utils.LogUtils;

/**
 * App's request helper
 *
 */
public class RequestHelper<T extends BaseEntity> {
    protected final String TAG = getClass().getSimpleName();
    /**
     * do network
     *
     * @param request
     */
    public void doNetwork(final RequestObject request) {
        doService(request);
        try{
            LogUtils.d(TAG, "doNetwork/url=" + request.getUrl());
        }catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * do network
     */
    private void doService(RequestObject request) {
        if (request == null) {
            return;
        }
        try{
            // If starting the service throws, the catch below logs the exception and neither
            // dispatch branch runs.
            RequestService.startRequestService();
            // Until the service is created nothing receives the event, so the request runs here.
            if (AppManager.getInstance().getService(RequestService.class) != null) {
                RequestService.postRequestEvent(request);
            } else {
                doExecutor(request);
            }
        }catch (Exception e) {
            LogUtils.e(e);
        }

        try{
        LogUtils.d(TAG,  "doService/url=" + request.getUrl());
        }catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * do network
     */
    public void doExecutor(RequestObject request) {
        if (request == null) {
            return;
        }
        RequestRunnable requestRunnable = new RequestRunnable(request);
        RequestExecutor.execute(requestRunnable);
        try{
            LogUtils.d(TAG, "doExecutor/url=" + request.getUrl());
        }catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void doExecutor(IRequest req, RequestObject request) {
        if (req == null || request == null) {
            return;
        }
        // The IRequest supplies its own task factory; when that factory returns null the request
        // is dropped without an error.
        RequestRunnable requestRunnable = req.getRequest().createTask(request);
        if (requestRunnable != null) {
            RequestExecutor.execute(requestRunnable);
        }
        try{
            LogUtils.d(TAG,  "doExecutor/url=" + request.getUrl());
        }catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * post an entity
     */
    public T postEntity(RequestObject request) {
        try{
            // This runs before the null check, so a null request throws here, the exception is
            // logged, and null is returned below.
            LogUtils.d(TAG,  "postEntity/url=" + request.getUrl());
        }catch (Exception e) {
            LogUtils.e(e);
        }
        if (request == null) {
            return null;
        }
        RequestTarget target = new RequestTarget();
        // The cast is unchecked because of erasure, so a wrong entity type only fails later, where
        // the caller uses the value as T.
        T entity = (T) target.postEntity(request);
        if (null == entity) {
            return null;
        }
        return entity;
    }

}
