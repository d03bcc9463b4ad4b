/*
 * Checks the cancel flag once, when a pool thread starts it, then hands the request to
 * RequestTarget.postEntity; a request already running is not stopped.
 */
package com.briretra.baselibrary.net;

/**
 * 请求任务: 在线程池中执行请求, 返回的实体由ResponseHandler发出
 */
public class RequestRunnable implements Runnable {
    private final RequestObject request;
    private volatile boolean cancelled;

    public RequestRunnable(RequestObject request) {
        this.request = request;
    }

    /**
     * 取消还未开始的任务
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        new RequestTarget().postEntity(request);
    }
}
