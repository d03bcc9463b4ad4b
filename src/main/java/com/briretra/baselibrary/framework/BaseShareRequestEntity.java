package com.briretra.baselibrary.framework;

/**
 * share请求参数
 *
 */
public class BaseShareRequestEntity extends BaseEntity{
}
