package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 其它账号登录提醒
 */

public class OtherLoginEvent extends BaseEntity {
}
