/*
 * Response type that adds no fields to BaseResponseEntity; only inherited ones are read.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class VideoQiniuTokenPassEntity extends BaseResponseEntity {
}
