package com.bradatia.data.model.entity;

/**
 * 充值支付方式（SYSJService）；调用方不读取其字段
 */
public class PaymentList {
}
