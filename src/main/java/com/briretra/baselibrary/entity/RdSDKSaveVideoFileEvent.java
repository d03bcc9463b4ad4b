/*
 * Event object that carries one file path, set at construction and read through its getter.
 */
package com.briretra.baselibrary.entity;

/**
 * 视频编辑SDK保存了视频文件：path 文件路径
 */
public class RdSDKSaveVideoFileEvent {

    private String path;

    public RdSDKSaveVideoFileEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
