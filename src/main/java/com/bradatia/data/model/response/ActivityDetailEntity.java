/*
 * Response type declaring no members; all its state comes from BaseResponseEntity.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class ActivityDetailEntity extends BaseResponseEntity{
}
