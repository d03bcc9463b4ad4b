package com.bradatia.framework.entity;

/**
 * App 网络请求返回实体的基类，result 和 msg 来自库的基类。
 * 请求参数 (getParameter_map) 和 clone() 来自 BaseEntity。
 */
public class BaseResponseEntity extends com.briretra.baselibrary.framework.BaseResponseEntity {
}
