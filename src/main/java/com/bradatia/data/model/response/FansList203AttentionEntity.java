package com.bradatia.data.model.response;

/**
 * 描述: 粉丝列表
 */
public class FansList203AttentionEntity extends FansList203Entity{
}
