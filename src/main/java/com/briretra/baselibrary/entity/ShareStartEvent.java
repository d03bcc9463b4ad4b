package com.briretra.baselibrary.entity;

/**
 * 开始分享
 */
public class ShareStartEvent {
}
