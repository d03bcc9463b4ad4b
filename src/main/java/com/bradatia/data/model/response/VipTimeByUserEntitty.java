package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Adds no fields; its arrival only triggers a refresh of the VIP state.
 */
public class VipTimeByUserEntitty extends BaseResponseEntity {
}
