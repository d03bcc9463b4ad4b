/*
 * Turns a finished network response into EventBus events. The constructor clones the response's
 * entity to serve as a type template. handle() parses the raw body into that type, then posts the
 * ResponseObject followed by the parsed entity on the default bus. A missing response or entity,
 * or a parse exception, instead posts the shared empty entity with result false and a retry
 * message. handle() replaces entity with the parsed object, so getEntity() returns the original
 * before the call and the parsed one after it.
 */
package com.briretra.baselibrary.net;

import com.google.gson.Gson;
import com.lorrorex.baselib.BaseEntity;
import com.briretra.baselibrary.framework.BaseResponseEntity;
import com.briretra.baselibrary.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装由ResponseObject处理后的返回对象
 * 用于对其进行解析 否则错误/
 */
public class ResponseHandler {
    private final String TAG = getClass().getSimpleName();
    private BaseEntity entity;
    private ResponseObject responseObject;
    private final Gson gson = new Gson();
    private BaseEntity tmpEntity, newEntity;
    private final BaseResponseEntity emptyEntity;

    /**
     * With a null ro or a null entity, no clones are made and handle() goes straight to postErr.
     * be must be non-null, because postErr writes to it on every error path.
     */
    public ResponseHandler(ResponseObject ro, BaseResponseEntity be) {
        emptyEntity = be;
        if (ro != null) {
            responseObject = ro;
            entity = ro.getEntity();
            if (entity != null) {
                // 获取克隆对象用于解析处理。
                newEntity = ((BaseResponseEntity) entity.clone());
                tmpEntity = ((BaseResponseEntity) entity.clone());
            }
        }
    }

    public BaseEntity getEntity() {
        return entity;
    }

    public void handle() {
        // 解析json并返回实体
        if (entity != null && responseObject != null) {
            String result = responseObject.getResultString();
            try {
                // Parsing uses the clone's runtime class, so the concrete entity subclass decides
                // the JSON mapping. The parameter map is copied from the clone afterwards, so the
                // parsed entity keeps the request's parameters whatever the body contains.
                entity = gson.fromJson(result, tmpEntity.getClass());
                if (entity != null) entity.setParameter_map(tmpEntity.getParameter_map());
                // Subscribers get the raw ResponseObject first, then the parsed entity. Parse
                // errors are logged and an error entity is posted.
                EventBus.getDefault().post(responseObject);
                postEventBus();

            } catch (Exception e) {
                LogUtils.e(e);
                postErr();
            }
        } else {
            // 直接构建error
            postErr();
        }
    }

    private void postErr() {
        emptyEntity.setResult(false);
        emptyEntity.setMsg("数据请求异常，请重新尝试！");
        EventBus.getDefault().post(emptyEntity);
    }

    private void postEventBus() {
        if (entity != null) {
            EventBus.getDefault().post(convert(entity));
        } else if (responseObject.getEntity() != null) {
            responseObject.getEntity().setMsg("数据请求异常，请重新尝试！");
            EventBus.getDefault().post(responseObject.getEntity());
        }
    }

    private BaseEntity convert(BaseEntity entity) {
        return entity == null ? newEntity : entity;
    }
}
