package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 视频点赞(评论)
 */
public class BulletDo203Comment2VideoEntity extends BaseResponseEntity {
}
