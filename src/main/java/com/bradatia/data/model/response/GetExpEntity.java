/*
 * Response type with no members of its own beyond BaseResponseEntity.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class GetExpEntity extends BaseResponseEntity {
}
