/*
 * Looks up the video capabilities of the first regular codec that handles a MIME type and uses
 * them to report supported frame sizes. Both public methods go through the same lookup, so both
 * throw IllegalArgumentException when no codec of the requested kind supports the type.
 */
package com.briretra.screenrecordlib.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

/**
 * 查询编解码器支持的视频尺寸
 */
public class MediaCodeUtil {

    /**
     * 支持该类型的第一个编码器（decoder 为 true 时为解码器），没有时抛出 IllegalArgumentException
     */
    private static MediaCodecInfo.VideoCapabilities getVideoCapabilities(String mimeType, boolean decoder) {
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        for (MediaCodecInfo info : codecList.getCodecInfos()) {
            // Skips codecs of the wrong kind: with decoder false the decoders are skipped, and
            // with decoder true the encoders.
            if (info.isEncoder() == decoder) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // MIME types are compared ignoring case, and the first matching codec in the list
                // wins, even if a later one supports more sizes.
                if (type.equalsIgnoreCase(mimeType)) {
                    return info.getCapabilitiesForType(type).getVideoCapabilities();
                }
            }
        }
        throw new IllegalArgumentException("no " + (decoder ? "decoder" : "encoder") + " for " + mimeType);
    }

    /**
     * @return {支持的宽度范围, 支持的高度范围}
     */
    @SuppressWarnings("unchecked")
    public static Range<Integer>[] getSupportHeightWidth(String mimeType, boolean decoder) {
        MediaCodecInfo.VideoCapabilities capabilities = getVideoCapabilities(mimeType, decoder);
        return new Range[]{capabilities.getSupportedWidths(), capabilities.getSupportedHeights()};
    }

    /**
     * 编码器（decoder 为 true 时为解码器）是否支持该宽高
     */
    public static boolean isSizeSupportedV21(String mimeType, boolean decoder, int width, int height) {
        return getVideoCapabilities(mimeType, decoder).isSizeSupported(width, height);
    }
}
