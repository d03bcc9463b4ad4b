package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * Saved and restored whole as JSON; no field is read on its own.
 */
public class IndexLaunchImageEntity extends BaseResponseEntity {
}
