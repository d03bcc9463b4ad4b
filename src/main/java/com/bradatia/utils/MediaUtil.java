package com.bradatia.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.bradatia.component.toast.ToastHelper;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import java.io.File;

/**
 * 本地视频信息
 */
public class MediaUtil {

    /**
     * 视频编辑器需要的视频信息：路径、名称、时长与宽高
     */
    public static MediaData getVideoInfo(Context context, String path, String name) {
        MediaData data = new MediaData();
        data.setPath(path);
        data.setName(name);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (duration != null) data.setDuration(Long.parseLong(duration));
            if (width != null) data.setWidth(Integer.parseInt(width));
            if (height != null) data.setHeight(Integer.parseInt(height));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 视频文件能否分享(上传)：文件存在且不为空
     *
     * @param showTip 不能分享时是否提示
     */
    public static boolean share(String path, boolean showTip) {
        if (StringUtil.isNull(path)) {
            if (showTip) ToastHelper.s("视频路径为空");
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            if (showTip) ToastHelper.s("视频文件不存在");
            return false;
        }
        if (file.length() <= 0) {
            if (showTip) ToastHelper.s("视频文件已损坏");
            return false;
        }
        return true;
    }
}
