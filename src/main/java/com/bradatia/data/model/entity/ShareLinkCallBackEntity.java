/*
 * Adds no members to BaseResponseEntity; only its type sets it apart.
 */
package com.bradatia.data.model.entity;

import com.bradatia.framework.entity.BaseResponseEntity;

public class ShareLinkCallBackEntity extends BaseResponseEntity {

}
