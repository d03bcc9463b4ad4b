package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 *  用户情况
 */
public class UserInfomationEvent extends BaseEntity {
}
