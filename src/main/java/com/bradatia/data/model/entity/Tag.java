package com.bradatia.data.model.entity;

/**
 * 上传视频的游戏标签
 */
public class Tag {
}
