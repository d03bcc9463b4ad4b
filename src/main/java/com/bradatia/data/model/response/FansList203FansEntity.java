package com.bradatia.data.model.response;

/**
 * 描述: 粉丝活动
 */
public class FansList203FansEntity extends FansList203Entity {
}
