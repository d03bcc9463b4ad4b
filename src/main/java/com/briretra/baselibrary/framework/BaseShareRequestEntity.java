package com.briretra.baselibrary.framework;

import com.lorrorex.baselib.BaseEntity;

/**
 * share请求参数
 *
 */
public class BaseShareRequestEntity extends BaseEntity{
}
