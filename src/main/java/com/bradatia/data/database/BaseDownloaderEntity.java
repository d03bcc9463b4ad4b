/*
 * Holds the size columns both download tables share and derives the display states from them and
 * from the apk file. getFilePath maps the subclass's download url to an apk path, and isDownloaded
 * checks that file. getPackageName and isInstalled build on isDownloaded, so each of these calls
 * touches the file system.
 */
package com.bradatia.data.database;

import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.utils.ApkUtil;

import org.xutils.db.annotation.Column;

import java.io.File;

/**
 * FileDownloaderEntity 与 GameDownloaderEntity 共用的下载状态。
 * downloading is only the state of the running download and is not stored; the other states are
 * read from the sizes and from the apk file made from getDownloadUrl().
 */
public abstract class BaseDownloaderEntity {

    @Column(name = "fileSize")
    private long fileSize;
    @Column(name = "downloadSize")
    private long downloadSize;
    private boolean downloading;

    /**
     * 下载地址，记录以它区分
     */
    public abstract String getDownloadUrl();

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getProgress() {
        // Integer percent, rounded down: 512 of 2048 bytes gives 51200 / 2048 = 25. A zero or
        // negative fileSize gives 0 instead of dividing by zero.
        return fileSize > 0 ? (int) (downloadSize * 100 / fileSize) : 0;
    }

    /**
     * 下载完成的apk路径，下载地址为空时为null
     */
    public String getFilePath() {
        String url = getDownloadUrl();
        File file = url == null ? null : LPDSStorageUtil.createApkPath(url);
        return file == null ? null : file.getPath();
    }

    public String getPackageName() {
        return isDownloaded() ? ApkUtil.getPackageName(getFilePath()) : null;
    }

    public boolean isDownloaded() {
        String filePath = getFilePath();
        // While downloading is true the file is not counted as done, even if it already exists.
        return !downloading && filePath != null && new File(filePath).exists();
    }

    public boolean isInstalled() {
        String packageName = getPackageName();
        return packageName != null && ApkUtil.isAvilible(packageName);
    }

    public boolean isPausing() {
        // Counts as paused when downloadSize is above 0, no download is running and no apk is on
        // disk. Before any bytes arrive it is neither paused nor downloaded.
        return !downloading && downloadSize > 0 && !isDownloaded();
    }
}
