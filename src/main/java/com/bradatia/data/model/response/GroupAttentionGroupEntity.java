/*
 * Adds no members; it carries only what BaseResponseEntity itself declares.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseResponseEntity;

public class GroupAttentionGroupEntity extends BaseResponseEntity {

}
