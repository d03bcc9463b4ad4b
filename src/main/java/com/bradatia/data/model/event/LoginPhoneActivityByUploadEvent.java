/*
 * Immutable event whose type string, compared as text, says how to continue after login.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 登录后继续：type login 登录, svip 开通会员后上传
 */
public class LoginPhoneActivityByUploadEvent extends BaseEntity {
    private String type;

    public LoginPhoneActivityByUploadEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
