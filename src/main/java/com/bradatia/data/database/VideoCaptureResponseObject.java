/*
 * Carries a result code together with a list of VideoCaptureEntity records; the constructor stores
 * both exactly as given, null included, and the class has no setters.
 */
package com.bradatia.data.database;

import java.util.List;

/**
 * 本地视频列表的加载结果（EventBus）
 */
public class VideoCaptureResponseObject {

    private int resultCode;
    private List<VideoCaptureEntity> data;

    public VideoCaptureResponseObject(int resultCode, List<VideoCaptureEntity> data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public List<VideoCaptureEntity> getData() {
        return data;
    }
}
