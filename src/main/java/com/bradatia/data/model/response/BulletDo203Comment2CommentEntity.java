package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 评论点赞(评论,弹幕点赞使用这个)
 */
public class BulletDo203Comment2CommentEntity extends BaseResponseEntity {
}
