/*
 * Adds no members; its image and video subclasses reuse it unchanged.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class MemberCancelCollectEntity extends BaseResponseEntity {

}
