package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 任务完成 0未完成，已接受 已完成
 */
public class DoTask203Entity extends BaseResponseEntity {
}
