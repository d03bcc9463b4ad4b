/*
 * Runs a request synchronously: types 1 and 2 go through OkHttpMethod and type 3 through
 * HttpClientMethod. The response and the request's entity then go to ResponseHandler, and whatever
 * entity it produces is returned.
 */
package com.briretra.baselibrary.net;

import com.lorrorex.baselib.BaseEntity;
import com.briretra.baselibrary.utils.LogUtils;

/**
 * App's request target
 *
 */
public class RequestTarget {
    private final String TAG = getClass().getSimpleName();
    private ResponseHandler handler;
    /**
     * post an entity: types 1 and 2 go through OkHttp, type 3 through HttpClient.
     *
     * @param request
     */
    public BaseEntity postEntity(RequestObject request) {
        HttpClientMethod httpMethod = new HttpClientMethod();
        OkHttpMethod okHttpMethod = new OkHttpMethod();
        // Any other type, or an exception during execution, leaves response null, and it is still
        // passed to ResponseHandler.
        ResponseObject response = null;
        try {
            if (request.getType() == 1) {
                response = okHttpMethod.execute(request);
            } else if (request.getType() == 2) {
                response = okHttpMethod.execute(request);
            } else if (request.getType() == 3) {
                response = httpMethod.execute(request);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        handler = new ResponseHandler(response, request.getEntity());
        handler.handle();
        return handler.getEntity();
    }

}
