package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 描述：发现项目
 */
public class FndownClick203Entity extends BaseResponseEntity {
}
