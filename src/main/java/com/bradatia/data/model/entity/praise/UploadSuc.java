package com.bradatia.data.model.entity.praise;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 上传成功
 */
public class UploadSuc extends BaseResponseEntity {
}
