/*
 * Empty base response, extended by VideoDoComment2CommentEntity and VideoDoComment2VideoEntity.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class VideoDoCommentEntity extends BaseResponseEntity {

}
