package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Adds no fields; only the inherited base response fields are read.
 */
public class HotGameEntity extends BaseResponseEntity {
}
