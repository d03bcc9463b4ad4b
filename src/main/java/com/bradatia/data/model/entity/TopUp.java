package com.bradatia.data.model.entity;

/**
 * 充值记录（SYSJService）；调用方不读取其字段
 */
public class TopUp {
}
