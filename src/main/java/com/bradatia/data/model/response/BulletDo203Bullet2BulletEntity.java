package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 弹幕点赞(弹幕)
 */
public class BulletDo203Bullet2BulletEntity extends BaseResponseEntity {
}
