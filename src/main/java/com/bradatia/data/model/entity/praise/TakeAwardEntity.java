/*
 * Declares no members of its own beyond what BaseResponseEntity provides.
 */
package com.bradatia.data.model.entity.praise;

import com.bradatia.framework.entity.BaseResponseEntity;

public class TakeAwardEntity extends BaseResponseEntity {
}
