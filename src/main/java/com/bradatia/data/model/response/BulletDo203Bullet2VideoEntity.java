package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 视频点赞(弹幕)
 */
public class BulletDo203Bullet2VideoEntity extends BaseResponseEntity {
}
