package com.bradatia.data.model;

import com.bradatia.framework.entity.BaseResponseEntity;

/**
 * 填写邀请码的结果
 */
public class Invite_codeEntity extends BaseResponseEntity {
}
