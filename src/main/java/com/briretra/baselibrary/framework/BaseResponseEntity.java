package com.briretra.baselibrary.framework;

import com.lorrorex.baselib.BaseEntity;

/**
 * 网络请求返回实体的基类
 * 服务端每一次请求的返回都是这样的: "result": true, "msg": "ok", "data": ...
 * 子类只声明自己的 data 部分。
 */
public class BaseResponseEntity extends BaseEntity {
    /**
     * 请求是否成功，缺少该字段时为 false
     */
    private boolean result;
    /**
     * 服务端返回的提示信息
     */
    private String msg;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
