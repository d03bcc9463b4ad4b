/*
 * Extends BaseResponseEntity with an empty body and no added state.
 */
package com.bradatia.data.model.event;

import com.bradatia.framework.entity.BaseResponseEntity;

public class RecordingObject extends BaseResponseEntity {
}
