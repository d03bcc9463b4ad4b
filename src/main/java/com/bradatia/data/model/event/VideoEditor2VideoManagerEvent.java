/*
 * Immutable message pairing an array of video paths with an index; the constructor accepts any int
 * and any array, including null.
 */
package com.bradatia.data.model.event;

import com.lorrorex.baselib.BaseEntity;

/**
 * 视频编辑、上传后通知本地视频列表：index 1 清除这些视频的缩略图缓存, 2 刷新这些视频的记录和界面
 */
public class VideoEditor2VideoManagerEvent extends BaseEntity {
    private String[] video_paths;
    private int index;

    public VideoEditor2VideoManagerEvent(String[] video_paths, int index) {
        this.video_paths = video_paths;
        this.index = index;
    }

    /**
     * Returns the stored array itself, so a receiver that edits it also changes the sender's
     * array.
     */
    public String[] getVideo_paths() {
        return video_paths;
    }

    public int getIndex() {
        return index;
    }
}
