package com.briretra.baselibrary.entity;

/**
 * 空事件，LibBaseActivity、LibBaseFragment 的默认订阅类型
 */
public class EmptyEntity {
}
