package com.bradatia.logic.videoedit;

import android.media.MediaMetadataRetriever;

/**
 * 视频时长与分辨率
 */
public class VideoDuration {

    /**
     * 时长(毫秒)的字符串，读不出时返回null
     */
    public static String getDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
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

    /**
     * 视频参数：{宽, 高, 清晰度, 旋转角度}。
     * 清晰度按短边计：0 低于480，1 480~719，2 720~1079，3 1080及以上；读不出时宽高为0、清晰度为0。
     */
    public static int[] getVideoP(String videoPath) {
        int width = 0;
        int height = 0;
        int rotation = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int shortSide = Math.min(width, height);
        int quality;
        if (shortSide >= 1080) {
            quality = 3;
        } else if (shortSide >= 720) {
            quality = 2;
        } else if (shortSide >= 480) {
            quality = 1;
        } else {
            quality = 0;
        }
        return new int[]{width, height, quality, rotation};
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
