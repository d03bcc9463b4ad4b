package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 粉丝列表，
 * 关注列表
 */
public class GetFocuseListEntity   extends BaseResponseEntity {
}
