/*
 * Immutable message holding one int code, set once in the constructor.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 微信支付结果：code 0 成功
 */
public class WeiXinRespEvent extends BaseEntity {
    private int code;

    public WeiXinRespEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
