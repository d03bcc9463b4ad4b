package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述: 记录下载都使用这个
 */
public class AddDownDataEntity extends BaseResponseEntity{
}
