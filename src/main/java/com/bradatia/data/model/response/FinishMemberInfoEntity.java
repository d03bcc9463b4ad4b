package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 完善信息
 */
public class FinishMemberInfoEntity  extends BaseResponseEntity {
}
