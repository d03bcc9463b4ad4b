package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 点赞
 */
public class BulletDo203Entity extends BaseResponseEntity {
}
