/*
 * Turns a stored video key into a playable address by putting the video host in front of it; full
 * http or https addresses and null come back unchanged.
 */
package com.bradatia.data;

/**
 * 数据相关的常量
 */
public class Constant_Data {

    /**
     * 云端视频文件的地址
     */
    private static final String VIDEO_HOST = "https://video.media-host.example/";

    /**
     * 七牛key对应的视频地址；已经是网址时原样返回
     */
    public static String getMUrl(String key) {
        if (key == null) {
            return null;
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        return VIDEO_HOST + key;
    }
}
