package com.bradatia.logic.videoedit;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 视频封面
 */
public class VideoCover {

    /**
     * 取视频的第一帧，失败时返回null
     */
    public static Bitmap generateBitmap(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
