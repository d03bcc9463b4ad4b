/*
 * Stops the data layer's background transfers: running file downloads from the two download lists,
 * running game downloads and the video upload, checking that each one is active before stopping
 * it.
 */
package com.bradatia.data;

import com.bradatia.data.database.FileDownloaderEntity;
import com.bradatia.data.database.GameDownloaderEntity;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.download.GameDownLoadManager;
import com.bradatia.data.upload.VideoShareTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据层的资源
 */
public class Utils_Data {

    /**
     * 释放数据层占用的资源：停止所有下载和上传
     */
    public static void destroyAllResouce() {
        List<FileDownloaderEntity> files = new ArrayList<>();
        files.addAll(DownLoadManager.getInstance().getAllAdvertisement());
        files.addAll(DownLoadManager.getInstance().getAllFeimo());
        for (FileDownloaderEntity entity : files) {
            if (DownLoadManager.getInstance().isDownLoading(entity.getFileUrl())) {
                DownLoadManager.getInstance().stopDownLoader(entity.getFileUrl());
            }
        }

        // The loop sees only the games that updateToView adds to this list.
        List<GameDownloaderEntity> games = new ArrayList<>();
        GameDownLoadManager.getInstance().updateToView(games);
        for (GameDownloaderEntity entity : games) {
            if (entity.isDownloading()) {
                GameDownLoadManager.getInstance().stopGameDownLoader(entity.getDownlink());
            }
        }

        // A running upload is the only one stopped, so with no upload in progress this step does
        // nothing.
        if (VideoShareTask.isUploading()) {
            UploadManager.stopVideo();
        }
    }
}
