package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 作者列表（用户名，作者头像，播放量，视频封面）缩略图
 */
public class AuthorVideoListEntity extends BaseResponseEntity{
}
