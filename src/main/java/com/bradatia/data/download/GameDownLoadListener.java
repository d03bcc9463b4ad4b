/*
 * Callbacks that a GameDownLoadManager dispatches on the main thread for a game download's state
 * changes, each receiving the updated record.
 */
package com.bradatia.data.download;

import com.bradatia.data.database.GameDownloaderEntity;

/**
 * 游戏下载状态回调，与 DownLoadListener 对应
 */
public interface GameDownLoadListener {

    void preStart(GameDownloaderEntity entity);

    void onStart(GameDownloaderEntity entity);

    void onStop(GameDownloaderEntity entity);

    void onError(GameDownloaderEntity entity);

    void onSuccess(GameDownloaderEntity entity);

    void onProgress(GameDownloaderEntity entity);
}
