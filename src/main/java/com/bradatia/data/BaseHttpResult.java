package com.bradatia.data;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Common reply of the SYSJ api: result and msg, and data of the type each call names.
 */
public class BaseHttpResult<T> extends BaseResponseEntity {

    private T data;

    public T getData() {
        return data;
    }
}
