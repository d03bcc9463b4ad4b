package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 接受取消任务  任务的状态0未完成 1已接受2已完成，4已放弃
 */
public class DoTask201Entity extends BaseResponseEntity {
}
