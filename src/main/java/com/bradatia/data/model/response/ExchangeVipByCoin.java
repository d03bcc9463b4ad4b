package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 金币兑换vip
 */
public class ExchangeVipByCoin extends BaseResponseEntity {
}
