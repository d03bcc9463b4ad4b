/*
 * Declares the callbacks a download goes through from before it starts to progress, stop, error or
 * success, each passed the FileDownloaderEntity it concerns.
 */
package com.bradatia.data.download;

import com.bradatia.data.database.FileDownloaderEntity;

public interface DownLoadListener {

    void preStart(FileDownloaderEntity fileDownloaderEntity);

    void onStart(FileDownloaderEntity fileDownloaderEntity);

    void onStop(FileDownloaderEntity fileDownloaderEntity);

    void onError(FileDownloaderEntity fileDownloaderEntity);

    void onSuccess(FileDownloaderEntity fileDownloaderEntity);

    void onProgress(FileDownloaderEntity fileDownloaderEntity);
}
