package com.bradatia.data.model.entity;

/**
 * 币商城订单、中奖记录（SYSJService）；调用方不读取其字段
 */
public class Currency {
}
