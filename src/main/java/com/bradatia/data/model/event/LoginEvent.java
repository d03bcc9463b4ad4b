package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 登录
 */
public class LoginEvent extends BaseEntity {
}
