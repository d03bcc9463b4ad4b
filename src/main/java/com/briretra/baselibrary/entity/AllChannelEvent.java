package com.briretra.baselibrary.entity;

/**
 * 显示全部分享渠道
 */
public class AllChannelEvent {
}
