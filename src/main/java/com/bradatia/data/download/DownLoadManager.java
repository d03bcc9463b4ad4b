/*
 * A singleton BaseDownLoadManager for FileDownloaderEntity records, persisted by file URL through
 * FileDownloaderManager and reported to DownLoadListener. It adds listener add, remove and clear,
 * filtering of the in-memory records by file type, and startDownLoader, which finds or creates a
 * record before handing it to the base start.
 */
package com.bradatia.data.download;

import com.bradatia.data.database.FileDownloaderEntity;
import com.bradatia.data.database.FileDownloaderManager;
import com.bradatia.data.storage.LPDSStorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告应用(apk)的下载管理。
 * <p>
 * 下载记录保存在数据库(FileDownloaderManager)，以下载地址区分；下载做法见 BaseDownLoadManager，
 * 状态变化在主线程通知 DownLoadListener。
 */
public class DownLoadManager extends BaseDownLoadManager<FileDownloaderEntity, DownLoadListener> {
    /**
     * Log tag, also used by BaseDownLoadManager.
     */
    public static final String TAG = "DownLoadManager";

    private static final String TYPE_ADVERTISEMENT = "advertisement";
    private static final String TYPE_FEIMO = "feimo";

    private static DownLoadManager instance;

    /**
     * Created lazily on the first call; construction reads all records from the database through
     * the base class.
     */
    public static DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) {
                    instance = new DownLoadManager();
                }
            }
        }
        return instance;
    }

    private DownLoadManager() {
        // Each method reference maps a base event onto the matching DownLoadListener method.
        super(DownLoadListener::preStart, DownLoadListener::onStart, DownLoadListener::onProgress,
                DownLoadListener::onSuccess, DownLoadListener::onError, DownLoadListener::onStop);
    }

    @Override
    List<FileDownloaderEntity> findAll() {
        return FileDownloaderManager.findAll();
    }

    @Override
    void save(FileDownloaderEntity entity) {
        FileDownloaderManager.saveOrUdateByFileUrl(entity);
    }

    /*---------------------------------- 监听 ----------------------------------*/

    public void addAllDownLoadListener(DownLoadListener listener) {
        addListener(listener);
    }

    public void removeAllDownLoadListener(DownLoadListener listener) {
        listeners.remove(listener);
    }

    /**
     * 清除所有监听，页面收到 FileDownloaderEvent 后重新添加
     */
    public void resetAllDownLoadListener() {
        // Empties the shared listener list, so every page stops receiving events until it
        // registers itself again.
        listeners.clear();
    }

    /*---------------------------------- 数据 ----------------------------------*/

    private List<FileDownloaderEntity> getByType(String fileType) {
        // Builds a new list on each call from the in-memory records, not from the database;
        // records whose type is null never match.
        List<FileDownloaderEntity> list = new ArrayList<>();
        for (FileDownloaderEntity entity : entities) {
            if (fileType.equals(entity.getFileType())) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * 广告位的下载
     */
    public List<FileDownloaderEntity> getAllAdvertisement() {
        return getByType(TYPE_ADVERTISEMENT);
    }

    /**
     * 飞磨推荐应用的下载
     */
    public List<FileDownloaderEntity> getAllFeimo() {
        return getByType(TYPE_FEIMO);
    }

    /*---------------------------------- 下载 ----------------------------------*/

    /**
     * 开始(或继续)下载；没有记录时新建一条广告下载记录
     */
    public void startDownLoader(String url, String adId) {
        // A URL that already has a live call is ignored, so a repeated start does not open a
        // second request for it.
        if (url == null || isDownLoading(url)) {
            return;
        }
        File tmpFile = LPDSStorageUtil.createTmpApkPath(url);
        File apkFile = LPDSStorageUtil.createApkPath(url);
        // If either path is null, the method returns with no record created and no event sent.
        if (tmpFile == null || apkFile == null) {
            return;
        }
        FileDownloaderEntity found = find(url);
        // Lookup order is memory, then database, then a new advertisement record that is saved at
        // once. A record found only in the database is added to memory so that find and the type
        // lists see it. adId is used only when a new record is created.
        if (found == null) {
            found = FileDownloaderManager.findByFileUrl(url);
            if (found == null) {
                found = new FileDownloaderEntity();
                found.setFileUrl(url);
                found.setAd_id(adId);
                found.setFileType(TYPE_ADVERTISEMENT);
                FileDownloaderManager.saveOrUdateByFileUrl(found);
            }
            entities.add(found);
        }
        start(url, found, tmpFile, apkFile);
    }

    /**
     * 暂停下载，已下载的部分保留
     */
    public void stopDownLoader(String url) {
        stop(url);
    }
}
