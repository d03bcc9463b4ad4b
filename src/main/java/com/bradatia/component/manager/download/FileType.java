/*
 * String constants for file types. WholeEntity.buildPath appends a non-empty fileType to the path
 * after a dot, so OTHER, being empty, yields a path with no extension.
 */
package com.bradatia.component.manager.download;

public final class FileType {
    //音乐
    public static final String MUSICE = "MP3";
    //影片
    public static final String VIDEO_AVI = "avi";
    public static final String VIDEO_RMVB = "rmvb";
    public static final String MP4 = "mp4";
    //网页
    public static final String HTML = "html";
    //安装包
    public static final String APK = "apk";

    //文本
    public static final String TXT = "txt";
    //其他
    public static final String OTHER = "";
}
