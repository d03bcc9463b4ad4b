/*
 * Works out a recording size the device's AVC (H.264) video encoder can accept.
 * getEncoderSupportedSize picks an encoder (an MTK one by codec name when the hardware name
 * contains "MTK", else the first AVC encoder listed) and returns its maximum width, maximum height
 * and width alignment, or 1080/1920/16 defaults. Callers then pass those three values with the
 * real screen size to adjustSizeToEncoderLimit. That method clamps the size to the maxima, rounds
 * it down to the alignment and enforces a minimum size. The class holds no state, and one shared
 * instance is reached through getInstance.
 */
package com.briretra.screenrecordlib.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;

/**
 * ScreenSizeUtil
 * description : 屏幕尺寸工具类，用于获取并调整符合编码器规格的录制尺寸
 */
public class ScreenSizeUtil {

    private ScreenSizeUtil() {}

    public static ScreenSizeUtil getInstance() {
        return ScreenSizeUtilInstance.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is created by JVM class initialization the first time getInstance
     * runs, so exactly one object ever exists.
     */
    private static class ScreenSizeUtilInstance {
        private final static ScreenSizeUtil INSTANCE = new ScreenSizeUtil();
    } 

    /**
     * 获取编码器支持的最大宽高和对齐要求
     * @param hardwareName 硬件名称（如MTK、Qualcomm等）
     * @return 数组[最大宽, 最大高, 对齐倍数]
     */
    public int[] getEncoderSupportedSize(String hardwareName) {
        int[] sizeInfo = new int[3];
        try {
            MediaCodecInfo targetCodec = null;
            // A null hardwareName throws a NullPointerException here, which the outer catch turns
            // into the default sizes.
            if (hardwareName.contains("MTK")) {
                targetCodec = getCodecInfoByCodecName("c2.mtk.avc.encoder");
            }
            // Also reached when the MTK lookup found nothing, so the generic search is the
            // fallback in both cases.
            if (targetCodec == null) {
                targetCodec = getCodecInfoByType("video/avc", true);
            }
            if (targetCodec == null) {
                sizeInfo[0] = 1080;
                sizeInfo[1] = 1920;
                sizeInfo[2] = 16;
                return sizeInfo;
            }

            MediaCodecInfo.CodecCapabilities capabilities = targetCodec.getCapabilitiesForType("video/avc");
            MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();

            sizeInfo[0] = videoCaps.getSupportedWidths().getUpper();
            sizeInfo[1] = videoCaps.getSupportedHeights().getUpper();

            // On O and above the width alignment comes from the capabilities, and a non-positive
            // value is replaced by 16. Below O, 2 is assumed, so every path returns a positive
            // alignment that is safe to divide by.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sizeInfo[2] = videoCaps.getWidthAlignment();
                if (sizeInfo[2] <= 0) {
                    sizeInfo[2] = 16;
                }
            } else {
                sizeInfo[2] = 2;
            }
        } catch (Exception e) {
            Log.e("EncodingService", "获取编码器宽高限制失败", e);
            sizeInfo[0] = 1080;
            sizeInfo[1] = 1920;
            sizeInfo[2] = 16;
        }
        return sizeInfo;
    }

    /**
     * 根据编码器名称查询 MediaCodecInfo
     */
    private MediaCodecInfo getCodecInfoByCodecName(String codecName) {
        try {
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
            for (MediaCodecInfo info : codecInfos) {
                if (info.isEncoder() && info.getName().equalsIgnoreCase(codecName)) {
                    return info;
                }
            }
        } catch (Exception e) {
            Log.e("EncodingService", "查询指定编码器失败:" + codecName, e);
        }
        return null;
    }

    /**
     * 根据 MIME 类型查询 MediaCodecInfo
     */
    private MediaCodecInfo getCodecInfoByType(String mimeType, boolean isEncoder) {
        try {
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
            for (MediaCodecInfo info : codecInfos) {
                // Skips codecs whose direction (encoder or decoder) does not match the request.
                // The first codec in list order that lists the MIME type wins.
                if (info.isEncoder() != isEncoder) continue;
                String[] types = info.getSupportedTypes();
                for (String type : types) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return info;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("EncodingService", "查询编码器失败:type=" + mimeType, e);
        }
        return null;
    }

    /**
     * 调整录制尺寸到编码器支持的范围
     * @param realWidth 实际设备分辨率宽度
     * @param realHeight 实际设备分辨率高度
     * @param maxEncoderWidth 编码器支持的最大宽度
     * @param maxEncoderHeight 编码器支持的最大高度
     * @param align 编码器要求的对齐倍数
     * @return 调整后的[宽, 高]
     */
    public int[] adjustSizeToEncoderLimit(int realWidth, int realHeight, 
                                         int maxEncoderWidth, int maxEncoderHeight, int align) {
        int[] resultSize = new int[2];
        
        // 限制在编码器最大支持范围内
        int limitedWidth = Math.min(realWidth, maxEncoderWidth);
        // Example: real 1080x2400 with maxima 4096x2304 gives 1080x2304.
        int limitedHeight = Math.min(realHeight, maxEncoderHeight);
        
        // 按对齐倍数向下取整（保证符合编码器的对齐要求）
        int alignedWidth = (limitedWidth / align) * align;
        // Integer division floors the value. With align 16, 1080 becomes 67*16 = 1072 and 2304
        // stays 2304. An align of 0 would throw ArithmeticException, but the values from
        // getEncoderSupportedSize are always positive.
        int alignedHeight = (limitedHeight / align) * align;
        
        // 确保不低于最小录制范围（宽为 align 的 45 倍，高为 align 的 30 倍）
        int minWidth = align * 45;  // 确保宽度至少为某个值
        int minHeight = align * 30; // 确保高度至少为某个值
        
        // The minimum is applied last, so it overrides both the clamp and the rounding. With align
        // 16 the result is at least 720x480, and that minimum is itself a multiple of align.
        alignedWidth = Math.max(alignedWidth, minWidth);
        alignedHeight = Math.max(alignedHeight, minHeight);
        
        String adjustLog = "宽高调整：原[" + realWidth + "," + realHeight + "] → " +
                          "调整后[" + alignedWidth + "," + alignedHeight + "]（对齐倍数：" + align + "）";
        resultSize[0] = alignedWidth;
        resultSize[1] = alignedHeight;
        
        Log.i("EncodingService", adjustLog);
        return resultSize;
    }
}
