package com.briretra.medialib.handler;

/**
 * Package-private base of both handler interfaces, reachable only through them outside this
 * package.
 */
interface ResponseHandler {
    /**
     * on Start
     */
    void onStart();

    /**
     * on Finish
     */
    void onFinish();
}
