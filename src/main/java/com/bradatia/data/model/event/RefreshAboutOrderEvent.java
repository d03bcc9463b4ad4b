package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 刷新订单
 */
public class RefreshAboutOrderEvent extends BaseEntity {
}
